package com.zentatix.lib.core;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Dispatches the SDK events to the registered listeners.
 */
public class TCEventManager {

    /**
     * Configuration files: a request names a key and the url to fetch, the response carries the
     * fetched body under the same key.
     */
    public interface TCConfigurationListener {
        void onConfigurationChanged(String key, Boolean serviceLessMode, Boolean enableGoogleConsentModePlanA);

        void onConfigurationRequest(String key, String url);

        void onConfigurationResponse(String key, String response);
    }

    private static volatile TCEventManager INSTANCE = null;
    /**
     * Copy-on-write lets a listener register while a dispatch loop is iterating, without
     * ConcurrentModificationException.
     */
    private final List<TCConfigurationListener> configurationListeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static TCEventManager getInstance() {
        if (INSTANCE == null) {
            synchronized (TCEventManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TCEventManager();
                }
            }
        }
        return INSTANCE;
    }

    public void registerConfigurationListener(TCConfigurationListener listener) {
        // Without this check a listener registered twice would get every event twice.
        if (!configurationListeners.contains(listener)) {
            configurationListeners.add(listener);
        }
    }

    public void callOnConfigurationRequest(String key, String url) {
        for (TCConfigurationListener listener : configurationListeners) {
            // Requests run on the caller's thread, so listeners must not block here.
            listener.onConfigurationRequest(key, url);
        }
    }

    /**
     * Responses reach the listeners on the main thread, since they update the privacy center views.
     */
    public void callOnConfigurationResponse(final String key, final String response) {
        // Listeners are read when the posted task runs, so one registered before then also gets
        // this response.
        mainHandler.post(() -> {
            for (TCConfigurationListener listener : configurationListeners) {
                listener.onConfigurationResponse(key, response);
            }
        });
    }
}
