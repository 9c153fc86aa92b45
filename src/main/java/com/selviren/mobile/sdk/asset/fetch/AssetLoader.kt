/*
 * Keeps one in-memory copy of an asset of type T and fills it on demand. It tries the stored file
 * first, then the bundled assets, and saves a bundled copy back to storage in the background.
 * Subclasses supply the file, the sources, the persistence writer and the analytics event. Every
 * cache change goes through setCachedAsset, so onAssetLoaded sees each one.
 */
package com.selviren.mobile.sdk.asset.fetch

import com.selviren.mobile.sdk.analytics.logging.LogEvents
import com.selviren.mobile.sdk.asset.update.AssetUpdater
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.component.support.DispatcherProvider
import com.selviren.mobile.sdk.component.support.logEvent
import com.selviren.mobile.sdk.component.support.eventBuilderFor
import com.selviren.mobile.sdk.component.support.newEventBuilderWithValue
import com.selviren.mobile.sdk.logging.logError
import com.selviren.mobile.sdk.serialization.JsonSerializer
import com.selviren.mobile.sdk.util.WeakDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Helper class to fetch and manage assets in the SDK.
 */
internal abstract class AssetLoader<T>(parentComponent: Component?) : Component, CoroutineScope {

    protected abstract val persistenceKey: String

    /**
     * Get the file information for the asset
     */
    abstract var assetFile: AssetFile

    override var parentComponent: Component? by WeakDelegate(parentComponent)

    protected abstract val analyticsEvent: LogEvents.EventType

    abstract var remoteSource: JsonSerializer<T>

    protected abstract var localSource: com.selviren.mobile.sdk.asset.loader.AssetLoader<T>

    protected abstract var persistence: AssetUpdater<T>

    /**
     * Null means nothing has been loaded yet, or the asset was cleared; the next loadAssetData
     * call then reads the sources again.
     */
    private var cachedAsset: AssetData<T>? = null

    /**
     * A ParentJob can be used for cancellation of the parent and all its children
     */
    private var job: Job = Job()

    /**
     * Sub-tasks in this scope use the IO dispatcher by default.
     */
    override val coroutineContext: CoroutineContext = DispatcherProvider.ioDispatcher() + job

    private fun trackLoadEvent() {
        val eventBuilderWithValue = eventBuilderFor(this, analyticsEvent)
        logEvent(this, eventBuilderWithValue)
    }

    /**
     * Thread safe retrieval of the cached asset
     */
    @Synchronized
    fun getCachedAsset(): AssetData<T>? {
        return cachedAsset
    }

    /**
     * Thread safe caching of the asset
     */
    @Synchronized
    fun setCachedAsset(asset: AssetData<T>?) {
        this.cachedAsset = asset
        // The hook runs while the lock is still held, so it sees the new value before any other
        // synchronized cache call can proceed.
        onAssetLoaded(asset)
    }

    /**
     * Load the raw asset data (bundle and file)
     */
    fun loadAssetData(
        forceReload: Boolean = false
    ): AssetData<T>? {
        return kotlin.runCatching {
            val asset = if (!forceReload) {
                cachedAsset
            } else {
                null
            }
            if (asset == null) {
                // The let block ends with trackLoadEvent, which returns Unit, so the elvis branch
                // runs only when loadFromFile returns null. The load event is logged only for
                // loads from the stored file.
                localSource.loadFromFile()?.let {
                    setCachedAsset(it)
                    trackLoadEvent()
                } ?: run {
                    val bundledAsset = localSource.loadFromAssets()
                    // If the bundled asset is also null, the cache is set to null and the method
                    // returns null.
                    bundledAsset?.let { saveAsset(it) }
                    setCachedAsset(bundledAsset)
                }
                cachedAsset
            } else {
                asset
            }
        }.getOrElse {
            // Any exception from the sources or the hooks ends up here. It is logged and reported
            // as an event keyed by persistenceKey, and the caller gets null.
            handleLoadError(it.message)
            null
        }
    }

    private fun handleLoadError(errorMessage: String?) {
        logError(this, "Failed to load ${assetFile}, error: $errorMessage")
        newEventBuilderWithValue(
            this,
            persistenceKey,
            "Failed to load ${assetFile.fileName} from persistence, error: $errorMessage"
        ).let {
            logEvent(this, it)
        }
    }

    open fun clearAsset() {
        setCachedAsset(null)
    }

    open fun loadAsset(forceReload: Boolean = false): T? {
        val loadAsset = loadAssetData(forceReload)
        return loadAsset?.getPayload()
    }

    open fun saveAsset(asset: AssetData<T>?) {
        if (asset != null) {
            kotlin.runCatching {
                setCachedAsset(asset)
                // The write runs asynchronously on this loader's job, so the cache is updated
                // before the file. Failures inside the write are not caught by the runCatching
                // above.
                launch(DispatcherProvider.ioDispatcher()) {
                    persistence.updateFile(asset)
                }
            }
        }
    }


    open fun onAssetLoaded(asset: AssetData<T>?) {
        // No-op
    }

    fun getAsset(): T? {
        return loadAsset()
    }
}
