/*
 * Handles the confirm button. It cancels the shared dialog if one is held, runs the wrapped dialog
 * listener with a null dialog and position 0, then clears the shared reference.
 */
package com.baidu.android.common;

import android.content.DialogInterface;
import android.view.View;

/**
 * 数据流弹层“确定”点击事件.
 */
public final class ConfirmClickListener implements View.OnClickListener {

    public final DialogInterface.OnClickListener mListener;

    public ConfirmClickListener(final DialogInterface.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(final View view) {
        if (NetCommonUtils.getDialog() != null) {
            NetCommonUtils.getDialog().cancel();
        }
        mListener.onClick(null, 0);
        NetCommonUtils.setDialog(null);
    }
}
