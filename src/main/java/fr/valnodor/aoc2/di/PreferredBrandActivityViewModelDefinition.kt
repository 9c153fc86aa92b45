/*
 * Gives Koin a definition for PreferredBrandActivityViewModelImpl that combines the application
 * and coordinator with the brands repository and the customer repository, all taken from the
 * requesting scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.brands.BrandsRepository
import fr.valnodor.aoc2.data.customers.CustomerRepositoryImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.myoffers.preferedbrand.PreferredBrandActivityViewModelImpl

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreferredBrandActivityViewModelDefinition: Function2<Scope, ParametersHolder, PreferredBrandActivityViewModelImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PreferredBrandActivityViewModelImpl {
        // CustomerRepositoryImpl is requested by its concrete class, so a definition bound only to
        // an interface would not satisfy this lookup.
        return PreferredBrandActivityViewModelImpl(
                scope.androidApplication(),
                scope.get<AppCoordinatorImpl>(),
                scope.get<BrandsRepository>(),
                scope.get<CustomerRepositoryImpl>()
        )
    }
}
