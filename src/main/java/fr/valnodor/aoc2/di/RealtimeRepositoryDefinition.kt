/*
 * Wraps the RealtimeServiceCall resolved from the Koin scope in a new RealtimeRepositoryImpl, so
 * RealtimeServiceCall must have its own definition registered in that scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.RealtimeServiceCall
import fr.valnodor.aoc2.data.realtime.RealtimeRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RealtimeRepositoryDefinition : Function2<Scope, ParametersHolder, RealtimeRepositoryImpl> {
  override fun invoke(scope: Scope, params: ParametersHolder): RealtimeRepositoryImpl {
    return RealtimeRepositoryImpl(scope.get<RealtimeServiceCall>())
  }
}
