/*
 * Supplies a Koin definition that builds the credit cards settings view model from the
 * application, the payment methods repository, the account settings coordinator and both
 * configuration repositories.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.ui.accountsettings.RNAccountSettingsCoordinatorImpl
import fr.valnodor.aoc2.ui.accountsettings.creditCardsSettings.RNCreditCardsSettingsActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.paymentmethods.RNPaymentMethodsRepository

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Nothing is read from the parameter holder, so callers cannot pass runtime values into this view
 * model.
 */
val RNCreditCardsSettingsActivityViewModelDefinition: Scope.(ParametersHolder) -> RNCreditCardsSettingsActivityViewModelImpl =
    { RNCreditCardsSettingsActivityViewModelImpl(androidApplication(), get<RNPaymentMethodsRepository>(), get<RNAccountSettingsCoordinatorImpl>(),get<SettingsConfigurationRepository>(), get<SiteConfigurationRepository>()) }
