// Stand-in for the host's simple data context.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.DataContext

object SimpleDataContext {
  fun builder() = Builder()

  class Builder {
    private var parent: DataContext? = null
    private val entries = HashMap<String, Any>()

    fun setParent(parent: DataContext?) = apply { this.parent = parent }

    // Keys are plain strings here; the platform builder takes typed DataKey keys.
    fun add(dataId: String, value: Any) = apply { entries[dataId] = value }

    fun build() = DataContext { entries[it] ?: parent?.getData(it) }
  }
}
