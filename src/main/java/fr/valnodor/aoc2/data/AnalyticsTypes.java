package fr.valnodor.aoc2.data;

/**
 * Analytics services an event is sent to
 */
public enum AnalyticsTypes {
    /**
     * An event names exactly one of these through getFrom.
     */
    FIREBASE,
    APPSFLYER,
    PIANO
}
