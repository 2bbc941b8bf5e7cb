package com.baidu.megapp.api;

/**
 * The older form of {@link INewGetClassLoaderCallback}, without the status.
 */
public interface IGetClassLoaderCallback {
    void getClassLoaderCallback(ClassLoader classLoader);
}
