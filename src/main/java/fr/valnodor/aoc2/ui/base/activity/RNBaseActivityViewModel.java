package fr.valnodor.aoc2.ui.base.activity;

import com.facebook.react.bridge.Callback;

/**
 * Navigation and action entry points that the React Native side calls on the view model of its
 * screen. Results return through the bridge Callback.
 */
public interface RNBaseActivityViewModel extends BaseWithToolbarActivityViewModel {
    /**
     * routeName picks the screen to open; params is a JSON string.
     */
    void push(String routeName, String params, Callback callback);

    void performAction(String actionName, String params, Callback callback);

    /**
     * pop goes back through the coordinator; dismiss finishes the current activity.
     */
    void pop();

    void dismiss();
}
