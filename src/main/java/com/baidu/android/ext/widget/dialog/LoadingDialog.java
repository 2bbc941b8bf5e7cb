package com.baidu.android.ext.widget.dialog;

import android.content.Context;

/** The waiting dialog of com.baidu.browser.explore, also built with its message text. */
public class LoadingDialog extends com.baidu.browser.explore.LoadingDialog {
    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, String message) {
        super(context);
        mMessage = message;
    }
}
