/*
 * Builds a MyOffersRepository around a MyOffersServiceCall resolved from the Koin scope; the
 * injection parameters are ignored.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.myOffers.MyOffersRepository
import fr.valnodor.aoc2.data.network.myOffers.MyOffersServiceCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val MyOffersRepositoryFactory: (Scope, ParametersHolder) -> MyOffersRepository = { scope, _ ->
    MyOffersRepository(scope.get<MyOffersServiceCall>())
}
