/*
 * Wraps a lambda as an Observer of Any? and forwards each change to it. Equality and hash code
 * follow the lambda, so two wrappers around one lambda instance are equal.
 */
package fr.valnodor.aoc2.ui.productdetails

import androidx.lifecycle.Observer

internal class FunctionObserver(private val function: (t: Any?) -> Unit): Observer<Any?> {
    override fun onChanged(it: Any?) {
        function(it)
    }

    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
