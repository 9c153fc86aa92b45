/*
 * Builds a BasketFilledFragmentViewModelImpl from eight dependencies resolved in the current Koin
 * scope. Compared with the empty-basket factory, it also pulls in a profile coordinator and a
 * settings repository.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModelImpl
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.basket.BasketCoordinatorImpl
import fr.valnodor.aoc2.ui.basket.main.filled.BasketFilledFragmentViewModelImpl
import fr.valnodor.aoc2.ui.profile.RNProfileCoordinatorImpl
import fr.valnodor.aoc2.ui.recommendation.RecommendationViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BasketFilledFragmentViewModelFactory: Factory<BasketFilledFragmentViewModelImpl>{
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BasketFilledFragmentViewModelImpl {
        // Every dependency is fetched by its concrete class each time this runs. Whether callers
        // share one instance depends on how that class is declared in the module, and a missing
        // declaration makes resolution throw.
        return BasketFilledFragmentViewModelImpl(scope.get<BasketViewModelImpl>(), scope.get<RecommendationViewModelImpl>(), scope.get<Aoc2SharedPreferences>(), scope.get<BasketCoordinatorImpl>(), scope.get<WishListViewModelImpl>(), scope.get<UserViewModelImpl>(),scope.get<RNProfileCoordinatorImpl>(),scope.get<SettingsConfigurationRepository>())
    }
}
