/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. No JavaScript engine is loaded: no React context is ever created, so the
 * app's pages take their own fallback path.
 */
package com.facebook.react.uimanager;

import android.view.View;

/** Makes and drops the native views of one JavaScript component type. */
public abstract class ViewManager<T extends View> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public LayoutShadowNode createShadowNodeInstance() {
        return new LayoutShadowNode();
    }

    public void onDropViewInstance(T view) {
    }
}
