package fr.valnodor.aoc2.analytics.core

import android.content.Context

/**
 * Responsible to initialize Batch
 */

class BatchAnalyticsInitializer(private val context: Context) {
    // TODO: Init Batch
}
