// Stand-in for the Batch SDK event dispatcher (Batch 1.x API, not served by any registry): told of
// the SDK's events, such as a push notification being opened.
package com.batch.android;

public interface BatchEventDispatcher {

    void dispatchEvent(Batch.EventDispatcher.Type type, Batch.EventDispatcher.Payload payload);
}
