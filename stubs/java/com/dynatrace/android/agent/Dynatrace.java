// Stand-in for the Dynatrace OneAgent API (not served by any registry): the agent reports to its
// monitoring service, so applying the privacy options does nothing here.
package com.dynatrace.android.agent;

import com.dynatrace.android.agent.conf.UserPrivacyOptions;

public final class Dynatrace {

    private Dynatrace() {
    }

    public static void applyUserPrivacyOptions(UserPrivacyOptions options) {
    }
}
