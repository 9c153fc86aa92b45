/*
 * Koin definition for SamplesServiceCall: get() resolves the first argument by type, and the
 * second is a MockServiceConfig keyed "samples".
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.checkout.samples.SamplesServiceCall
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

internal val SamplesServiceCallDefinition : Definition<SamplesServiceCall> = { _ ->
    SamplesServiceCall(
        get(),
        MockServiceConfig(androidApplication(), "samples")
    )
}
