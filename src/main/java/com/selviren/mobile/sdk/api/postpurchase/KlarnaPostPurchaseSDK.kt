package com.selviren.mobile.sdk.api.postpurchase

import android.app.Activity
import com.selviren.mobile.sdk.analytics.logging.Analytics
import com.selviren.mobile.sdk.analytics.logging.LogEvents
import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaEventHandler
import com.selviren.mobile.sdk.api.KlarnaLoggingLevel
import com.selviren.mobile.sdk.api.KlarnaProduct
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.api.KlarnaResourceEndpoint
import com.selviren.mobile.sdk.api.KlarnaTheme
import com.selviren.mobile.sdk.api.component.KlarnaSingleComponent
import com.selviren.mobile.sdk.api.component.KlarnaStandaloneComponent
import com.selviren.mobile.sdk.component.payload.ComponentEnvironmentSetPayload
import com.selviren.mobile.sdk.component.payload.ComponentRegionSetPayload
import com.selviren.mobile.sdk.component.payload.ComponentResourceEndpointSetPayload
import com.selviren.mobile.sdk.component.payload.ComponentReturnUrlSetPayload
import com.selviren.mobile.sdk.component.payload.ComponentThemeSetPayload
import com.selviren.mobile.sdk.component.payload.EventListenerSetPayload
import com.selviren.mobile.sdk.component.support.ComponentLogging
import com.selviren.mobile.sdk.core.analytics.events.createWithNames
import com.selviren.mobile.sdk.logging.KlarnaLog
import com.selviren.mobile.sdk.logging.LogModifier
import com.selviren.mobile.sdk.root.postpurchase.PostPurchaseComponent
import com.selviren.mobile.sdk.root.postpurchase.PostPurchaseOperation
import com.selviren.mobile.sdk.util.WeakDelegate

/**
 * This class is used to enable you to integrate Klarna PostPurchase API to your mobile app.
 */
