// Stand-in for the host's data manager: Swing client properties.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import java.awt.Component
import javax.swing.JComponent

object DataManager {
  /**
   * Set by hand here, unlike the platform, which follows the real focus.
   */
  var focusedComponent: Component? = null

  val dataContext get() = getDataContext(focusedComponent)

  fun getInstance() = this

  fun getDataContext(component: Component?) = DataContext { dataId ->
    generateSequence(component) { it.parent }.firstNotNullOfOrNull { (it as? JComponent)?.getClientProperty(dataId) }
  }
}
