// Stand-in for the Snooper HTTP inspector (not served by any registry): its shake-to-open screen
// of recorded calls is not here, so starting it does nothing.
package com.prateekj.snooper;

import android.app.Application;

public final class AndroidSnooper {

    private AndroidSnooper() {
    }

    public static void init(Application application) {
    }
}
