/*
 * Maps each part of the tab column to its day or night resource id. Night mode is read on every
 * call, so a switch takes effect at the next lookup. Drawables and colors are looked up
 * separately, and a type with no resource of the asked kind gets 0.
 */
package com.baidu.searchbox.frame.theme;

import com.baidu.searchbox.R;
import com.baidu.searchbox.skin.NightModeHelper;

/**
 * The day or night resource of each part of the search page's tab column, chosen by the current
 * night mode.
 */
public final class SearchFrameResManager {

    public enum UIType {
        TAB_TABS_BG,
        TAB_ITEM_BG,
        TAB_ITEM_HISTORY_ICON,
        TAB_ITEM_TITLE_COLOR
    }

    private SearchFrameResManager() {
    }

    public static int getDrawableId(UIType type) {
        boolean night = NightModeHelper.isNightMode();
        switch (type) {
            case TAB_TABS_BG:
                return night ? R.drawable.sug_tab_bg_nightmode : R.drawable.sug_tab_bg;
            case TAB_ITEM_BG:
                return night ? R.drawable.search_his_tab_selector_nightmode : R.drawable.search_his_tab_selector;
            case TAB_ITEM_HISTORY_ICON:
                return night ? R.drawable.common_menu_item_view_history_night : R.drawable.common_menu_item_view_history_day;
            // TAB_ITEM_TITLE_COLOR has no drawable, so it ends up here and gets 0.
            default:
                return 0;
        }
    }

    public static int getColorId(UIType type) {
        boolean night = NightModeHelper.isNightMode();
        // Only the title has a color; the three drawable types get 0.
        if (type == UIType.TAB_ITEM_TITLE_COLOR) {
            return night ? R.color.search_grid_item_text_color_nightmode : R.color.search_grid_item_text_color;
        }
        return 0;
    }
}
