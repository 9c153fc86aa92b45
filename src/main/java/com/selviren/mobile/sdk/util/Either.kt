package com.selviren.mobile.sdk.util

/**
 * Represents either an error or a value.
 */
sealed class Either<out E, out V> {

    /**
     * Wraps a failure; typed as Either<E, Nothing> so it fits any Either<E, V> through covariance.
     */
    data class Error<out E>(val error: E) : Either<E, Nothing>()

    data class Value<out V>(val value: V) : Either<Nothing, V>()

    /**
     * Apply error or value transformation function
     */
    fun <T> fold(errorOp: (E) -> T, valueOp: (V) -> T) =
        when (this) {
            is Error -> errorOp(error)
            is Value -> valueOp(value)
        }

    /**
     * Creators for Either
     */
    companion object Factory {

        /**
         * Left holds the error, matching the convention that right is the successful value.
         */
        fun <E> left(error: E): Either<E, Nothing> = Error(error)

        fun <V> right(value: V): Either<Nothing, V> = Value(value)
    }
}
