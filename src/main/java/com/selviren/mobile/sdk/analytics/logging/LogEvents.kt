/*
 * Defines the catalogue of event kinds that can be logged. Each EventType constant pairs a label
 * string with a LogLevel, and the two getters return those values to whatever logs the event.
 * LogLevel is a three-step severity scale, used here only as the second constructor argument. The
 * class holds no state beyond the enum constants, so LogEvents acts only as a namespace and its
 * nested types are reached without an instance. Adding an event means adding one constant and
 * supplying both values, since neither has a default.
 */
package com.selviren.mobile.sdk.analytics.logging

class LogEvents {

    /**
     * Both constructor values are private and immutable, so getLabel and getLevel are the only way
     * to read them. The label is independent of the constant's name, and valueOf looks up by
     * constant name, never by label, so a label string cannot be mapped back through valueOf.
     */
    enum class EventType(private val label: String, private val level: LogLevel) {
        /**
         * One of four constants declared at Error. The others are
         * MERCHANT_USED_DEBUG_IN_PRODUCTION, ASSET_VALIDATION_FAILURE and ASSET_VALIDATION_ERROR.
         * Every remaining constant is Info or Debug.
         */
        INTERNAL_ERROR                                  ("internalError",                           LogLevel.Error),
        EVENT_LISTENER_SET                              ("eventListenerSet",                        LogLevel.Info),
        /**
         * The COMPONENT_*_SET group all sit at Info, and each label is a camelCase form of its
         * constant name with the "component" prefix kept.
         */
        COMPONENT_ENVIRONMENT_SET                       ("componentEnvironmentSet",                 LogLevel.Info),
        COMPONENT_REGION_SET                            ("componentRegionSet",                      LogLevel.Info),
        COMPONENT_THEME_SET                             ("componentThemeSet",                       LogLevel.Info),
        COMPONENT_RESOURCE_ENDPOINT_SET                 ("componentResourceEndpointSet",            LogLevel.Info),
        COMPONENT_RETURN_URL_SET                        ("componentReturnURLSet",                   LogLevel.Info),
        MULTI_COMPONENT_ENABLED_PRODUCTS_SET            ("multiComponentEnabledProductsSet",        LogLevel.Info),
        MULTI_COMPONENT_EVENT_SENT                      ("multiComponentEventSent",                 LogLevel.Info),
        /**
         * DEVICE_DATA_SENT is the first Debug entry. Debug and Info are mixed throughout the list,
         * so the level must be read per constant rather than inferred from its neighbours.
         */
        DEVICE_DATA_SENT                                ("deviceDataSent",                          LogLevel.Debug),
        CONTROLLER_INITIALIZED                          ("controllerInitialized",                   LogLevel.Info),
        NEW_PAGE_WILL_LOAD                              ("newPageWillLoad",                         LogLevel.Info),
        ATTACH_WEB_VIEW                                 ("attachWebView",                           LogLevel.Info),
        /**
         * The persisted, fetch and update blocks repeat one pattern per asset kind. Config, init
         * script, message bridge, and later the Kp and PostPurchase wrappers each get four success
         * constants at Debug: loaded-persisted, loaded-persisted precondition, fetch and update.
         */
        LOADED_PERSISTED_CONFIG_SUCCESS                 ("loadedPersistedConfigSuccess",            LogLevel.Debug),
        LOADED_PERSISTED_CONFIG_PRECONDITION_SUCCESS    ("loadedPersistedConfigPreconditionSuccess",LogLevel.Debug),
        FETCH_CONFIG_SUCCESS                            ("fetchConfigSuccess",                      LogLevel.Debug),
        UPDATE_CONFIG_SUCCESS                           ("updateConfigSuccess",                     LogLevel.Debug),
        LOADED_PERSISTED_INIT_SCRIPT_SUCCESS            ("loadedPersistedInitScriptSuccess",        LogLevel.Debug),
        /**
         * Long labels run past the alignment column. The spacing is cosmetic, and the label string
         * is the only value getLabel returns for the constant, so long names need no shortening.
         */
        LOADED_PERSISTED_INIT_SCRIPT_PRECONDITION_SUCCESS("loadedPersistedInitScriptPreconditionSuccess", LogLevel.Debug),
        FETCH_INIT_SCRIPT_SUCCESS                       ("fetchInitScriptSuccess",                  LogLevel.Debug),
        UPDATE_INIT_SCRIPT_SUCCESS                      ("updateInitScriptSuccess",                 LogLevel.Debug),
        LOADED_PERSISTED_MESSAGE_BRIDGE_SUCCESS         ("loadedPersistedMessageBridgeSuccess",     LogLevel.Debug),
        LOADED_PERSISTED_MESSAGE_BRIDGE_PRECONDITION_SUCCESS("loadedPersistedMessageBridgePreconditionSuccess", LogLevel.Debug),
        FETCH_MESSAGE_BRIDGE_SUCCESS                    ("fetchMessageBridgeSuccess",               LogLevel.Debug),
        UPDATE_MESSAGE_BRIDGE_SUCCESS                   ("updateMessageBridgeSuccess",              LogLevel.Debug),
        /**
         * The three OPEN_EXTERNAL_APP variants are separate constants, so a caller picks one per
         * outcome instead of passing the outcome as data.
         */
        OPEN_EXTERNAL_APP                               ("openExternalApp",                         LogLevel.Debug),
        OPEN_EXTERNAL_APP_MARKET_PAGE                   ("openExternalAppMarketPage",               LogLevel.Debug),
        OPEN_EXTERNAL_APP_FALLBACK_URL                  ("openExternalAppFallbackUrl",              LogLevel.Debug),
        OPEN_INTERNAL_BROWSER                           ("openInternalBrowser",                     LogLevel.Debug),
        CLOSE_INTERNAL_BROWSER                          ("closeInternalBrowser",                    LogLevel.Debug),
        /**
         * Among the message-queue receiver events, adding, enabling and removing a receiver are
         * Debug. Adding a duplicate receiver and removing when there are no receivers are raised
         * to Info.
         */
        MESSAGE_QUEUE_ADDED_RECEIVER                    ("messageQueueAddedReceiver",               LogLevel.Debug),
        MESSAGE_QUEUE_ADDED_DUPLICATE_RECEIVER          ("messageQueueAddedDuplicateReceiver",      LogLevel.Info),
        MESSAGE_QUEUE_ENABLED_RECEIVER                  ("messageQueueEnabledReceiver",             LogLevel.Debug),
        MESSAGE_QUEUE_REMOVED_RECEIVER                  ("messageQueueRemovedReceiver",             LogLevel.Debug),
        MESSAGE_QUEUE_REMOVED_NO_RECEIVERS              ("messageQueueRemovedNoReceivers",          LogLevel.Info),
        MESSAGE_QUEUE_WIPED_ALL_RECEIVERS               ("messageQueueWipedAllReceivers",           LogLevel.Debug),
        MESSAGE_QUEUE_FORWARDED_WEB_VIEW_MESSAGE        ("messageQueueForwardedWebViewMessage",     LogLevel.Debug),
        /**
         * MOVING_FULLSCREEN is Debug, while MOVING_FULLSCREEN_DIALOG_SHOWN sits one level higher
         * at Info.
         */
        MOVING_FULLSCREEN                               ("movingFullscreen",                        LogLevel.Debug),
        MOVING_FULLSCREEN_DIALOG_SHOWN                  ("movingFullscreenDialogShown",             LogLevel.Info),
        PAYMENT_VIEW_AVAILABILITY_CHANGED               ("paymentViewAvailabilityChanged",          LogLevel.Info),
        PAYMENT_VIEW_ATTACHED                           ("paymentViewAttached",                     LogLevel.Debug),
        PAYMENT_VIEW_DETACHED                           ("paymentViewDetached",                     LogLevel.Debug),
        PAYMENT_VIEW_CALLBACK_ADDED                     ("paymentViewCallbackAdded",                LogLevel.Debug),
        PAYMENT_VIEW_CALLBACK_REMOVED                   ("paymentViewCallbackRemoved",              LogLevel.Debug),
        PAYMENT_VIEW_CALLBACK_NOTIFIED                  ("paymentViewCallbackNotified",             LogLevel.Debug),
        /**
         * These three labels begin with "payments" while the constant names begin with PAYMENT_,
         * so the label cannot be built from the constant name and must be taken from getLabel.
         */
        PAYMENT_ACTION_REQUEST                          ("paymentsActionRequest",                   LogLevel.Info),
        PAYMENT_ACTION_REQUEST_PENDING                  ("paymentsActionRequestPending",            LogLevel.Info),
        PAYMENT_ACTION_RESPONSE                         ("paymentsActionResponse",                  LogLevel.Info),
        /**
         * PAYMENTS_CONTROLLER_INIT and POSTPURCHASE_CONTROLLER_INIT are Debug, whereas
         * CONTROLLER_INITIALIZED and KCO_CONTROLLER_INITIALIZED are Info.
         */
        PAYMENTS_CONTROLLER_INIT                        ("paymentsControllerInit",                  LogLevel.Debug),
        RECEIVED_ADD_RECEIVER_MESSAGE                   ("receivedAddReceiverMessage",              LogLevel.Debug),
        RECEIVED_REMOVE_RECEIVER_MESSAGE                ("receivedRemoveReceiverMessage",           LogLevel.Debug),
        /**
         * WRAPPER_RAN_INIT_SCRIPT is declared before WRAPPER_INIT, the injecting constants and
         * WRAPPER_RUNNING_INIT_SCRIPT. Declaration order, ordinal and values() therefore say
         * nothing about the sequence in which these events occur.
         */
        WRAPPER_RAN_INIT_SCRIPT                         ("wrapperRanInitScript",                    LogLevel.Debug),
        RECEIVED_BRIDGE_WILL_START_MESSAGE              ("receivedBridgeWillStartMessage",          LogLevel.Debug),
        RECEIVED_BRIDGE_ALREADY_STARTED_MESSAGE         ("receivedBridgeAlreadyStartedMessage",     LogLevel.Debug),
        WRAPPER_INIT                                    ("wrapperInit",                             LogLevel.Debug),
        WRAPPER_INJECTING_HOOK                          ("wrapperInjectingHook",                    LogLevel.Debug),
        WRAPPER_INJECTING_MESSAGE_BRIDGE                ("wrapperInjectingMessageBridge",           LogLevel.Debug),
        WRAPPER_INJECTED_MESSAGE_BRIDGE                 ("wrapperInjectedMessageBridge",            LogLevel.Debug),
        WRAPPER_INJECTED_HOOK                           ("wrapperInjectedHook",                     LogLevel.Debug),
        WRAPPER_RUNNING_INIT_SCRIPT                     ("wrapperRunningInitScript",                LogLevel.Debug),
        WRAPPER_PAGE_LOAD                               ("wrapperPageLoad",                         LogLevel.Debug),
        ADDING_WEB_VIEW                                 ("addingWebView",                           LogLevel.Debug),
        NEW_PAGE_WILL_LOAD_REJECTED                     ("newPageWillLoadRejected",                 LogLevel.Debug),
        NEW_PAGE_WILL_LOAD_IN_WEB_VIEW                  ("newPageWillLoadInWebView",                LogLevel.Debug),
        /**
         * The Kp wrapper group has the same four outcomes as the config block but is declared in a
         * different order: fetch, update, loaded-persisted, then precondition. The difference
         * matters only to code that relies on ordinals.
         */
        FETCH_KP_WRAPPER_SUCCESS                        ("fetchKpWrapperSuccess",                   LogLevel.Debug),
        UPDATE_KP_WRAPPER_SUCCESS                       ("updateKpWrapperSuccess",                  LogLevel.Debug),
        LOADED_PERSISTED_KP_WRAPPER_SUCCESS             ("loadedPersistedKpWrapperSuccess",         LogLevel.Debug),
        LOADED_PERSISTED_KP_WRAPPER_PRECONDITION_SUCCESS ("loadedPersistedKpWrapperPreconditionSuccess",LogLevel.Debug),
        FETCH_POSTPURCHASE_WRAPPER_SUCCESS              ("fetchPostPurchaseWrapperSuccess",         LogLevel.Debug),
        UPDATE_POSTPURCHASE_WRAPPER_SUCCESS             ("updatePostPurchaseWrapperSuccess",        LogLevel.Debug),
        LOADED_PERSISTED_POSTPURCHASE_WRAPPER_SUCCESS   ("loadedPersistedPostPurchaseWrapperSuccess",LogLevel.Debug),
        LOADED_PERSISTED_POSTPURCHASE_WRAPPER_PRECONDITION_SUCCESS("loadedPersistedPostPurchaseWrapperPreconditionSuccess", LogLevel.Debug),
        /**
         * RETURN_URL_SET (Debug, label "returnUrlSet") is a separate constant from
         * COMPONENT_RETURN_URL_SET (Info, label "componentReturnURLSet"). The two labels differ in
         * the case of "Url" as well as in the prefix.
         */
        RETURN_URL_SET                                  ("returnUrlSet",                            LogLevel.Debug),
        SET_EXPERIMENT                                  ("setExperiment",                           LogLevel.Debug),
        CARD_SCANNING_REQUESTED                         ("cardScanningRequested",                   LogLevel.Info),
        /**
         * Some card-scanning labels carry words their constant names leave out, such as "ByUser"
         * here and "DateDetected" on the next line. All five card-scanning events are Info.
         */
        CARD_SCANNING_PERMISSION_REJECTED               ("cardScanningPermissionRejectedByUser",    LogLevel.Info),
        CARD_SCANNING_EXPIRATION_DETECTED               ("cardScanningExpirationDateDetected",      LogLevel.Info),
        CARD_SCANNING_SUCCESS                           ("cardScanningSuccess",                     LogLevel.Info),
        CARD_SCANNING_CLOSED_BY_USER                    ("cardScanningClosedByUser",                LogLevel.Info),
        MERCHANT_USED_DEBUG                             ("merchantUsedDebug",                       LogLevel.Info),
        /**
         * The label is shortened to "merchantUsedDebugInProd" and the level is Error, while
         * MERCHANT_USED_DEBUG above is Info. The two differ only in label and level, so choosing
         * between them decides the severity.
         */
        MERCHANT_USED_DEBUG_IN_PRODUCTION               ("merchantUsedDebugInProd",                 LogLevel.Error),

