/*
 * Creates the purchase history activity's view model for Koin from the Android application, the
 * purchase history coordinator, and the settings and site configuration repositories, all resolved
 * from the scope passed to invoke.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.purchaseHistory.RNPurchaseHistoryCoordinatorImpl
import fr.valnodor.aoc2.ui.purchaseHistory.main.RNPurchaseHistoryActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNPurchaseHistoryActivityViewModelDefinition :
    Function2<Scope, ParametersHolder, RNPurchaseHistoryActivityViewModelImpl> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): RNPurchaseHistoryActivityViewModelImpl {
        // Unlike the order details definition, this one passes no purchase history or order
        // tracking repository. Kotlin allows the trailing comma after the last argument.
        return RNPurchaseHistoryActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<RNPurchaseHistoryCoordinatorImpl>(),
            scope.get<SettingsConfigurationRepository>(),
            scope.get<SiteConfigurationRepository>(),
        )
    }
}
