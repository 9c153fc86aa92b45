/*
 * Looks up resources by name at runtime, builds device-based identifiers and changes a view's
 * bottom margin. getIdentifier returns 0 when no resource matches, so callers of the id lookups
 * must treat 0 as absent.
 */
package fr.valnodor.aoc2.utils

import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import fr.valnodor.aoc2.app.ApplicationWrapper
import org.koin.java.KoinJavaComponent
import java.nio.charset.Charset
import java.util.UUID

object SystemUtils {

    @JvmStatic
    fun getDrawableIdByName(drawableName: String): Int {
        // The wrapper is injected from Koin on each call, so the lookup uses the application's
        // resources rather than a caller's context.
        val applicationWrapper by KoinJavaComponent.inject<ApplicationWrapper>(ApplicationWrapper::class.java)
        return applicationWrapper.app.resources.getIdentifier(
            drawableName,
            "drawable",
            applicationWrapper.app.packageName
        )
    }

    @JvmStatic
    fun getStringResByName(context: Context, stringName: String): Int =
        context.resources.getIdentifier(stringName, "string", context.packageName)


    @JvmStatic
    fun getStringByName(context: Context, stringName: String?) = if (!stringName.isNullOrEmpty()) {
        try {
            // An unknown name yields id 0, which makes getString throw; the catch turns that into
            // null.
            context.resources.getString(getStringResByName(context, stringName)) as String
        } catch (e: Exception) {
            null
        }
    } else null

    @JvmStatic
    fun getDeviceUniqueId(context: Context): String =
        UUID.nameUUIDFromBytes(
            Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            ).toByteArray(Charset.defaultCharset())
        ).toString()

    @JvmStatic
    fun setBottomMargin(view: View, bottom: Float) {
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // The float is truncated, so 12.7f gives a 12 pixel margin; the other three margins are
        // kept.
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, bottom.toInt())
        view.layoutParams = layoutParams
    }

    @JvmStatic
    fun generateSessionId(context: Context): String = getDeviceUniqueId(context) + "-" + System.currentTimeMillis()

}
