/*
 * Builds a CustomerRepositoryImpl around a CustomersServiceCall resolved from the calling Koin
 * scope; any injection parameters passed in are discarded.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.customers.CustomerRepositoryImpl
import fr.valnodor.aoc2.data.network.customers.CustomersServiceCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CustomerRepositoryFactory: (Scope, ParametersHolder) -> CustomerRepositoryImpl = { scope, _ ->
    CustomerRepositoryImpl(scope.get<CustomersServiceCall>())
}
