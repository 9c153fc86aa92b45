/*
 * Creates StoresServiceCall with shared preferences from the scope; resolving a StoresRepository
 * also needs this type, for example through a definition built from this function.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.newstores.StoresServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StoresServiceCallFactory: Function2<Scope, ParametersHolder, StoresServiceCall> {
    override fun invoke(p1: Scope, p2: ParametersHolder): StoresServiceCall {
        return StoresServiceCall(p1.get<Aoc2SharedPreferences>())
    }
}
