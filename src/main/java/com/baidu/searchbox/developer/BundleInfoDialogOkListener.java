/*
 * Positive-button handler for the bundle-info dialog built by ShowBundleInfoClickListener, which
 * it holds as its owner.
 */
package com.baidu.searchbox.developer;

import android.content.DialogInterface;

public class BundleInfoDialogOkListener implements DialogInterface.OnClickListener {
    public final ShowBundleInfoClickListener owner;

    public BundleInfoDialogOkListener(ShowBundleInfoClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
