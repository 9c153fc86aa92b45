/*
 * Builds a BookingActivityViewModelImpl for Koin from the Android Application and the
 * AppCoordinatorImpl resolved in the calling scope; the object's Function2 shape matches a Koin
 * definition lambda.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.booking.BookingActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookingActivityViewModelDefinition : Function2<Scope, ParametersHolder, BookingActivityViewModelImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder) : BookingActivityViewModelImpl {
        return BookingActivityViewModelImpl(scope.androidApplication(), scope.get<AppCoordinatorImpl>())
    }
}
