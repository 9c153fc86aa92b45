package fr.valnodor.aoc2.utils.extentions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

fun Activity?.goToDeviceSettings() {
    if (this != null) {
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")))
    }
}
