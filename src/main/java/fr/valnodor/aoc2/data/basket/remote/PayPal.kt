/*
 * Holds an optional token string, which is null when none is passed.
 */
package fr.valnodor.aoc2.data.basket.remote

data class PayPal(val token:String? = null)
