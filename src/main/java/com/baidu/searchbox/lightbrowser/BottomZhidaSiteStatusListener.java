/*
 * Site status listener for the bottom navigator activity that parses a container request string
 * into app info tagged with a web source and opens it on the UI thread.
 */
package com.baidu.searchbox.lightbrowser;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.browser.lightapp.model.LightAppInfo;
import com.baidu.searchbox.lib.DefaultSiteStatusListener;

public class BottomZhidaSiteStatusListener extends DefaultSiteStatusListener {

    public final LightBrowserBottomNavigatorActivity activity;

    public BottomZhidaSiteStatusListener(LightBrowserBottomNavigatorActivity activity,
                                    Context context, String bdId) {
        super(context, bdId);
        this.activity = activity;
    }

    @Override
    public void invokeZhidaContainer(String request) {
        LightAppInfo requestInfo = new LightAppInfo(request);
        requestInfo.setSource("web");
        // Requests whose parsed URL is null or empty are dropped and nothing is opened.
        if (!TextUtils.isEmpty(requestInfo.getUrl())) {
            activity.runOnUiThread(new ZhidaOpenRunnable(this, requestInfo));
        }
    }

}
