package com.baidu.megapp.api;

/**
 * Told when loading a plugin package ended: a TargetActivator STATUS_CODE_* value.
 */
public interface INewTargetLoadedCallBack {
    void onTargetLoaded(int statusCode, String packageName);
}
