// Stand-in for React Native's ReactInstanceManagerBuilder: collects the settings and packages of a
// ReactInstanceManager.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.common.LifecycleState;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManagerBuilder {

    private final List<ReactPackage> packages = new ArrayList<>();
    private Application application;
    private String bundleAssetName;
    private String jsMainModulePath;
    private LifecycleState initialLifecycleState;

    ReactInstanceManagerBuilder() {
    }

    public ReactInstanceManagerBuilder setBundleAssetName(String bundleAssetName) {
        this.bundleAssetName = bundleAssetName;
        return this;
    }

    public ReactInstanceManagerBuilder setJSMainModulePath(String jsMainModulePath) {
        this.jsMainModulePath = jsMainModulePath;
        return this;
    }

    public ReactInstanceManagerBuilder setApplication(Application application) {
        this.application = application;
        return this;
    }

    public ReactInstanceManagerBuilder addPackage(ReactPackage reactPackage) {
        packages.add(reactPackage);
        return this;
    }

    /** There is no packager or developer menu here, so the flag changes nothing. */
    public ReactInstanceManagerBuilder setUseDeveloperSupport(boolean useDeveloperSupport) {
        return this;
    }

    /** The host activity matters only to JS lifecycle listeners, and no JS runs here. */
    public ReactInstanceManagerBuilder setCurrentActivity(Activity activity) {
        return this;
    }

    public ReactInstanceManagerBuilder setInitialLifecycleState(LifecycleState initialLifecycleState) {
        this.initialLifecycleState = initialLifecycleState;
        return this;
    }

    public ReactInstanceManager build() {
        if (application == null) {
            throw new IllegalStateException("Application property has not been set with this builder");
        }
        if (initialLifecycleState == null) {
            throw new IllegalStateException("Initial lifecycle state was not set");
        }
        if (bundleAssetName == null && jsMainModulePath == null) {
            throw new IllegalStateException("JS bundle information is not provided");
        }
        // The bundle name, module path and lifecycle state are checked but not passed on, whereas
        // React Native's builder hands them to the manager it builds.
        return new ReactInstanceManager(application, packages);
    }
}
