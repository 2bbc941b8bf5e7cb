/*
 * Opens the help page in the light browser when the view is clicked, using the activity given at
 * construction as the launching context.
 */
package com.baidu.searchbox.music;

import android.app.Activity;
import android.view.View;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;

public class HelpClickListener implements View.OnClickListener {
    public final SettingPanelManager settingPanel;

    public final Activity activity;

    public HelpClickListener(SettingPanelManager panel, Activity activity) {
        settingPanel = panel;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The URL is read from AppConfig on each click rather than stored.
        String url = AppConfig.getHelpUrl();
        LightBrowserActivity.startLightBrowserActivity(activity, url, false);
    }
}
