/*
 * Works as a pass-through entry point with no UI of its own: it may relaunch its intent at
 * MainActivity, reports the intent's source tag to WifiPluginManager and finishes within onCreate.
 */
package com.baidu.searchbox.plugins;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.plugins.helper.WifiPluginManager;

/**
 * Entry activity for the wifi plugin: forwards to MainActivity when needed, hands the intent's source to the plugin and finishes.
 */
public class PluginWifiActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (WifiPluginManager.isBackHome()) {
            Intent intent = getIntent();
            // Reuses the incoming intent with only its target class changed, so MainActivity
            // receives the same action and extras.
            intent.setClass(AppContextHolder.getAppContext(), MainActivity.class);
            startActivity(intent);
        }
        handleIntent(getIntent());
        finish();
    }
    private void handleIntent(Intent intent) {
        if (intent != null && intent.hasExtra("wifimgr_start_main_from")) {
            String from = intent.getStringExtra("wifimgr_start_main_from");
            // A missing or empty source value is reported as "other"; when the extra key is
            // absent, the plugin is not started at all.
            WifiPluginManager.startPlugin(TextUtils.isEmpty(from) ? "other" : from);
        }
    }
}
