/*
 * Handles clicks from the launcher search box. The int extra "id" picks which screen to open: the
 * main screen scrolled down, voice search, text search, or the default app page in the browser.
 * Any other id, or a bundle without "id" (which reads as 0), starts nothing.
 */
package com.baidu.searchbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.searchbox.browser.BrowserLauncher2;
import com.baidu.searchbox.common.strings.ActivityGuard;
import com.baidu.searchbox.common.strings.ComponentEntryLogger;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.util.UrlProcessor;

public class LauncherSearchBoxReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Invalid intents and intents without extras are dropped before any extra is read.
        if (!ActivityGuard.isInvalidIntent(intent)) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                int id = extras.getInt("id");
                Intent intentTosend = null;
                ComponentEntryLogger.log(LauncherSearchBoxReceiver.class.getSimpleName(), Integer.toString(id));
                if (id == R.id.launcher_search_box_gosearch) {
                    intentTosend = new Intent(context, MainActivity.class);
                    intentTosend.setPackage(context.getPackageName());
                    intentTosend.putExtra("GridViewScrolledDown", true);
                    // FLAG_ACTIVITY_NEW_TASK is needed on every branch, because the activity is
                    // started from the application context and not from an activity.
                    intentTosend.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (id == R.id.launcher_search_box_voice_btn) {
                    // An implicit action with no package set, so the system resolves which
                    // component handles voice search.
                    intentTosend = new Intent("com.baidu.searchbox.plugin.action.VOICESEARCH_FROM_WIDGET");
                    intentTosend.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (id == R.id.launcher_search_box_textinput) {
                    intentTosend = new Intent(context, SearchActivity.class);
                    intentTosend.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (id == R.id.launcher_search_box_app) {
                    // The default app URL goes through UrlProcessor first, and the browser intent
                    // is built from the processed URL.
                    String defaultAppUrl = UrlProcessor.getInstance(context).processUrl(AppConfig.getDefaultAppUrl());
                    intentTosend = BrowserLauncher2.createBrowserIntent(defaultAppUrl);
                    intentTosend.setAction("com.baidu.searchbox.action.BROWSER");
                    intentTosend.setPackage(context.getPackageName());
                    // Copies every incoming extra, the "id" included, onto the browser intent.
                    intentTosend.putExtras(intent.getExtras());
                    intentTosend.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (intentTosend != null) {
                    context.getApplicationContext().startActivity(intentTosend);
                }
            }
        }
    }
}
