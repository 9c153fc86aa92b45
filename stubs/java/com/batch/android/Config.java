// Stand-in for the Batch SDK configuration (Batch 1.x API, not served by any registry): the API
// key the SDK starts with.
package com.batch.android;

public class Config {

    private final String apiKey;

    public Config(String apiKey) {
        this.apiKey = apiKey;
    }
}
