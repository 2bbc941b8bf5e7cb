/*
 * Launches ReaderAdvertisementActivity from the stored activity through an explicit intent.
 */
package com.baidu.searchbox.developer;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.story.ReaderAdvertisementActivity;

/**
 * 阅读器广告调试页面
 */
public class OpenReaderAdsListener implements View.OnClickListener {

    public final AboutSettingsActivity activity;

    public OpenReaderAdsListener(AboutSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // Both the package and the component name this app, so the intent can only resolve to its
        // own activity.
        intent.setPackage(activity.getPackageName());
        intent.setComponent(new ComponentName(activity, ReaderAdvertisementActivity.class));
        activity.startActivity(intent);
    }
}
