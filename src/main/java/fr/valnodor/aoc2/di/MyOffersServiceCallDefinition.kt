/*
 * Koin definition for MyOffersServiceCall: one dependency comes from get() by type, the other is
 * MockServiceConfig keyed "my_offers".
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.myOffers.MyOffersServiceCall
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

internal val MyOffersServiceCallDefinition : Definition<MyOffersServiceCall> = { _ ->
    MyOffersServiceCall(
        get(),
        MockServiceConfig(androidApplication(), "my_offers")
    )
}
