package com.selviren.mobile.sdk.core.webview.client

import com.selviren.mobile.sdk.component.support.Component

/**
 * Component-specific implementation of the PermissionWebChromeClient.
 *
 * @param parentComponent The parent component, weakly referenced
 */
internal class ComponentPermissionWebChromeClient(parentComponent: Component?) :
    PermissionWebChromeClient(parentComponent)
