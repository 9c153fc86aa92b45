/*
 * Builds the analytics consent repository on top of the Aoc2SharedPreferences resolved from the
 * Koin scope and exposes it only through the ConsentForAnalyticsRepository interface.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.analytics.domain.repository.ConsentForAnalyticsRepository
import fr.valnodor.aoc2.data.analytics.ConsentForAnalyticsRepositoryImpl
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConsentForAnalyticsRepositoryFactory : Function2<Scope, ParametersHolder, ConsentForAnalyticsRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ConsentForAnalyticsRepository {
        // The preferences are resolved on every invoke, so their definition must be registered
        // before this repository is first requested.
        return ConsentForAnalyticsRepositoryImpl(p1.get<Aoc2SharedPreferences>())
    }
}
