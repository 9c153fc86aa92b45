// Stand-in for the Batch SDK event data (Batch 1.x API, not served by any registry): the
// attributes attached to a tracked event.
package com.batch.android;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class BatchEventData {

    private final Map<String, String> attributes = new LinkedHashMap<>();

    public BatchEventData put(String key, @Nullable String value) {
        attributes.put(key, value);
        return this;
    }

    public Map<String, String> getAttributes() {
        return Collections.unmodifiableMap(attributes);
    }
}
