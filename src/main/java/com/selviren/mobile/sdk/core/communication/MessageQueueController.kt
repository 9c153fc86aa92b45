/*
 * Buffers WebViewMessages per receiver name and hands them to the MessageTarget registered under
 * that name once it reports ready. send appends to the receiver's list and tries a flush at once,
 * and addTarget also flushes, so a message may be sent before or after its target registers. Every
 * public method locks the instance, so targets and pending always change together.
 */
package com.selviren.mobile.sdk.core.communication

import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.logging.logDebug
import com.selviren.mobile.sdk.util.WeakDelegate

/**
 * Message queue: holds the messages of each receiver name until a ready target is registered
 * under that name, then hands them over in order.
 */
internal class MessageQueueController(parentComponent: Component) : Component {

    override var parentComponent: Component? by WeakDelegate(parentComponent)

    private val targets = mutableMapOf<String, MessageTarget>()
    private val pending = mutableMapOf<String, MutableList<WebViewMessage>>()

    @Synchronized
    fun addTarget(target: MessageTarget) {
        // A second target with the same name replaces the first.
        targets[target.getTargetName()] = target
        logDebug("Message queue added receiver ${target.getTargetName()}")
        flush(target.getTargetName())
    }

    @Synchronized
    fun removeTarget(target: MessageTarget) {
        // Compared by identity, so a stale target cannot unregister a newer one that took its
        // name.
        if (targets[target.getTargetName()] === target) {
            targets.remove(target.getTargetName())
        }
    }

    @Synchronized
    fun send(message: WebViewMessage) {
        pending.getOrPut(message.receiver) { mutableListOf() }.add(message)
        flush(message.receiver)
    }

    /**
     * Called by a target once it is ready, to receive what waited for it.
     */
    @Synchronized
    fun flush(receiver: String) {
        val target = targets[receiver]?.takeIf { it.isReady() } ?: return
        // Removed before delivery, so each message is handed over at most once; a missing or
        // unready target leaves the list untouched, in send order.
        val messages = pending.remove(receiver) ?: return
        messages.forEach { target.handleReceivedMessage(it) }
    }
}
