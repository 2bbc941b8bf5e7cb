/*
 * Handles bottom bar item clicks on the atlas page; only item id 9 is handled, and any other item
 * returns false.
 */
package com.baidu.searchbox.discovery.ad;

import android.view.View;

import com.baidu.browser.bottombar.BottomBarClickListener;
import com.baidu.browser.bottombar.BottomBarInfo;

/**
 * Handles bottom menu item clicks for the atlas page.
 */
public class AtlasMenuItemListener implements BottomBarClickListener {
    public final AdAtlasActivity activity;

    public AtlasMenuItemListener(AdAtlasActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(View view, BottomBarInfo bottomBarInfo) {
        boolean handled = false;
        switch (bottomBarInfo.getItemId()) {
            case 9:
                activity.dismissMenu();
                // Sharing is skipped while the load has failed, but the click still counts as
                // handled.
                if(!AdAtlasActivity.isLoadFailed(activity)){
                    AdAtlasActivity.triggerShare(activity);
                }
                handled = true;
                break;
        }
        return handled;
    }
}
