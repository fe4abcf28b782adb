/*
 * Checks FrontendCallActionRequest with stub data. Building the model must drop transient stamps
 * and the "Backend." prefix, and redo must leave the stored set unchanged. Conflicts follow patch
 * item ids. The data context must combine provider entries with the editor's client properties.
 */
package com.jetbrains.rdclient.actions.cwm

import PlaceProvider
import com.intellij.ide.*
import com.intellij.openapi.client.*
import com.jetbrains.rd.ide.model.*
import com.jetbrains.rdclient.actions.patchHandlers.*
import com.jetbrains.rdclient.diagnostics.*
import com.jetbrains.rdclient.requests.*
import javax.swing.*
import kotlin.test.*

class FrontendCallActionRequestTest {
  private val editor = JPanel()
  private val plain = ActionTimestampModel(1, 1, false, false)
  private val fragile = ActionTimestampModel(2, 2, true, false)

  // Every request targets "Backend.Run" with the given stamps, and the other arguments are empty
  // or null.
  private fun request(vararg stamps: ActionTimestampModel) = FrontendCallActionRequest(ActionTimestampSetModel(stamps.asList()),
    "Backend.Run", "", PresentationModel(""), null, false, null, null, null, ActionRequestFusData())

  @Test fun createModel() {
    val request = request(plain, plain.copy(isTransient = true))
    val model = request.createModel() as RdCallActionRequest
    assertEquals(listOf("Run", listOf(plain)), listOf(model.actionId, model.timestamps.timestamps))
    // The request's own set keeps the transient stamp; only the built model drops it.
    assertEquals(2, request.timestampSetModel.timestamps.size)
  }

  @Test fun redo() {
    DataManager.focusedComponent = editor
    val request = request(fragile, plain)
    // The first round changes only the fragile stamp and the second only the non-fragile one; both
    // rounds must leave the stored set as it was.
    for (stamps in listOf(listOf(plain, fragile.copy(timestamp = 9)), listOf(plain.copy(timestamp = 5), fragile))) {
      editor.putClientProperty(ActionTimestampModelProvider.ACTION_TIMESTAMPS, stamps)
      request.redo(FrontendRebaseSession())
      assertEquals(listOf(plain, fragile), request.timestampSetModel.timestamps)
    }
  }

  @Test fun conflictWith() {
    val requests = listOf(request(plain, fragile), request(plain), request())
    // The patch touches item ids 2 and 7. Only the request that holds item 2 overlaps, and the
    // empty request does not conflict.
    assertEquals(listOf(true, false, false), requests.map { it.conflictWith(RdPatch(listOf(2, 7))) })
  }

  @Test fun getDataContext() {
    listOf("place", "b").forEach { editor.putClientProperty(it, "editor") }
    FrontendActionsDataContextProvider.EP_NAME.extensionList += PlaceProvider()
    val context = FrontendActionsDataContextProvider.getDataContext(object : ClientAppSession {}, "Run", editor, null)
    // The provider's "place" entry wins over the editor's property, while "b", which the provider
    // does not set, falls through to the editor.
    assertEquals(listOf("Popup", "editor"), listOf("place", "b").map(context::getData))
  }
}
