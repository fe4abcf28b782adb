/*
 * A queued action call that, when replayed, checks that the action's context still matches and,
 * when sent, becomes a backend call-action request. On replay, redo builds a fresh timestamp set
 * from the current data context and compares it with the stored set. On a mismatch it logs and
 * keeps the old set; otherwise it merges in fragile timestamps. createModel strips transient
 * timestamps and maps the frontend action id to its backend id. conflictWith finds clashes with
 * other patches through shared patch item ids, and undo does nothing.
 */
package com.jetbrains.rdclient.actions.cwm

import com.intellij.ide.DataManager
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.ActionTimestampSetModel
import com.jetbrains.rd.ide.model.PresentationModel
import com.jetbrains.rd.ide.model.RdCallActionRequest
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.RdRequest
import com.jetbrains.rdclient.diagnostics.ActionRequestFusData
import com.jetbrains.rdclient.diagnostics.ActionRequestFusDataProvider
import com.jetbrains.rdclient.requests.FrontendAsyncRequest
import com.jetbrains.rdclient.requests.FrontendRebaseSession
import com.jetbrains.rdclient.services.RdActionsSupport
import java.awt.Component
import java.lang.ref.WeakReference

private val LOG = logger<FrontendCallActionRequest>()

open class FrontendCallActionRequest(
  initialTimestampSet: ActionTimestampSetModel,
  val frontendActionId: String,
  val actionPlace: String,
  val presentationModel: PresentationModel,
  val inputEventDataModel: InputEventDataModel?,
  protected val isInsideCommand: Boolean,
  val project: Project?,
  contextComponent: Component?,
  inputEventComponent: Component?,
  override val actionFusData: ActionRequestFusData
) : FrontendAsyncRequest(), ActionRequestFusDataProvider {
  // Components are held weakly so a queued request does not keep UI alive
  private val contextComponentRef = contextComponent?.let(::WeakReference)
  private val inputEventComponentRef = inputEventComponent?.let(::WeakReference)

  val contextComponent: Component?
    get() = contextComponentRef?.get()

  val inputEventComponent: Component?
    get() = inputEventComponentRef?.get()

  // Only redo replaces this set, so createModel and conflictWith always read the latest merged
  // value.
  var timestampSetModel = initialTimestampSet
    private set

  override fun redo(rebaseSession: FrontendRebaseSession) {
    val dataContext = DataManager.getInstance().dataContext
    val actualSetModel = ActionTimestampModelProvider.createTimestampModelSet(frontendActionId, dataContext, false)
    // A failed check leaves the stored set unchanged, and the request gives no signal beyond an
    // optional debug log.
    if (!FrontendActionTimestampValidator.validateActualTimestampSetModel(frontendActionId, timestampSetModel, actualSetModel)) {
      if (LOG.isDebugEnabled) LOG.debug("Cannot execute `$frontendActionId` queued action. Context changed")
      return
    }
    // The merged set becomes the stored set that later createModel and conflictWith calls use.
    timestampSetModel = ActionTimestampModelProvider.preserveFragileTimestamps(actualSetModel, timestampSetModel)
  }
  
  override fun createModel(): RdRequest {
    // This local shadows the property, so transient timestamps are dropped only from the outgoing
    // model and the stored set keeps them.
    val timestampSetModel = ActionTimestampModelProvider.filterOutTransientTimestamps(timestampSetModel)
    val backendActionId = RdActionsSupport.getInstance().getBackendActionId(frontendActionId)
    // The last argument is passed as null.
    return RdCallActionRequest(
      timestampSetModel, backendActionId, actionPlace, presentationModel,
      inputEventDataModel?.protocolModel, isInsideCommand, null
    )
  }

  override fun debugDescription(): String = "Call action=$frontendActionId"

  // Sets with ids {a, b} and {b, c} conflict through b, and an empty id set never conflicts.
  override fun conflictWith(other: RdPatch): Boolean = 
    timestampSetModel.patchItemIds().intersect(other.patchItemIds()).isNotEmpty()

  override fun undo(rebaseSession: FrontendRebaseSession) {
    //NOP
  }
}
