package com.selviren.mobile.sdk.core.storage.asset.fetch

import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.analytics.logging.LogEvents.EventType
import com.selviren.mobile.sdk.asset.fetch.AssetData
import com.selviren.mobile.sdk.asset.fetch.AssetLoader
import com.selviren.mobile.sdk.asset.fetch.Precondition
import com.selviren.mobile.sdk.payload.ValidationEvent
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.component.support.DispatcherProvider
import com.selviren.mobile.sdk.component.support.eventBuilderFor
import com.selviren.mobile.sdk.component.support.logEvent
import com.selviren.mobile.sdk.component.support.newEventBuilderWithValue
import com.selviren.mobile.sdk.logging.logDebug
import com.selviren.mobile.sdk.logging.logError
import com.selviren.mobile.sdk.network.ClientHeaders
import com.selviren.mobile.sdk.asset.file.AssetFileManager
import com.selviren.mobile.sdk.util.Either
import com.selviren.mobile.sdk.util.ResultStatus
import java.net.HttpURLConnection
import java.util.Date
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal abstract class RemoteAssetLoader<T : Any>(component: Component?) :
    AssetLoader<T>(component) {

    companion object {
        const val LAST_MODIFIED_HEADER = "Last-Modified"

        const val IF_MODIFIED_SINCE_HEADER = "If-Modified-Since"
    }

    // OkHttpClient to use for network calls
    private val httpClient: OkHttpClient by lazy { ClientHeaders.sharedClient }

    /**
     * Creates a Network [Request] for [getAssetFile] using either [url] or [getUrl]
     */
    private fun createRequest(url: String? = null): Request? = try {
        val requestBuilder = Request.Builder().url(url ?: this.url).get()
        // Without an url override, the cached `Last-Modified` value is sent as `If-Modified-Since`
        // so that an unmodified asset can be answered with a `304`
        if (url.isNullOrBlank()) {
            cachedEntry?.loadAsset()?.let { assetData ->
                requestBuilder.header(IF_MODIFIED_SINCE_HEADER, assetData.lastModified)
            }
        }
        requestBuilder.build()
    } catch (tr: Throwable) {
        logError(
            "Failed to create a network request to fetch asset, message: ${tr.message}"
        )
        null
    }

    /**
     * Logs the [getFetchErrorEvent] event with [error] attached
     */
    private fun reportFetchError(error: String?) {
        logEvent(
            newEventBuilderWithValue(
                fetchErrorEvent,
                "Failed to fetch ${assetFile.resourceName} from remote, error: $error"
            )
        )
    }

    /**
     * Logs the [getLastModifiedEvent] event with [lastModified] attached
     */
    private fun reportLastModified(lastModified: String?) {
        logEvent(
            eventBuilderFor(lastModifiedEvent)
                .withExtra("lastModified" to lastModified)
        )
    }

    /**
     * Logs the [getFetchEvent] event
     */
    private fun trackDefaultEvent() {
        logEvent(
            eventBuilderFor(fetchEvent)
        )
    }

    /**
     * Validates [remoteAsset] and [remotePrecondition] against the cached ones and reports the result
     */
    internal fun validateAsset(
        remoteAsset: AssetData<T>?,
        remotePrecondition: AssetData<Precondition>?
    ): ResultStatus = try {
        val cachedEntry: AssetLoader<Precondition>? = this.cachedEntry
        val cachedPrecondition = cachedEntry?.loadAssetData()
        val cachedAsset = loadAssetData()
        // isSameEntry uses plain equality by default. Subclasses may override it to compare only
        // what affects the end result.
        val sameEntry = isSameEntry(remoteAsset, cachedAsset)
        val resultStatus = resolveStatus(remotePrecondition, cachedPrecondition, sameEntry)
        reportValidation(
            status = resultStatus,
            remoteAsset = remoteAsset,
            remotePrecondition = remotePrecondition,
            cachedAsset = cachedAsset,
            cachedPrecondition = cachedPrecondition,
            sameEntry = sameEntry
        )
        resultStatus
    } catch (tr: Throwable) {
        val errorMessage = "Failed to validate asset, exception: ${tr.message}"
        logEvent(
            newEventBuilderWithValue(
                EventType.ASSET_VALIDATION_ERROR.getLabel(),
                errorMessage
            )
        )
        ResultStatus.UNCERTAIN
    }

    /**
     * Starts a fetch of the asset at [getUrl]
     * - If the network request completes with a status code `200` the fetch event is tracked, the asset is
     * validated and saved together with its `Last-Modified` precondition
     * - If the network request completes with a status code `304` the asset is maintained as it was before the fetch
     * - If the network request completes with any other status code a debug message is logged and the fetch error is reported
     */
    internal fun fetch(onComplete: (() -> Unit)? = null) {
        try {
            // Without an application context the bundled copy is skipped and only the network
            // fetch runs.
            KlarnaMobileSDKCommon.application?.applicationContext?.also { context ->
                if (AssetFileManager.isUpdateNeeded(this, context, cachedEntry?.assetFile)) {
                    // The asset and its precondition file are copied together so that the stored
                    // date matches the bundled content.
                    AssetFileManager.copyAssetToFile(context, assetFile)
                    val cachedEntry = this.cachedEntry
                    AssetFileManager.copyAssetToFile(context, cachedEntry?.assetFile)
                    // The asset is reloaded after the copy, so that memory reflects the freshly
                    // copied file rather than an older load.
                    loadAsset(true)
                }
            }
        } catch (tr: Throwable) {
            // Copying the bundled assets is best effort
        }

        // A `304` reaches this callback as a right with a null response, so `data` is null and
        // nothing is parsed or saved. onComplete still runs.
        fetchWith(createRequest()) callback@{ result ->
            try {
                result.fold(
                    { err ->
                        reportFetchError(error = err.message)
                        onComplete?.invoke()
                    },
                    { response: Response? ->
                        val data: String? = response?.body?.string()
                        data?.let {
                            // A body that does not parse to the remote source type leaves both the
                            // asset and its precondition untouched.
                            val remoteSourceData = remoteSource.fromJson(it)
                            remoteSourceData?.let { remoteSource ->
                                val remoteAsset = AssetData(remoteSource, it)
                                // Any failure reading `Last-Modified` or wrapping it yields a null
                                // precondition, so the asset is still saved.
                                val remoteCache = try {
                                    response?.header(LAST_MODIFIED_HEADER)?.let { lastModified ->
                                        cachedEntry?.remoteSource?.wrap(Precondition(lastModified))
                                    }
                                } catch (tr: Throwable) {
                                    null
                                }
                                trackDefaultEvent()
                                // Validation compares against the stored asset and precondition,
                                // so it has to run before the two saves below overwrite them.
                                validateAsset(
                                    remoteAsset = remoteAsset,
                                    remotePrecondition = remoteCache
                                )
                                // The asset is saved before its precondition, so the next
                                // request's `If-Modified-Since` reflects the version just stored.
                                saveAsset(
                                    asset = remoteAsset
                                )
                                // When the response had no `Last-Modified`, this saves a null
                                // precondition for the cached entry.
                                cachedEntry?.saveAsset(
                                    asset = remoteCache
                                )
                                logDebug("${assetFile} updated to version: ${remoteCache?.data?.lastModified ?: "unknown"}")
                                reportLastModified(remoteCache?.data?.lastModified)
                            }
                        }
                        onComplete?.invoke()
                    }
                )
            } catch (tr: Throwable) {
                // Exceptions from parsing, validating or saving are reported as fetch errors, and
                // onComplete is still invoked exactly once on this path.
                reportFetchError(error = tr.message)
                onComplete?.invoke()
            }
        }
    }

    /**
     * Manually fetch from a different [url] with the same [RemoteAssetLoader]
     * - This does not track any analytics
     * - This does not validate the fetched asset
     */
    internal fun fetchManually(
        url: String,
        onComplete: (() -> Unit)? = null
    ) {
        // Unlike fetch, this path only sets the parsed asset through setCachedAsset. It does not
        // save a precondition, does not validate, and does not log analytics.
        fetchWith(createRequest(url = url)) { result ->
            try {
                result.fold(
                    { err ->
                        logError(
                            "Failed to manually fetch ${assetFile.resourceName} from remote ($url), error: ${err.message}"
                        )
                        onComplete?.invoke()
                    },
                    { response: Response? ->
                        val data = response?.body?.string()
                        // A null body from a `304` is impossible here because the request carries
                        // no `If-Modified-Since`. A null body from an empty response simply skips
                        // the update.
                        data?.let {
                            remoteSource.fromJson(
                                it
                            )?.let { remoteSource ->
                                setCachedAsset(
                                    asset = AssetData(remoteSource, it)
                                )
                            }
                        }
                        onComplete?.invoke()
                    }
                )
            } catch (tr: Throwable) {
                logError(
                    "Failed to manually fetch ${assetFile.resourceName} from remote ($url), error: ${tr.message}"
                )
                onComplete?.invoke()
            }
        }
    }

    /**
     * The precondition is cleared along with the asset. Otherwise the next fetch could send
     * `If-Modified-Since` for content that no longer exists and get a `304` with nothing to keep.
     */
    override fun clearAsset() {
        super.clearAsset()
        cachedEntry?.clearAsset()
    }

    /**
     * Resolves the [ResultStatus] given the [remote] new preconditions, the [cached] preconditions
     * and the [sameEntry] results
     */
    internal open fun resolveStatus(
        remote: AssetData<Precondition>?,
        cached: AssetData<Precondition>?,
        sameEntry: Boolean
    ): ResultStatus {
        // A missing or unparsable precondition becomes a null date, so it falls into the branches
        // that treat the precondition as absent.
        val remoteCache: Date? = remote?.data?.toDate()
        val cachedEntry: Date? = cached?.data?.toDate()
        // A newer remote date with changed content is SUCCESS. A newer date with identical content
        // is UNCERTAIN. An equal date is SUCCESS only if the content is also unchanged. An older
        // remote date is always FAILURE.
        return when {
            cachedEntry != null -> {
                when {
                    remoteCache != null -> {
                        when {
                            remoteCache.after(cachedEntry) -> when {
                                sameEntry -> ResultStatus.UNCERTAIN
                                else -> ResultStatus.SUCCESS
                            }

                            remoteCache == cachedEntry -> when {
                                sameEntry -> ResultStatus.SUCCESS
                                else -> ResultStatus.FAILURE
                            }

                            else -> ResultStatus.FAILURE
                        }
                    }

                    // A cached date with no remote date can only be UNCERTAIN, when the content
                    // matches, or FAILURE.
                    sameEntry -> ResultStatus.UNCERTAIN
                    else -> ResultStatus.FAILURE
                }
            }

            // With no cached date, such as on a first fetch or after clearAsset, having no remote
            // date is SUCCESS and having one is UNCERTAIN.
            remoteCache == null -> ResultStatus.SUCCESS
            else -> ResultStatus.UNCERTAIN
        }
    }

    /**
     * Compares the [remote] to the [cached] asset to determine if they produce the same end result
     */
    internal open fun isSameEntry(
        remote: AssetData<T>?,
        cached: AssetData<T>?
    ): Boolean =
        remote == cached

    /**
     * Logs the result of an asset validation, tracking three cases
     * - Success
     * - Failure
     * - Uncertain
     *
     * A [ValidationEvent] with the compared preconditions is attached to the logged event.
     */
    private fun reportValidation(
        status: ResultStatus,
        remoteAsset: AssetData<T>?,
        remotePrecondition: AssetData<Precondition>?,
        cachedAsset: AssetData<T>?,
        cachedPrecondition: AssetData<Precondition>?,
        sameEntry: Boolean
    ) {
        val baseEvent = when (status) {
            ResultStatus.SUCCESS -> {
                eventBuilderFor(EventType.ASSET_VALIDATION_SUCCESS)
            }

            ResultStatus.UNCERTAIN -> {
                eventBuilderFor(EventType.ASSET_VALIDATION_UNCERTAIN)
            }

            // FAILURE is logged with a null value rather than a plain builder. The ValidationEvent
            // payload is attached in every case.
            ResultStatus.FAILURE -> {
                newEventBuilderWithValue(
                    EventType.ASSET_VALIDATION_FAILURE.getLabel(),
                    null
                )
            }
        }
        logEvent(
            baseEvent.withPayload(
                ValidationEvent(
                    assetFile = assetFile,
                    preconditionRemote = remotePrecondition?.data,
                    preconditionCached = cachedPrecondition?.data,
                    entryComparison = sameEntry
                )
            )
        )
    }

    /**
     * Provides the [EventType] to emit after a successful fetch
     */
    abstract val fetchEvent: EventType

    /**
     * Provides the event name to emit when the fetch fails
     */
    abstract val fetchErrorEvent: String

    /**
     * The url that will be used to fetch [assetFile]
     */
    abstract val url: String

    /**
     * Provides the [EventType] to emit after an update, with the `Last-Modified` value attached
     */
    abstract val lastModifiedEvent: EventType

    /**
     * Provides the loader that stores the [Precondition] of this asset
     */
    abstract var cachedEntry: AssetLoader<Precondition>?

    /**
     * Calls okhttp [OkCallback.execute]
     * - sets the result to [callback]
     * - logs debug messages on unmodified and unexpected responses
     */
    private fun fetchWith(
        request: Request?,
        callback: ((Either<Throwable, Response?>) -> Unit)? = null
    ) {
        if (request != null) {
            launch(DispatcherProvider.ioDispatcher()) {
                try {
                    val call = httpClient.newCall(request)
                    // The call runs synchronously on the IO dispatcher, so a network failure
                    // surfaces as an exception caught below.
                    val response = call.execute()
                    when (response.code) {
                        HttpURLConnection.HTTP_OK -> {
                            callback?.invoke(Either.right(response))
                        }

                        // A `304` is treated as success with no body, so callers keep the current
                        // asset.
                        HttpURLConnection.HTTP_NOT_MODIFIED -> {
                            response.close()
                            this@RemoteAssetLoader.logDebug("${assetFile.fileName} already up to date")
                            callback?.invoke(Either.right(null))
                        }

                        else -> {
                            response.close()
                            logDebug(
                                "Received an unexpected response code for ${assetFile.resourceName} at ${response.request.url}: ${response.code}"
                            )
                            callback?.invoke(Either.left(Throwable("Received an unexpected response code for ${assetFile.resourceName} at ${response.request.url}: ${response.code}")))
                        }
                    }
                } catch (tr: Throwable) {
                    callback?.invoke(Either.left(tr))
                }
            }
        }
    }
}
