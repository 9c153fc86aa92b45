/*
 * Builds a WishListViewModelImpl from a WishListRepositoryImpl and an Aoc2DatabaseWrapper taken
 * from the Koin scope; the repository is requested by its concrete type, the one
 * WishListRepositoryFactory produces.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.Aoc2DatabaseWrapper
import fr.valnodor.aoc2.data.network.wishlist.WishListRepositoryImpl
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val WishListViewModelFactory: (Scope, ParametersHolder) -> WishListViewModelImpl = { scope, _ ->
    WishListViewModelImpl(
        scope.get<WishListRepositoryImpl>(),
        scope.get<Aoc2DatabaseWrapper>(),
    )
}
