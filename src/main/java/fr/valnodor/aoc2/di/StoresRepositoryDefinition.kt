/*
 * Gives Koin a definition for StoresRepository, built from the application, the shared-preferences
 * wrapper and the store service call, resolved in that order.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.stores.StoreServiceCall
import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StoresRepositoryDefinition: Function2<Scope, ParametersHolder, StoresRepository> {
	/**
	 * Each invocation constructs a new StoresRepository, so any reuse comes from how this
	 * definition is registered.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): StoresRepository = StoresRepository(
		scope.androidApplication(),
		scope.get<Aoc2SharedPreferences>(),
		scope.get<StoreServiceCall>(),
	)
}
