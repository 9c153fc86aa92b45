/*
 * Gives Koin a definition for WishlistActivityViewModelImpl that combines the application, the
 * wishlist coordinator, the wishlist repository and the user view model from the requesting scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.wishlist.WishListRepositoryImpl
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.ui.wishlist.WishlistCoordinatorImpl
import fr.valnodor.aoc2.ui.wishlist.main.WishlistActivityViewModelImpl

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WishlistActivityViewModelDefinition: Function2<Scope, ParametersHolder, WishlistActivityViewModelImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WishlistActivityViewModelImpl {
        // WishListRepositoryImpl is looked up by its concrete class, so its definition must be
        // registered under, or bound to, that exact type.
        return WishlistActivityViewModelImpl(
                scope.androidApplication(),
                scope.get<WishlistCoordinatorImpl>(),
                scope.get<WishListRepositoryImpl>(),
                scope.get<UserViewModelImpl>()
        )
    }
}
