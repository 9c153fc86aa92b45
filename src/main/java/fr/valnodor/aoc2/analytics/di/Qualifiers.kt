/*
 * Holds names used as DI qualifiers to tell apart the hit builder bound for each analytics
 * provider.
 */
package fr.valnodor.aoc2.analytics.di

internal object Qualifiers {
    const val firebaseHitBuilderQualifier = "firebaseHitBuilder"
    const val batchHitBuilderQualifier = "batchHitBuilder"
    const val appsflyerHitBuilderQualifier = "appsflyerHitBuilder"
}
