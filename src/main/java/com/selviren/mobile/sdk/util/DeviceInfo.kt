/*
 * Collects device, OS, app and SDK facts as strings, mostly straight from Build constants and from
 * the package manager of the shared application reference. Getters that read the app return null
 * when no application is set. getUserAgent combines several of the others into one string, and
 * getTimestamp gives the current time in seconds.
 */
package com.selviren.mobile.sdk.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import androidx.core.os.ConfigurationCompat
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.core.util.extensions.getSignatureHash
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

internal class DeviceInfo {
    companion object {

        @JvmStatic
        fun getLocale(context: Context): String? {
            // Without a configuration, the process default locale is used; otherwise, the first of
            // the configuration's preferred locales.
            val configuration = context.resources?.configuration
            val locale: Locale? = if (configuration != null) {
                val localeList = ConfigurationCompat.getLocales(configuration)
                localeList[0]
            } else {
                Locale.getDefault()
            }
            // Locale.toString gives forms like en_US, which are then passed through
            // toLowerCaseEnglish.
            return locale?.toString()?.toLowerCaseEnglish()
        }

        fun getAppVersionName(): String? {
            // Flags 0 requests plain package info with no extra sections.
            val appContext = KlarnaMobileSDKCommon.application?.applicationContext ?: return null
            val packageInfo = appContext.packageManager?.getPackageInfo(appContext.packageName, 0)
            return packageInfo?.versionName
        }

        fun getKotlinVersion(): String? {
            return catchAll {
                KotlinVersion.CURRENT.toString()
            }
        }

        fun getMinSdkVersion(): String? {
            return catchAll {
                val context = KlarnaMobileSDKCommon.application?.applicationContext ?: return null
                // ApplicationInfo.minSdkVersion exists only from API 24, so older devices yield
                // null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val applicationInfo: ApplicationInfo? = context.applicationInfo
                    applicationInfo?.minSdkVersion?.toString()
                } else {
                    // minSdkVersion is unable to be obtained
                    null
                }
            }
        }

        fun getPackageName(): String? {
            return KlarnaMobileSDKCommon.application?.applicationContext?.packageName
        }

        fun getAppSignatureHash(): String? {
            return catchAll {
                val context = KlarnaMobileSDKCommon.application?.applicationContext ?: return null
                getSignatureHash(context).toString()
            }
        }

        fun getAppLabel(): String? {
            val appContext = KlarnaMobileSDKCommon.application?.applicationContext ?: return null
            val appInfo: ApplicationInfo = appContext.applicationInfo
            val labelRes = appInfo.labelRes
            // A labelRes of 0 means there is no string resource, so the raw nonLocalizedLabel is
            // tried.
            val appLabel = if (0 == labelRes) {
                appInfo.nonLocalizedLabel?.toString()
            } else {
                appContext.getString(labelRes)
            } ?: appContext.packageManager.getApplicationLabel(appInfo)?.toString()
            return appLabel?.utf8ToLatin1()
        }

        fun getDevice(): String {
            return Build.DEVICE
        }

        fun getBoard(): String {
            return Build.BOARD
        }

        fun getBrand(): String {
            return Build.BRAND
        }

        fun getHardware(): String {
            return Build.HARDWARE
        }

        fun getManufacturer(): String {
            return Build.MANUFACTURER
        }

        fun getModel(): String? {
            return Build.MODEL
        }

        fun getDeviceName(): String {
            val manufacturer = getManufacturer()
            // Avoids repeating the maker: manufacturer Acme with model "Acme X1" gives "Acme X1",
            // and with model "X1" also gives "Acme X1"; a null model gives just the manufacturer.
            return getModel()?.let { deviceModel ->
                if (deviceModel.startsWith(manufacturer)) {
                    deviceModel
                } else {
                    "$manufacturer $deviceModel"
                }
            } ?: manufacturer
        }

        fun getOsName(): String {
            return "android"
        }

        fun getOsVersion(): String {
            // The release string, such as 14, not the API level number.
            return Build.VERSION.RELEASE
        }

        @Suppress("MagicNumber")
        fun getTimestamp(): String {
            // Seconds since the epoch with six decimals; Locale.ENGLISH forces a dot separator, so
            // 1500 ms formats as "1.500000".
            return DecimalFormat("0.000000", DecimalFormatSymbols(Locale.ENGLISH))
                .format((System.currentTimeMillis() / 1000.0))
        }

        @Suppress("RedundantIf", "ComplexMethod")
        fun isEmulator(): Boolean {
            val brand = Build.BRAND
            val device = Build.DEVICE
            val fingerprint = Build.FINGERPRINT
            val hardware = Build.HARDWARE
            val model = Build.MODEL
            val manufacturer = Build.MANUFACTURER
            val product = Build.PRODUCT
            // Both brand and device must start with generic.
            if (brand.startsWith("generic") && device.startsWith("generic")) {
                return true
            }
            if (fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")) {
                return true
            }
            if (hardware.contains("goldfish") || hardware.contains("ranchu")) {
                return true
            }
            if (model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for x86")) {
                return true
            }
            if (manufacturer.contains("Genymotion")) {
                return true
            }
            if (product == "google_sdk") {
                return true
            }
            // These are substring matches, unlike the exact google_sdk comparison above.
            if (product.contains("sdk_google") ||
                product.contains("google_sdk") ||
                product.contains("sdk") ||
                product.contains("sdk_x86") ||
                product.contains("vbox86p") ||
                product.contains("emulator") ||
                product.contains("simulator")
            ) {
                return true
            }
            return false
        }

        fun getVersionCode(): String? {
            val appContext = KlarnaMobileSDKCommon.application?.applicationContext
            val packageInfo = appContext?.packageManager?.getPackageInfo(appContext.packageName, 0) ?: return null
            // longVersionCode exists from API 28; older releases read the deprecated int
            // versionCode.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode.toString()
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toString()
            }
        }

        fun getUserAgent(component: Component?): String {
            val userAgent = StringBuilder()
            // Produces text like "In-App SDK 2.4.2 (Acme X1; android 14; MyApp 1.0; tag;)"; a null
            // label, version or tag is written as the text null.
            userAgent
                .append("In-App SDK ${getSdkVersion()} (")
                .append("${getDeviceName()}; ")
                .append("${getOsName()} ${getOsVersion()}; ")
                .append("${getAppLabel()} ${getAppVersionName()}; ")

            // The tag is null when there is no component or it has no analytics manager.
            val componentTag = component?.analyticsManager?.getLogTag()
            userAgent.append("$componentTag;)")

            return userAgent.toString()
        }

        fun getBasePackage(): String = "com.selviren.mobile"

        fun getVariant(): String = "full"

        fun getBuildNumber(): Int = 59

        fun getSdkVersion(): String = "2.4.2"
    }
}
