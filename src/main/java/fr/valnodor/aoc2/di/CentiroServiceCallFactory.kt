/*
 * Builds a CentiroServiceCall whenever Koin invokes this object as a definition, pairing the
 * preferences resolved from the scope with a MockServiceConfig tagged "centiro".
 */
package fr.valnodor.aoc2.di

import android.content.Context
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.collectionpoint.centiro.CentiroServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CentiroServiceCallFactory : (Scope, ParametersHolder) -> CentiroServiceCall {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CentiroServiceCall {
        // The parameters holder is ignored. The Application is upcast to Context, which cannot
        // fail. A missing preferences binding makes scope.get throw.
        return CentiroServiceCall(
            scope.get<Aoc2SharedPreferences>(),
            MockServiceConfig(
                scope.androidApplication() as Context,
                "centiro"
            )
        )
    }
}
