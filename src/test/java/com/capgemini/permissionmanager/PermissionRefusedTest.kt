/*
 * Robolectric test of PermissionManager when the user refuses. It requests one optional
 * fine-location permission that offers the settings screen, answers the request as denied, and
 * checks which listeners the manager calls. The events list records each callback in turn, so one
 * assertion covers both which callbacks fire and their order.
 */
package com.capgemini.permissionmanager

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A screen asks for location the way the store pages do; the user refuses and is offered the app
 * settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionRefusedTest {

    @Test
    fun refusedPermissionLeadsToTheSettingsOffer() {
        // setup() takes the activity through create, start and resume before the manager requests
        // permissions from it.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = mutableListOf<String>()
        val manager = PermissionManager.Builder(activity)
            .addPermissions(
                PermissionDesc(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    PermissionMandatory.OPTIONAL_WITH_GO_TO_SETTINGS,
                    com.capgemini.sample.permissionmanager.library.R.string.permmngr_permission_rationale_dialog_title
                )
            )
            .setOnPermissionListener(object : PermissionManager.OnPermissionListener {
                override fun onPermissionResult(permissions: Array<String>, grantResults: IntArray) {
                    events += "result"
                }

                override fun onPermissionNotGranted() {
                    events += "not granted"
                }
            })
            .setOnGoToSettingsListener { _, permission -> events += "settings for $permission" }
            .build()

        // Robolectric shows no dialog; it only records the request. lastRequestedPermission
        // returns the code and the permission array the manager used.
        manager.askForPermissionsIfNotGranted()
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions)

        // The recorded code and permissions are passed back unchanged, with a denial, as the
        // system's answer to that exact request.
        manager.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
        )

        // The raw result comes first, then not granted, then the settings offer naming the refused
        // permission.
        assertEquals(
            listOf("result", "not granted", "settings for ${Manifest.permission.ACCESS_FINE_LOCATION}"),
            events
        )
    }
}
