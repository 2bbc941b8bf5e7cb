/*
 * Click handler for the toast whose left icon is an already-loaded drawable: it notifies a
 * non-null callback first, then dismisses the current toast through ToastUtils.cancel.
 */
package com.baidu.android.ext.widget.toast;

import android.view.View;

public final class GifDrawableToastClickListener implements View.OnClickListener {
    public final ToastBuilder.ToastClickCallback listener;

    public GifDrawableToastClickListener(ToastBuilder.ToastClickCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            this.listener.onToastClick();
        }

        ToastUtils.cancel();
    }
}
