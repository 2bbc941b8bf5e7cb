/*
 * When an item is selected, refreshes the activity's star state and then its share data for the
 * selected URL.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.home.feed.ItemSelectListener;

public class StarAndShareUpdater implements ItemSelectListener {

    private final LightBrowserActivity activity;

    public StarAndShareUpdater(LightBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String url) {
        activity.updateStarUI(url);
        activity.updateShareData(url);
    }
}
