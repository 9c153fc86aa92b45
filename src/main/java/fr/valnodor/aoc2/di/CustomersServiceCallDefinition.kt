/*
 * Koin definition for CustomersServiceCall: get() resolves the first argument by type, plus a
 * MockServiceConfig keyed "customers".
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.customers.CustomersServiceCall
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

internal val CustomersServiceCallDefinition : Definition<CustomersServiceCall> = { _ ->
    CustomersServiceCall(
        get(),
        MockServiceConfig(androidApplication(), "customers")
    )
}
