/*
 * Koin definition for ShippingMethodsServiceCall: the first argument is resolved by type through
 * get(), and the second is a MockServiceConfig with the singular key "shipping_method".
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.checkout.shippingmethods.ShippingMethodsServiceCall
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

internal val ShippingMethodsServiceCallDefinition : Definition<ShippingMethodsServiceCall> =
    { _ ->
        ShippingMethodsServiceCall(
            get(),
            MockServiceConfig(androidApplication(), "shipping_method")
        )
    }
