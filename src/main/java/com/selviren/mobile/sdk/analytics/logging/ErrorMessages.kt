/*
 * Holds error-name string constants, each an internal const val whose value is spelled exactly
 * like its identifier. Kotlin forbids two members with one name, so no two constants here share a
 * value, and a value maps back to exactly one constant. Being const, each value is a compile-time
 * constant inlined where it is read; being internal, it can be referenced only inside this module.
 */
package com.selviren.mobile.sdk.analytics.logging

/**
 * The suppression covers the whole object, so no unused-symbol warning is raised for any constant.
 * The object itself is public while every member is internal, so outside the module only the
 * object type is visible.
 */
@Suppress("unused")
object ErrorMessages {
    // region Errors
    internal const val failedToResolveFullscreenUrl = "failedToResolveFullscreenUrl"
    /**
     * Values are case-sensitive camelCase strings, so any comparison against them must match case
     * exactly; for example "FailedToOverrideAnalytics" would not equal this one.
     */
    internal const val failedToOverrideAnalytics = "failedToOverrideAnalytics"
    internal const val missingCategory = "missingCategory"
    internal const val failedToParseSessionData = "failedToParseSessionData"
    internal const val incorrectMovingFullscreenTransition = "incorrectMovingFullscreenTransition"
    internal const val failedToFetchKpWrapper = "failedToFetchKpWrapper"
    /**
     * From here most declarations wrap the value onto a second line; this is layout only, and no
     * value carries leading or trailing spaces.
     */
    internal const val failedToFetchPostPurchaseWrapper =
        "failedToFetchPostPurchaseWrapper"
    /**
     * The read-failure names come in File and Asset pairs for five subjects: config, init script,
     * post purchase wrapper, KpWrapper and message bridge. Example: config has
     * failedToReadConfigFile and failedToReadConfigAsset.
     */
    internal const val failedToReadConfigFile =
        "failedToReadConfigFile"
    internal const val failedToReadInitScriptFile =
        "failedToReadInitScriptFile"
    internal const val failedToReadPostPurchaseWrapperFile =
        "failedToReadPostPurchaseWrapperFile"
    internal const val failedToReadKpWrapperFile =
        "failedToReadKpWrapperFile"
    internal const val failedToReadMessageBridgeFile =
        "failedToReadMessageBridgeFile"
    internal const val failedToReadConfigAsset =
        "failedToReadConfigAsset"
    internal const val failedToReadInitScriptAsset =
        "failedToReadInitScriptAsset"
    internal const val failedToReadPostPurchaseWrapperAsset =
        "failedToReadPostPurchaseWrapperAsset"
    internal const val failedToReadKpWrapperAsset =
        "failedToReadKpWrapperAsset"
    internal const val failedToReadMessageBridgeAsset =
        "failedToReadMessageBridgeAsset"
    internal const val failedToParseConfig =
        "failedToParseConfig"
    internal const val webViewNotAvailable =
        "webViewNotAvailable"
    /**
     * The same subjects recur under Fetch and Update names, though not every subject has every
     * variant. Fetch has config, init script, KpWrapper, post purchase wrapper and message bridge.
     * Update adds updateHooksFailed, which does not follow the failedTo prefix.
     */
    internal const val failedToFetchConfig =
        "failedToFetchConfig"
    internal const val sdkNotAvailable =
        "sdkNotAvailable"
    internal const val failedToFetchInitScript =
        "failedToFetchInitScript"
    internal const val failedToFetchMessageBridge =
        "failedToFetchMessageBridge"
    internal const val failedToUpdateConfig =
        "failedToUpdateConfig"
    internal const val failedToUpdateInitScript =
        "failedToUpdateInitScript"
    internal const val failedToUpdatePostPurchaseWrapper =
        "failedToUpdatePostPurchaseWrapper"
    internal const val updateHooksFailed =
        "updateHooksFailed"
    internal const val failedToUpdateKpWrapper =
        "failedToUpdateKpWrapper"
    internal const val failedToUpdateMessageBridge =
        "failedToUpdateMessageBridge"
    internal const val jsInitScriptMissing =
        "jsInitScriptMissing"
    internal const val performingMethodBeforeSdkInitialized =
        "performingMethodBeforeSdkInitialized"
    internal const val unhandledWebViewBridgeMessage =
        "unhandledWebViewBridgeMessage"
    /**
     * Precondition variants differ in spelling. Update and Read names use the plural
     * Preconditions, as in failedToUpdateConfigPreconditions. LoadPersisted names use the singular
     * Precondition, as in failedToLoadPersistedConfigPrecondition. A caller must spell whichever
     * form it means exactly.
     */
    internal const val failedToUpdateConfigPreconditions =
        "failedToUpdateConfigPreconditions"
    internal const val failedToLoadPersistedConfig =
        "failedToLoadPersistedConfig"
    internal const val failedToUpdatePostPurchaseWrapperPreconditions =
        "failedToUpdatePostPurchaseWrapperPreconditions"
    internal const val failedToLoadPersistedConfigPrecondition =
        "failedToLoadPersistedConfigPrecondition"
    internal const val failedToUpdateInitScriptPreconditions =
        "failedToUpdateInitScriptPreconditions"
    internal const val failedToLoadPersistedInitScript =
        "failedToLoadPersistedInitScript"
    internal const val failedToLoadPersistedInitScriptPrecondition =
        "failedToLoadPersistedInitScriptPrecondition"
    internal const val invalidWebViewBridgeMessage =
        "invalidWebViewBridgeMessage"
    internal const val failedToUpdateKpWrapperPreconditions =
        "failedToUpdateKpWrapperPreconditions"
    /**
     * The ReadXPreconditionsFile and ReadXPreconditionsAsset names mirror the earlier File and
     * Asset pairs, with Preconditions placed before the suffix; all five subjects have both forms.
     */
    internal const val failedToReadConfigPreconditionsFile =
        "failedToReadConfigPreconditionsFile"
    internal const val failedToSendWebViewMessage =
        "failedToSendWebViewMessage"
    internal const val failedToUpdateMessageBridgePreconditions =
        "failedToUpdateMessageBridgePreconditions"
    internal const val failedToReadInitScriptPreconditionsFile =
        "failedToReadInitScriptPreconditionsFile"
    internal const val failedToReadKpWrapperPreconditionsFile =
        "failedToReadKpWrapperPreconditionsFile"
    internal const val failedToLoadPersistedKpWrapper =
        "failedToLoadPersistedKpWrapper"
    internal const val failedToReadMessageBridgePreconditionsFile =
        "failedToReadMessageBridgePreconditionsFile"
    internal const val failedToParseWebViewMessageToWrapper =
        "failedToParseWebViewMessageToWrapper"
    internal const val failedToReadPostPurchaseWrapperPreconditionsFile =
        "failedToReadPostPurchaseWrapperPreconditionsFile"
    internal const val failedToLoadPersistedKpWrapperPrecondition =
        "failedToLoadPersistedKpWrapperPrecondition"
    internal const val failedToReadConfigPreconditionsAsset =
        "failedToReadConfigPreconditionsAsset"
    internal const val webViewRenderProcessFailed =
        "webViewRenderProcessFailed"
    internal const val failedToLoadPersistedMessageBridge =
        "failedToLoadPersistedMessageBridge"
    internal const val failedToReadInitScriptPreconditionsAsset =
        "failedToReadInitScriptPreconditionsAsset"
    internal const val noCallbackRegistered =
        "noCallbackRegistered"
    internal const val failedToLoadPersistedMessageBridgePrecondition =
        "failedToLoadPersistedMessageBridgePrecondition"
    internal const val failedToReadKpWrapperPreconditionsAsset =
        "failedToReadKpWrapperPreconditionsAsset"
    internal const val newPageWillLoadFailed =
        "newPageWillLoadFailed"
    internal const val failedToReadMessageBridgePreconditionsAsset =
        "failedToReadMessageBridgePreconditionsAsset"
    internal const val failedToFindHandlerForAction =
        "failedToFindHandlerForAction"
    internal const val failedToReadPostPurchaseWrapperPreconditionsAsset =
        "failedToReadPostPurchaseWrapperPreconditionsAsset"
    internal const val failedToLoadPersistedPostPurchaseWrapper =
        "failedToLoadPersistedPostPurchaseWrapper"
    /**
     * This name states a one-way rule for an availability flag, but the object only holds the
     * string; nothing here enforces the rule.
     */
    internal const val isAvailableCanNotBecomeTrueOnceBecomeFalse =
        "isAvailableCanNotBecomeTrueOnceBecomeFalse"
    internal const val failedToLoadPersistedPostPurchaseWrapperPrecondition =
        "failedToLoadPersistedPostPurchaseWrapperPrecondition"
    internal const val failedToReadExperimentsFromParameters =
        "failedToReadExperimentsFromParameters"
    /**
     * The MessageQueueController names cover a missing controller, plus failures to add a
     * receiver, remove a receiver and post a message from a target.
     */
    internal const val missingMessageQueueController =
        "missingMessageQueueController"
    internal const val failedToInitExperiments =
        "failedToInitExperiments"
    internal const val failedToAddReceiverToMessageQueueController =
        "failedToAddReceiverToMessageQueueController"
    internal const val failedToHandleExperiment =
        "failedToHandleExperiment"
    internal const val failedToRemoveReceiverFromMessageQueueController =
        "failedToRemoveReceiverFromMessageQueueController"
    internal const val failedToRespondToGetApiFeatures =
        "failedToRespondToGetApiFeatures"
    internal const val failedToPostMessageFromTargetInMessageQueueController =
        "failedToPostMessageFromTargetInMessageQueueController"
    /**
     * Launch-related names keep a not-found case apart from a URI-syntax case for the internal
     * browser, app market, external app and separate fullscreen. Example: appMarketNotFoundError
     * versus appMarketUriSyntaxError.
     */
    internal const val internalBrowserAppNotFoundError =
        "internalBrowserAppNotFoundError"
    internal const val internalBrowserUriSyntaxError =
        "internalBrowserUriSyntaxError"
    internal const val internalBrowserFailedToOpen =
        "internalBrowserFailedToOpen"
    internal const val appMarketNotFoundError =
        "appMarketNotFoundError"
    internal const val appMarketUriSyntaxError =
        "appMarketUriSyntaxError"
    internal const val externalActivityNotFound =
        "externalActivityNotFound"
    internal const val externalAppUriSyntaxError =
        "externalAppUriSyntaxError"
    /**
     * The six osm names cover client params, endpoint config fetch, placement fetch, an invalid
     * fetched placement, impression sending and opening a URL.
     */
    internal const val osmInvalidClientParams =
        "osmInvalidClientParams"
    internal const val osmFailedToFetchEndpointConfig =
        "osmFailedToFetchEndpointConfig"
    internal const val osmFailedToFetchPlacement =
        "osmFailedToFetchPlacement"
    internal const val osmFetchedInvalidPlacement =
        "osmFetchedInvalidPlacement"
    internal const val osmFailedToSendImpression =
        "osmFailedToSendImpression"
    internal const val osmFailedToOpenUrl =
        "osmFailedToOpenUrl"
    /**
     * failedToShowDialog is distinct from failedToShowFullscreenDialog and
     * failedToCreateFullscreenDialog, so matching code must pick the exact constant.
     */
    internal const val failedToReplaceOverlay =
        "failedToReplaceOverlay"
    internal const val failedToCreateFullscreenDialog =
        "failedToCreateFullscreenDialog"
    internal const val webViewReceivedError =
        "webViewReceivedError"
    internal const val failedToShowFullscreenDialog =
        "failedToShowFullscreenDialog"
    internal const val failedToRestoreWebView =
        "failedToRestoreWebView"
    internal const val failedToMoveWebView =
        "failedToMoveWebView"
    internal const val failedToChangeHeight =
        "failedToChangeHeight"
    internal const val separateFullscreenAppNotFoundError =
        "separateFullscreenAppNotFoundError"
    internal const val separateFullscreenUriSyntaxError =
        "separateFullscreenUriSyntaxError"
    internal const val failedToVerifyUrlForInternalBrowser =
        "failedToVerifyUrlForInternalBrowser"
    internal const val failedToLoadSeparateFullscreenUrl =
        "failedToLoadSeparateFullscreenUrl"
    internal const val failedToShowSeparateFullscreen =
        "failedToShowSeparateFullscreen"
    internal const val failedToShowSandboxedInternalBrowser =
        "failedToShowSandboxedInternalBrowser"
    internal const val failedToResolveSandboxedInternalBrowserUrl =
        "failedToResolveSandboxedInternalBrowserUrl"
    internal const val internalBrowserReceivedError =
        "internalBrowserReceivedError"
    internal const val internalBrowserRenderProcessFailed =
        "internalBrowserRenderProcessFailed"
    internal const val failedToShowDialog =
        "failedToShowDialog"
    internal const val failedToLoadSeparateFullscreenHtml =
        "failedToLoadSeparateFullscreenHtml"
    /**
     * The two tryingTo names describe a repeated attempt to show or open, rather than a failure to
     * do so.
     */
    internal const val tryingToShowSeparateFullscreenTwice =
        "tryingToShowSeparateFullscreenTwice"
    internal const val tryingToOpenInAppBrowserTwice =
        "tryingToOpenInAppBrowserTwice"
    /**
     * fullscreenLoadUriSyntaxException and externalBrowserUriSyntaxException end in Exception,
     * while the similar launch names above end in Error; the suffix has to be matched as written.
     */
    internal const val fullscreenLoadUriSyntaxException =
        "fullscreenLoadUriSyntaxException"
    internal const val failedToAnimateSeparateFullscreen =
        "failedToAnimateSeparateFullscreen"
    internal const val failedToBroadcastApplicationForegrounded =
        "failedToBroadcastApplicationForegrounded"
    internal const val failedToBroadcastApplicationBackgrounded =
        "failedToBroadcastApplicationBackgrounded"
    internal const val externalBrowserUriSyntaxException =
        "externalBrowserUriSyntaxException"
    /**
     * Four card-scanning names follow: a support check, processing, parsing the origin and setting
     * up the view.
     */
    internal const val failedToAddScreenshotToPaymentView =
        "failedToAddScreenshotToPaymentView"
    internal const val failedToCheckIfCardScanningIsSupported =
        "failedToCheckIfCardScanningIsSupported"
    internal const val failedToProcessCardScanning =
        "failedToProcessCardScanning"
    internal const val failedToParseOriginCardScanning =
        "failedToParseOriginCardScanning"
    internal const val failedToSetupCardScanningView =
        "failedToSetupCardScanningView"
    /**
     * New constants belong inside the region markers and should keep the rule that the value
     * equals the identifier, which preserves the one-to-one mapping.
     */
    internal const val failedToApplyConfigOverrides =
        "failedToApplyConfigOverrides"
    // endregion
}
