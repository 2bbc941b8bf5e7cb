package com.baidu.android.ext.widget.toast;

import android.content.Context;
import android.view.View;

/** System-Toast form of the centred highlight toast. */
public class HighlightToastTask extends ToastShowTask {
    public HighlightToastTask(Context context, View toastView) {
        super(context, toastView);
    }
}
