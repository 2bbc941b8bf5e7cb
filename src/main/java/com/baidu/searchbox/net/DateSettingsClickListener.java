/*
 * Dialog button handler that opens the system date and time settings for the HTTPS tip that
 * SearchConfigUpdater shows.
 */
package com.baidu.searchbox.net;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * 设置
 */
public class DateSettingsClickListener implements DialogInterface.OnClickListener {
    public final SearchConfigUpdater owner;

    public DateSettingsClickListener(SearchConfigUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The new-task flag lets the screen start from a non-activity context. Any failure to
            // start it is dropped, so the click never throws.
            owner.mContext.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
        }
    }

}
