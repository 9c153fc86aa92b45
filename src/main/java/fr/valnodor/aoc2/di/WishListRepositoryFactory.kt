/*
 * Builds a WishListRepositoryImpl combining the WishListServiceCall with the Aoc2DatabaseWrapper,
 * both resolved by type from the Koin scope; injection parameters are ignored.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.Aoc2DatabaseWrapper
import fr.valnodor.aoc2.data.network.wishlist.WishListRepositoryImpl
import fr.valnodor.aoc2.data.network.wishlist.WishListServiceCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val WishListRepositoryFactory: (Scope, ParametersHolder) -> WishListRepositoryImpl = { scope, _ ->
    WishListRepositoryImpl(
        scope.get<WishListServiceCall>(),
        scope.get<Aoc2DatabaseWrapper>(),
    )
}
