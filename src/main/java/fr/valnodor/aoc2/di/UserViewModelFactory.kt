/*
 * Builds a UserViewModelImpl from Aoc2SharedPreferences and a WishListViewModelImpl, both resolved
 * from the Koin scope, so resolving it also resolves the wish list view model and that view
 * model's own dependencies.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.wishlist.WishListViewModelImpl
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val UserViewModelFactory: (Scope, ParametersHolder) -> UserViewModelImpl = { scope, _ ->
    UserViewModelImpl(
        scope.get<Aoc2SharedPreferences>(),
        scope.get<WishListViewModelImpl>(),
    )
}
