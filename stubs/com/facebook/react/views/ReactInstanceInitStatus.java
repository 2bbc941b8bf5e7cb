/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. No JavaScript engine is loaded: no React context is ever created, so the
 * app's pages take their own fallback path.
 */
package com.facebook.react.views;

/** How an attempt to start a React instance ended. */
public enum ReactInstanceInitStatus {
    INSTANCE_INIT_SUCCESS,
    INSTANCE_INIT_FAIL,
    INSTANCE_INIT_OVER_TIME
}
