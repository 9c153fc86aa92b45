// Stand-in for the Batch SDK user data editor (Batch 1.x API, not served by any registry): changes
// are collected and applied to the in-memory user profile on save().
package com.batch.android;

import androidx.annotation.Nullable;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class BatchUserDataEditor {

    private final Map<String, Object> changes = new LinkedHashMap<>();
    private boolean identifierChanged;
    private @Nullable String identifier;

    BatchUserDataEditor() {
    }

    public BatchUserDataEditor setIdentifier(@Nullable String identifier) {
        this.identifier = identifier;
        this.identifierChanged = true;
        return this;
    }

    public BatchUserDataEditor setAttribute(String key, @Nullable String value) {
        changes.put(key, value);
        return this;
    }

    public BatchUserDataEditor setAttribute(String key, Date value) {
        changes.put(key, value);
        return this;
    }

    public BatchUserDataEditor setAttribute(String key, long value) {
        changes.put(key, value);
        return this;
    }

    public BatchUserDataEditor setAttribute(String key, int value) {
        changes.put(key, (long) value);
        return this;
    }

    public void save() {
        Batch.User.apply(identifierChanged, identifier, changes);
    }
}
