/*
 * Supplies a Koin definition that assembles the home cards view model from the application and two
 * dependencies resolved from the calling scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.cards.CardsRepositoryImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.homecards.main.HomeCardsActivityViewModelImpl

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Lookups use the concrete Impl classes, so those exact types must be registered with Koin.
 */
val HomeCardsActivityViewModelDefinition: Scope.(ParametersHolder) -> HomeCardsActivityViewModelImpl =
    { HomeCardsActivityViewModelImpl(androidApplication(), get<AppCoordinatorImpl>(), get<CardsRepositoryImpl>()) }
