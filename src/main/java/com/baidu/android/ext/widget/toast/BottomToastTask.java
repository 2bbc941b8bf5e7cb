/*
 * Places the system toast at the bottom centre, lifted by a margin read from resContext's
 * resources.
 */
package com.baidu.android.ext.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.baidu.searchbox.common.res.R;

/** System-Toast form of the bottom toast, lifted by the clickable-toast bottom margin. */
public class BottomToastTask extends ToastShowTask {
    public final Context resContext;

    public BottomToastTask(Context context, View toastView, Context resContext) {
        super(context, toastView);
        this.resContext = resContext;
    }

    @Override
    protected void place(Toast toast) {
        // getDimension gives pixels as a float; the cast drops the fraction.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, (int) resContext.getResources()
                .getDimension(R.dimen.clickable_toast_view_margin_bottom));
    }
}