class KlarnaPostPurchaseSDK @JvmOverloads constructor(
    /**
     * The Activity that is embedding the PostPurchase component.
     */
    hostActivity: Activity,
    environment: KlarnaEnvironment? = null,
    region: KlarnaRegion? = null,
    callback: KlarnaPostPurchaseSDKCallback,
    /**
     * The [KlarnaResourceEndpoint] to use.
     */
    resourceEndpoint: KlarnaResourceEndpoint? = null,
) : KlarnaSingleComponent, KlarnaStandaloneComponent {

    /**
     * The environment in which the app is running.
     */
    override var environment: KlarnaEnvironment? = null
        set(value) {
            field = value
            // Setting null stores it but logs nothing; only non-null values produce an event.
            value?.let { environment ->
                postPurchaseSDKController?.let { postPurchaseController ->
                    ComponentLogging.logComponentInternally(
                        postPurchaseController,
                        ComponentLogging.createEventBuilder(
                            postPurchaseController,
                            LogEvents.EventType.COMPONENT_ENVIRONMENT_SET
                        )
                            .withPaymentPayload(ComponentEnvironmentSetPayload(environment))
                    )
                }
            }
        }

    /**
     * The region in which the app is running.
     */
    override var region: KlarnaRegion? = null
        set(value) {
            field = value
            // As with environment, a null region is stored silently without an event.
            value?.let { region ->
                postPurchaseSDKController?.let { postPurchaseController ->
                    ComponentLogging.logComponentInternally(
                        postPurchaseController,
                        ComponentLogging.createEventBuilder(postPurchaseController, LogEvents.EventType.COMPONENT_REGION_SET)
                            .withPaymentPayload(ComponentRegionSetPayload(region))
                    )
                }
            }
        }

    /**
     * The event handler of this component.
     */
    override var eventHandler: KlarnaEventHandler? = null
        set(value) {
            // Logged even when set to null, so clearing the handler is also recorded.
            field = value
            postPurchaseSDKController?.let { postPurchaseController ->
                ComponentLogging.logComponentInternally(
                    postPurchaseController,
                    ComponentLogging.createEventBuilder(postPurchaseController, LogEvents.EventType.EVENT_LISTENER_SET)
                        .withPaymentPayload(EventListenerSetPayload("KlarnaEventHandler"))
                )
            }
        }

    /**
     * The theme of the [KlarnaPostPurchaseSDK].
     */
    override var theme: KlarnaTheme = KlarnaTheme.getDefault()
        set(value) {
            field = value
            postPurchaseSDKController?.let { postPurchaseController ->
                ComponentLogging.logComponentInternally(
                    postPurchaseController,
                    ComponentLogging.createEventBuilder(postPurchaseController, LogEvents.EventType.COMPONENT_THEME_SET)
                        .withPaymentPayload(ComponentThemeSetPayload(value))
                )
            }
        }

    /**
     * The [KlarnaResourceEndpoint] to use.
     */
    override var resourceEndpoint: KlarnaResourceEndpoint = KlarnaResourceEndpoint.getDefault()
        set(value) {
            field = value
            postPurchaseSDKController?.let { postPurchaseController ->
                ComponentLogging.logComponentInternally(
                    postPurchaseController,
                    ComponentLogging.createEventBuilder(
                        postPurchaseController,
                        LogEvents.EventType.COMPONENT_RESOURCE_ENDPOINT_SET
                    )
                        .withPaymentPayload(ComponentResourceEndpointSetPayload(value))
                )
            }
        }

    /**
     * The return URL. Null values are ignored.
     */
    override var returnURL: String? = null
        set(value) {
            // A null assignment is dropped entirely, so once a URL is set it cannot be cleared
            // back to null.
            value?.let { returnURL ->
                field = returnURL
                postPurchaseSDKController?.let { postPurchaseController ->
                    ComponentLogging.logComponentInternally(
                        postPurchaseController,
                        ComponentLogging.createEventBuilder(
                            postPurchaseController,
                            LogEvents.EventType.COMPONENT_RETURN_URL_SET
                        )
                            .withPaymentPayload(ComponentReturnUrlSetPayload(returnURL))
                    )
                }
            }
        }

    /**
     * The logging level to use for the [KlarnaLog].
     */
    override var loggingLevel: KlarnaLoggingLevel
        get() = KlarnaLog.logger
        set(value) = KlarnaLog.setLoggingLevel(value, LogModifier.MERCHANT)

    /**
     * Stores callbacks to be used by [KlarnaPostPurchaseSDK]
     */
    internal var callback: KlarnaPostPurchaseSDKCallback? by WeakDelegate()

    /**
     * The [KlarnaProduct]s that this [KlarnaSingleComponent] implements.
     */
    override val products: Set<KlarnaProduct> = KlarnaProduct.KLARNA_POST_PURCHASE.toSet()

    /**
     * The internal properties needed by the PostPurchase Component logic to be managed as an internal component.
     */
    internal var postPurchaseSDKController: PostPurchaseComponent? = null

    /**
     * During init the property setters run before the controller exists, so they log nothing; the
     * logging below replays those events on the new component.
     */
    init {
        this.environment = environment
        this.region = region
        // A null argument keeps the default endpoint rather than overwriting it.
        if (resourceEndpoint != null) {
            this.resourceEndpoint = resourceEndpoint
        }

        @Suppress("TooGenericExceptionCaught")
        try {
            // Any Throwable from building the component is caught, so construction never fails and
            // the controller stays null; each later call then reports SdkNotAvailable.
            val postPurchaseComponent = PostPurchaseComponent(this, hostActivity)
            region?.let { region ->
                ComponentLogging.logComponentInternally(
                    postPurchaseComponent,
                    ComponentLogging.createEventBuilder(
                        postPurchaseComponent,
                        LogEvents.EventType.COMPONENT_REGION_SET
                    )
                        .withPaymentPayload(ComponentRegionSetPayload(region))
                )
            }
            environment?.let { environment ->
                ComponentLogging.logComponentInternally(
                    postPurchaseComponent,
                    ComponentLogging.createEventBuilder(
                        postPurchaseComponent,
                        LogEvents.EventType.COMPONENT_ENVIRONMENT_SET
                    )
                        .withPaymentPayload(ComponentEnvironmentSetPayload(environment))
                )
            }
            // Logged only when the caller passed an endpoint, so the default is never reported
            // here.
            if (resourceEndpoint != null) {
                ComponentLogging.logComponentInternally(
                    postPurchaseComponent,
                    ComponentLogging.createEventBuilder(
                        postPurchaseComponent,
                        LogEvents.EventType.COMPONENT_RESOURCE_ENDPOINT_SET
                    )
                        .withPaymentPayload(ComponentResourceEndpointSetPayload(resourceEndpoint))
                )
            }
            // Assigned last, so a failure in any step above leaves the controller null rather than
            // half set up.
            postPurchaseSDKController = postPurchaseComponent
        } catch (component: Throwable) {
            // The message may be null; the analytics text then omits the Error part.
            val statusMessage = component.message
            reportUnavailable("instantiate", statusMessage)
        }

        // Runs after the try block, so a failed instantiation reports a second SdkNotAvailable
        // error through this callback.
        setCallback(callback)
    }

    /**
     * Executes an authorize request.
     *
     * @param clientId [String] merchant client id.
     * @param scope [String] of permissions.
     * @param redirectUri [String] redirect uri to used for app redirect.
     * @param locale [String] locale to present the modal in.
     * @param state [String] state.
     * @param loginHint [String] login hint.
     * @param responseType [String] response type.
     */
    @JvmOverloads
    fun authorizationRequest(
        clientId: String,
        scope: String,
        redirectUri: String,
        locale: String? = null,
        state: String? = null,
        loginHint: String? = null,
        responseType: String? = null
    ) {
        // The null check and the safe call read the property separately; the else branch covers a
        // controller that was never created.
        if (postPurchaseSDKController != null) {
            postPurchaseSDKController?.authorizationRequest(
                clientId = clientId,
                scope = scope,
                redirectUri = redirectUri,
                locale = locale,
                state = state,
                loginHint = loginHint,
                responseType = responseType
            )
        } else {
            // The operation's enum name is sent as the action, so it appears in the analytics
            // message and extras.
            reportUnavailable(PostPurchaseOperation.PostPurchaseAuthorizationRequest.name)
        }
    }

    /**
     * Executes an initialization request.
     *
     * @param locale [String] locale.
     * @param purchaseCountry [String] country.
     * @param design [String] design.
     */
    @JvmOverloads
    fun initialize(locale: String, purchaseCountry: String, design: String? = null) {
        if (postPurchaseSDKController != null) {
            postPurchaseSDKController?.initialize(locale, purchaseCountry, design)
        } else {
            reportUnavailable(PostPurchaseOperation.PostPurchaseInitialize.name)
        }
    }

    /**
     * Sets [KlarnaPostPurchaseSDKCallback?][KlarnaPostPurchaseSDKCallback] for callback event handling.
     *
     * @param callback callback to be set.
     */
    fun setCallback(callback: KlarnaPostPurchaseSDKCallback) {
        // The callback is held by a WeakDelegate, so the caller must keep its own reference or
        // error notifications silently stop.
        if (this.callback != callback) {
            this.callback = callback
        }
        // setCallback reports unavailability each time it is called while the controller is null,
        // not only once.
        if (postPurchaseSDKController == null) {
            reportUnavailable("setCallback")
        }
    }

    /**
     * Executes a render operation request.
     *
     * @param operationToken [String] operation token.
     * @param locale [String] locale.
     * @param redirectUri [String] redirect uri.
     */
    @JvmOverloads
    fun renderOperation(operationToken: String, locale: String? = null, redirectUri: String? = null) {
        if (postPurchaseSDKController != null) {
            postPurchaseSDKController?.renderOperation(
                operationToken = operationToken,
                locale = locale,
                redirectUri = redirectUri
            )
        } else {
            reportUnavailable(PostPurchaseOperation.PostPurchaseRenderOperation.name)
        }
    }

    /**
     * Passes [error] to the registered callback, if any.
     *
     * @param error [KlarnaPostPurchaseError]
     */
    internal fun notifyError(error: KlarnaPostPurchaseError) {
        // No-op when no callback is registered or the weak reference has been cleared.
        callback?.onError(this@KlarnaPostPurchaseSDK, error)
    }

    /**
     * Remove the registered callback if it is still registered.
     * If the registered callback is the same as callback parameter, set the callback to null.
     * Otherwise, null operation is done.
     *
     * @param callback callback value compared with the registered callback.
     */
    fun removeCallback(callback: KlarnaPostPurchaseSDKCallback) {
        // Only the callback currently registered is cleared; passing a different instance leaves
        // it in place.
        if (this.callback == callback) {
            this.callback = null
        }
    }

    /**
     * Report that Klarna SDK is not available.
     *
     * @param action action that failed.
     * @param statusMessage error message.
     */
    private fun reportUnavailable(action: String? = null, statusMessage: String? = null) {
        // The error is always marked fatal and carries a null status.
        notifyError(
            KlarnaPostPurchaseError(
                KlarnaPostPurchaseError.KlarnaPostPurchaseErrorSdkNotAvailable,
                "Klarna SDK is not available at this moment. Please try again later.",
                null,
                true
            )
        )
        // Track error.
        Analytics.log(
            createWithNames(
                null,
                "sdkNotAvailable",
                "Klarna SDK is not available${action?.let { " for action: $it" } ?: ""}.${statusMessage?.let { " Error: $it" } ?: ""}",
            )
                .withExtra("loggedFrom" to KlarnaPostPurchaseSDK::class.java.name)
                .apply { if (!action.isNullOrBlank()) withExtra("action" to action) }
        )
    }
}
