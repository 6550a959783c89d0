/*
 * Wraps a plain function as a LiveData Observer and forwards each changed value to that function.
 */
package com.bradavo.miband7.devices.miband5

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
   private val function: (Any?) -> Unit

   init {
      this.function = function
   }

   override fun onChanged(value: Any?) {
      this.function.invoke(value)
   }

   /**
    * Equality and hashCode both go through the wrapped function, so two observers built from the
    * same function compare equal and hash alike.
    */
   override fun equals(other: Any?): Boolean {
      if (other is Observer<*> && other is FunctionAdapter) {
         return this.function == other.getFunctionDelegate()
      }
      return false
   }

   override fun getFunctionDelegate(): Function<*> {
      return this.function
   }

   override fun hashCode(): Int {
      return this.function.hashCode()
   }
}
