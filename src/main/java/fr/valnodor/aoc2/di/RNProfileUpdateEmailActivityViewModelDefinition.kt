/*
 * Supplies a Koin definition that builds the update email view model. Its dependencies are the
 * same as the address form definition's, including the DQE repository.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.dqe.DQERepositoryImpl
import fr.valnodor.aoc2.ui.accountsettings.RNAccountSettingsCoordinatorImpl
import fr.valnodor.aoc2.ui.accountsettings.profilesettings.updateEmail.RNProfileUpdateEmailActivityViewModelImpl

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder argument is ignored. Every dependency except the application comes from the
 * scope through get, looked up by the type written in its brackets.
 */
val RNProfileUpdateEmailActivityViewModelDefinition: Scope.(ParametersHolder) -> RNProfileUpdateEmailActivityViewModelImpl =
    { RNProfileUpdateEmailActivityViewModelImpl(androidApplication(), get<RNAccountSettingsRepository>(), get<RNAccountSettingsCoordinatorImpl>(), get<SettingsConfigurationRepository>(), get<SiteConfigurationRepository>(), get<DQERepositoryImpl>()) }
