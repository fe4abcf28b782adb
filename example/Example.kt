/*
 * Runs the request flow once from start to end. Stamps sit as a client property on a focused
 * panel, and a registered provider adds a "place" entry. The context built from both supplies the
 * timestamp set for a "Backend.Goto" request. That request is checked against two patches, redone
 * after a stamp changes, and then printed.
 */
import com.intellij.ide.*
import com.intellij.openapi.actionSystem.impl.*
import com.intellij.openapi.client.*
import com.jetbrains.rd.ide.model.*
import com.jetbrains.rdclient.actions.cwm.*
import com.jetbrains.rdclient.actions.patchHandlers.*
import com.jetbrains.rdclient.diagnostics.*
import com.jetbrains.rdclient.requests.*
import java.awt.*
import java.awt.event.*
import javax.swing.*

class PlaceProvider : FrontendActionsDataContextProvider() {
  override fun provideDataContext(session: ClientAppSession, actionId: String, component: Component,
    dataContextBuilder: SimpleDataContext.Builder, timestampSetModel: ActionTimestampSetModel?) {
    dataContextBuilder.add("place", "Popup")
  }
}

fun main() {
  val editor = JPanel()
  val stamps = mutableListOf(ActionTimestampModel(1, 1, false, false), ActionTimestampModel(2, 2, true, false),
    ActionTimestampModel(3, 3, false, true))
  editor.putClientProperty(ActionTimestampModelProvider.ACTION_TIMESTAMPS, stamps)
  DataManager.focusedComponent = editor
  FrontendActionsDataContextProvider.EP_NAME.extensionList += PlaceProvider()
  val context = FrontendActionsDataContextProvider.getDataContext(object : ClientAppSession {}, "Backend.Goto", editor, null)
  // Passing true keeps all three stamps, including the fragile one.
  val timestamps = ActionTimestampModelProvider.createTimestampModelSet("", context, true)
  println("${context.getData("place")} $timestamps")
  val request = FrontendCallActionRequest(timestamps, "Backend.Goto", "Popup", PresentationModel("Goto"),
    InputEventDataModel(KeyEvent(editor, 401, 0, 0, 66, 'b')), false, null, editor, editor, ActionRequestFusData())
  // Item 2 is among the request's stamps, but item 8 is not.
  println(listOf(2L, 8L).map { request.conflictWith(RdPatch(listOf(it))) })
  // The client property holds this same list object, so the following redo reads the new timestamp
  // 9.
  stamps[1] = stamps[1].copy(timestamp = 9)
  request.redo(FrontendRebaseSession())
  println("${request.debugDescription()}: ${request.createModel()}")
}
