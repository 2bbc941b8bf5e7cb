/*
 * Handler, bound to the looper of the thread that creates it, that MicrophoneController registers
 * for message codes 1543, 1569 and 1570. It reloads the owner's skin resources, or disables or
 * enables the owner's mic view.
 */
package com.baidu.voicesearch.middleware.controller;

import android.os.Handler;
import android.os.Message;

import com.baidu.mms.voicesearch.voice.common.AppLogger;

/**
 * 功能说明：
 * 消息处理类。
 */
public class MicHandler extends Handler {
    public final MicrophoneController owner;

    public MicHandler(MicrophoneController activity) {
        owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // micView is checked because the owner may not have a view yet; codes other than the three
        // handled ones are ignored.
        switch (msg.what) {
            case 1543:
                owner.reloadSkinResource();
                break;
            case 1569:
                AppLogger.v("MicrophoneController", "registerNotification receive SET_OUTER_BTN_DISABLE");
                if (owner.micView != null) {
                    owner.micView.setEnabled(false);
                }
                break;
            case 1570:
                AppLogger.v("MicrophoneController", "registerNotification receive SET_OUTER_BTN_ENABLE");
                if (owner.micView != null) {
                    owner.micView.setEnabled(true);
                }
                break;
            default:
                break;
        }
    }
}
