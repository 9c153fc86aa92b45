/*
 * Creates a FlexMicroFormManager with no constructor arguments; nothing is read from the scope or
 * from the passed parameters.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.utils.FlexMicroFormManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FlexMicroFormManagerFactory : Function2<Scope, ParametersHolder, FlexMicroFormManager> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FlexMicroFormManager {
        return FlexMicroFormManager()
    }
}
