package com.selviren.mobile.sdk.component.support

/**
 * [Component] under the name the root and download components use.
 */
internal typealias c = Component
