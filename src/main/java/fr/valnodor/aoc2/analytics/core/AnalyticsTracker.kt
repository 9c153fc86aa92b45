package fr.valnodor.aoc2.analytics.core

import fr.valnodor.aoc2.analytics.domain.repository.AnalyticsRepository

/**
 * Entry point of the screens to the analytics providers; AnalyticsWrapper forwards each call to
 * all of them.
 */
interface AnalyticsTracker : AnalyticsRepository
