package fr.valnodor.aoc2.ui.productdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fr.valnodor.aoc2.ui.custom.dialog.CustomDialog

/**
 * Bottom sheet of the price history legal mention: it shows the page at the second legal link of
 * the product's modal information, carried by [customDialog].
 */
class CustomModalBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Must be set before the sheet creates its view, because it is read only there.
     */
    var customDialog: CustomDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        // With no dialog or no second legal link, nothing is loaded and the sheet stays blank.
        customDialog?.modalInformations?.secondLegalModalLink?.let { webView.loadUrl(it) }
        return webView
    }
}
