/*
 * Handles a tap on the reader's ad region. It logs the click, opens the ad's click URL in
 * NovelPayActivity, and records a click event unless the ad type is 1. Everything is read through
 * the AdDisplayRunnable that installed this listener, so the ad info, type and activity belong to
 * the ad that runnable rendered.
 */
package com.baidu.searchbox.story;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.discovery.novel.view.pay.PayStatistics;
import com.baidu.titan.runtime.Interceptable;

public class AdClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final AdDisplayRunnable task;

    public AdClickListener(AdDisplayRunnable task) {
        this.task = task;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // When $ic is set and returns a non-null result, all of the click handling below is
        // skipped.
        if (interceptable == null || interceptable.invokeL(48980, this, v) == null) {
            PayStatistics.logAdvert("click");
            String clickUrl = this.task.adInfo.getClickUrl();
            // A null or empty click URL is still logged as a click above, but nothing is opened
            // and no click event is recorded.
            if (!TextUtils.isEmpty(clickUrl)) {
                Intent intent = new Intent(this.task.callback.activity, NovelPayActivity.class);
                intent.putExtra("bdsb_light_start_url", clickUrl);
                intent.addFlags(268435456);
                this.task.callback.activity.startActivity(intent);
                if (1 != this.task.adType) {
                    StatisticsHelper.onEvent(this.task.callback.activity.adViewClickRegion.getContext(), "014606");
                }
            }
        }
    }
}