        /**
         * Blank lines only group constants visually and do not affect ordinals.
         * OSM_RENDER_DISABLED and OSM_RENDER_SUCCESS are Info, while the fetch, endpoint-override
         * and open-URL outcomes are Debug.
         */
        OSM_RENDER_DISABLED                             ("osmRenderDisabled",                       LogLevel.Info),
        OSM_FETCH_PLACEMENT_SUCCESS                     ("osmFetchPlacementSuccess",                LogLevel.Debug),
        OSM_ENDPOINT_OVERRIDE_SUCCESS                   ("osmEndpointOverrideSuccess",              LogLevel.Debug),
        OSM_RENDER_SUCCESS                              ("osmRenderSuccess",                        LogLevel.Info),
        OSM_OPEN_URL_SUCCESS                            ("osmOpenUrlSuccess",                       LogLevel.Debug),
        /**
         * Asset validation has four outcomes on a rising scale: success is Debug, uncertain is
         * Info, and both failure and error are Error. The level alone cannot tell failure from
         * error, but the label can.
         */
        ASSET_VALIDATION_SUCCESS                        ("assetValidationSuccess",                  LogLevel.Debug),
        ASSET_VALIDATION_UNCERTAIN                      ("assetValidationUncertain",                LogLevel.Info),
        ASSET_VALIDATION_FAILURE                        ("assetValidationFailure",                  LogLevel.Error),
        ASSET_VALIDATION_ERROR                          ("assetValidationError",                    LogLevel.Error),
        /**
         * COMPONENT_STATUS is a single Info constant. Any status detail has to travel outside this
         * enum, because EventType holds only a label and a level.
         */
        COMPONENT_STATUS                                ("componentStatus",                         LogLevel.Info),
        /**
         * HTTP_REQUEST and HTTP_RESPONSE are both Debug. APPLICATION_LIFECYCLE is also Debug,
         * while the more specific foregrounded and backgrounded events below it are Info.
         */
        HTTP_REQUEST                                    ("httpRequest",                             LogLevel.Debug),
        HTTP_RESPONSE                                   ("httpResponse",                            LogLevel.Debug),
        APPLICATION_LIFECYCLE                           ("applicationLifecycle",                    LogLevel.Debug),
        APPLICATION_FOREGROUNDED                        ("applicationForegrounded",                 LogLevel.Info),
        APPLICATION_BACKGROUNDED                        ("applicationBackgrounded",                 LogLevel.Info),
        /**
         * The three sandboxed-browser labels differ only in the endings "Show", "Shown" and
         * "Closed". SHOW and SHOWN are distinct constants, so the exact one must be chosen.
         */
        SANDBOXED_INTERNAL_BROWSER_SHOW                 ("sandboxedInternalBrowserShow",            LogLevel.Info),
        SANDBOXED_INTERNAL_BROWSER_SHOWN                ("sandboxedInternalBrowserShown",           LogLevel.Info),
        SANDBOXED_INTERNAL_BROWSER_CLOSED               ("sandboxedInternalBrowserClosed",          LogLevel.Info),

