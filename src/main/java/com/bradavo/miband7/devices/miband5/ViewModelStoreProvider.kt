/*
 * Returns the activity's ViewModelStore on each call, so view models kept there are scoped to that
 * activity.
 */
package com.bradavo.miband7.devices.miband5

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
   override operator fun invoke(): ViewModelStore {
      return activity.viewModelStore
   }
}
