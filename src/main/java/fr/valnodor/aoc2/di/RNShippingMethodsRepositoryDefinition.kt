/*
 * Builds an RNShippingMethodsRepository around a ShippingMethodsServiceCall from the Koin scope.
 * BusinessServiceShipFromStoreRepositoryDefinition resolves the same service type.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.checkout.shippingmethods.ShippingMethodsServiceCall
import fr.valnodor.aoc2.ui.oldcheckout.shippingmethods.RNShippingMethodsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RNShippingMethodsRepositoryDefinition : (Scope, ParametersHolder) -> RNShippingMethodsRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): RNShippingMethodsRepository {
        // Each call constructs a new repository object.
        return RNShippingMethodsRepository(
                shippingMethodsServiceCall = scope.get<ShippingMethodsServiceCall>()
        )
    }
}
