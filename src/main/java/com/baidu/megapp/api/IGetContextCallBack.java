package com.baidu.megapp.api;

import android.content.Context;

/**
 * The older form of {@link INewGetContextCallBack}, without the status.
 */
public interface IGetContextCallBack {
    void getTargetApplicationContext(Context context);
}
