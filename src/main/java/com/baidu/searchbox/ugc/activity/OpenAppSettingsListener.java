package com.baidu.searchbox.ugc.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The camera permission dialog's settings button: it opens this app's settings screen, where the
 * permission can be granted.
 */
public class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    public final LocalAlbumActivity albumActivity;

    public OpenAppSettingsListener(LocalAlbumActivity activity) {
        this.albumActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", albumActivity.getPackageName(), null));
        albumActivity.startActivity(intent);
    }
}
