/*
 * Routes menu item clicks to the feed tool view by item id, reporting whether the click was
 * handled.
 */
package com.baidu.searchbox.home;

import android.view.View;

import com.baidu.browser.menu.CommonMenuItem;
import com.baidu.browser.menu.MenuItemClickListener;

public class MenuItemSelectListener implements MenuItemClickListener {

    public final HomeFeedToolView toolView;

    public MenuItemSelectListener(HomeFeedToolView toolView) {
        this.toolView = toolView;
    }

    /**
     * 点击菜单项的回调。
     *
     * @param v    当前view。
     * @param item 菜单项。
     * @return true, 此处消费了事件。
     */
    @Override
    public boolean onItemClick(View v, CommonMenuItem item) {
        // Assumed handled; only an unrecognised id sets it to false.
        boolean result = true;

        // Ids 0, 2, 3, 6, 8 and 9 each trigger one tool-view action; any other id, such as 1, 4, 5
        // or 7, falls to default and returns false so the click is not consumed here.
        switch (item.getItemId()) {
            case 0:
                this.toolView.openHistoryPage();
                break;
            case 2:
                this.toolView.openBookmarksPage();
                break;
            case 3:
                this.toolView.openDownloadsPage();
                break;
            case 6:
                this.toolView.popUpFontSizeSettingWindow();
                break;
            case 8:
                this.toolView.openSettingsPage();
                break;
            case 9:
                this.toolView.sendFeedbackWithScreenshot();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }
}
