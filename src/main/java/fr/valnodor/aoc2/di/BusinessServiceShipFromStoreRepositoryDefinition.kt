/*
 * Builds a BusinessServiceShipFromStoreRepository from two service calls resolved in the given
 * Koin scope: one for ship-from-store data and one for shipping methods.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.addresses.shippingaddresses.ShipFromStoreServiceCall
import fr.valnodor.aoc2.data.network.checkout.shippingmethods.ShippingMethodsServiceCall
import fr.valnodor.aoc2.ui.oldcheckout.shippingaddresses.BusinessServiceShipFromStoreRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BusinessServiceShipFromStoreRepositoryDefinition : (Scope, ParametersHolder) -> BusinessServiceShipFromStoreRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): BusinessServiceShipFromStoreRepository {
        // Arguments are passed by name, so reordering the constructor's parameters would not swap
        // the two dependencies.
        return BusinessServiceShipFromStoreRepository(
                shipFromStoreServiceCall = scope.get<ShipFromStoreServiceCall>(),
                shippingMethodsServiceCall = scope.get<ShippingMethodsServiceCall>()
        )
    }
}
