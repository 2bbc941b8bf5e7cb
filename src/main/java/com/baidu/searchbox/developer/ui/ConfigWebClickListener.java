/*
 * Opens ConfigWebActivity with the configuration URL from PageUtility.AppConfig and a localized
 * title, passed as the "load_url" and "title" extras.
 */
package com.baidu.searchbox.developer.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.PageUtility;
import com.baidu.searchbox.R;
import com.baidu.searchbox.developer.ConfigWebActivity;

public class ConfigWebClickListener implements View.OnClickListener {
    public final DebugBasicOpTab owner;

    public ConfigWebClickListener(DebugBasicOpTab owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(v.getContext(), ConfigWebActivity.class);
        it.putExtra("load_url", PageUtility.AppConfig.getConfigUrl());
        // The title string is read through the owning tab's context, while the activity is started
        // from the clicked view's context.
        it.putExtra("title", owner.getContext().getString(R.string.config_web_title));
        v.getContext().startActivity(it);

    }
}
