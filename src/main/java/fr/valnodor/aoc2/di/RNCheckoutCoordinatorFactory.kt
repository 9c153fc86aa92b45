/*
 * Koin definition lambda that returns a new RNCheckoutCoordinatorImpl; it uses neither the scope
 * nor the lookup parameters.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val rnCheckoutCoordinatorFactory: (Scope, ParametersHolder) -> RNCheckoutCoordinatorImpl = { _, _ ->
    RNCheckoutCoordinatorImpl()
}
