// Stand-in for the Dynatrace OneAgent auto-instrumentation callbacks (not served by any registry):
// the agent only times user actions for its monitoring service, so these do nothing.
package com.dynatrace.android.callback;

import android.app.Application;
import android.view.View;

public final class Callback {

    private Callback() {
    }

    public static void onCreate(Application application) {
    }

    public static void onClick_enter(View view) {
    }

    public static void onClick_exit() {
    }

    public static void onPageSelected_enter(int position) {
    }

    public static void onPageSelected_exit() {
    }
}
