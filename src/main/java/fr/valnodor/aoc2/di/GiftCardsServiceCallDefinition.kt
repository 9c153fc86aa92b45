/*
 * Koin definition for GiftCardsServiceCall: get() resolves the first dependency by type, and
 * MockServiceConfig gets the application and key "gift_cards".
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.checkout.giftcard.GiftCardsServiceCall
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

internal val GiftCardsServiceCallDefinition : Definition<GiftCardsServiceCall> = { _ ->
    GiftCardsServiceCall(
        get(),
        MockServiceConfig(androidApplication(), "gift_cards")
    )
}
