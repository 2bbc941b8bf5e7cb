/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. No JavaScript engine is loaded: no React context is ever created, so the
 * app's pages take their own fallback path.
 */
package com.facebook.react.uimanager;

/** Carries out JavaScript's view operations. */
public class UIImplementation {
    private final UIViewOperationQueue mOperationsQueue = new UIViewOperationQueue();

    public UIViewOperationQueue getUIViewOperationQueue() {
        return mOperationsQueue;
    }
}
