/*
 * Builds HybridCardinalActivityViewModelImpl for Koin from four dependencies found in the given
 * scope: the application, AppCoordinatorImpl, BasketViewModelImpl and OrderRepository. The scope
 * and parameter pair matches the shape of a Koin definition.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.order.OrderRepository
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.hybridcardinal.HybridCardinalActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HybridCardinalActivityViewModelFactory : (Scope, ParametersHolder) -> HybridCardinalActivityViewModelImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HybridCardinalActivityViewModelImpl {
        // Arguments are positional, so they must follow the constructor order. Any dependency
        // without a definition makes scope.get throw.
        return HybridCardinalActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<AppCoordinatorImpl>(),
            scope.get<BasketViewModelImpl>(),
            scope.get<OrderRepository>()
        )
    }
}
