/*
 * Supplies a Koin definition that builds the address form view model from the application, the
 * account settings repository, the account settings coordinator, both configuration repositories
 * and the DQE repository.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.dqe.DQERepositoryImpl
import fr.valnodor.aoc2.ui.accountsettings.RNAccountSettingsCoordinatorImpl
import fr.valnodor.aoc2.ui.accountsettings.addressesettings.adressesform.RNAddressFormActivityViewModelImpl

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments are passed by position and must follow the constructor's order. The passed parameters
 * are unused, and a missing registration makes get fail when the view model is created.
 */
val RNAddressFormActivityViewModelDefinition: Scope.(ParametersHolder) -> RNAddressFormActivityViewModelImpl =
    { RNAddressFormActivityViewModelImpl(androidApplication(), get<RNAccountSettingsRepository>(), get<RNAccountSettingsCoordinatorImpl>(), get<SettingsConfigurationRepository>(), get<SiteConfigurationRepository>(), get<DQERepositoryImpl>()) }
