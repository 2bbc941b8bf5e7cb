/*
 * Gives the toast view of ToastShowTask a click listener when a callback is set, then runs the
 * base task.
 */
package com.baidu.android.ext.widget.toast;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/** System-Toast form of a clickable toast: a tap on its view runs the callback. */
public class CallbackToastTask extends ToastShowTask {
    public final ToastBuilder.ToastClickCallback callback;

    public CallbackToastTask(Context context, View toastView, ToastBuilder.ToastClickCallback callback) {
        super(context, toastView);
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            // The listener is set before super.run, so it is already in place when the base task
            // uses the view. A tap runs the callback and cancels the system toast that SingleToast
            // holds, if any.
            toastView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onToastClick();
                    Toast toast = SingleToast.getSystemToast();
                    if (toast != null) {
                        toast.cancel();
                    }
                }
            });
        }
        super.run();
    }
}
