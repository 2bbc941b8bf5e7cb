package com.baidu.searchbox.push.set;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.AppInitializer;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.xsearch.BaiduServiceActivity;

/**
 * Opens the service list and records a click statistic.
 */
public class BaiduServiceClickListener implements View.OnClickListener {

    public final GlobalImSetState mPage;

    public BaiduServiceClickListener(GlobalImSetState page) {
        mPage = page;
    }


    @Override
    public void onClick(View v) {
        // The statistic is recorded after the start call whether or not the activity actually
        // launched.
        Intent intent = new Intent(AppInitializer.getAppContext(), BaiduServiceActivity.class);
        Utility.startActivitySafely(AppInitializer.getAppContext(), intent);
        StatisticsHelper.onEvent(AppInitializer.getAppContext(), "018813");
    }

}
