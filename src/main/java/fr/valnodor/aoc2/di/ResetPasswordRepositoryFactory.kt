/*
 * Builds a ResetPasswordRepository around a ResetPasswordServiceCall resolved from the Koin scope;
 * injection parameters passed at resolution are ignored.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.account.resetpassword.ResetPasswordRepository
import fr.valnodor.aoc2.data.network.resetpassword.ResetPasswordServiceCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ResetPasswordRepositoryFactory: (Scope, ParametersHolder) -> ResetPasswordRepository = { scope, _ ->
    ResetPasswordRepository(scope.get<ResetPasswordServiceCall>())
}
