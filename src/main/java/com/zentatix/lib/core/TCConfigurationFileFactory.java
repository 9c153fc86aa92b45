/*
 * Serves configuration JSON either from the app assets or over HTTP. A single lazily created
 * instance registers itself with TCEventManager when it is built, so configuration requests reach
 * it from the first getInstance call onward. setAppContext must run before getConfigurationFile,
 * which reads <name>.json from the assets as UTF-8 text. onConfigurationRequest fetches the url on
 * a new thread and returns the body through callOnConfigurationResponse under the same key.
 */
package com.zentatix.lib.core;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Gives the configuration files shipped in the app assets ("privacy" is assets/privacy.json) and
 * fetches the ones requested by url through {@link TCEventManager#callOnConfigurationRequest}.
 */
public class TCConfigurationFileFactory implements TCEventManager.TCConfigurationListener {

    /**
     * volatile lets getInstance use double-checked locking: a thread that sees a non-null INSTANCE
     * also sees it fully constructed.
     */
    private static volatile TCConfigurationFileFactory INSTANCE = null;
    private Context appContext;

    private TCConfigurationFileFactory() {
        // Registration runs once because the constructor runs once, and
        // registerConfigurationListener also skips duplicates.
        TCEventManager.getInstance().registerConfigurationListener(this);
    }

    public static TCConfigurationFileFactory getInstance() {
        if (INSTANCE == null) {
            synchronized (TCConfigurationFileFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TCConfigurationFileFactory();
                }
            }
        }
        return INSTANCE;
    }

    public void setAppContext(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity given here
        // is not held by the singleton.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Returns null when the app ships no file of that name.
     */
    public TCConfigurationFile getConfigurationFile(String name) {
        try (InputStream input = appContext.getAssets().open(name + ".json")) {
            return new TCConfigurationFile(readAll(input));
        } catch (IOException e) {
            TCLogger.getInstance().logMessage("No configuration file " + name + ": " + e.getMessage(), Log.WARN);
            return null;
        }
    }

    private static String readAll(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The loop reads in 4096-byte chunks until read returns -1; a 10000-byte body takes chunks
        // of 4096, 4096 and 1808.
        byte[] buffer = new byte[4096];
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
        // The bytes are decoded only once the whole body is read, so a multi-byte UTF-8 character
        // split across two chunks still decodes correctly.
        return output.toString(StandardCharsets.UTF_8.name());
    }

    @Override
    public void onConfigurationChanged(String key, Boolean serviceLessMode, Boolean enableGoogleConsentModePlanA) {
    }

    @Override
    public void onConfigurationRequest(final String key, final String url) {
        // The fetch runs off the calling thread because Android refuses network access on the main
        // thread; each request starts its own thread.
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream input = connection.getInputStream()) {
                    TCEventManager.getInstance().callOnConfigurationResponse(key, readAll(input));
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                // An HTTP error status also throws here from getInputStream, so no response is
                // sent for the key, only an ERROR log.
                TCLogger.getInstance().logMessage("Failed to fetch " + url + ": " + e.getMessage(), Log.ERROR);
            }
        }).start();
    }

    @Override
    public void onConfigurationResponse(String key, String response) {
    }
}
