/*
 * Supplies a Koin definition that builds the gift wrap view model from the application, the
 * checkout coordinator, the gift wraps repository and both configuration repositories.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.giftwrap.RNGiftWrapViewActivityModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.giftwrap.RNGiftWrapsRepository

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The coordinator is requested by its concrete Impl type rather than an interface.
 */
val RNGiftWrapViewActivityModelDefinition: Scope.(ParametersHolder) -> RNGiftWrapViewActivityModelImpl =
    { RNGiftWrapViewActivityModelImpl(androidApplication(), get<RNCheckoutCoordinatorImpl>(), get<RNGiftWrapsRepository>(), get<SettingsConfigurationRepository>(), get<SiteConfigurationRepository>()) }
