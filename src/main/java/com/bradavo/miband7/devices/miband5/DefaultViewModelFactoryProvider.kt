/*
 * Yields the activity's default ViewModelProvider.Factory, read from the activity each time it is
 * invoked rather than once at construction.
 */
package com.bradavo.miband7.devices.miband5

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
   override fun invoke(): ViewModelProvider.Factory {
      return activity.defaultViewModelProviderFactory
   }
}
