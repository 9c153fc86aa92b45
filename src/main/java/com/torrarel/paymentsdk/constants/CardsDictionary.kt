/*
 * Maps the card brand name "american express" to "amex"; any other name is returned unchanged.
 */
package com.torrarel.paymentsdk.constants

object CardsDictionary {
    fun get(name: String): String {
        return when (name) {
            "american express" -> "amex"
            else -> name
        }
    }
}
