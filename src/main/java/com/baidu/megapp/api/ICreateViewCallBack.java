package com.baidu.megapp.api;

import android.view.View;

/**
 * The older form of {@link INewCreateViewCallBack}, without the status.
 */
public interface ICreateViewCallBack {
    void onViewCreated(String className, View view);
}
