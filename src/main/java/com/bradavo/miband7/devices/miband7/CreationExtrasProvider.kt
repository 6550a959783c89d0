/*
 * Supplies the CreationExtras used when a view model is created, taking them from an optional
 * function or else from the activity.
 */
package com.bradavo.miband7.devices.miband7

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProvider: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    /**
     * The activity's defaults are used only when no provider function was passed, because the
     * provider's result is itself non-null.
     */
    override fun invoke(): CreationExtras = extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras
}
