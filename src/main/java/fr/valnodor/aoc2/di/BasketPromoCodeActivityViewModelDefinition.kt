/*
 * Builds the basket promo-code view model for Koin. Its collaborators are resolved from the scope
 * passed in, and its dispatcher is fixed to Dispatchers.IO.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.basket.promocode.PromoCodeRepositoryImpl
import fr.valnodor.aoc2.ui.basket.BasketCoordinatorImpl
import fr.valnodor.aoc2.ui.basket.promocode.BasketPromoCodeActivityViewModelImpl
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BasketPromoCodeActivityViewModelDefinition : (Scope, ParametersHolder) -> BasketPromoCodeActivityViewModelImpl {
    /**
     * Both lookups ask for concrete classes, BasketCoordinatorImpl and PromoCodeRepositoryImpl.
     * Koin must therefore have definitions bound to those exact types, or get throws when the view
     * model is requested.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        BasketPromoCodeActivityViewModelImpl(
        application = scope.androidApplication(),
        coordinatorImpl = scope.get<BasketCoordinatorImpl>(),
        promoCodeRepository = scope.get<PromoCodeRepositoryImpl>(),
        dispatcher = Dispatchers.IO)
}
