/*
 * Marks plugins as read through the shared PluginReadManager instance, tied to this activity,
 * whenever the attached view is clicked.
 */
package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.searchbox.plugins.PluginReadManager;

public class PluginMarkReadClickListener implements View.OnClickListener {

    public final AboutSettingsActivity activity;

    public PluginMarkReadClickListener(AboutSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PluginReadManager.getInstance(activity).markRead();
    }
}
