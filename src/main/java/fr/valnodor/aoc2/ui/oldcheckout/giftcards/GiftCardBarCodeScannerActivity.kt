/*
 * Shows an embedded ZXing scanner for gift card codes and returns the decoded text to the caller.
 * The view model is the decode callback and publishes each result through LiveData. The activity
 * observes that LiveData, puts the text in the result Intent under "giftCardScannerResult" and
 * then finishes. RESULT_CANCELED is set in onCreate so that leaving without a scan gives the
 * caller a cancelled result. Each onResume reconfigures and resumes the scanner, and each onPause
 * pauses it, so the camera runs only while the screen is in the foreground.
 */
package fr.valnodor.aoc2.ui.oldcheckout.giftcards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.ActivityCustomScannerBinding
import fr.valnodor.aoc2.databinding.CustomBarcodeScannerBinding
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivity
import fr.valnodor.aoc2.utils.ImageViewUtils
import org.koin.android.compat.ViewModelCompat

class GiftCardBarCodeScannerActivity : BaseWithToolbarActivity<GiftCardBarCodeScannerActivityViewModelImpl>(), Runnable {

    private lateinit var activityCustomScannerBinding: ActivityCustomScannerBinding
    private lateinit var customBarcodeScannerBinding: CustomBarcodeScannerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityCustomScannerBinding = ActivityCustomScannerBinding.inflate(layoutInflater)
        setContentView(activityCustomScannerBinding.root)

        // The scanner's inner layout is bound separately so that setViewFinderProperties can reach
        // the viewfinder view.
        customBarcodeScannerBinding =
            CustomBarcodeScannerBinding.bind(activityCustomScannerBinding.zxingBarcodeScanner)

        isInAppMessagesLockedOnScreen = true
        viewModel = ViewModelCompat.getViewModel(this, GiftCardBarCodeScannerActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)

        setToolbarTitleKey(R.string.search_scan_product)
        toolbarShowEndIcon(false)

        setViewFinderProperties()

        setObservers()

        // This is the default result; it is replaced only when a barcode is observed.
        setResult(Activity.RESULT_CANCELED)
    }

    override fun setObservers() {
        super.setObservers()

        viewModel.scannedBarcode.observe(this) { scannedCode ->
            val intent = Intent()
            // The caller reads the scanned text from the result Intent under this key, and the
            // text may be null.
            intent.putExtra("giftCardScannerResult", scannedCode)
            setResult(Activity.RESULT_OK, intent)
            viewModel.finishActivity()
        }
    }

    override fun onResume() {
        super.onResume()

        // The decoder accepts only QR codes and Code 39 barcodes.
        val preferredFormats: Collection<BarcodeFormat> = listOf(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39)
        if (::activityCustomScannerBinding.isInitialized) {
            activityCustomScannerBinding.zxingBarcodeScanner.barcodeView.decoderFactory = DefaultDecoderFactory(preferredFormats)
            // The scanner reads its options from the launching Intent before decoding starts.
            activityCustomScannerBinding.zxingBarcodeScanner.initializeFromIntent(intent)
            // Continuous decoding keeps sending every decoded code to the view model, so results
            // can arrive until the finish takes effect.
            activityCustomScannerBinding.zxingBarcodeScanner.decodeContinuous(viewModel)
            activityCustomScannerBinding.zxingBarcodeScanner.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        activityCustomScannerBinding.zxingBarcodeScanner.pause()
    }

    /**
     * The scanner view gets the first chance to consume a key, and only keys it does not handle go
     * to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return activityCustomScannerBinding.zxingBarcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(
            keyCode,
            event
        )
    }

    /**
     * Resets the status text to the scan instruction and restores the transparent border drawable.
     */
    override fun run() {
        activityCustomScannerBinding.zxingStatusView.text =
            resources.getString(R.string.search_scan_product_instruction)
        ImageViewUtils.setImageDrawableResource(
            activityCustomScannerBinding.scannerBorder,
            this,
            R.drawable.transparent_scanner_background
        )
    }

    private fun setViewFinderProperties() {
        customBarcodeScannerBinding.zxingViewfinderView.setMaskColor(
            ContextCompat.getColor(
                this,
                R.color.scanner_view_finder_background
            )
        )
        // The laser line is hidden, so only the tinted mask frames the scan area.
        customBarcodeScannerBinding.zxingViewfinderView.setLaserVisibility(false)
    }
}
