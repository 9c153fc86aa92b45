/*
 * Hosts a full-screen web view for a card authentication step and returns its outcome to the
 * calling screen. onCreate reads a PaymentAuthenticationType from the "DSP1_DATA" extra and stores
 * its URL and transaction id as JSON in params. It then hands the web view and params to the view
 * model, which loads the page. When the view model posts redirection data, the observer builds a
 * result intent, sets the result code and asks the view model to finish the activity.
 */
package fr.valnodor.aoc2.ui.oldcheckout.dsp1payment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.google.gson.Gson
import fr.valnodor.aoc2.data.basket.remote.PaymentAuthenticationType
import fr.valnodor.aoc2.data.checkout.dsp1payment.Dsp1PaymentRedirectionData
import fr.valnodor.aoc2.data.checkout.dsp1payment.Dsp1PaymentWebViewData
import fr.valnodor.aoc2.databinding.Dsp1ActivityBinding
import fr.valnodor.aoc2.ui.base.activity.BaseFullScreenActivity
import org.koin.android.compat.ViewModelCompat

class Dsp1PaymentActivity : BaseFullScreenActivity<Dsp1PaymentActivityViewModelImpl>() {

    private lateinit var dsp1ActivityBinding: Dsp1ActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dsp1ActivityBinding = Dsp1ActivityBinding.inflate(layoutInflater)
        setContentView(dsp1ActivityBinding.root)

        viewModel = ViewModelCompat.getViewModel(this, Dsp1PaymentActivityViewModelImpl::class.java)
        isInAppMessagesLockedOnScreen = true
        bindCoordinator(viewModel)

        setObservers()

        // From API 33 the typed getSerializable overload is used; older versions need the
        // deprecated untyped call and a cast.
        val dsp1Data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getSerializable("DSP1_DATA", PaymentAuthenticationType::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.extras?.getSerializable("DSP1_DATA") as PaymentAuthenticationType?
        }

        dsp1Data?.let {
            // The !! operators throw if the extra carries a null cardinalURL or transactionId.
            params = Gson().toJson(Dsp1PaymentWebViewData(it.cardinalURL!!, it.transactionId!!))
        }
        // If the extra is missing, params is passed on without being set here.
        viewModel.onViewReady(dsp1ActivityBinding.dsp1WebView, params)
    }

    override fun setObservers() {
        super.setObservers()

        viewModel.dsp1PaymentRedirectionData.observe(this) {
            setDsp1ReturnIntentAndFinish(it)
        }
    }

    /**
     * SUCCESS gives RESULT_OK with the PaRes value. CANCEL gives RESULT_CANCELED plus the
     * "DSP1_REQUEST_CANCEL" flag. Any other type, such as ERROR, gives RESULT_CANCELED without
     * that flag. Every case carries the request code and the redirection type.
     */
    private fun setDsp1ReturnIntentAndFinish(dsp1PaymentRedirectionData: Dsp1PaymentRedirectionData) {
        val resultIntent = Intent().apply {
            putExtra("DSP1_REQUEST_CODE", 849)
            putExtra("dsp1_redirection_result_type", dsp1PaymentRedirectionData.redirectionType)
        }

        if (Dsp1PaymentRedirectionData.RedirectionType.SUCCESS == dsp1PaymentRedirectionData.redirectionType) {
            resultIntent.putExtra("dsp1_redirection_pareq", dsp1PaymentRedirectionData.redirectionPaResValue)
            setResult(RESULT_OK, resultIntent)
        } else {
            if (Dsp1PaymentRedirectionData.RedirectionType.CANCEL == dsp1PaymentRedirectionData.redirectionType) {
                resultIntent.putExtra("DSP1_REQUEST_CANCEL", true)
            }
            setResult(RESULT_CANCELED, resultIntent)
        }
        viewModel.finishActivity()
    }
}
