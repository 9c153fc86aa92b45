/*
 * Carries the result of an operation as Success with data, Loading, or Failure with optional code,
 * message and payload.
 */
package fr.valnodor.aoc2.utils

import java.io.Serializable

sealed class ResponseState<out T> : Serializable {
    data class Success<T>(val data: T) : ResponseState<T>()
    data class Loading(val data: Any? = null) : ResponseState<Nothing>()
    data class Failure(val statusCode: String? = null, val statusMessage: String? = null, val errorData: Any? = null) : ResponseState<Nothing>()
}
