/*
 * Extension helpers that open this app's system settings page from a possibly null activity and
 * colour a dialog fragment's status bar from a colour resource.
 */
package fr.valnodor.aoc2.utils.extentions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

fun Activity?.goToDeviceSettings() {
    // A null activity does nothing.
    if (this != null) {
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")))
    }
}

/**
 * Colors the status bar of the dialog's window.
 */
fun DialogFragment.setStatusBarColor(@ColorRes colorRes: Int) {
    dialog?.window?.statusBarColor = ContextCompat.getColor(requireContext(), colorRes)
}
