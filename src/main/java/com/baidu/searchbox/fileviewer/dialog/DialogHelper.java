/*
 * Process-wide singleton that shows one AlertDialog at a time, built on the activity held by
 * PopupManager. Each showDialog call dismisses the previous dialog before showing the new one. The
 * positive listener comes from the caller, while the negative button always gets a
 * NegativeClickListener.
 */
package com.baidu.searchbox.fileviewer.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.baidu.searchbox.fileviewer.pop.PopupManager;

public class DialogHelper {
    public AlertDialog dialog;

    public static DialogHelper instance;

    /**
     * Double-checked creation, with the lock taken on PopupManager.class.
     */
    public static DialogHelper getInstance() {
        if (instance == null) {
            synchronized (PopupManager.class) {
                if (instance == null) {
                    instance = new DialogHelper();
                }
            }
        }

        return instance;
    }

    private DialogHelper() {
    }
    
    public void showDialog(String title, String message, String positiveText, String negativText, DialogInterface.OnClickListener listener) {
        // The builder needs PopupManager to still hold a live activity to use as its Context.
        AlertDialog.Builder builder = new AlertDialog.Builder((Context) PopupManager.getInstance().getActivity().get());

        builder.setTitle(title);
        builder.setMessage(message);
        // A button is added only when its text is non-empty, so null or empty text leaves that
        // button out.
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, listener);
        }
        if (!TextUtils.isEmpty(negativText)) {
            builder.setNegativeButton(negativText, new NegativeClickListener(this));
        }

        // Dismissing first keeps a single dialog on screen and drops the reference to the old one.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    
        dialog = builder.show();
    }
}
