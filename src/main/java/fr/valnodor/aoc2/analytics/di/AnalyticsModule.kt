/*
 * Declares a Koin module in which every definition is a single, so each object is built once, on
 * first request, and then shared. Two hit builders are bound to the same type and are told apart
 * only by named qualifiers. The AnalyticsTracker handed to screens is an AnalyticsWrapper over the
 * Firebase and Batch repositories.
 */
package fr.valnodor.aoc2.analytics.di

import fr.valnodor.aoc2.analytics.core.AnalyticsTracker
import fr.valnodor.aoc2.analytics.core.BatchAnalyticsInitializer
import fr.valnodor.aoc2.analytics.core.FirebaseAnalyticsInitializer
import fr.valnodor.aoc2.analytics.data.builder.AnalyticsHitBuilder
import fr.valnodor.aoc2.analytics.data.builder.AnalyticsUserPropertyBuilder
import fr.valnodor.aoc2.analytics.data.builder.BatchAnalyticsHitBuilder
import fr.valnodor.aoc2.analytics.data.builder.FirebaseAnalyticsHitBuilder
import fr.valnodor.aoc2.analytics.data.builder.FirebaseAnalyticsUserPropertyBuilder
import fr.valnodor.aoc2.analytics.data.repository.BatchAnalyticsRepositoryImpl
import fr.valnodor.aoc2.analytics.data.repository.FirebaseAnalyticsRepositoryImpl
import fr.valnodor.aoc2.analytics.domain.model.AnalyticsEventData
import fr.valnodor.aoc2.analytics.domain.repository.AnalyticsWrapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The analytics providers, their hit builders and the tracker that sends to all of them.
 */
val analyticsModule = module {
    // androidContext() resolves only when Koin was started with an Android context; otherwise
    // building this single throws.
    single { FirebaseAnalyticsInitializer(androidContext()) }
    single { BatchAnalyticsInitializer(androidContext()) }
    // The qualifier is the only thing separating these two bindings of
    // AnalyticsHitBuilder<AnalyticsEventData>, so each lookup must pass it, as the repositories
    // below do.
    single<AnalyticsHitBuilder<AnalyticsEventData>>(named(Qualifiers.firebaseHitBuilderQualifier)) { FirebaseAnalyticsHitBuilder(get()) }
    single<AnalyticsHitBuilder<AnalyticsEventData>>(named(Qualifiers.batchHitBuilderQualifier)) { BatchAnalyticsHitBuilder() }
    single<AnalyticsUserPropertyBuilder> { FirebaseAnalyticsUserPropertyBuilder() }
    single {
        // The five unqualified get() calls are resolved from each constructor parameter's type;
        // only the second argument needs the Firebase qualifier.
        FirebaseAnalyticsRepositoryImpl(get(), get(named(Qualifiers.firebaseHitBuilderQualifier)), get(), get(), get(), get())
    }
    single { BatchAnalyticsRepositoryImpl(get(), get(named(Qualifiers.batchHitBuilderQualifier)), get()) }
    single<AnalyticsTracker> {
        // Explicit type arguments select the two repository singles, and listOf keeps Firebase
        // first in the list given to AnalyticsWrapper.
        AnalyticsWrapper(listOf(get<FirebaseAnalyticsRepositoryImpl>(), get<BatchAnalyticsRepositoryImpl>()))
    }
}
