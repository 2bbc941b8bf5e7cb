/*
 * Negative-button handler of the SIM card result dialog; a click just dismisses that dialog.
 */
package com.baidu.searchbox.developer.ui;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public final SimCardTestListener owner;

    public CancelDialogListener(SimCardTestListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
