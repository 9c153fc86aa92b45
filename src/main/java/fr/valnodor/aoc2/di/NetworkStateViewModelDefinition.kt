/*
 * Supplies Koin with a NetworkStateViewModel built only from the Android Application, which
 * androidApplication() takes from the Koin context and throws for if none was registered.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.NetworkStateViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkStateViewModelDefinition : Function2<Scope, ParametersHolder, NetworkStateViewModel> {
  override fun invoke(scope: Scope, params: ParametersHolder): NetworkStateViewModel = NetworkStateViewModel(
    scope.androidApplication()
  )
}
