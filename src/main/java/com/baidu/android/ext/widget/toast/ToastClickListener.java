/*
 * Handles a click on a toast view by first running the optional callback's onToastClick, then
 * calling ToastUtils.cancel(); a null callback still dismisses the toast.
 */
package com.baidu.android.ext.widget.toast;

import android.view.View;

/**
 * 该气泡点击事件，1.会调用具体气泡的点击回调。 2.会关闭当前气泡。
 * */
public final class ToastClickListener implements View.OnClickListener {
    public final ToastBuilder.ToastClickCallback callback;

    public ToastClickListener(ToastBuilder.ToastClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onToastClick();
        }
        ToastUtils.cancel();
    }
}
