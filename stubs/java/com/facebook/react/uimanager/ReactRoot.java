// Stand-in for React Native's ReactRoot: a root view that the React instance runs an application
// in.
package com.facebook.react.uimanager;

public interface ReactRoot {

    /** Runs the root's JS application once the React context exists. */
    void runApplication();
}
