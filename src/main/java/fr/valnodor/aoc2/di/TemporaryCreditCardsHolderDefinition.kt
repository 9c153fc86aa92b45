/*
 * Koin definition that constructs a TemporaryCreditCardsHolder with no arguments. Whether one
 * instance is shared depends on how the definition is registered.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.storage.singleton.TemporaryCreditCardsHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TemporaryCreditCardsHolderDefinition :
  Function2<Scope, ParametersHolder, TemporaryCreditCardsHolder> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): TemporaryCreditCardsHolder {
    return TemporaryCreditCardsHolder()
  }
}
