/*
 * Drives the authentication web view for the payment activity and reports how it ended.
 * onViewReady decodes the JSON built by the activity, enables JavaScript, DOM storage and multiple
 * windows, then POSTs a form-encoded body to the page URL. A custom WebViewClient watches
 * navigation for the success return URL kept in shared preferences and turns the PaRes query
 * parameter into a result. Results, including a cancel on back press, are written to a LiveData
 * that the activity observes to set its result and close.
 */
package fr.valnodor.aoc2.ui.oldcheckout.dsp1payment

import android.app.Application
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import fr.valnodor.aoc2.data.checkout.dsp1payment.Dsp1PaymentRedirectionData
import fr.valnodor.aoc2.data.checkout.dsp1payment.Dsp1PaymentWebViewData
import fr.valnodor.aoc2.ui.base.activity.BaseActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl

class Dsp1PaymentActivityViewModelImpl(
    application: Application,
    coordinator: AppCoordinatorImpl,
) : BaseActivityViewModelImpl<AppCoordinatorImpl>(application, coordinator), Dsp1PaymentActivityViewModel {
    /**
     * Written on the main thread by WebView callbacks and onBackPressed, and read only by the
     * activity's observer.
     */
    var dsp1PaymentRedirectionData = MutableLiveData<Dsp1PaymentRedirectionData>()

    fun onViewReady(webView: WebView, dataJson: String) {
        super.onViewReady(dataJson)

        val jsonData = Gson().fromJson(dataJson, Dsp1PaymentWebViewData::class.java)

        webView.apply {
            settings.apply {
                allowFileAccess = true
                loadsImagesAutomatically = true
                domStorageEnabled = true
                setSupportMultipleWindows(true)
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
            }
            webViewClient = setWebViewClientHeaders()
            webChromeClient = WebChromeClient()
            // postUrl sends the bytes as the body of a POST request. The TermUrl field tells the
            // page where to send the user once authentication is done.
            postUrl(jsonData.url, getWebViewPostBodyBytes(jsonData.paReq, aoc2SharedPreferences.dspParesTermUrl))
        }
    }

    private fun setWebViewClientHeaders(): WebViewClient {
        return object : WebViewClient() {
            /**
             * Adds a Content-Type entry to the request's header map and then leaves loading to the
             * default handling.
             */
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                val headers: MutableMap<String, String>? = request?.requestHeaders
                headers?.put("Content-Type", "application/x-www-form-urlencoded")

                return super.shouldInterceptRequest(view, request)
            }

            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val uri = request?.url

                if (uri?.toString()?.contains(aoc2SharedPreferences.dspParesTermUrlSuccess) == true) {
                    uri.getQueryParameter("PaRes")?.let { paRes ->
                        dsp1PaymentRedirectionData.value = Dsp1PaymentRedirectionData(Dsp1PaymentRedirectionData.RedirectionType.SUCCESS, paRes)
                    } ?: run {
                        dsp1PaymentRedirectionData.value = Dsp1PaymentRedirectionData(Dsp1PaymentRedirectionData.RedirectionType.ERROR)
                    }
                    return true
                }

                // Any other URL, including the TermUrl itself, loads normally in the WebView.
                return false
            }
        }
    }

    /**
     * For example, paReq "a+b" gives "PaReq=a%2Bb&TermUrl=…&MD=123456". The replace applies to the
     * whole string, so a "+" in the term URL is also escaped.
     */
    private fun getWebViewPostBodyBytes(paReq: String, paresTermUrl: String): ByteArray {
        // A "+" would be read as a space in a form-urlencoded body, so it is escaped as %2B
        return "PaReq=$paReq&TermUrl=$paresTermUrl&MD=123456"
            .replace("+", "%2B")
            .toByteArray(Charsets.UTF_8)
    }

    /**
     * Posting CANCEL makes the activity set a cancelled result before the base back handling runs.
     */
    override fun onBackPressed() {
        dsp1PaymentRedirectionData.value = Dsp1PaymentRedirectionData(Dsp1PaymentRedirectionData.RedirectionType.CANCEL)
        super.onBackPressed()
    }
}
