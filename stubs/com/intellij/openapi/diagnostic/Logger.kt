// Stand-in for the host's logger: hands on to java.util.logging.
package com.intellij.openapi.diagnostic

class Logger(private val logger: java.util.logging.Logger) {
  val isDebugEnabled get() = logger.isLoggable(java.util.logging.Level.FINE)

  fun debug(message: String) = logger.fine(message)
}

inline fun <reified T> logger() = Logger(java.util.logging.Logger.getLogger(T::class.java.name))
