/*
 * Light browser variant that reports its own class name as host and offers a static starter that
 * builds its launch intent.
 */
package com.baidu.searchbox;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.util.Utility;

public class LightBrowserActivityExt2 extends LightBrowserActivity {

    @Override
    protected String getHost() {
        return LightBrowserActivityExt2.class.getSimpleName();
    }
    
    public static void startLightBrowserActivityExt2(Context context, String url, String appId,
            boolean appendParam) {
        Intent intent = new Intent();
        intent.setClass(context, LightBrowserActivityExt2.class);
        intent.putExtra("bdsb_light_start_url", url);
        // The app id extra is added only when appId is non-empty. The URL and append flag are
        // always put, and create_menu_key is always true.
        if (!TextUtils.isEmpty(appId)) {
            intent.putExtra("bdsb_wallet_appid", appId);
        }
        intent.putExtra("bdsb_append_param", appendParam);
        intent.putExtra("create_menu_key", true);
        Utility.startActivitySafely(context, intent);
    }
}
