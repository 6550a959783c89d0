/*
 * Produces view-model creation extras on demand, preferring the supplied producer over the
 * activity's defaults.
 */
package com.bradavo.miband7.devices.miband4

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        // A null producer falls back to the activity's default extras.
        return extras ?: activity.defaultViewModelCreationExtras

    }
}
