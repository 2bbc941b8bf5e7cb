package com.baidu.searchbox.push.set;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.xsearch.BaiduServiceActivity;

/**
 * Click handler that opens BaiduServiceActivity from the application context through
 * Utility.startActivitySafely, then records statistics event "018813". The constructor keeps the
 * given GlobalImSetState page in mPage.
 */
public class BaiduServiceClickListener implements View.OnClickListener {

    public final GlobalImSetState mPage;

    public BaiduServiceClickListener(GlobalImSetState page) {
        mPage = page;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(AppContextHolder.getAppContext(), BaiduServiceActivity.class);
        Utility.startActivitySafely(AppContextHolder.getAppContext(), intent);
        StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "018813");
    }

}
