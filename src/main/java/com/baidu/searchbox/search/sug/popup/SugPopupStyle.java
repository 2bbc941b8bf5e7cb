/*
 * Picks the drawable and color resource ids for the suggestion popup and stores them in four
 * public fields, which callers read after applyStyle runs. The fast-mode check from
 * DeviceCapability comes first and takes precedence over the enabled argument, selecting the _fast
 * background, item and divider drawables and a different text color.
 */
package com.baidu.searchbox.search.sug.popup;

import com.baidu.searchbox.R;
import com.baidu.searchbox.util.DeviceCapability;
import com.baidu.titan.runtime.Interceptable;

public class SugPopupStyle {
    // Hotfix hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public int popupBgRes;
    public int textColorRes;
    public int itemBgRes;
    public int dividerRes;

    /**
     * Overwrites all four fields on every call, so the most recent call decides the style; until
     * the first call each field holds 0.
     */
    public void applyStyle(boolean enabled) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(43398, this, enabled) != null) {
            return;
        }
        if (DeviceCapability.isFastMode()) {
            popupBgRes = R.drawable.search_sug_more_pop_bg_fast;
            textColorRes = R.color.search_sug_clear_history_disable_skin;
            itemBgRes = R.drawable.history_settings_menu_item_background_fast;
            dividerRes = R.drawable.search_sug_more_pop_divider_fast;
        } else if (enabled) {
            popupBgRes = R.drawable.search_sug_more_pop_bg;
            textColorRes = R.color.search_sug_title_text_color;
            itemBgRes = R.drawable.history_settings_menu_item_background;
            dividerRes = R.drawable.search_sug_more_pop_divider;
        } else {
            popupBgRes = R.drawable.search_sug_more_pop_bg;
            textColorRes = R.color.search_sug_title_text_color;
            itemBgRes = R.drawable.history_settings_menu_item_background;
            dividerRes = R.drawable.search_sug_more_pop_divider;
        }
    }
}
