package com.baidu.megapp.api;

/**
 * Told the class loader of a loaded plugin package, or null with a failure status.
 */
public interface INewGetClassLoaderCallback {
    void onGetClassLoaderCallback(int statusCode, ClassLoader classLoader);
}
