/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. No JavaScript engine is loaded: no React context is ever created, so the
 * app's pages take their own fallback path.
 */
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;

import java.util.Map;

/** Makes and drops the native views of one JavaScript component type. */
public abstract class ViewManager<T extends View> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public LayoutShadowNode createShadowNodeInstance() {
        return new LayoutShadowNode();
    }

    public void onDropViewInstance(T view) {
    }

    /** Lets the manager hook up the view's event sources once the view is made. */
    protected void addEventEmitters(ThemedReactContext reactContext, T view) {
    }

    /** Runs a command JavaScript sent to the view; the command ids come from getCommandsMap. */
    public void receiveCommand(T root, int commandId, ReadableArray args) {
    }

    public Map<String, Integer> getCommandsMap() {
        return null;
    }

    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }

    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        return null;
    }

    public Map<String, Object> getExportedViewConstants() {
        return null;
    }
}
