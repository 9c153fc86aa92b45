/*
 * Assembles the old checkout's main view model for Koin from the Application and eleven scope
 * lookups. These cover the checkout coordinator, the user and basket view models, configuration,
 * the database wrapper, orders, stores, and the payment, gift wrap and shipping method
 * repositories.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.Aoc2DatabaseWrapper
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.order.OrderRepository
import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.giftwrap.RNGiftWrapsRepository
import fr.valnodor.aoc2.ui.oldcheckout.main.RNMainCheckoutActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.paymentmethods.RNPaymentMethodsRepository
import fr.valnodor.aoc2.ui.oldcheckout.shippingmethods.RNShippingMethodsRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As an object it holds no state of its own; every dependency comes from the scope passed to
 * invoke.
 */
internal object RNMainCheckoutActivityViewModelDefinition : Function2<Scope, ParametersHolder, RNMainCheckoutActivityViewModelImpl> {
    /**
     * Lookups run in argument order. The first type without a binding makes Koin throw and no view
     * model is created, so all eleven types must be resolvable in this scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RNMainCheckoutActivityViewModelImpl = RNMainCheckoutActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<RNCheckoutCoordinatorImpl>(),
            scope.get<UserViewModelImpl>(),
            scope.get<BasketViewModelImpl>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<Aoc2DatabaseWrapper>(),
            scope.get<SiteConfigurationRepository>(),
            scope.get<OrderRepository>(),
            scope.get<StoresRepository>(),
            scope.get<RNPaymentMethodsRepository>(),
            scope.get<RNGiftWrapsRepository>(),
            scope.get<RNShippingMethodsRepository>()
    )
}
