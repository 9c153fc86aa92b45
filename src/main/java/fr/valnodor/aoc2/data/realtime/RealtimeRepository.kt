/*
 * Declares the two tracking calls that take a map of string parameters.
 */
package fr.valnodor.aoc2.data.realtime

import java.util.HashMap

interface RealtimeRepository {
    fun trackNavigationEvent(trackParams: HashMap<String, String>)
    fun trackOrderConfirmationEvent(trackParams: HashMap<String, String>)
}
