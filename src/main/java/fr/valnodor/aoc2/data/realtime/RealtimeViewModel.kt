/*
 * Holds a per-ViewModel tracking token, made of epoch milliseconds, a dot and a random integer
 * from 0 to 999, plus a consumed flag.
 */
package fr.valnodor.aoc2.data.realtime

import androidx.lifecycle.ViewModel
import kotlin.math.floor

class RealtimeViewModel : ViewModel() {
    var realtimeTrackingCook =System.currentTimeMillis().toString() + "." + floor(Math.random() * 1000).toInt()
    var isAppLaunchNSConsumed = false
}
