/*
 * Reads and reshapes timestamp sets taken from a data context under one key. A set can have its
 * fragile entries carried over from an earlier set or its transient entries stripped. Two sets can
 * also be compared while fragile entries are ignored.
 */
package com.jetbrains.rdclient.actions.cwm

import com.intellij.openapi.actionSystem.DataContext
import com.jetbrains.rd.ide.model.ActionTimestampModel
import com.jetbrains.rd.ide.model.ActionTimestampSetModel
import com.jetbrains.rd.ide.model.RdPatch

object ActionTimestampModelProvider {
  const val ACTION_TIMESTAMPS = "rdclient.actionTimestamps"

  /**
   * A missing entry gives an empty set, and list items that are not timestamp models are dropped.
   */
  fun createTimestampModelSet(actionId: String, dataContext: DataContext, includeFragile: Boolean) = ActionTimestampSetModel(
    (dataContext.getData(ACTION_TIMESTAMPS) as List<*>?).orEmpty().filterIsInstance<ActionTimestampModel>()
      .filter { includeFragile || !it.isFragile })

  /**
   * Example: actual [1, 2 fragile ts9] and previous [1, 2 fragile] give [1, 2 fragile].
   */
  fun preserveFragileTimestamps(actual: ActionTimestampSetModel, previous: ActionTimestampSetModel) =
    ActionTimestampSetModel(actual.nonFragile() + previous.timestamps.filter { it.isFragile })

  fun filterOutTransientTimestamps(set: ActionTimestampSetModel) =
    ActionTimestampSetModel(set.timestamps.filterNot { it.isTransient })
}

object FrontendActionTimestampValidator {
  /**
   * Both sides become sets, so order and duplicates do not affect the result.
   */
  fun validateActualTimestampSetModel(actionId: String, stored: ActionTimestampSetModel, actual: ActionTimestampSetModel) =
    stored.nonFragile().toSet() == actual.nonFragile().toSet()
}

private fun ActionTimestampSetModel.nonFragile() = timestamps.filterNot { it.isFragile }

fun ActionTimestampSetModel.patchItemIds(): Set<Long> = timestamps.map { it.patchItemId }.toSet()

fun RdPatch.patchItemIds(): Set<Long> = changedPatchItemIds.toSet()
