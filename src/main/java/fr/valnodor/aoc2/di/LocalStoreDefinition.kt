/*
 * Koin definition for LocalStore. It receives the Android application and a Store resolved from
 * the scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.newstores.local.LocalStore
import fr.valnodor.aoc2.data.stores.remote.Store
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalStoreDefinition : (Scope, ParametersHolder) -> LocalStore {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LocalStore {
        // Both arguments are passed by position rather than by name, so their order must match
        // LocalStore's constructor.
        return LocalStore(
            scope.androidApplication(),
            scope.get<Store>()
        )
    }
}
