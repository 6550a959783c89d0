/*
 * Exposes an activity's view model store through a function so it can be passed as a store
 * provider.
 */
package com.bradavo.miband7.devices.miband7

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
