/*
 * Wraps a one-argument function as a LiveData Observer, so every value passed to onChanged goes
 * straight to that function.
 */
package fr.valnodor.aoc2.ui.basket.main.filled

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Represents an [androidx.lifecycle.Observer] which delegates to the
 * provided [function] when
 * [onChanged] is called.
 */
internal class BasketFilledObserverAdapter<T>(
    private val function: Function1<@ParameterName(name = "value") T, Unit>
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hashing use the wrapped function, so two adapters around the same function
     * count as equal, as collections keyed by observer expect.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
