// Stand-in for the Piano Analytics SDK (not served by any registry): one instance per process that
// keeps its configuration; nothing is sent to a collect domain.
package io.piano.analytics;

import android.content.Context;

public final class PianoAnalytics {

    private static volatile PianoAnalytics instance;
    private Configuration configuration;

    private PianoAnalytics() {
    }

    /**
     * The context is ignored here, unlike in the SDK.
     */
    public static PianoAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (PianoAnalytics.class) {
                if (instance == null) {
                    instance = new PianoAnalytics();
                }
            }
        }
        return instance;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }
}
