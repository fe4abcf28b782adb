/*
 * Copies an AWT event's id and extended modifiers into the protocol model, with the key code only
 * for key events.
 */
package com.jetbrains.rdclient.actions.cwm

import com.jetbrains.rd.ide.model.InputEventModel
import java.awt.event.InputEvent
import java.awt.event.KeyEvent

class InputEventDataModel(event: InputEvent) {
  val protocolModel = InputEventModel(event.id, event.modifiersEx, (event as? KeyEvent)?.keyCode)
}
