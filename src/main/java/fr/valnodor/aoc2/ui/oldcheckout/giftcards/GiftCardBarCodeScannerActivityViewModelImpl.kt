/*
 * Acts as the scanner's decode callback and republishes each decoded text through scannedBarcode,
 * which the scanner activity observes to return its result.
 */
package fr.valnodor.aoc2.ui.oldcheckout.giftcards

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl

class GiftCardBarCodeScannerActivityViewModelImpl(
    application: Application,
    coordinator: AppCoordinatorImpl
) : BaseWithToolbarActivityViewModelImpl<AppCoordinatorImpl>(application, coordinator), BarcodeCallback {

    val scannedBarcode: MutableLiveData<String?> = MutableLiveData()

    override fun barcodeResult(result: BarcodeResult) {
        // Setting value directly, not posting it, needs the callback to run on the main thread.
        scannedBarcode.value = result.text
    }
}
