/*
 * Context helpers: one checks for a system feature, the other hashes the app's first signing
 * certificate with SHA-256 into lower-case hex.
 */
package com.selviren.mobile.sdk.core.util.extensions

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.security.MessageDigest

internal fun Context.hasFeature(feature: String): Boolean = packageManager.hasSystemFeature(feature)

/**
 * SHA-256 of the app's first signing certificate, in hex; null when it cannot be read.
 */
@Suppress("DEPRECATION")
internal fun getSignatureHash(context: Context): String? {
    // From API 28 the signing-info API replaces the deprecated signatures field. Either path can
    // give null, which makes the function return null.
    val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            .signingInfo?.apkContentsSigners
    } else {
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
    }
    val certificate = signatures?.firstOrNull()?.toByteArray() ?: return null
    // Each byte is formatted as two hex digits, negative bytes included, so the 32-byte digest
    // always gives 64 characters.
    return MessageDigest.getInstance("SHA-256").digest(certificate).joinToString("") { "%02x".format(it) }
}
