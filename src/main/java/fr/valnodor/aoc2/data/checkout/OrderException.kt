/*
 * Throwable with the fixed message "OrderException" and no other data.
 */
package fr.valnodor.aoc2.data.checkout

class OrderException :  Throwable("OrderException") {
}
