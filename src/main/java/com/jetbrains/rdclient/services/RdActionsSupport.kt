/*
 * Strips a leading "Backend." prefix, so "Backend.Run" becomes "Run"; other ids pass through
 * unchanged.
 */
package com.jetbrains.rdclient.services

object RdActionsSupport {
  fun getInstance() = this

  fun getBackendActionId(frontendActionId: String) = frontendActionId.removePrefix("Backend.")
}
