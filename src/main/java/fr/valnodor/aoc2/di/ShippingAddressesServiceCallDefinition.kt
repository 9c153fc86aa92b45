/*
 * Koin definition for ShippingAddressesServiceCall: the first argument is resolved by type through
 * get(), and the second is a MockServiceConfig keyed "shipping_addresses".
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.addresses.shippingaddresses.ShippingAddressesServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

internal val ShippingAddressesServiceCallDefinition : Definition<ShippingAddressesServiceCall> =
    { _ ->
        ShippingAddressesServiceCall(
            get(),
            MockServiceConfig(androidApplication(), "shipping_addresses")
        )
    }
