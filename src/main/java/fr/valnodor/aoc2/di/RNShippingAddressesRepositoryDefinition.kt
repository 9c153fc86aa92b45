/*
 * Builds the shipping addresses repository implementation for the oldcheckout flow. It combines a
 * ShippingAddressesServiceCall with a BasketRepository, both resolved from the Koin scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.addresses.shippingaddresses.ShippingAddressesServiceCall
import fr.valnodor.aoc2.data.basket.BasketRepository
import fr.valnodor.aoc2.ui.oldcheckout.shippingaddresses.RNShippingAddressesRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RNShippingAddressesRepositoryDefinition : (Scope, ParametersHolder) -> RNShippingAddressesRepositoryImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): RNShippingAddressesRepositoryImpl {
        // BasketRepository must itself be resolvable in this scope, or get throws while this
        // repository is being built.
        return RNShippingAddressesRepositoryImpl(
                shippingAddressesServiceCall = scope.get<ShippingAddressesServiceCall>(),
                basketRepository = scope.get<BasketRepository>()
        )
    }
}
