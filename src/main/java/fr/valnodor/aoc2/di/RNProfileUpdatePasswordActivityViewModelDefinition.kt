/*
 * Supplies a Koin definition that builds the update password view model. It is like the update
 * email definition but has no DQE repository.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.accountsettings.RNAccountSettingsCoordinatorImpl
import fr.valnodor.aoc2.ui.accountsettings.profilesettings.updatePassword.RNProfileUpdatePasswordActivityViewModelImpl

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each get resolves against the receiver Scope. If a type is not registered there, Koin throws and
 * the view model is not built.
 */
val RNProfileUpdatePasswordActivityViewModelDefinition: Scope.(ParametersHolder) -> RNProfileUpdatePasswordActivityViewModelImpl =
    { RNProfileUpdatePasswordActivityViewModelImpl(androidApplication(), get<RNAccountSettingsRepository>(), get<RNAccountSettingsCoordinatorImpl>(), get<SettingsConfigurationRepository>(), get<SiteConfigurationRepository>()) }
