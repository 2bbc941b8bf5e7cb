/*
 * Opens the activity's tool menu when the menu button is clicked; if the activity has no tool
 * menu, the click does nothing.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import android.view.View;

public class MenuButtonClickListener implements View.OnClickListener {
    public final MiniVideoDetailNaActivity activity;

    public MenuButtonClickListener(MiniVideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MiniVideoDetailNaActivity.getToolMenu(activity) != null) {
            MiniVideoDetailNaActivity.getToolMenu(activity).show();
        }
    }
}
