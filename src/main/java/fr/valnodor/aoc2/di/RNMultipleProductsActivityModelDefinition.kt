/*
 * Supplies a Koin definition that builds the multiple products model from the application, the
 * checkout coordinator, the samples and basket repositories, and both configuration repositories.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.basket.BasketRepository
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.samples.RNMultipleProductsActivityModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.samples.RNSamplesRepository

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Six arguments are resolved each time this lambda runs. If any one of them has no registration,
 * the model cannot be created.
 */
val RNMultipleProductsActivityModelDefinition: Scope.(ParametersHolder) -> RNMultipleProductsActivityModelImpl =
    { RNMultipleProductsActivityModelImpl(androidApplication(), get<RNCheckoutCoordinatorImpl>(), get<RNSamplesRepository>(), get<BasketRepository>(), get<SettingsConfigurationRepository>(), get<SiteConfigurationRepository>()) }