        /**
         * In the post-purchase block, the controller-init event is Debug and every other constant
         * is Info, POSTPURCHASE_ERROR_RESPONSE included.
         */
        POSTPURCHASE_CONTROLLER_INIT                    ("postPurchaseControllerInit",              LogLevel.Debug),
        POSTPURCHASE_INITIALIZE                         ("postPurchaseInitialize",                  LogLevel.Info),
        POSTPURCHASE_AUTHORIZE                          ("postPurchaseAuthorize",                   LogLevel.Info),
        POSTPURCHASE_RENDER                             ("postPurchaseRender",                      LogLevel.Info),
        POSTPURCHASE_INITIALIZE_RESPONSE                ("postPurchaseInitializeResponse",          LogLevel.Info),
        POSTPURCHASE_AUTHORIZE_RESPONSE                 ("postPurchaseAuthorizeResponse",           LogLevel.Info),
        POSTPURCHASE_RENDER_RESPONSE                    ("postPurchaseRenderResponse",              LogLevel.Info),
        POSTPURCHASE_ERROR_RESPONSE                     ("postPurchaseErrorResponse",               LogLevel.Info),

        /**
         * The standalone web view events are all Info. NAVIGATION constants shorten the word to
         * "Nav" in their labels, and URL, HTML, JS and JSInterface stay upper-case inside the
         * label strings.
         */
        STANDALONE_WEB_VIEW_INITIALIZED                 ("standaloneWebViewInitialized",            LogLevel.Info),
        STANDALONE_WEB_VIEW_NAVIGATION_LOAD_URL         ("standaloneWebViewNavLoadURL",             LogLevel.Info),
        STANDALONE_WEB_VIEW_NAVIGATION_LOAD_HTML        ("standaloneWebViewNavLoadHTML",            LogLevel.Info),
        STANDALONE_WEB_VIEW_NAVIGATION_RELOAD           ("standaloneWebViewNavReload",              LogLevel.Info),
        STANDALONE_WEB_VIEW_NAVIGATION_STOP_LOADING     ("standaloneWebViewNavStopLoading",         LogLevel.Info),
        STANDALONE_WEB_VIEW_NAVIGATION_GO_BACK          ("standaloneWebViewNavGoBack",              LogLevel.Info),
        STANDALONE_WEB_VIEW_NAVIGATION_GO_FORWARD       ("standaloneWebViewNavGoForward",           LogLevel.Info),
        STANDALONE_WEB_VIEW_EVALUATE_JS                 ("standaloneWebViewEvaluateJS",             LogLevel.Info),
        STANDALONE_WEB_VIEW_USER_SCRIPT_ADDED           ("standaloneWebViewUserScriptAdded",        LogLevel.Info),
        STANDALONE_WEB_VIEW_USER_SCRIPT_REMOVED_ALL     ("standaloneWebViewUserScriptRemovedAll",   LogLevel.Info),
        STANDALONE_WEB_VIEW_JS_INTERFACE_ADDED          ("standaloneWebViewJSInterfaceAdded",       LogLevel.Info),
        STANDALONE_WEB_VIEW_JS_INTERFACE_REMOVED        ("standaloneWebViewJSInterfaceRemoved",     LogLevel.Info),
        STANDALONE_WEB_VIEW_CACHE_CLEARED               ("standaloneWebViewCacheCleared",           LogLevel.Info),
        STANDALONE_WEB_VIEW_CLIENT_SET                  ("standaloneWebViewClientSet",              LogLevel.Info),
        STANDALONE_WEB_VIEW_CLIENT_CALLED               ("standaloneWebViewClientCalled",           LogLevel.Info),

