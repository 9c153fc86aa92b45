// Stand-in for React Native's DeviceEventManagerModule: only its RCTDeviceEventEmitter JS module
// interface, through which native code emits events to JS.
package com.facebook.react.modules.core;

import androidx.annotation.Nullable;

public final class DeviceEventManagerModule {

    private DeviceEventManagerModule() {
    }

    public interface RCTDeviceEventEmitter {

        void emit(String eventName, @Nullable Object data);
    }
}
