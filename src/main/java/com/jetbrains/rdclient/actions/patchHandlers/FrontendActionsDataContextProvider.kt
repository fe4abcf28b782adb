/*
 * Builds the DataContext used to run an action on a component. The component's default platform
 * context becomes the parent of a builder. Each registered extension then gets the same builder,
 * together with the session, action id and optional timestamp set, and can add entries. The built
 * result keeps those entries.
 */
package com.jetbrains.rdclient.actions.patchHandlers

import com.intellij.ide.DataManager
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.impl.SimpleDataContext
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.ActionTimestampSetModel
import java.awt.Component
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
abstract class FrontendActionsDataContextProvider {
  companion object {
    val EP_NAME = ExtensionPointName.create<FrontendActionsDataContextProvider>(
      "com.intellij.rdclient.actionsDataContextProvider")

    fun getDataContext(session: ClientAppSession,
                       actionId: String,
                       component: Component,
                       timestampSetModel: ActionTimestampSetModel?): DataContext {
      val defaultDataContext = DataManager.getInstance().getDataContext(component)
      // Keys that no provider sets are looked up in the component's default context through this
      // parent.
      val dataContextBuilder = SimpleDataContext.builder().setParent(defaultDataContext)

      // Providers are called in extension list order, and all of them write into one shared
      // builder.
      for (provider in EP_NAME.extensionList) {
        provider.provideDataContext(session, actionId, component, dataContextBuilder, timestampSetModel)
      }

      return dataContextBuilder.build()
    }
  }

  /**
   * Implementations add values to the builder; timestampSetModel may be null, so they must handle
   * a missing timestamp set.
   */
  abstract fun provideDataContext(session: ClientAppSession,
                                  actionId: String,
                                  component: Component,
                                  dataContextBuilder: SimpleDataContext.Builder,
                                  timestampSetModel: ActionTimestampSetModel?)
}
