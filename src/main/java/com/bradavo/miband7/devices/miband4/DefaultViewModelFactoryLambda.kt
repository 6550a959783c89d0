/*
 * Returns the activity's default view-model factory each time it is invoked, so the factory is
 * read only at call time.
 */
package com.bradavo.miband7.devices.miband4

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryLambda(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
