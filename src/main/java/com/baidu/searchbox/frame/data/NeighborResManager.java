/*
 * Chooses day or night resource ids for parts of the neighbor page. A static block fills two
 * tables from UIType to a ResIdPair: drawableMap for ITEM_BG, TAB_ITEM_BG, TAB_BAR_BG and
 * SEARCHBOX_BG, and colorMap for the four color types. getResourceId and getColor look a type up
 * in its own table and pick the night id when isNightMode is true.
 */
package com.baidu.searchbox.frame.data;

import android.content.Context;

import com.baidu.searchbox.R;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

public final class NeighborResManager {
    public static Interceptable $ic;
    public static HashMap<UIType, ResIdPair> drawableMap = new HashMap<>();
    public static HashMap<UIType, ResIdPair> colorMap = new HashMap<>();

    public enum UIType {
        ITEM_BG,
        TAB_ITEM_BG,
        TAB_BAR_BG,
        SEARCHBOX_BG,
        ITEM_TEXT_COLOR,
        EMPTY_TEXT_COLOR,
        GRID_DIVIDER_COLOR,
        TAB_VIEW_BG_COLOR;

        public static Interceptable $ic;
    }

    /**
     * Holds one resource id for day mode and one for night mode of the same UI part.
     */
    static class ResIdPair {
        public static Interceptable $ic;
        public int dayResId;
        public int nightResId;

        public ResIdPair(int dayResId, int nightResId) {
            this.dayResId = dayResId;
            this.nightResId = nightResId;
        }
    }

    static {
        drawableMap.put(UIType.ITEM_BG, new ResIdPair(R.drawable.search_view_selector, R.drawable.search_view_selector_nightmode));
        drawableMap.put(UIType.TAB_ITEM_BG, new ResIdPair(R.drawable.search_his_tab_selector, R.drawable.search_his_tab_selector_nightmode));
        drawableMap.put(UIType.SEARCHBOX_BG, new ResIdPair(R.drawable.sug_searchbox_bg, R.drawable.sug_searchbox_bg_night_mode));
        drawableMap.put(UIType.TAB_BAR_BG, new ResIdPair(R.drawable.sug_tab_bg, R.drawable.sug_tab_bg_nightmode));
        colorMap.put(UIType.ITEM_TEXT_COLOR, new ResIdPair(R.color.search_grid_item_text_color, R.color.search_grid_item_text_color_nightmode));
        colorMap.put(UIType.EMPTY_TEXT_COLOR, new ResIdPair(R.color.search_neighbor_empty_text_color, R.color.search_neighbor_empty_text_color_nightmode));
        colorMap.put(UIType.GRID_DIVIDER_COLOR, new ResIdPair(R.color.search_grid_view_divider_color, R.color.search_grid_view_divider_color_nightmode));
        colorMap.put(UIType.TAB_VIEW_BG_COLOR, new ResIdPair(R.color.search_tab_host_bg_color, R.color.search_tab_host_bg_color_nightmode));
    }

    /** Whether the night-mode resources apply now. */
    public static boolean isNightMode(Context context) {
        // The context argument is not read; the mode comes only from NightModeHelper.
        return NightModeHelper.isNightMode();
    }

    /** The drawable of a drawable type for the current mode. */
    public static int getResourceId(Context context, UIType type) {
        // Only the four drawable types have entries here, so a color type gets a null pair. For
        // example, SEARCHBOX_BG in night mode gives R.drawable.sug_searchbox_bg_night_mode.
        ResIdPair pair = drawableMap.get(type);
        return isNightMode(context) ? pair.nightResId : pair.dayResId;
    }

    /** The color value of a color type for the current mode. */
    public static int getColor(Context context, UIType type) {
        ResIdPair pair = colorMap.get(type);
        // Only the four color types are in colorMap; the chosen id is resolved to a color value
        // through the context's resources.
        return context.getResources().getColor(isNightMode(context) ? pair.nightResId : pair.dayResId);
    }
}
