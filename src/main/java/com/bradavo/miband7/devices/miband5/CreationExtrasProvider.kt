/*
 * Supplies CreationExtras for building a view model, preferring the caller's producer and
 * otherwise falling back to the activity's defaults.
 */
package com.bradavo.miband7.devices.miband5

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
   override operator fun invoke(): CreationExtras {
      var extras: CreationExtras?
      val producer = this.extrasProducer
      if (producer != null) {
         extras = producer.invoke()
         // A missing producer and a producer that returns null both fall through to the activity's
         // default extras.
         if (extras != null) {
            return extras
         }
      }
      return this.activity.defaultViewModelCreationExtras
   }
}
