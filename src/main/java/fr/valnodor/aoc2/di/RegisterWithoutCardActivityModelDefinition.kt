/*
 * Builds an RNRegisterWithoutCardActivityModelImpl from a Koin scope. invoke resolves the
 * application and six collaborators and passes them to the constructor by name. These
 * collaborators include the account coordinator, the user view model and the DQERepositoryImpl and
 * RegisterWithoutCardRepository data sources. Each call constructs a new model instance.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.account.RegisterWithoutCardRepository
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.dqe.DQERepositoryImpl
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.ui.account.AccountCoordinatorImpl
import fr.valnodor.aoc2.ui.account.register.withoutcard.RNRegisterWithoutCardActivityModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A stateless object, so Koin can keep and reuse this single definition function.
 */
object RegisterWithoutCardActivityModelDefinition :
    Function2<Scope, ParametersHolder, RNRegisterWithoutCardActivityModelImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RNRegisterWithoutCardActivityModelImpl {
        // Named arguments make this call immune to constructor reordering, though a renamed
        // parameter breaks compilation here. Dependencies are resolved in the listed order, and
        // the first missing definition throws before construction.
        return RNRegisterWithoutCardActivityModelImpl(
            application = scope.androidApplication(),
            accountCoordinator = scope.get<AccountCoordinatorImpl>(),
            settingsRepository = scope.get<SettingsConfigurationRepository>(),
            siteConfigurationRepository = scope.get<SiteConfigurationRepository>(),
            userViewModel = scope.get<UserViewModelImpl>(),
            dqeRepoImpl = scope.get<DQERepositoryImpl>(),
            registerWithoutCardRepository = scope.get<RegisterWithoutCardRepository>()
        )
    }
}
