package com.selviren.mobile.sdk.core.natives.cardscan

/**
 * Observers are dropped after one result and must register again for the next scan.
 */
internal interface CardScanningObserver {
    /**
     * @param creditCard the scanned card, or null when nothing was read
     */
    fun onCardScanResult(creditCard: KlarnaCreditCard?)
}
