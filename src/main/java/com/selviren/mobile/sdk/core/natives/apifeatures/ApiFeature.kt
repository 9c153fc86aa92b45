package com.selviren.mobile.sdk.core.natives.apifeatures

/**
 * A feature of the native API a page can use, with the versions the page supports.
 */
internal data class ApiFeature(val name: String, val availableVersions: List<Int>?)
