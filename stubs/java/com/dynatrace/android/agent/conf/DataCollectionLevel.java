// Stand-in for the Dynatrace OneAgent data collection levels (not served by any registry).
package com.dynatrace.android.agent.conf;

public enum DataCollectionLevel {
    OFF,
    PERFORMANCE,
    USER_BEHAVIOR
}
