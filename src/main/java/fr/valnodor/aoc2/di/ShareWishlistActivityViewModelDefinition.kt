/*
 * Gives Koin a definition for ShareWishlistActivityViewModelImpl that passes in the application,
 * the wishlist coordinator and the user view model from the requesting scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.ui.wishlist.WishlistCoordinatorImpl
import fr.valnodor.aoc2.ui.wishlist.share.ShareWishlistActivityViewModelImpl

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShareWishlistActivityViewModelDefinition: Function2<Scope, ParametersHolder, ShareWishlistActivityViewModelImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShareWishlistActivityViewModelImpl {
        // It requests the same coordinator and user view model types as
        // WishlistActivityViewModelDefinition, and whether both screens share instances depends on
        // how those types are registered.
        return ShareWishlistActivityViewModelImpl(
                scope.androidApplication(),
                scope.get<WishlistCoordinatorImpl>(),
                scope.get<UserViewModelImpl>()
        )
    }
}
