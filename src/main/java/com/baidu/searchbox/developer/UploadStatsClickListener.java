/*
 * Click handler that asks StatisticPoster to schedule a forced send of collected user statistics;
 * the activity it keeps is never read while handling a click.
 */
package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.searchbox.clickrank.StatisticPoster;

public class UploadStatsClickListener implements View.OnClickListener {
    public final AboutSettingsActivity activity;

    public UploadStatsClickListener(AboutSettingsActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Same action as DevelopInfoProvider.uploadUserStats, using the clicked view's context.
        StatisticPoster.getInstance(v.getContext()).scheduleForceSend();
    }
}
