/*
 * Positive-button handler of the SIM test dialog that SimCardTestListener builds; a click only
 * dismisses that dialog.
 */
package com.baidu.searchbox.developer.ui;

import android.content.DialogInterface;

public class OkDialogListener implements DialogInterface.OnClickListener {
    public final SimCardTestListener owner;

    public OkDialogListener(SimCardTestListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
