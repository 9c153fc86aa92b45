/*
 * Koin definition for PaymentMethodsServiceCall: the first argument comes from get() by type, and
 * the second is a MockServiceConfig using the singular key "payment_method".
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.payment.PaymentMethodsServiceCall
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

internal val PaymentMethodsServiceCallDefinition : Definition<PaymentMethodsServiceCall> =
    { _ ->
        PaymentMethodsServiceCall(
            get(),
            MockServiceConfig(androidApplication(), "payment_method")
        )
    }
