/*
 * Throwable with the fixed message "BasketException" and no other data.
 */
package fr.valnodor.aoc2.data.checkout

class BasketException : Throwable("BasketException") {
}
