// Stand-in for React Native's NativeModule: a module that JS reaches by its name.
package com.facebook.react.bridge;

public interface NativeModule {

    String getName();

    /** Whether this module may replace a module registered earlier under the same name. */
    boolean canOverrideExistingModule();
}
