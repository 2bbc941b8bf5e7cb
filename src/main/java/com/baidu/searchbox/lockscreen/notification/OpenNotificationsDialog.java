/*
 * Dialog built on BaseDialog that can show over the lock screen; its nested builder extends
 * BaseDialog's builder and returns this class with a transparent dialog style.
 */
package com.baidu.searchbox.lockscreen.notification;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;

/**
 * 锁屏上显示的对话框
 */
public class OpenNotificationsDialog extends BaseDialog {
    /**
     * Protected, so code outside this package and its subclasses gets instances through
     * OpenNotificationsDialogBuilder.
     */
    protected OpenNotificationsDialog(Context context, int theme) {
        super(context, theme);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置dialog全屏并在锁屏上显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static class OpenNotificationsDialogBuilder extends BaseDialog.DialogBuilder {
        public OpenNotificationsDialogBuilder(Context context) {
            super(context);
        }

        @Override
        protected BaseDialog createDialog(Context context) {
            return new OpenNotificationsDialog(context, R.style.OpenNotificationsDialogTransparentDialog);
        }
    }
}
