/*
 * Forwards a tap on the upload dialog's cancel view to the dialog's cancel callback, if one is
 * set.
 */
package com.baidu.searchbox.ugc.upload;

import android.view.View;

/**
 * 上传对话框中cancel 事件的控制
 *
 */
public class CancelClickListener implements View.OnClickListener {
    /**
     * The Dialog.
     */
    public final UploadPhotoDialog dialog;

    public CancelClickListener(UploadPhotoDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * <p>
     * 取消点击之后的回调
     *
     * @param view 被点击的View
     */
    @Override
    public void onClick(View view) {
        // The dialog is not dismissed here; closing it is left to the callback.
        if (UploadPhotoDialog.getCancelCallback(this.dialog) != null) {
            UploadPhotoDialog.getCancelCallback(this.dialog).cancel();
        }
    }
}