        /**
         * KCO labels use snake_case, such as "kco_view_attached", where every other label is
         * camelCase. View attach and detach are Debug, and the remaining KCO events are Info.
         */
        KCO_CONTROLLER_INITIALIZED                      ("kco_controller_initialized",              LogLevel.Info),
        KCO_VIEW_INITIALIZED                            ("kco_view_initialized",                    LogLevel.Info),
        KCO_VIEW_ATTACHED                               ("kco_view_attached",                       LogLevel.Debug),
        KCO_VIEW_DETACHED                               ("kco_view_detached",                       LogLevel.Debug),
        KCO_API_SET_SNIPPET                             ("kco_api_set_snippet",                     LogLevel.Info),
        KCO_API_SUSPEND                                 ("kco_api_suspend",                         LogLevel.Info),
        KCO_API_RESUME                                  ("kco_api_resume",                          LogLevel.Info),
        /**
         * The semicolon ends the entry list. It is required because the enum declares functions
         * after its constants, and without it the following fun would not compile.
         */
        ;

        /**
         * Returns the constructor label unchanged. name() and the default toString() both give the
         * constant name instead, for example PAYMENT_ACTION_REQUEST rather than
         * "paymentsActionRequest".
         */
        fun getLabel(): String {
            return label
        }

        /**
         * Returns the severity fixed at declaration. A constant's level cannot change at run time,
         * so changing an event's severity means editing its entry above.
         */
        fun getLevel(): LogLevel {
            return level
        }
    }

    /**
     * Declared from lowest to highest severity, so ordinal and compareTo give Debug < Info <
     * Error. Inserting or reordering entries changes the result of any comparison made that way.
     */
    enum class LogLevel {
        /**
         * Entries are mixed-case, so valueOf expects "Debug", "Info" or "Error" exactly. Passing
         * "DEBUG" throws IllegalArgumentException.
         */
        Debug,
        Info,
        Error
    }
}
