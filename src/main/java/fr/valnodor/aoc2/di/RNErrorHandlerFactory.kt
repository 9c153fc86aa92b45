/*
 * Builds an RNErrorHandler that depends only on the Application; the parameters holder is unused,
 * and each invoke constructs a fresh handler.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.utils.RNErrorHandler
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNErrorHandlerFactory : (Scope, ParametersHolder) -> RNErrorHandler {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RNErrorHandler {
        return RNErrorHandler(scope.androidApplication())
    }
}
