package com.selviren.mobile.sdk.core.natives.cardscan

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands the card scanner's result to the observers waiting for it; each observer gets one result.
 */
internal class CardScanningObservable private constructor() {

    private val observers = CopyOnWriteArrayList<CardScanningObserver>()

    fun registerObserver(observer: CardScanningObserver) {
        // Registering twice does not deliver the result twice.
        if (!observers.contains(observer)) observers.add(observer)
    }

    fun notifyResult(creditCard: KlarnaCreditCard?) {
        // The list is copied and cleared before notifying, so each observer gets one result and
        // can register again from its callback.
        val waiting = observers.toList()
        observers.clear()
        waiting.forEach { it.onCardScanResult(creditCard) }
    }

    companion object {
        private val instance = CardScanningObservable()

        fun getInstance(): CardScanningObservable = instance
    }
}
