/*
 * Builds the country-picker view model for Koin. It draws on the coordinator, market config,
 * logout repository and database wrapper from the scope. No dispatcher is injected.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.Aoc2DatabaseWrapper
import fr.valnodor.aoc2.data.network.authentication.SFCCLogoutRepository
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.countrypicker.CountryPickerActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CountryPickerActivityViewModelDefinition : (Scope, ParametersHolder) -> CountryPickerActivityViewModelImpl {
    /**
     * The constructor parameter SFCCLogoutRepository has the same name as its type, so the named
     * argument repeats it. The parameters holder is ignored, and every value comes from the scope
     * or the application.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        CountryPickerActivityViewModelImpl(
                application = scope.androidApplication(),
                coordinator = scope.get<AppCoordinatorImpl>(),
                marketConfig = scope.get<MarketConfig>(),
                SFCCLogoutRepository = scope.get<SFCCLogoutRepository>(),
                databaseWrapper = scope.get<Aoc2DatabaseWrapper>()
        )
}
