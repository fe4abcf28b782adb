// Stand-in for the backend's protocol model.
package com.jetbrains.rd.ide.model

data class ActionTimestampModel(val patchItemId: Long, val timestamp: Long, val isFragile: Boolean, val isTransient: Boolean)

data class ActionTimestampSetModel(val timestamps: List<ActionTimestampModel>)

data class PresentationModel(val text: String)

data class InputEventModel(val id: Int, val modifiers: Int, val keyCode: Int?)

data class RdPatch(val changedPatchItemIds: List<Long>)

abstract class RdRequest

data class RdCallActionRequest(val timestamps: ActionTimestampSetModel, val actionId: String, val place: String,
  val presentation: PresentationModel, val inputEvent: InputEventModel?, val isInsideCommand: Boolean, val context: Any?) : RdRequest()
