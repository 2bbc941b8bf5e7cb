/*
 * Clears the shared dialog reference in NetCommonUtils whenever the dialog is dismissed, however
 * that happens.
 */
package com.baidu.android.common;

import android.content.DialogInterface;

/**
 * 对话框消失时清空对话框引用.
 **/
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(final DialogInterface dialog) {
        NetCommonUtils.setDialog(null);
    }
}
