/*
 * Handles a tap on the portrait by logging the click first and then opening
 * PortraitSettingActivity with request code 2001, so the result comes back to the browse activity
 * under that code.
 */
package com.baidu.searchbox.discovery.picture;

import android.content.Intent;
import android.view.View;

import com.baidu.android.app.account.activity.PortraitSettingActivity;

public class PortraitClickListener implements View.OnClickListener {
    public final LightPictureBrowseActivity browseActivity;

    public PortraitClickListener(LightPictureBrowseActivity activity) {
        this.browseActivity = activity;
    }

    @Override
    public void onClick(View view) {
        browseActivity.logPortraitClick();
        Intent goPortraitClick = new Intent(browseActivity, PortraitSettingActivity.class);
        browseActivity.startActivityForResult(goPortraitClick, 2001);
    }
}
