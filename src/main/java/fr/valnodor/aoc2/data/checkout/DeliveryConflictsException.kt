/*
 * Throwable carrying the possibly null SodaRemoteBasket involved, with a fixed message.
 */
package fr.valnodor.aoc2.data.checkout

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket

class DeliveryConflictsException(val sodaBasket: SodaRemoteBasket?) : Throwable("DeliveryConflictsException")
