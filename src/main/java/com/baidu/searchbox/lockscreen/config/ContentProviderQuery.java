/*
 * Asks other installed apps whether their lock screen is on. getProviderAuthorities collects the
 * authorities of content providers that match the "baidu_lock_screen" intent action, leaving out
 * this app's own provider. isLockScreenOn then calls each one with the "lock_screen_state" method
 * and stops at the first that reports "lock_screen_state_on". LockScreenContentProvider.call is
 * the answering side of this exchange.
 */
package com.baidu.searchbox.lockscreen.config;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.baidu.searchbox.lockscreen.LockScreenGlobals;
import com.baidu.searchbox.lockscreen.util.LockScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ContentProviderQuery {
    public static final String TAG = ContentProviderQuery.class.getSimpleName();
    public static boolean DEBUG = LockScreenUtil.GLOBAL_DEBUG;

    protected List<String> getProviderAuthorities() {
        List<String> providerAuthorities = new ArrayList<String>();
        PackageManager pkManager = LockScreenGlobals.getAppContext().getPackageManager();
        Intent intent = new Intent();
        intent.setAction("baidu_lock_screen");
        List<ResolveInfo> resolveInfos = pkManager.queryIntentContentProviders(intent, PackageManager.MATCH_DEFAULT_ONLY);
        int num = resolveInfos.size();
        for (int i = 0; i < num; i++) {
            providerAuthorities.add(resolveInfos.get(i).providerInfo.authority);
        }
        // Removes this package's own authority, the same string as
        // LockScreenContentProvider.avoidProviderAuthority, so the app's own state is not counted.
        providerAuthorities.remove(LockScreenGlobals.getAppContext().getPackageName() + ".avoid_content_provider");
        return providerAuthorities;
    }

    /**
     * Returns false when there are no other providers, when every call fails or returns null, or
     * when none reports on. A provider that throws is skipped rather than ending the loop.
     */
    public boolean isLockScreenOn() {
        boolean isLockScreenOn = false;
        List<String> providerList = getProviderAuthorities();
        for (String provider : providerList) {
            Bundle bundle = null;
            try {
                bundle = LockScreenGlobals.getAppContext().getContentResolver().call(
                        Uri.parse("content://" + provider),
                        "lock_screen_state",
                        "",
                        null);
                // A null reply, which LockScreenContentProvider gives for an unknown method name,
                // is skipped.
                if (bundle == null) {
                    continue;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (DEBUG) {
                    Log.i(TAG, provider + ":" + e.toString());
                }
                continue;
            }

            if (DEBUG) {
                Log.i(TAG, provider + ":" + bundle.getString("lock_screen_state"));
            }
            if ("lock_screen_state_on".equals(
                        bundle.getString("lock_screen_state"))) {
                isLockScreenOn = true;
                break;
            }
        }
        return isLockScreenOn;
    }

}
