/*
 * Dialog listener that opens the system details page for this app's package in a new task, then
 * clears the activity's permissionRequested flag.
 */
package com.baidu.searchbox.barcode.entry;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class OpenSettingsOnClickListener implements DialogInterface.OnClickListener {

    public final QRCodeScannerActivity activity;

    public OpenSettingsOnClickListener(QRCodeScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // Cleared only after startActivity returns, so if launching the settings page throws, the
        // flag keeps its value.
        activity.permissionRequested = false;
     }
}
