/*
 * Wraps a one-argument Kotlin function as a lifecycle Observer, passing each changed value to that
 * function and comparing wrappers by the function they hold.
 */
package com.bradavo.miband7.devices.miband4

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    public override fun getFunctionDelegate(): Function<*> {
            return this.function
        }


    public override fun onChanged(t: T) {
        this.function.invoke(t)
    }

    /**
     * Two adapters are equal when they wrap the same function, even though they are separate
     * wrapper objects.
     */
    public override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return this.functionDelegate == other.functionDelegate
        } else {
            return false
        }
    }

    /**
     * Hashes the wrapped function so that hashCode agrees with equals.
     */
    public override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }
}
