/*
 * String constants for the bridge: a logging tag, a wildcard, the native bridge and platform
 * names, wrapper and SDK names, a URL scheme, a package name and a not-available marker.
 */
package com.selviren.mobile.sdk.bridge.constants

internal const val MSDK_TAG = "msdk"
internal const val WILDCARD = "*"

internal const val NATIVE_BRIDGE_NAME = "Native"
internal const val ANDROID_PLATFORM = "android"

internal const val KLARNA_PAYMENTS_WRAPPER_NAME = "KlarnaPaymentsWrapper"
internal const val KLARNA_PAYMENTS_NAME = "KlarnaPayments"
internal const val KCO_NAME = "KCO"
internal const val SINT_SDK_NAME = "SINTSDK"
internal const val KLARNA_POST_PURCHASE_WRAPPER_NAME = "KlarnaPostPurchaseWrapper"

internal const val BANKID_SCHEME = "bankid://"
internal const val BANKID_BUS_PACKAGE = "com.bankid.bus"
internal const val NOT_AVAILABLE = "not-available"
