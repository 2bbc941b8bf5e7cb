/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. No JavaScript engine is loaded: no React context is ever created, so the
 * app's pages take their own fallback path.
 */
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

/** Carries out JavaScript's view operations. */
public class UIImplementation {
    private final UIViewOperationQueue mOperationsQueue = new UIViewOperationQueue();

    public UIViewOperationQueue getUIViewOperationQueue() {
        return mOperationsQueue;
    }

    private final NativeViewHierarchyOptimizer mNativeViewHierarchyOptimizer =
            new NativeViewHierarchyOptimizer(mOperationsQueue);

    public NativeViewHierarchyOptimizer getNativeViewHierarchyOptimizer() {
        return mNativeViewHierarchyOptimizer;
    }

    /**
     * The calls below make, link, bind and size the shadow nodes and views of a native list row
     * from JavaScript's row templates. Templates come from JavaScript, so with no engine no row is
     * ever made: there is no node to look up and nothing to change.
     */
    public void createShadowViewForNative(int tag, int depth, WritableMap props) {
    }

    public void setChildrenNodeForNative(int tag, WritableArray childTags) {
    }

    public void setChildrenViewForNative(int tag, WritableArray childTags) {
    }

    public void bindViewForNativeRecycle(int tag, String className, int depth, WritableMap props, View view) {
    }

    public void updateViewHierarchyForNative(int tag, int width, int height) {
    }

    public LayoutShadowNode getNodeForNative(int tag) {
        throw new IllegalViewOperationException("No shadow node with tag " + tag);
    }
}
