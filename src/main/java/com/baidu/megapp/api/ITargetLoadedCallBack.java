package com.baidu.megapp.api;

/**
 * The older form of {@link INewTargetLoadedCallBack}, without the status.
 */
public interface ITargetLoadedCallBack {
    void onTargetLoaded(String packageName);
}
