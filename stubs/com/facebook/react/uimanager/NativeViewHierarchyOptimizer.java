/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. No JavaScript engine is loaded: no React context is ever created, so the
 * app's pages take their own fallback path.
 */
package com.facebook.react.uimanager;

/** Sends the view operations of JavaScript's layout to the operation queue. */
public class NativeViewHierarchyOptimizer {
    private final UIViewOperationQueue mUIViewOperationQueue;

    public NativeViewHierarchyOptimizer(UIViewOperationQueue uiViewOperationQueue) {
        mUIViewOperationQueue = uiViewOperationQueue;
    }

    public UIViewOperationQueue getUIViewOperationQueue() {
        return mUIViewOperationQueue;
    }
}
