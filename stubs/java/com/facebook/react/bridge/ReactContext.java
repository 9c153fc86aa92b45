// Stand-in for React Native's ReactContext (the RN runtime needs native libraries and the JS
// bundle, which are not here): holds the native modules by the names JS uses and records the
// events sent to JS instead of delivering them.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Pair;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactContext extends ContextWrapper {

    private final Map<String, NativeModule> nativeModules = new LinkedHashMap<>();
    private final List<Pair<String, Object>> emittedEvents = Collections.synchronizedList(new ArrayList<>());
    private final DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter =
            (eventName, data) -> emittedEvents.add(new Pair<>(eventName, data));

    public ReactContext(Context base) {
        super(base);
    }

    /** Registers a module under its name, as the bridge does when the JS runtime starts. */
    public void registerNativeModule(NativeModule module) {
        NativeModule existing = nativeModules.get(module.getName());
        if (existing != null && !module.canOverrideExistingModule()) {
            throw new IllegalStateException("Native module " + module.getClass().getSimpleName()
                    + " tried to override " + existing.getClass().getSimpleName()
                    + " for module name " + module.getName());
        }
        nativeModules.put(module.getName(), module);
    }

    /** The module that JS reaches as NativeModules[name], or null. */
    public NativeModule getNativeModule(String name) {
        return nativeModules.get(name);
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        if (jsInterface == DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
            return jsInterface.cast(eventEmitter);
        }
        // Other JS module interfaces throw here; React Native returns a proxy for any
        // JavaScriptModule interface.
        throw new IllegalArgumentException("No JS module " + jsInterface.getName());
    }

    /** Events emitted to JS through RCTDeviceEventEmitter, oldest first, as (name, data). */
    public List<Pair<String, Object>> getEmittedEvents() {
        return new ArrayList<>(emittedEvents);
    }
}
