/*
 * Variant of ActivityParams whose flags always include FLAG_ACTIVITY_CLEAR_TOP and
 * FLAG_ACTIVITY_SINGLE_TOP on top of the caller's flags. The short constructors pass 0 extra flags
 * and delegate to the four longer ones. Where needsNetwork is not given it becomes true. Targets
 * are limited to AppCompatActivity subclasses.
 */
package fr.valnodor.aoc2.ui.base.coordinator;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityParamsSingleTop extends ActivityParams {
    public ActivityParamsSingleTop(Class<? extends AppCompatActivity> activity) {
        // Resolves to the (activity, params, int flags) constructor, so needsNetwork is true.
        this(activity, null, 0);
    }

    public ActivityParamsSingleTop(Class<? extends AppCompatActivity> activity, boolean needsNetwork) {
        this(activity, null, 0, needsNetwork);
    }

    public ActivityParamsSingleTop(Class<? extends AppCompatActivity> activity, boolean needsNetwork, String trackingParams) {
        this(activity, null, 0, needsNetwork, trackingParams);
    }

    public ActivityParamsSingleTop(Class<? extends AppCompatActivity> activity, String params) {
        this(activity, params, 0);
    }

    public ActivityParamsSingleTop(Class<? extends AppCompatActivity> activity, String params, String trackingParams) {
        // Resolves to the (activity, params, flags, trackingParam) constructor, so needsNetwork is
        // true.
        this(activity, params, 0, trackingParams);
    }

    public ActivityParamsSingleTop(Class<? extends AppCompatActivity> activity, String params, int flags, boolean needsNetwork) {
        // The bits are combined with +, which matches a bitwise OR only while flags does not
        // already contain either of these two bits.
        super(activity, params, Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP + flags, needsNetwork);
    }

    public ActivityParamsSingleTop(Class<? extends AppCompatActivity> activity, String params, int flags) {
        super(activity, params, Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP + flags, true);
    }

    public ActivityParamsSingleTop(Class<? extends AppCompatActivity> activity, String params, int flags, boolean needsNetwork, String trackingParam) {
        super(activity, params, Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP + flags, needsNetwork, trackingParam);
    }

    public ActivityParamsSingleTop(Class<? extends AppCompatActivity> activity, String params, int flags, String trackingParam) {
        super(activity, params, Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP + flags, true, trackingParam);
    }
}
