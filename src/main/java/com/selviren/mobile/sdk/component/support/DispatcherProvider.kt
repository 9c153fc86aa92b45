package com.selviren.mobile.sdk.component.support

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * A provider for coroutine dispatchers.
 *
 * The IO Dispatcher is suitable for IO-bound tasks, and the Main Dispatcher is suitable for UI-bound tasks.
 */
@SuppressWarnings("Unused")
internal object DispatcherProvider {

    /**
     * Returned as functions rather than fields, so every caller goes through one place to get a
     * dispatcher.
     */
    fun ioDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    fun mainDispatcher(): CoroutineDispatcher {
        return Dispatchers.Main
    }
}
