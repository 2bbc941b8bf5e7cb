/*
 * Handler bound to the looper of the thread that constructs it, via the no-argument constructor;
 * it shows a "copy success!" toast for messages whose what is 0 and ignores all others.
 */
package com.baidu.searchbox.developer.ui;

import android.os.Handler;
import android.os.Message;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
public class CopyResultHandler extends Handler {
    public final DebugBasicOpTab owner;

    public CopyResultHandler(DebugBasicOpTab owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0){
            ToastBuilder.makeText(AppContextHolder.getAppContext(), "copy success!").setDuration(3).show();
        }
    }
}
