/*
 * Creates a MyOffersCoordinatorImpl with no dependencies and returns the concrete class type
 * rather than an abstraction.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.myoffers.MyOffersCoordinatorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MyOffersCoordinatorFactory: Function2<Scope, ParametersHolder, MyOffersCoordinatorImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MyOffersCoordinatorImpl {
        return MyOffersCoordinatorImpl()
    }
}
