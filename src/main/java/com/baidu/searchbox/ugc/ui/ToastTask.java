/*
 * Runnable that, when run, shows a toast with its stored message on the application context and
 * also holds the upload task it was created for.
 */
package com.baidu.searchbox.ugc.ui;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
public class ToastTask implements Runnable {
    public final String message;
    public final VideoUploadTask owner;

    public ToastTask(VideoUploadTask owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(AppContextHolder.getAppContext(), this.message).show();
    }
}
