/*
 * Starts IntroductionMaskActivity from a given activity with the same two extras as the
 * application-context path: the template JSON and the page name. The novel path posts it to that
 * activity's main looper, so the mask opens in the activity's own task without
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.baidu.searchbox.introduction.guide;

import android.app.Activity;
import android.content.Intent;

import com.baidu.searchbox.introduction.model.PageGuide;
import com.baidu.searchbox.introduction.model.TemplateBase;
import com.baidu.searchbox.introduction.ui.IntroductionMaskActivity;

public class StartMaskActivityRunnable implements Runnable {

    public final IntroductionMaskManager manager;

    public final TemplateBase introductionData;
    public final PageGuide guideData;
    /**
     * Held until run is called, so the start always goes through the activity captured when the
     * check passed.
     */
    public final Activity activity;

    public StartMaskActivityRunnable(IntroductionMaskManager manager, Activity activity, TemplateBase introductionData, PageGuide guideData) {
        this.manager = manager;
        this.activity = activity;
        this.introductionData = introductionData;
        this.guideData = guideData;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, IntroductionMaskActivity.class);
        intent.putExtra("introduction_data", introductionData.toJson());
        intent.putExtra("page", guideData.page);
        activity.startActivity(intent);
    }
}
