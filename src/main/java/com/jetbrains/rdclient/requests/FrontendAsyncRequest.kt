/*
 * Contract for frontend requests: build a protocol model, redo or undo within a rebase session,
 * and detect conflicts with a patch.
 */
package com.jetbrains.rdclient.requests

import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.RdRequest

class FrontendRebaseSession

abstract class FrontendAsyncRequest {
  abstract fun createModel(): RdRequest

  abstract fun redo(rebaseSession: FrontendRebaseSession)

  abstract fun undo(rebaseSession: FrontendRebaseSession)

  abstract fun conflictWith(other: RdPatch): Boolean

  abstract fun debugDescription(): String
}
