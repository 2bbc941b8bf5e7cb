/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. No JavaScript engine is loaded: no React context is ever created, so the
 * app's pages take their own fallback path.
 */
package com.facebook.react.uimanager;

import android.content.Context;

import com.facebook.react.bridge.ReactContext;

/** The context native views of a React page are made with. */
public class ThemedReactContext extends ReactContext {
    public ThemedReactContext(Context base) {
        super(base);
    }
}
