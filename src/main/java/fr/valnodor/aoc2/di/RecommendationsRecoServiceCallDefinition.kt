/*
 * Koin definition for RecommendationsRecoServiceCall: the first constructor argument is resolved
 * by type via get(), and the second is a MockServiceConfig keyed "recommendations".
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.recommendation.RecommendationsRecoServiceCall
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

internal val RecommendationsRecoServiceCallDefinition : Definition<RecommendationsRecoServiceCall> =
    { _ ->
        RecommendationsRecoServiceCall(
            get(),
            MockServiceConfig(androidApplication(), "recommendations")
        )
    }
