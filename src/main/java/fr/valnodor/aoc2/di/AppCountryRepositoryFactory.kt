/*
 * Creates an AppCountryRepositoryImpl with no scope dependencies and hands it back typed as the
 * AppCountryRepository interface.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.analytics.domain.repository.AppCountryRepository
import fr.valnodor.aoc2.data.analytics.AppCountryRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppCountryRepositoryFactory : Function2<Scope, ParametersHolder, AppCountryRepository> {
    /**
     * Returning the interface type lets a definition built from this function satisfy
     * get<AppCountryRepository>(), as CheckoutTrackerFactory requests.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): AppCountryRepository {
        return AppCountryRepositoryImpl()
    }
}
