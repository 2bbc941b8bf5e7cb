/*
 * Click listener that opens the light browser activity's menu through showMenu on each tap.
 */
package com.baidu.searchbox.lightbrowser;

import android.view.View;

public class MenuClickListener implements View.OnClickListener {

    public final LightBrowserActivity activity;

    public MenuClickListener(LightBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showMenu();
    }

}
