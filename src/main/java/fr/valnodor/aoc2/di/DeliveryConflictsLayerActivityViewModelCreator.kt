/*
 * Creates DeliveryConflictsLayerActivityViewModelImpl from the Android application and the
 * AppCoordinatorImpl. androidApplication() requires the Koin setup to have registered the
 * application. The coordinator is looked up by its concrete class, so it must be registered or
 * bound under that type.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.deliveryconflicts.DeliveryConflictsLayerActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeliveryConflictsLayerActivityViewModelCreator : Function2<Scope, ParametersHolder, DeliveryConflictsLayerActivityViewModelImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): DeliveryConflictsLayerActivityViewModelImpl {
        return DeliveryConflictsLayerActivityViewModelImpl(
            scope.androidApplication(),
            scope.get(AppCoordinatorImpl::class, null, null),
        )
    }
}
