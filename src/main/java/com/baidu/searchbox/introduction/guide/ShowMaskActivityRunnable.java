/*
 * Starts IntroductionMaskActivity from the application context, carrying the template as JSON
 * under "introduction_data" and the guide's page name under "page". The home path posts it to the
 * main looper, where there may be no usable activity to start from.
 */
package com.baidu.searchbox.introduction.guide;

import android.content.Intent;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.introduction.model.PageGuide;
import com.baidu.searchbox.introduction.model.TemplateBase;
import com.baidu.searchbox.introduction.ui.IntroductionMaskActivity;
import com.baidu.searchbox.util.Utility;

public class ShowMaskActivityRunnable implements Runnable {

    public final IntroductionMaskManager manager;

    public final TemplateBase introductionData;
    public final PageGuide guideData;

    public ShowMaskActivityRunnable(IntroductionMaskManager manager, TemplateBase introductionData, PageGuide guideData) {
        this.manager = manager;
        this.introductionData = introductionData;
        this.guideData = guideData;
    }

    @Override
    public void run() {
        Intent intent = new Intent(AppContextHolder.getAppContext(), IntroductionMaskActivity.class);
        intent.putExtra("introduction_data", introductionData.toJson());
        intent.putExtra("page", guideData.page);
        // An activity started from a non-activity context such as the application context needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utility.startActivitySafely(AppContextHolder.getAppContext(), intent);
    }
}
