// Stand-in for the Dynatrace OneAgent OkHttp wrapper (not served by any registry): runs the call
// itself, without the agent's timing.
package com.dynatrace.android.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class OkCallback {

    private OkCallback() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
