/*
 * Contract for a React Native driven view model: push and performAction take a name, params and a
 * bridge Callback.
 */
package fr.valnodor.aoc2.ui.base.fragment;

import com.facebook.react.bridge.Callback;

public interface RNBaseFragmentViewModel {
    void push(String strategyName, String strategyParams, Callback callback);

    void performAction(String actionName, String actionParams, Callback callback);

    void pop();

    void showToast(String toastMessage);
}
