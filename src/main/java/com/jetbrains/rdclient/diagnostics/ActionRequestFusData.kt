/*
 * Empty diagnostics payload that requests carry, plus an interface that exposes it.
 */
package com.jetbrains.rdclient.diagnostics

class ActionRequestFusData

interface ActionRequestFusDataProvider {
  val actionFusData: ActionRequestFusData
}
