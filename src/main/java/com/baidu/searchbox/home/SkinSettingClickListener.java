/*
 * Opens the skin menu under the skin entry text, creating it on the first click through
 * showSkinMenu, then reports an "entrance" theme event.
 */
package com.baidu.searchbox.home;

import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.theme.strategy2.ThemeStrategyUtils;

public class SkinSettingClickListener implements View.OnClickListener {
    public final HomeHeaderLayout header;

    public SkinSettingClickListener(HomeHeaderLayout header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        if (this.header.skinMenu == null) {
            this.header.showSkinMenu();
        }
        // The menu's right edge lines up with the entry text's right edge, because x = textLeft -
        // menuWidth + textWidth; for example, 300 - 200 + 60 = 160. y is the text's top on screen
        // plus one of two margin dimensions, using the _b one when shouldMoveTabs is true.
        int[] iArr = new int[2];
        this.header.skinEnterText.getLocationOnScreen(iArr);
        int dimensionPixelOffset = (this.header.shouldMoveTabs() ? this.header.getResources().getDimensionPixelOffset(R.dimen.home_skin_setting_menu_margin_top_b) : this.header.getResources().getDimensionPixelOffset(R.dimen.home_skin_setting_menu_margin_top)) + iArr[1];
        int width = (iArr[0] - this.header.skinMenu.getWidth()) + this.header.skinEnterText.getWidth();
        // Gravity 51 is TOP|LEFT, so x and y are offsets from the top-left corner of the screen.
        this.header.skinMenu.setPosition(51, width, dimensionPixelOffset);
        this.header.skinMenu.show();
        ThemeStrategyUtils.reportThemeEvent("home", "entrance");
    }
}
