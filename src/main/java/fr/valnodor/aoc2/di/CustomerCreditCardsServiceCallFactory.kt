/*
 * Creates the customer credit-card service call object and hands it the Aoc2SharedPreferences
 * resolved from the Koin scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.paymentinstruments.CustomerCreditCardsServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CustomerCreditCardsServiceCallFactory: Function2<Scope, ParametersHolder, CustomerCreditCardsServiceCall> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CustomerCreditCardsServiceCall {
        // If the scope has no Aoc2SharedPreferences definition, this fails when the object is
        // requested, not when the module loads.
        return CustomerCreditCardsServiceCall(p1.get<Aoc2SharedPreferences>())
    }
}
