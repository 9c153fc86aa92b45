/*
 * Supplies a Koin definition that builds the loyalty program view model from the application, its
 * coordinator and both configuration repositories.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.loyaltyprogram.RNLoyaltyProgramCoordinatorImpl
import fr.valnodor.aoc2.ui.loyaltyprogram.main.RNLoyaltyProgramActivityViewModelImpl

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * androidApplication() needs Koin start-up to have registered an Android context; otherwise
 * creating the view model fails.
 */
val RNLoyaltyProgramActivityViewModelDefinition: Scope.(ParametersHolder) -> RNLoyaltyProgramActivityViewModelImpl =
    { RNLoyaltyProgramActivityViewModelImpl(androidApplication(), get<RNLoyaltyProgramCoordinatorImpl>(),get<SettingsConfigurationRepository>(), get<SiteConfigurationRepository>()) }
