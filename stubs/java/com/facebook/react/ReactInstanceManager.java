// Stand-in for React Native's ReactInstanceManager. The real runtime needs Android native libraries
// and the JS bundle, which are not here: creating the context builds a ReactApplicationContext and
// the packages' native modules (as the JS would get them, by name) and runs the attached root
// views; no JS runs.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ReactRoot;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {

    private final Application application;
    private final List<ReactPackage> packages;
    private final List<ReactRoot> attachedRoots = new ArrayList<>();
    private @Nullable ReactContext currentReactContext;
    private boolean hasStartedCreatingInitialContext;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = new ArrayList<>(packages);
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    /** Creates the React context on the first call only. */
    public void createReactContextInBackground() {
        // A second call returns silently here, where React Native fails an assertion; the context
        // is built synchronously on the calling thread, not in the background, and no bundle
        // loads.
        if (hasStartedCreatingInitialContext) {
            return;
        }
        hasStartedCreatingInitialContext = true;
        ReactApplicationContext reactContext = new ReactApplicationContext(application);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                reactContext.registerNativeModule(module);
            }
        }
        currentReactContext = reactContext;
        for (ReactRoot root : new ArrayList<>(attachedRoots)) {
            root.runApplication();
        }
    }

    public boolean hasStartedCreatingInitialContext() {
        return hasStartedCreatingInitialContext;
    }

    public @Nullable ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    void attachRootView(ReactRoot root) {
        if (!attachedRoots.contains(root)) {
            attachedRoots.add(root);
            if (currentReactContext != null) {
                root.runApplication();
            }
        }
    }

    public void detachRootView(ReactRoot root) {
        attachedRoots.remove(root);
    }

    /** The host activity matters only to JS lifecycle listeners, and no JS runs here. */
    public void onHostResume(@Nullable Activity activity) {
    }

    /**
     * This does nothing here, while React Native's version leaves the resumed state and clears the
     * current activity.
     */
    public void onHostDestroy(@Nullable Activity activity) {
    }
}
