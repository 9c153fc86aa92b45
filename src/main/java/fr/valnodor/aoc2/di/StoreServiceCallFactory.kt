/*
 * Builds a StoreServiceCall from the shared preferences and a MockServiceConfig tagged "stores".
 */
package fr.valnodor.aoc2.di

import android.content.Context
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.stores.StoreServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StoreServiceCallFactory : (Scope, ParametersHolder) -> StoreServiceCall {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StoreServiceCall {
        // Only the tag string distinguishes this MockServiceConfig from the ones the sibling
        // service-call factories build; the Application is passed as its Context.
        return StoreServiceCall(
            scope.get<Aoc2SharedPreferences>(),
            MockServiceConfig(
                scope.androidApplication() as Context,
                "stores"
            )
        )
    }
}
