/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. No JavaScript engine is loaded: no React context is ever created, so the
 * app's pages take their own fallback path.
 */
package com.facebook.react.uimanager;

/** Sends a root view's touches to the JavaScript view they hit. */
public class JSTouchDispatcher {
    /** The tag of the view the current gesture hit; -1 while JavaScript has hit none. */
    private int mTargetTag = -1;

    public int getTargetTag() {
        return mTargetTag;
    }
}
