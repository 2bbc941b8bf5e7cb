package com.baidu.android.ext.widget.toast;

import android.content.Context;
import android.view.View;

/** System-Toast form of the right-button toast; a tap on it runs the callback. */
public class RightButtonToastTask extends CallbackToastTask {
    public RightButtonToastTask(Context context, View toastView, ToastBuilder.ToastClickCallback callback) {
        super(context, toastView, callback);
    }
}
