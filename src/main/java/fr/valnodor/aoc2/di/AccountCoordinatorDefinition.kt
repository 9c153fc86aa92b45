/*
 * Builds an AccountCoordinatorImpl for Koin with no dependencies, ignoring both the scope and the
 * definition parameters it is handed.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.account.AccountCoordinatorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountCoordinatorDefinition : (Scope, ParametersHolder) -> AccountCoordinatorImpl {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): AccountCoordinatorImpl =
        AccountCoordinatorImpl()
}
