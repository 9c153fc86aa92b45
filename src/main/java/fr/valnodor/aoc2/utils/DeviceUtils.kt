/*
 * Reads screen metrics from Android resources and hooks the Snooper HTTP inspector into an OkHttp
 * client.
 */
package fr.valnodor.aoc2.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import com.prateekj.snooper.AndroidSnooper
import com.prateekj.snooper.okhttp.SnooperInterceptor
import okhttp3.OkHttpClient

object DeviceUtils {
    @JvmStatic
    fun getDensityName(context: Context): String {
        val density: Double = context.resources.displayMetrics.density.toDouble()
        // Buckets are checked from the highest down, so a density of 2.625 falls into "xhdpi".
        return when {
            density >= 4.0 -> "xxxhdpi"
            density >= 3.0 -> "xxhdpi"
            density >= 2.0 -> "xhdpi"
            density >= 1.5 -> "hdpi"
            density >= 1.0 -> "mdpi"
            else -> "ldpi"
        }
    }

    @JvmStatic
    fun getDeviceScreenHeightInPx(activity: Activity): Int =
        activity.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getDeviceScreenWidthInPx(activity: Activity): Int =
        activity.resources.displayMetrics.widthPixels

    @JvmStatic
    fun activateShakeMeMode(application: Application, client: OkHttpClient.Builder) {
        AndroidSnooper.init(application)
        client.addInterceptor(SnooperInterceptor())
    }
}
