/*
 * Builds the checkout view model for Koin. It gathers seven collaborators from the caller's scope:
 * two view models, a repository, the database wrapper, the micro-form manager, the coordinator and
 * a tracker. The IO dispatcher is supplied directly.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.Aoc2DatabaseWrapper
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.basket.SodaBasketRepository
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.basket.SodaBasketViewModelImpl
import fr.valnodor.aoc2.ui.newcheckout.CheckoutActivityViewModelImpl
import fr.valnodor.aoc2.ui.newcheckout.CheckoutTracker
import fr.valnodor.aoc2.utils.FlexMicroFormManager
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckoutActivityViewModelDefinition : (Scope, ParametersHolder) -> CheckoutActivityViewModelImpl {
    /**
     * Named arguments make the order of the get calls irrelevant to the constructor. Each lookup
     * runs on every invocation, though, so a missing definition for any of the seven types makes
     * Koin throw before the view model exists. Whether each dependency is shared or new depends on
     * how it was registered.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        CheckoutActivityViewModelImpl(
            application = scope.androidApplication(),
            coordinator = scope.get<AppCoordinatorImpl>(),
            sodaBasketViewModel = scope.get<SodaBasketViewModelImpl>(),
            userViewModel = scope.get<UserViewModelImpl>(),
            sodaBasketRepository = scope.get<SodaBasketRepository>(),
            basketViewModel = scope.get<BasketViewModelImpl>(),
            aoc2DatabaseWrapper = scope.get<Aoc2DatabaseWrapper>(),
            flexMicroFormManager = scope.get<FlexMicroFormManager>(),
            ioDispatcher = Dispatchers.IO,
            checkoutTracker = scope.get<CheckoutTracker>()
        )
}
