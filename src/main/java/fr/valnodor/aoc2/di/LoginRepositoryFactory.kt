/*
 * Creates a LoginRepository from two service calls and the shared preferences, all taken from the
 * Koin scope; no Android context is needed.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.account.SFCCLoginServiceCall
import fr.valnodor.aoc2.data.account.authentification.LoginRepository
import fr.valnodor.aoc2.data.network.soda.servicecalls.SodaAuthServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginRepositoryFactory : (Scope, ParametersHolder) -> LoginRepository {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoginRepository {
        // Each argument is resolved by its static type, so a change to the constructor's parameter
        // types shows up as a compile error here.
        return LoginRepository(
            scope.get<SFCCLoginServiceCall>(),
            scope.get<SodaAuthServiceCall>(),
            scope.get<Aoc2SharedPreferences>()
        )
    }
}
