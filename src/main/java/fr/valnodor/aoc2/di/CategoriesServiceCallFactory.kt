/*
 * Koin definition lambda that builds a CategoriesServiceCall, taking the preferences from the
 * scope and pairing them with a mock config keyed "categories".
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.categories.CategoriesServiceCall
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Lookup parameters are ignored.
 */
val categoriesServiceCallFactory: (Scope, ParametersHolder) -> CategoriesServiceCall = { scope, _ ->
    CategoriesServiceCall(
        aoc2SharedPreferences = scope.get(),
        mockServiceConfig = MockServiceConfig(scope.androidApplication(), "categories")
    )
}
