/*
 * Builds an RNCvvInfoActivityViewModelImpl from a Koin scope. invoke fetches the Android
 * application and three collaborators from the scope and passes them to the constructor by
 * parameter name. Every call makes a new view model.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.cvvinfo.RNCvvInfoActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Because this is a stateless object implementing Function2, one shared instance can be given to
 * Koin wherever it expects a (Scope, ParametersHolder) -> T definition.
 */
object CvvInfoActivityViewModelDefinition : Function2<Scope, ParametersHolder, RNCvvInfoActivityViewModelImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RNCvvInfoActivityViewModelImpl {
        // Each get throws if the scope has no definition for that exact implementation class. A
        // definition registered only under an interface will not match unless it also binds this
        // class.
        return RNCvvInfoActivityViewModelImpl(
            application = scope.androidApplication(),
            checkoutCoordinator = scope.get<RNCheckoutCoordinatorImpl>(),
            settingsRepository = scope.get<SettingsConfigurationRepository>(),
            siteConfigurationRepository = scope.get<SiteConfigurationRepository>()
        )
    }
}
