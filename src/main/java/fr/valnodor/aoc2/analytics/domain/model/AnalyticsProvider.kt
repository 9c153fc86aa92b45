/*
 * Lists the analytics backends. Firebase consent is checked with FIREBASE.
 */
package fr.valnodor.aoc2.analytics.domain.model

enum class AnalyticsProvider {
    FIREBASE,
    BATCH,
    APPSFLYER
}
