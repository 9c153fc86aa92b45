/*
 * Koin definition for BannersServiceCall: get() resolves the first argument by type, and the
 * second is a MockServiceConfig keyed "banners".
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.banners.BannersServiceCall
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

internal val BannersServiceCallDefinition : Definition<BannersServiceCall> = { _ ->
    BannersServiceCall(
        get(),
        MockServiceConfig(androidApplication(), "banners")
    )
}
