/*
 * Describes one activity launch: the target Activity class, an optional params string, optional
 * tracking params, intent flags, whether network is needed, and an optional request code for a
 * result. The public constructors chain down to two package-private ones. Any constructor that
 * takes no needsNetwork argument ends in the (activity, params, trackingParams) form, which sets
 * needsNetwork to true. All public constructors start flags at 0, and flags can be changed later
 * with setFlags.
 */
package fr.valnodor.aoc2.ui.base.coordinator;

import android.app.Activity;

import javax.annotation.Nullable;

public class ActivityParams {
    /**
     * No constructor in this class assigns uid, so it stays 0 until a caller sets it.
     */
    public int uid;
    protected Class<? extends Activity> activity;
    protected String params;
    protected String trackingParams;
    protected int flags;
    private final boolean needsNetwork;
    /**
     * Stays -1 unless one of the request-code constructors sets it.
     */
    private int forResultRequestCode = -1;

    ActivityParams(Class<? extends Activity> activity, String params, int flags, boolean needsNetwork) {
        this.activity = activity;
        this.params = params;
        this.flags = flags;
        this.needsNetwork = needsNetwork;
    }

    ActivityParams(Class<? extends Activity> activity, String params, int flags, boolean needsNetwork, @Nullable String trackingParams) {
        this.activity = activity;
        this.params = params;
        this.flags = flags;
        this.needsNetwork = needsNetwork;
        this.trackingParams = trackingParams;
    }

    public ActivityParams(Class<? extends Activity> activity) {
        // null cannot bind to a boolean, so this call resolves to the (Class, String, String)
        // constructor, giving needsNetwork true and flags 0.
        this(activity, null, null);
    }

    public ActivityParams(Class<? extends Activity> activity, boolean needsNetwork) {
        this(activity, null, needsNetwork);
    }

    public ActivityParams(Class<? extends Activity> activity, String trackingParams) {
        this(activity, null, trackingParams);
    }

    public ActivityParams(Class<? extends Activity> activity, int forResultRequestCode) {
        this(activity, null, null);
        // The request code is set after delegation because no chained constructor takes it.
        this.forResultRequestCode = forResultRequestCode;
    }

    public ActivityParams(Class<? extends Activity> activity, int forResultRequestCode, String trackingParams) {
        this(activity, null, trackingParams);
        this.forResultRequestCode = forResultRequestCode;
    }

    public ActivityParams(Class<? extends Activity> activity, String params, String trackingParams) {
        // This is where the default needsNetwork = true comes from for every constructor without
        // that argument.
        this(activity, params, 0, true, trackingParams);
    }

    public Class<? extends Activity> getActivity() {
        return activity;
    }

    public ActivityParams(Class<? extends Activity> activity, String params, boolean needsNetwork) {
        // Flags start at 0 here and can be changed later only through setFlags.
        this(activity, params, 0, needsNetwork);
    }

    @Nullable
    public String getParams() {
        return params;
    }

    @Nullable
    public String getTrackingParams() {
        return trackingParams;
    }

    public int getFlags() {
        return flags;
    }

    public boolean needsNetwork() {
        return needsNetwork;
    }

    public int getForRequestCode() {
        return forResultRequestCode;
    }

    /**
     * Replaces the flags outright, so a caller who wants to keep the existing bits must combine
     * them first.
     */
    public void setFlags(int flags) {
        this.flags = flags;
    }
}
