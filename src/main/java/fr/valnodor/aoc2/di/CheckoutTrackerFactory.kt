/*
 * Builds a CheckoutTracker by pulling its three collaborators from the same Koin scope when invoke
 * runs: the analytics tracker, the shared preferences and the country repository.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.analytics.core.AnalyticsTracker
import fr.valnodor.aoc2.analytics.domain.repository.AppCountryRepository
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.newcheckout.CheckoutTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CheckoutTrackerFactory:  Function2<Scope, ParametersHolder, CheckoutTracker> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CheckoutTracker {
        // Arguments are positional, so their order must follow the CheckoutTracker constructor;
        // each get fails if its type has no definition in the scope.
        return CheckoutTracker(p1.get<AnalyticsTracker>(), p1.get<Aoc2SharedPreferences>(), p1.get<AppCountryRepository>())
    }
}
