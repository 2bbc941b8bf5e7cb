package com.baidu.megapp.api;

import android.content.Context;

/**
 * Told the application context of a loaded plugin package, or null with a failure status.
 */
public interface INewGetContextCallBack {
    void onGetTargetApplicationContext(int statusCode, Context context);
}
