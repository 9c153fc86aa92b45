/*
 * Adds nothing to its base view model. It only passes the application and an AppCoordinatorImpl up
 * to BaseBottomButtonActivityViewModelImpl.
 */
package fr.valnodor.aoc2.ui.deliveryconflicts

import android.app.Application

import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl

class DeliveryConflictsLayerActivityViewModelImpl(
    application: Application,
    coordinator: AppCoordinatorImpl
) :
    BaseBottomButtonActivityViewModelImpl<AppCoordinatorImpl>(application, coordinator) {
}
