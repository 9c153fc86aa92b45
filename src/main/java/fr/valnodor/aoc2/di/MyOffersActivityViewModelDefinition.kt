/*
 * Gives Koin a definition for MyOffersActivityViewModelImpl. It takes MyOffersCoordinatorImpl
 * rather than AppCoordinatorImpl, and it draws settings and site configuration, basket data and
 * my-offers data from the requesting scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.basket.BasketRepository
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.myOffers.MyOffersRepository
import fr.valnodor.aoc2.ui.myoffers.MyOffersCoordinatorImpl
import fr.valnodor.aoc2.ui.myoffers.main.MyOffersActivityViewModelImpl

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyOffersActivityViewModelDefinition: Function2<Scope, ParametersHolder, MyOffersActivityViewModelImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MyOffersActivityViewModelImpl {
        // The basket repository and the basket view model are requested as separate types, so each
        // one needs its own definition in the graph.
        return MyOffersActivityViewModelImpl(
                scope.androidApplication(),
                scope.get<MyOffersCoordinatorImpl>(),
                scope.get<SettingsConfigurationRepository>(),
                scope.get<SiteConfigurationRepository>(),
                scope.get<BasketRepository>(),
                scope.get<BasketViewModelImpl>(),
                scope.get<MyOffersRepository>()
        )
    }
}
