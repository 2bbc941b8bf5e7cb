/*
 * Applies a slider font size at once: each index change is mapped to a percent and stored through
 * FontSizeUtils using the tool view's context.
 */
package com.baidu.searchbox.home;

import com.baidu.searchbox.ui.FontSliderBar;
import com.baidu.searchbox.util.FontSizeUtils;

/**
 * Bar中字号设置过程中的字体字号监听，当字号改变时更新字号。
 */
public class FontSizeChangeListener implements FontSliderBar.OnSliderBarChangeListener {

    public final HomeFeedToolView toolView;

    public FontSizeChangeListener(HomeFeedToolView toolView) {
        this.toolView = toolView;
    }

    @Override
    public void onIndexChanged(FontSliderBar sfb, int i) {
        int newPercent = FontSizeUtils.indexToPercent(i);
        FontSizeUtils.setFontSizePercent(this.toolView.getContext(), newPercent);
    }

}
