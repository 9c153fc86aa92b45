/*
 * Action names kept as string constants, each value being the camel-case form of its constant's
 * name. Many requests sit beside a counterpart whose name adds a Response suffix, while others,
 * such as logMessage or heightChanged, have none. Because the members are const vals, their values
 * are inlined at each use, so a changed string reaches callers only when they are recompiled.
 */
package com.selviren.mobile.sdk.core.communication.constants

internal object MessageActions {
    /**
     * Counterpart of hideInternalBrowser, which is declared at the end of this object rather than
     * next to it.
     */
    const val HIDE_INTERNAL_BROWSER_RESPONSE = "hideInternalBrowserResponse"
    const val OPEN_EXTERNAL_BROWSER = "openExternalBrowser"
    const val OPEN_EXTERNAL_BROWSER_RESPONSE = "openExternalBrowserResponse"
    /**
     * Has no response counterpart here, unlike the other internal browser actions.
     */
    const val HIDE_ON_URL_INTERNAL_BROWSER = "hideOnUrlInternalBrowser"
    const val SHOW_SANDBOXED_INTERNAL_BROWSER = "showSandboxedInternalBrowser"
    const val SHOW_SANDBOXED_INTERNAL_BROWSER_RESPONSE = "showSandboxedInternalBrowserResponse"
    const val TEST_EXTERNAL_APP = "testExternalApp"
    const val TEST_EXTERNAL_APP_RESPONSE = "testExternalAppResponse"
    const val OPEN_EXTERNAL_APP = "openExternalApp"
    const val OPEN_EXTERNAL_APP_RESPONSE = "openExternalAppResponse"
    const val PUT_DATA = "putData"
    const val PUT_DATA_RESPONSE = "putDataResponse"
    const val GET_DATA = "getData"
    const val GET_DATA_RESPONSE = "getDataResponse"
    const val TOGGLE_LOGGING = "toggleLogging"
    const val LOG_MESSAGE = "logMessage"
    /**
     * Paired with completed3DSecure below rather than with a name ending in Response.
     */
    const val SHOW_3D_SECURE = "show3DSecure"
    const val COMPLETED_3D_SECURE = "completed3DSecure"
    const val MERCHANT_EVENT = "merchantEvent"
    const val COMPONENT_STATUS = "componentStatus"
    /**
     * Paired with httpResponse on the next line rather than with a Response suffix.
     */
    const val HTTP_REQUEST = "httpRequest"
    const val HTTP_RESPONSE = "httpResponse"
    const val GET_API_FEATURES = "getApiFeatures"
    const val GET_API_FEATURES_RESPONSE = "getApiFeaturesResponse"
    const val SET_EXPERIMENTS = "setExperiments"
    /**
     * Three directional action names without response counterparts.
     */
    const val ACTION_TO_COMPONENT = "actionToComponent"
    const val ACTION_TO_NATIVE = "actionToNative"
    const val ACTION_TO_WEB_VIEW = "actionToWebView"
    const val HANDSHAKE = "handshake"
    const val HANDSHAKE_RESPONSE = "handshakeResponse"
    const val HEIGHT_CHANGED = "heightChanged"
    const val FULLSCREEN_REPLACE_WEB_VIEW = "fullscreenReplaceWebView"
    const val FULLSCREEN_REPLACE_WEB_VIEW_RESPONSE = "fullscreenReplaceWebViewResponse"
    const val FULLSCREEN_MOVE_WEB_VIEW = "fullscreenMoveWebView"
    const val FULLSCREEN_MOVE_WEB_VIEW_RESPONSE = "fullscreenMoveWebViewResponse"
    const val FULLSCREEN_REPLACE_OVERLAY = "fullscreenReplaceOverlay"
    const val FULLSCREEN_REPLACE_OVERLAY_RESPONSE = "fullscreenReplaceOverlayResponse"
    const val FULLSCREEN_RESTORE_WEB_VIEW = "fullscreenRestoreWebView"
    const val FULLSCREEN_RESTORE_WEB_VIEW_RESPONSE = "fullscreenRestoreWebViewResponse"
    /**
     * Unlike the other fullscreen actions, the two load actions have no response name.
     */
    const val FULLSCREEN_LOAD_URL = "fullscreenLoadUrl"
    const val FULLSCREEN_LOAD_HTML = "fullscreenLoadHtml"
    const val FULLSCREEN_SHOW = "fullscreenShow"
    const val FULLSCREEN_SHOW_RESPONSE = "fullscreenShowResponse"
    const val FULLSCREEN_HIDE = "fullscreenHide"
    const val FULLSCREEN_HIDE_RESPONSE = "fullscreenHideResponse"
    const val BACK_BUTTON_PRESSED = "backButtonPressed"
    const val FOCUS_SCROLL = "focusScroll"
    const val SHOW_INTERNAL_BROWSER = "showInternalBrowser"
    const val SHOW_INTERNAL_BROWSER_RESPONSE = "showInternalBrowserResponse"
    const val HIDE_INTERNAL_BROWSER = "hideInternalBrowser"
}
