package com.bradavo.miband7.devices.miband5

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Uses the caller's extras producer when given; otherwise the activity's default creation extras.
 */
class CreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
   override operator fun invoke(): CreationExtras {
      var creationCallback: CreationExtras?
      val factoryPromise = this.extrasProducer
      if (factoryPromise != null) {
         creationCallback = factoryPromise.invoke()
         // A missing producer and a null result both fall back to the activity defaults.
         if (creationCallback != null) {
            return creationCallback
         }
      }
      return this.activity.defaultViewModelCreationExtras
   }
}
