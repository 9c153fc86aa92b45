package com.selviren.mobile.sdk.bridge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selviren.mobile.sdk.api.payments.KlarnaPaymentView;

/**
 * What the payments controller needs from the view it renders into. Declared in Java so that the
 * view's own final getContext() implements it.
 */
public interface PaymentViewAbstraction {

    /**
     * Null until the app sets a category.
     */
    String getCategory();

    Context getContext();

    boolean isAvailable();

    boolean isLoaded();

    /**
     * This matches ViewGroup.addView, so the view implements it with no added code.
     */
    void addView(View child, ViewGroup.LayoutParams params);

    /**
     * The public payment view behind this abstraction.
     */
    KlarnaPaymentView paymentView();
}
