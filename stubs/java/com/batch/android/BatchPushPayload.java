// Stand-in for the Batch SDK push payload (Batch 1.x API, not served by any registry): the data of
// the push notification the user opened.
package com.batch.android;

import android.os.Bundle;

public class BatchPushPayload {

    private final Bundle pushBundle;

    BatchPushPayload(Bundle pushBundle) {
        this.pushBundle = pushBundle;
    }

    public Bundle getPushBundle() {
        return pushBundle;
    }
}
