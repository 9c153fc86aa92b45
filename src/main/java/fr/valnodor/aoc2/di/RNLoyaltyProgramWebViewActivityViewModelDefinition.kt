/*
 * Supplies a Koin definition that builds the loyalty program web view model. Unlike the other
 * loyalty definition, it takes the profile coordinator.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.loyaltyprogramWebView.RNLoyaltyProgramWebViewActivityViewModelImpl
import fr.valnodor.aoc2.ui.profile.RNProfileCoordinatorImpl

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The argument order must match the constructor, because every argument is passed by position.
 */
val RNLoyaltyProgramWebViewActivityViewModelDefinition: Scope.(ParametersHolder) -> RNLoyaltyProgramWebViewActivityViewModelImpl =
    { RNLoyaltyProgramWebViewActivityViewModelImpl(androidApplication(), get<RNProfileCoordinatorImpl>(), get<SettingsConfigurationRepository>(), get<SiteConfigurationRepository>()) }
