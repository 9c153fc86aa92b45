// Stand-in for React Native's bridge Callback (the RN runtime needs native libraries and the JS
// bundle, which are not here): a native module answers the JS side through it.
package com.facebook.react.bridge;

public interface Callback {

    void invoke(Object... args);
}
