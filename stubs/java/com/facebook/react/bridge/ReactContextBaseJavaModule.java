// Stand-in for React Native's ReactContextBaseJavaModule: a native module bound to the React
// context that created it.
package com.facebook.react.bridge;

public abstract class ReactContextBaseJavaModule implements NativeModule {

    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }

    @Override
    public boolean canOverrideExistingModule() {
        return false;
    }
}
