/*
 * Holds one analytics event: its target service, its name and its parameter map, all set once in
 * the constructor. The map is stored as given and returned as is. If the map is mutable, later
 * changes made through either reference show up in the event.
 */
package fr.valnodor.aoc2.data;

import java.util.Map;

/**
 * One analytics event: the service it goes to, its name and its parameters.
 */
public class AnalyticsEvents {
    private final AnalyticsTypes from;
    private final String mainEventName;
    private final Map<String, Object> analyticsEventsMap;

    public AnalyticsEvents(AnalyticsTypes from, String mainEventName, Map<String, Object> analyticsEventsMap) {
        this.from = from;
        this.mainEventName = mainEventName;
        this.analyticsEventsMap = analyticsEventsMap;
    }

    public AnalyticsTypes getFrom() {
        return from;
    }

    public String getMainEventName() {
        return mainEventName;
    }

    public Map<String, Object> getAnalyticsEventsMap() {
        return analyticsEventsMap;
    }
}
