/*
 * Koin definition for WishListServiceCall: get() resolves the first argument by type, and the
 * second is a MockServiceConfig keyed "wish_list".
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.wishlist.WishListServiceCall
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

internal val WishListServiceCallDefinition : Definition<WishListServiceCall> = { _ ->
    WishListServiceCall(
        get(),
        MockServiceConfig(androidApplication(), "wish_list")
    )
}
