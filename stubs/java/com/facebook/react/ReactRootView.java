// Stand-in for React Native's ReactRootView: the JS that would draw the screen is not here, so it
// records the module name and initial props it was started with and shows the module name.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.react.uimanager.ReactRoot;

public class ReactRootView extends FrameLayout implements ReactRoot {

    private @Nullable ReactInstanceManager reactInstanceManager;
    private @Nullable String jsModuleName;
    private @Nullable Bundle appProperties;
    private @Nullable TextView moduleView;

    public ReactRootView(Context context) {
        super(context);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReactRootView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This stub does not assert that it runs on the UI thread, unlike React Native's
     * ReactRootView.
     */
    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName,
                                      @Nullable Bundle initialProperties) {
        this.reactInstanceManager = reactInstanceManager;
        this.jsModuleName = moduleName;
        this.appProperties = initialProperties;
        if (reactInstanceManager != null) {
            reactInstanceManager.createReactContextInBackground();
            reactInstanceManager.attachRootView(this);
        }
    }

    @Override
    public void runApplication() {
        if (moduleView == null) {
            moduleView = new TextView(getContext());
            moduleView.setGravity(Gravity.CENTER);
            addView(moduleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        moduleView.setText(jsModuleName);
    }

    public void unmountReactApplication() {
        if (reactInstanceManager != null) {
            reactInstanceManager.detachRootView(this);
        }
        reactInstanceManager = null;
        if (moduleView != null) {
            removeView(moduleView);
            moduleView = null;
        }
    }

    public @Nullable ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    public @Nullable String getJSModuleName() {
        return jsModuleName;
    }

    public @Nullable Bundle getAppProperties() {
        return appProperties;
    }
}
