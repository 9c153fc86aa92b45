/*
 * Koin definition that creates WishlistCoordinatorImpl with no arguments and ignores definition
 * parameters.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.wishlist.WishlistCoordinatorImpl
import org.koin.core.definition.Definition

internal val WishlistCoordinatorDefinition : Definition<WishlistCoordinatorImpl> = { _ ->
    WishlistCoordinatorImpl()
}
