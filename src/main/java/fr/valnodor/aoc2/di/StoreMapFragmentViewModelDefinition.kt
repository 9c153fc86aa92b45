/*
 * Supplies a Koin definition that builds the store map fragment view model from the stores
 * repository alone.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.ui.store.main.storemap.StoreMapFragmentViewModelImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs no Android context, so androidApplication() is not called.
 */
val StoreMapFragmentViewModelDefinition: Scope.(ParametersHolder) -> StoreMapFragmentViewModelImpl =
    { StoreMapFragmentViewModelImpl(get<StoresRepository>()) }
