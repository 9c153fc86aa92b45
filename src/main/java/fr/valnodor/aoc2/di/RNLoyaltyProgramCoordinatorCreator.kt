/*
 * Returns a new RNLoyaltyProgramCoordinatorImpl each time invoke runs. Its constructor takes no
 * arguments, so nothing is resolved from the Koin scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.loyaltyprogram.RNLoyaltyProgramCoordinatorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RNLoyaltyProgramCoordinatorCreator : Function2<Scope, ParametersHolder, RNLoyaltyProgramCoordinatorImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): RNLoyaltyProgramCoordinatorImpl {
        return RNLoyaltyProgramCoordinatorImpl()
    }
}
