package com.baidu.searchbox;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler each BaseActivity keeps and hands to its lifecycle hooks.
 */
class BaseActivityHandler extends Handler {
    BaseActivityHandler(BaseActivity activity) {
        super(Looper.getMainLooper());
    }
}
