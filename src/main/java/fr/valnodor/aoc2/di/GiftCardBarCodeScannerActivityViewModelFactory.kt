/*
 * Builds GiftCardBarCodeScannerActivityViewModelImpl for Koin. On each call it takes the Android
 * application and AppCoordinatorImpl from the given scope. The ParametersHolder is ignored, so any
 * injection-time parameters have no effect.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.giftcards.GiftCardBarCodeScannerActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GiftCardBarCodeScannerActivityViewModelFactory :
    (Scope, ParametersHolder) -> GiftCardBarCodeScannerActivityViewModelImpl {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GiftCardBarCodeScannerActivityViewModelImpl {
        return GiftCardBarCodeScannerActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<AppCoordinatorImpl>()
        )
    }
}
