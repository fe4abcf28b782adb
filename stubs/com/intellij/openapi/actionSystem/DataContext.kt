// Stand-in for the host's data context.
package com.intellij.openapi.actionSystem

fun interface DataContext {
  fun getData(dataId: String): Any?
}
