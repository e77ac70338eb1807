/*
 * Wraps a lambda as an Observer that forwards each value to it.
 */
package com.allelia.dranomex

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function into an [Observer].
 */
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter with an equal delegate, so two wrappers
     * of one lambda match.
     */
    override fun equals(other: Any?) = if (other is Observer<*> && other is FunctionAdapter) {
        getFunctionDelegate() == other.functionDelegate
    } else {
        false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
