// Stand-in for the Dynatrace OneAgent privacy settings (not served by any registry): the user's
// data collection level and crash reporting choice.
package com.dynatrace.android.agent.conf;

/**
 * Only these two settings are kept, and no getter reads them back, unlike the Dynatrace class.
 */
public final class UserPrivacyOptions {

    private final DataCollectionLevel dataCollectionLevel;
    private final boolean crashReportingOptedIn;

    private UserPrivacyOptions(DataCollectionLevel dataCollectionLevel, boolean crashReportingOptedIn) {
        this.dataCollectionLevel = dataCollectionLevel;
        this.crashReportingOptedIn = crashReportingOptedIn;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private DataCollectionLevel dataCollectionLevel = DataCollectionLevel.OFF;
        private boolean crashReportingOptedIn;

        public Builder withDataCollectionLevel(DataCollectionLevel dataCollectionLevel) {
            this.dataCollectionLevel = dataCollectionLevel;
            return this;
        }

        public Builder withCrashReportingOptedIn(boolean crashReportingOptedIn) {
            this.crashReportingOptedIn = crashReportingOptedIn;
            return this;
        }

        public UserPrivacyOptions build() {
            return new UserPrivacyOptions(dataCollectionLevel, crashReportingOptedIn);
        }
    }
}
