package com.baidu.android.ext.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Shows a toast view as a system Toast (for devices that show no custom toast window), centred,
 * and registers it with SingleToast so cancel() reaches it.
 */
public class ToastShowTask implements Runnable {
    public final Context context;
    public final View toastView;

    public ToastShowTask(Context context, View toastView) {
        this.context = context;
        this.toastView = toastView;
    }

    /** Gravity and offset of the toast; centred here. */
    protected void place(Toast toast) {
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    @Override
    public void run() {
        Toast toast = new Toast(context);
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        place(toast);
        SingleToast.setSystemToast(toast).show();
    }
}
