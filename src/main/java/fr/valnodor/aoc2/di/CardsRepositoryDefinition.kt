/*
 * Koin definition that assembles CardsRepositoryImpl from three dependencies looked up in the
 * scope. The passed parameters are unused.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.cards.CardsRepositoryImpl
import fr.valnodor.aoc2.data.network.cards.HomeCardsServiceCall
import fr.valnodor.aoc2.data.network.products.ProductDetailsServiceCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardsRepositoryDefinition :
  Function2<Scope, ParametersHolder, CardsRepositoryImpl> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): CardsRepositoryImpl {
    // Explicit type arguments fix the first and third lookups; the middle one is inferred from the
    // constructor's parameter type.
    return CardsRepositoryImpl(scope.get<HomeCardsServiceCall>(), scope.get(), scope.get<ProductDetailsServiceCall>())
  }
}
