package com.baidu.android.ext.widget.toast;

import android.content.Context;
import android.view.View;

/** System-Toast form of the icon toast whose icon is a drawable. */
public class GifDrawableToastTask extends GifToastTask {
    public GifDrawableToastTask(Context context, View toastView, Context resContext,
            ToastBuilder.ToastClickCallback callback) {
        super(context, toastView, resContext, callback);
    }
}
