/*
 * Builds an RNSamplesRepository around a SamplesServiceCall resolved from the Koin scope; any
 * injection parameters are ignored.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.checkout.samples.SamplesServiceCall
import fr.valnodor.aoc2.ui.oldcheckout.samples.RNSamplesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RNSamplesRepositoryFactory: (Scope, ParametersHolder) -> RNSamplesRepository = { scope, _ ->
    RNSamplesRepository(scope.get<SamplesServiceCall>())
}
