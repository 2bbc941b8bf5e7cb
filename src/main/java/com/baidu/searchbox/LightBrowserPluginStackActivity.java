/*
 * Light browser variant whose starter puts the same extras as LightBrowserActivityExt2 but which
 * answers false to shouldFinishAfterGoPlugin.
 */
package com.baidu.searchbox;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.util.Utility;

public class LightBrowserPluginStackActivity extends LightBrowserActivity {

    @Override
    protected boolean shouldFinishAfterGoPlugin() {
        return false;
    }

    @Override
    protected String getHost() {
        return LightBrowserPluginStackActivity.class.getSimpleName();
    }
    
    public static void startLightBrowserPluginStackActivity(Context context, String url,
            String appId, boolean appendParam) {
        Intent intent = new Intent();
        intent.setClass(context, LightBrowserPluginStackActivity.class);
        intent.putExtra("bdsb_light_start_url", url);
        if (!TextUtils.isEmpty(appId)) {
            intent.putExtra("bdsb_wallet_appid", appId);
        }
        intent.putExtra("bdsb_append_param", appendParam);
        intent.putExtra("create_menu_key", true);
        Utility.startActivitySafely(context, intent);
    }
}
