/*
 * On click, finishes the context as an Activity, closes the application through Utility and clears
 * the dialog reference in NetCommonUtils. The context must be an Activity or the cast throws.
 */
package com.baidu.android.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.searchbox.util.Utility;

/**
 * 点击事件触发响应。
 **/
public final class CancelClickListener implements View.OnClickListener {

    public final Context context;

    public CancelClickListener(final Context context) {
        this.context = context;
    }

    @Override
    public void onClick(final View v) {
        ((Activity) context).finish();
        Utility.closeApplication(context);
        NetCommonUtils.setDialog(null);
    }
}
