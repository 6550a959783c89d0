/*
 * Wraps an activity's default view model factory in a function so it can be passed wherever a
 * factory provider is expected.
 */
package com.bradavo.miband7.devices.miband7

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
