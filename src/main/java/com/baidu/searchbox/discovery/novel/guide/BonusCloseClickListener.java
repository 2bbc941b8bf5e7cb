/*
 * Handles taps on the bonus panel's close control by finishing the guide activity and then
 * reporting a "click" event with "close" under the bonus view's page name.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelStatistics;

public class BonusCloseClickListener implements View.OnClickListener {
    public final NovelFloatGuideActivity activity;
    public final NovelNewUserBonusView bonusView;

    public BonusCloseClickListener(NovelFloatGuideActivity activity, NovelNewUserBonusView bonusView) {
        this.activity = activity;
        this.bonusView = bonusView;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        NovelStatistics.reportEvent("click", bonusView.getUBCPage(), "close");
    }
}
