package fr.valnodor.aoc2.analytics.core

import android.content.Context

/**
 * Responsible to initialize Appsflyer
 */

class AppsflyerAnalyticsInitializer(private val context: Context) {
    // TODO: Init Appsflyer
}
