/*
 * Shows a cancelable dialog carrying the video plugin's mobile-network note, through a lazily
 * created shared instance, and routes its continue and cancel buttons to a NetworkDialogListener.
 * Only a weak reference to the last dialog is kept. Showing a new dialog first dismisses the
 * previous one if it is still alive and visible.
 */
package com.baidu.searchbox.video.pageplay;

import android.content.Context;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;

import java.lang.ref.WeakReference;

public class NetworkDialogHelper {
    public static NetworkDialogHelper instance;

    public WeakReference<BaseDialog> dialogRef;

    private NetworkDialogHelper() {
    }

    public static NetworkDialogHelper getInstance() {
        if (instance == null) {
            instance = new NetworkDialogHelper();
        }
        return instance;
    }

    public void showNetworkDialog(Context context, final NetworkDialogListener listener) {
        // A dialog that was already collected or closed is skipped. The reference is replaced only
        // after the new dialog has been shown.
        if (dialogRef != null) {
            BaseDialog dialog = dialogRef.get();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        BaseDialog dialog = new BaseDialog
                .DialogBuilder(context)
                .setCancelable(true)
                .setMessage(R.string.video_plugin_install_mobile_network_note)
                .setPositiveButton(R.string.video_plugin_install_continue_button_text,
                        new ContinueClickListener(this, listener))
                .setNegativeButton(R.string.video_plugin_install_cancel_button_text,
                        new CancelClickListener(this, listener))
                .show();
        dialogRef = new WeakReference<>(dialog);
    }

    public interface NetworkDialogListener {
        void onContinue();

        void onCancel();
    }
}
