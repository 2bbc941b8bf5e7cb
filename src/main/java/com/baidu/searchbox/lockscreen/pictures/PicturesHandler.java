/*
 * Message handler bound to the activity that rebuilds the adapter when a message with what equal
 * to 1 arrives; other messages reach only the base Handler.
 */
package com.baidu.searchbox.lockscreen.pictures;

import android.os.Handler;
import android.os.Message;

import com.baidu.titan.runtime.Interceptable;

/**
 * LockScreenPicturesActivity的消息处理
 */
public class PicturesHandler extends Handler {

    public static Interceptable $ic;

    public final LockScreenPicturesActivity activity;

    /**
     * The no-argument Handler constructor attaches this handler to the Looper of the thread that
     * creates it.
     */
    public PicturesHandler(LockScreenPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29888, this, msg) != null) {
            return;
        }
        super.handleMessage(msg);
        if (msg.what == 1) {
            activity.setupAdapter();
        }
    }
}
