/*
 * An event name plus an optional parameter Bundle, which the Firebase send passes to logEvent.
 */
package fr.valnodor.aoc2.analytics.domain.model

import android.os.Bundle

data class AnalyticsEventData(val eventName: String, val eventBundle: Bundle?)
