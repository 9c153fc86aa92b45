package fr.valnodor.aoc2.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Starts a sequence of calls run one after the other when the flow is collected; the flow emits
 * the result of the first call.
 */
fun <T> initiateFlowSequence(call: suspend () -> T): Flow<T> = flow { emit(call()) }

/**
 * Next call of the sequence, given the result of the previous one.
 */
fun <T, R> Flow<T>.chain(call: suspend (T) -> R): Flow<R> = map { call(it) }

/**
 * Turns the result of the last call into the value the sequence emits.
 */
fun <T, R> Flow<T>.onSuccess(transform: suspend (T) -> R): Flow<R> = map { transform(it) }

/**
 * Turns an exception thrown by any call of the sequence into the value the sequence emits.
 */
fun <T> Flow<T>.onError(transform: suspend (Throwable) -> T): Flow<T> = catch { emit(transform(it)) }

/**
 * Runs the service call and hands its result to success, or its failure to failure.
 */
suspend fun <T> executeRequestWithResult(
    call: suspend () -> T,
    success: suspend (T) -> Unit,
    failure: suspend (Exception) -> Unit
) {
    // Only call is inside the try. An exception thrown by success is not passed to failure. A
    // CancellationException is an Exception and reaches failure like any other.
    val result = try {
        call()
    } catch (e: Exception) {
        failure(e)
        return
    }
    success(result)
}

/**
 * Same as executeRequestWithResult(call, success, failure), the failure being given as the code
 * and message of the SODA error.
 */
suspend fun <T> executeRequestWithResult(
    serviceCall: suspend () -> T,
    success: suspend (T) -> Unit,
    failure: suspend (String?, String?) -> Unit
) {
    // The named argument call and the one-parameter failure lambda select the other overload.
    executeRequestWithResult(call = serviceCall, success = success, failure = { exception: Exception ->
        val (code, message) = exception.handleSodaErrorException()
        failure(code, message)
    })
}

/**
 * Same as executeRequestWithResult, for a call whose results are emitted by flowCollector.
 */
suspend fun <T, R> executeResponseWithResult(
    flowCollector: FlowCollector<R>,
    call: suspend () -> T,
    success: suspend FlowCollector<R>.(T) -> Unit,
    failure: suspend FlowCollector<R>.(Exception) -> Unit
) {
    // success and failure run with flowCollector as receiver, so they can emit into it directly.
    executeRequestWithResult(call = call, success = { flowCollector.success(it) }, failure = { exception: Exception ->
        flowCollector.failure(exception)
    })
}
