package fr.valnodor.aoc2.ui.shop.main.scanner

import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.app.ValnodorTestRunner
import fr.valnodor.aoc2.ui.AppUnderTest
import fr.valnodor.aoc2.ui.account.idleUntil
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.base.coordinator.BaseCoordinatorImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** A scanned code is looked up in the server's catalogue: a match opens its product, else the scanner says so. */
@RunWith(ValnodorTestRunner::class)
class BarCodeScannerTest {
    @get:Rule
    val app = AppUnderTest()

    /**
     * Wraps the text as an EAN-13 result with no raw bytes or result points, the form the scanner
     * view hands to its callback.
     */
    private fun BarCodeScannerActivityViewModelImpl.scan(text: String) =
        barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.EAN_13), null))

    @Test
    fun scannedCodeOpensItsProductAndAnUnknownOneSaysSo() {
        val scanner = Robolectric.buildActivity(BarCodeScannerActivity::class.java).setup().get().viewModel
        // A code that matches nothing in the catalogue.
        scanner.scan("inconnu-000")
        idleUntil { scanner.scanSearchResult.value == false }
        assertEquals(R.string.search_scan_product_error, scanner.scannerStatusMessage.value)

        // the scanner takes no new code until its pause after a result is over
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        scanner.scan("3760123450010") // the EAN-13 code on the mascara's box
        idleUntil { scanner.scanSearchResult.value == true }
        assertEquals(AppCoordinatorImpl.PRODUCTS_DETAILS_ACTIVITY_KEY, BaseCoordinatorImpl.activeStates.last().state)
        // The product details params must name the product found for the code.
        assertTrue(BaseCoordinatorImpl.activityParams.value!!.params!!.contains("P1003"))
    }
}
