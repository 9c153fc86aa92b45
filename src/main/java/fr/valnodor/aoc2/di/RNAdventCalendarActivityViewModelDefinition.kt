/*
 * Builds the advent-calendar view model for Koin. Its coordinator, two configuration repositories
 * and the basket repository come from the scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.basket.BasketRepository
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.account.AccountCoordinatorImpl
import fr.valnodor.aoc2.ui.adventCalendar.RNAdventCalendarActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNAdventCalendarActivityViewModelDefinition : (Scope, ParametersHolder) -> RNAdventCalendarActivityViewModelImpl {
  /**
   * The rnAdventCalendarCoordinator slot is filled with the instance Koin returns for
   * AccountCoordinatorImpl, so the account coordinator registration also serves this screen.
   * Changing that registration changes what this view model navigates with.
   */
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
   RNAdventCalendarActivityViewModelImpl(
        application = scope.androidApplication(),
        rnAdventCalendarCoordinator = scope.get<AccountCoordinatorImpl>(),
        settingsConfigurationRepository = scope.get<SettingsConfigurationRepository>(),
        siteConfigurationRepository = scope.get<SiteConfigurationRepository>(),
        basketRepository = scope.get<BasketRepository>()
    )
}
