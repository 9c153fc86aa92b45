/*
 * Hands Koin the existing TokenUtils value instead of constructing one, so every resolution yields
 * that same instance whatever the scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.utils.TokenUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TokenUtilsFactory : (Scope, ParametersHolder) -> TokenUtils {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TokenUtils {
        return TokenUtils
    }
}
