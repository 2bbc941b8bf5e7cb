/*
 * Handles the share button of the geolocation prompt. It dismisses the dialog and then reports an
 * allow decision to the owning GeolocationPermissionDialog, which invokes the permission callback.
 */
package com.baidu.browser.explore;

import android.content.DialogInterface;

public class GeolocationAllowListener implements DialogInterface.OnClickListener {
    public final GeolocationPermissionDialog owner;

    public GeolocationAllowListener(GeolocationPermissionDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        GeolocationPermissionDialog.onUserDecision(owner, true);
    }
}
