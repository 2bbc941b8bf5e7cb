package com.baidu.megapp.api;

import android.view.View;

/**
 * Told the view a plugin package made, or null with a failure status.
 */
public interface INewCreateViewCallBack {
    void onViewCreated(int statusCode, String className, View view);
}
