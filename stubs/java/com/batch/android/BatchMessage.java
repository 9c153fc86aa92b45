// Stand-in for the Batch SDK in-app message (Batch 1.x API, not served by any registry): the
// title and text of an opened push, waiting to be shown.
package com.batch.android;

import android.os.Bundle;

public class BatchMessage {

    private final String title;
    private final String body;

    BatchMessage(Bundle pushBundle) {
        this.title = pushBundle.getString("title");
        this.body = pushBundle.getString("msg");
    }

    String getTitle() {
        return title;
    }

    String getBody() {
        return body;
    }
}
