/*
 * Keeps one PaymentActionState per Operation in a map that init fills with IDLE, so every
 * operation has a state from construction on. updateState writes under a lock on that map. Setting
 * an action that is already PENDING to PENDING again first emits a warning and an analytics event,
 * then stores the value. getState returns the latest stored value, and the parent component is the
 * context passed to every logging call.
 */
package com.selviren.mobile.sdk.payments

import com.selviren.mobile.sdk.analytics.logging.LogEvents.EventType
import com.selviren.mobile.sdk.core.payload.paymentview.PaymentActionPayload
import com.selviren.mobile.sdk.bridge.constants.Operation
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.component.support.eventBuilderFor
import com.selviren.mobile.sdk.component.support.logEvent
import com.selviren.mobile.sdk.logging.logError
import com.selviren.mobile.sdk.logging.logWarning
import com.selviren.mobile.sdk.util.WeakDelegate
import com.selviren.mobile.sdk.util.toLowerCaseEnglish

/**
 * Tracks the state of each payment action.
 */
internal class ActionStateTracker(parentComponent: Component?) : Component {
    /**
     * Also serves as the lock object in updateState. Its keys are every Operation value, inserted
     * by init.
     */
    private val actionStates: MutableMap<Operation, PaymentActionState> = mutableMapOf()

    override var parentComponent: Component? by WeakDelegate(parentComponent)

    /**
     * Sets the state of a tracked [action] to [newState]. Setting a pending action to pending again
     * logs a warning and an analytics event.
     */
    fun updateState(action: Operation, newState: PaymentActionState) {
        synchronized(actionStates) {
            try {
                // Returning inside synchronized still releases the lock. Because init stores every
                // Operation value, this lookup finds a state for any action passed in.
                val previousState = actionStates[action] ?: return
                // Only a PENDING to PENDING repeat reaches this branch. IDLE to PENDING or PENDING
                // to FINISHED are stored without any logging.
                if (previousState == PaymentActionState.PENDING && newState == PaymentActionState.PENDING) {
                    logWarning(
                        this,
                        "Klarna's ${action.name.toLowerCaseEnglish()}() method was called multiple times " +
                            "while its result is pending."
                    )

                    logEvent(
                        this,
                        eventBuilderFor(this, EventType.PAYMENT_ACTION_REQUEST_PENDING).withPayload(
                            PaymentActionPayload.create(action)
                        )
                    )
                }
                // The repeated state is still written, so a duplicate call is reported but not
                // rejected.
                actionStates[action] = newState
            } catch (throwable: Throwable) {
                // Any throwable from the logging calls or the map is logged and swallowed. If it
                // is thrown before the write above, the previous state stays in place.
                logError(this, "Failed to update action state. Error: ${throwable.message}")
            }
        }
    }

    /**
     * Returns [PaymentActionState] of last attempt for the [action]
     */
    fun getState(action: Operation): PaymentActionState? {
        return actionStates[action]
    }

    init {
        // Initializers run in the order they are written, so actionStates already exists when this
        // block runs.
        Operation.values().forEach { action ->
            actionStates[action] = PaymentActionState.IDLE
        }
    }
}
