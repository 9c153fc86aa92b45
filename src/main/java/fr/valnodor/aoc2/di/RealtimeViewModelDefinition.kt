/*
 * Gives Koin a RealtimeViewModel built with no arguments, so creating it reads nothing from the
 * scope or the passed parameters.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.realtime.RealtimeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RealtimeViewModelDefinition : Function2<Scope, ParametersHolder, RealtimeViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): RealtimeViewModel = RealtimeViewModel()
}
