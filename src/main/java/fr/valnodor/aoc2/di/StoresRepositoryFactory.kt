/*
 * Creates StoresRepository on top of a StoresServiceCall resolved from the scope, which forms a
 * two-step chain with StoresServiceCallFactory.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.newstores.StoresRepository
import fr.valnodor.aoc2.data.newstores.StoresServiceCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StoresRepositoryFactory: Function2<Scope, ParametersHolder, StoresRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): StoresRepository {
        return StoresRepository(p1.get<StoresServiceCall>())
    }
}
