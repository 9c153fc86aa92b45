/*
 * Initializes the default Firebase app from the given context and records that it ran. The
 * analytics instance is looked up again on every access.
 */
package fr.valnodor.aoc2.analytics.core

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Responsible to initialize Firebase
 */

class FirebaseAnalyticsInitializer(private val context: Context) {

    var isInit = false
        private set

    fun init() {
        FirebaseApp.initializeApp(context)
        isInit = true
    }

    val instance: FirebaseAnalytics
        get() = FirebaseAnalytics.getInstance(context)
}
