/*
 * Koin factory that assembles a BasketRepository from the Android application, the basket and
 * product-details service calls, the shared preferences wrapper and the database wrapper. Every
 * dependency except the application comes from the scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.Aoc2DatabaseWrapper
import fr.valnodor.aoc2.data.basket.BasketRepository
import fr.valnodor.aoc2.data.network.basket.BasketServiceCall
import fr.valnodor.aoc2.data.network.products.ProductDetailsServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BasketRepositoryDefinition : (Scope, ParametersHolder) -> BasketRepository {
    /**
     * Arguments are positional, so their order must track the BasketRepository constructor; a
     * missing declaration for any of the four types makes resolution throw.
     */
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): BasketRepository =
        BasketRepository(
            scope.androidApplication(),
            scope.get<BasketServiceCall>(),
            scope.get<ProductDetailsServiceCall>(),
            scope.get<Aoc2SharedPreferences>(),
            scope.get<Aoc2DatabaseWrapper>()
            )
}
