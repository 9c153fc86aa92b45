/*
 * Shows the payment modal over an activity launched by PaymentSDK.startPayment. It reads the
 * configurations, payment methods and callback from SDKBridge, so connect must run first or the
 * `!!` reads throw. The configured locale is applied when the activity is constructed. The modal
 * is then registered on the bridge, and dismissal clears the lock and the modal so that a new
 * payment can start.
 */
package com.torrarel.paymentsdk

import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AppCompatActivity
import com.torrarel.paymentsdk.constants.LocaleDictionary
import com.torrarel.paymentsdk.ui.main.SDKMainFragmentModal
import java.util.Locale

internal class TorraRelSdkActivity : AppCompatActivity() {

    private val bridge = SDKBridge
    private lateinit var modal: SDKMainFragmentModal

    init {
        // This runs at construction, before onCreate, so the locale override is in place before
        // any layout is inflated.
        updateConfig(this)
    }

    fun updateConfig(wrapper: ContextThemeWrapper) {
        val mLiveryLocale = Locale(
            LocaleDictionary.get(bridge.configurations!!.locale)
        )
        if (mLiveryLocale == Locale("")) return

        // This changes the process-wide default locale, not just this activity's.
        Locale.setDefault(mLiveryLocale)
        val config = Configuration()
        config.setLocale(mLiveryLocale)
        wrapper.applyOverrideConfiguration(config)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activityx_torrarel_sdk)
        SDKBridge.locker = true
        modal = SDKMainFragmentModal(
            activity = this,
            configurations = bridge.configurations!!,
            paymentMethods = bridge.paymentMethods!!,
            onResponse = bridge.onResponse!!,
            sdkConnector = bridge
        ) {
            // The modal calls this lambda when it closes.
            dismissSDK()
        }
        // Registering the modal lets PaymentSDK.setOrderResponse and cancelPayment reach it.
        SDKBridge.modal = modal
        modal.show(
            supportFragmentManager,
            "NORBRSDK-M0D4L-ACT"
        )
    }

    private fun dismissSDK() {
        // SDKBridge data is left in place; only the lock and the modal reference are cleared.
        SDKBridge.locker = false
        SDKBridge.modal = null
        finish()
    }
}
