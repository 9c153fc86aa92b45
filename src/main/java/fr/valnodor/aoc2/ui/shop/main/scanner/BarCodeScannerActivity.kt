/*
 * Runs the barcode scanning screen, with the camera view decoding only QR and Code 39 codes. Each
 * decoded result goes to the view model. The view model answers through LiveData with a status
 * message, a success flag that colours the scanner border green or red, and a delay. For each
 * non-zero delay the activity posts itself as a Runnable, and its run() restores the instruction
 * text and transparent border and then tells the view model the timer is over. The camera is
 * resumed in onResume and paused in onPause, along with the view model.
 */
package fr.valnodor.aoc2.ui.shop.main.scanner

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent

import androidx.core.content.ContextCompat

import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.ActivityCustomScannerBinding
import fr.valnodor.aoc2.databinding.CustomBarcodeScannerBinding
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivity
import fr.valnodor.aoc2.utils.ImageViewUtils

import org.koin.android.compat.ViewModelCompat

class BarCodeScannerActivity :
    BaseWithToolbarActivity<BarCodeScannerActivityViewModelImpl>(),
    DecoratedBarcodeView.TorchListener,
    Runnable {

    /**
     * Both bindings are set in onCreate and are used by every later lifecycle and observer method.
     */
    private lateinit var activityCustomScannerBinding: ActivityCustomScannerBinding
    private lateinit var customBarcodeScannerBinding: CustomBarcodeScannerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityCustomScannerBinding =
            ActivityCustomScannerBinding.inflate(layoutInflater)
        setContentView(activityCustomScannerBinding.root)
        // The second binding wraps the scanner view inside the first layout, which gives access to
        // its viewfinder for the mask colour and the laser.
        customBarcodeScannerBinding =
            CustomBarcodeScannerBinding.bind(activityCustomScannerBinding.zxingBarcodeScanner)
        // The view model has to exist before bindCoordinator, the toolbar setup and setObservers,
        // because all of them use it.
        viewModel = ViewModelCompat.getViewModel(this, BarCodeScannerActivityViewModelImpl::class.java)
        bindCoordinator(viewModel)
        setToolbarTitleKey(R.string.search_scan_product)
        toolbarShowEndIcon(false)
        changeMaskColor()
        changeLaserVisibility(false)
        setObservers()
    }

    override fun setObservers() {
        super.setObservers()
        viewModel.scannerStatusMessage.observe(
            this,
            {
                // The value is a string resource id, and 0 counts as "no message", so the current
                // text is kept.
                if (it != null && it != 0) {
                    activityCustomScannerBinding.zxingStatusView.text = getString(it)
                }
            }
        )
        viewModel.scanSearchResult.observe(
            this,
            {
                ImageViewUtils.setImageDrawableResource(
                    activityCustomScannerBinding.scannerBorder,
                    this,
                    if (it) R.drawable.green_scanner_background
                    else R.drawable.red_scanner_background
                )
            }
        )
        viewModel.timer.observe(
            this,
            {
                // A value of 0 means no reset is wanted. Each non-zero value schedules its own
                // reset, so two values in a row cause two run() calls.
                if (it != 0) startTimer(it)
            }
        )
    }

    override fun onResume() {
        super.onResume()
        val formats = listOf(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39)
        // If onCreate has not set the binding, the scanner is left unconfigured rather than
        // crashing.
        if (::activityCustomScannerBinding.isInitialized) {
            activityCustomScannerBinding.run {
                zxingBarcodeScanner.setTorchListener(this@BarCodeScannerActivity)
                zxingBarcodeScanner.barcodeView.decoderFactory =
                    DefaultDecoderFactory(formats)
                zxingBarcodeScanner.initializeFromIntent(intent)
                // The view model receives every decoded barcode, because scanning is continuous
                // and does not stop after one result.
                zxingBarcodeScanner.decodeContinuous(viewModel)
                zxingBarcodeScanner.resume()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The camera is paused first, then the view model is notified.
        activityCustomScannerBinding.zxingBarcodeScanner.pause()
        viewModel.onPause()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The scanner view gets the key event first, and the default handling runs only if the
        // scanner returns false.
        return activityCustomScannerBinding.zxingBarcodeScanner.onKeyDown(
            keyCode,
            event
        ) || super.onKeyDown(keyCode, event)
    }

    private fun changeMaskColor() {
        customBarcodeScannerBinding.zxingViewfinderView.setMaskColor(
            ContextCompat.getColor(
                this,
                R.color.scanner_view_finder_background
            )
        )
    }

    private fun changeLaserVisibility(laserVisible: Boolean) {
        customBarcodeScannerBinding.zxingViewfinderView.setLaserVisibility(laserVisible)
    }

    private fun startTimer(milliseconds: Int) {
        // Handler() binds to the calling thread's looper, so run() executes on that thread after
        // the given number of milliseconds.
        Handler().postDelayed(this, milliseconds.toLong())
    }

    override fun onTorchOn() {
    }

    override fun onTorchOff() {
    }

    // Timer elapsed: restore the default instruction and border
    override fun run() {
        activityCustomScannerBinding.zxingStatusView.text =
            resources.getString(R.string.search_scan_product_instruction)
        ImageViewUtils.setImageDrawableResource(
            activityCustomScannerBinding.scannerBorder,
            this,
            R.drawable.transparent_scanner_background
        )
        // This is called after the UI reset, so the view model learns the timer has ended only
        // once the default look is back.
        viewModel.timerFinished()
    }
}
