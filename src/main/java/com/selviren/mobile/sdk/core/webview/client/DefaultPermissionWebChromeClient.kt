package com.selviren.mobile.sdk.core.webview.client

import com.selviren.mobile.sdk.component.support.Component

/**
 * Default implementation of the PermissionWebChromeClient.
 *
 * @param parentComponent The parent component, weakly referenced
 */
internal class DefaultPermissionWebChromeClient(parentComponent: Component) :
    PermissionWebChromeClient(parentComponent)
