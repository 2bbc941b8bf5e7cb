/*
 * Site status listener that parses light app info from a string, tags it with the web source and,
 * only when it has a URL, runs a ZhidaOpenTask through the activity's runOnUiThread.
 */
package com.baidu.searchbox.lightbrowser;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.browser.lightapp.model.LightAppInfo;
import com.baidu.searchbox.lib.DefaultSiteStatusListener;

public class ZhidaSiteStatusListener extends DefaultSiteStatusListener {

    /**
     * Package-private so ZhidaOpenTask can reach the activity through this listener.
     */
    final LightBrowserActivity activity;

    public ZhidaSiteStatusListener(LightBrowserActivity activity, Context context, String url) {
        super(context, url);
        this.activity = activity;
    }

    @Override
    public void invokeZhidaContainer(String zhidaAppInfo) {
        LightAppInfo appInfo = new LightAppInfo(zhidaAppInfo);
        appInfo.setSource("web");
        if (!TextUtils.isEmpty(appInfo.getUrl())) {
            activity.runOnUiThread(new ZhidaOpenTask(this, appInfo));
        }
    }

}
