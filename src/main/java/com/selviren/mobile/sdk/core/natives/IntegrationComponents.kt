package com.selviren.mobile.sdk.core.natives

import android.webkit.WebView
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentViewCallback
import com.selviren.mobile.sdk.bridge.PaymentViewAbstraction
import java.lang.ref.WeakReference

/**
 * The app-facing objects of an integration, which the delegates report to.
 */
internal sealed class IntegrationComponents

/**
 * Weak references, so the integration does not keep the app's view or WebView alive.
 * paymentManager may be null.
 */
internal class PaymentComponents(
    val paymentView: WeakReference<PaymentViewAbstraction>,
    val webView: WeakReference<WebView>,
    val paymentManager: Collection<KlarnaPaymentViewCallback>?
) : IntegrationComponents()
