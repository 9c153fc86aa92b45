/*
 * Provides Koin with the order details activity's view model. It combines the Android application,
 * the purchase history coordinator and four repositories: settings configuration, site
 * configuration, purchase history and order tracking.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.purchaseHistory.OrderTrackingRepository
import fr.valnodor.aoc2.data.purchaseHistory.PurchaseHistoryRepository
import fr.valnodor.aoc2.ui.purchaseHistory.RNPurchaseHistoryCoordinatorImpl
import fr.valnodor.aoc2.ui.purchaseHistory.orderDetails.RNOrderDetailsActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNOrderDetailsActivityViewModelDefinition :
    Function2<Scope, ParametersHolder, RNOrderDetailsActivityViewModelImpl> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): RNOrderDetailsActivityViewModelImpl {
        // The coordinator is requested as RNPurchaseHistoryCoordinatorImpl, the same class the
        // purchase history activity definition asks for. Both view models therefore receive
        // whatever instance Koin's registration for that class yields.
        return RNOrderDetailsActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<RNPurchaseHistoryCoordinatorImpl>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<SiteConfigurationRepository>(),
            scope.get<PurchaseHistoryRepository>(),
            scope.get<OrderTrackingRepository>()
        )
    }
}
