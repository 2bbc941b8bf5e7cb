package com.baidu.android.ext.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.baidu.searchbox.common.res.R;

/** System-Toast form of the icon toast, at the bottom; a tap on it runs the callback. */
public class GifToastTask extends CallbackToastTask {
    public final Context resContext;

    public GifToastTask(Context context, View toastView, Context resContext,
            ToastBuilder.ToastClickCallback callback) {
        super(context, toastView, callback);
        this.resContext = resContext;
    }

    @Override
    protected void place(Toast toast) {
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, (int) resContext.getResources()
                .getDimension(R.dimen.clickable_toast_view_margin_bottom));
    }
}
