/*
 * Returns the activity's view-model store each time it is invoked, so the store is read only at
 * call time.
 */
package com.bradavo.miband7.devices.miband4

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLambda(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
