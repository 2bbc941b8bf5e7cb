/*
 * Forwards slider changes to the font size screen, passing each raw slider value through
 * FontSizeUtils.clamp so the activity receives the clamped size.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.ui.FontSliderBar;
import com.baidu.searchbox.util.FontSizeUtils;

public class FontSizeSliderListener implements FontSliderBar.OnValueChangeListener {
    public final FontSizeSettingActivity activity;

    public FontSizeSliderListener(FontSizeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(FontSliderBar bar, int value) {
        int newSize = FontSizeUtils.clamp(value);
        FontSizeSettingActivity.callSetFontSize(this.activity, newSize);
    }
}
