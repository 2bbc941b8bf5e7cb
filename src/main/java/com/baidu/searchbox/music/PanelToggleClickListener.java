/*
 * On click, passes the activity's ttsSettingPanel to toggleVisibility, without reporting any
 * event.
 */
package com.baidu.searchbox.music;

import android.view.View;

public class PanelToggleClickListener implements View.OnClickListener {
    public final MusicActivity activity;

    public PanelToggleClickListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.toggleVisibility(this.activity.ttsSettingPanel);
    }
}
