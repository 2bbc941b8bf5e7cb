/*
 * Slider listener that maps the chosen slider index to a font size and saves it through
 * FontSizeUtils using the host's application context.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.ui.FontSliderBar;
import com.baidu.searchbox.util.FontSizeUtils;

public class FontSizeChangeListener implements FontSliderBar.OnSliderBarChangeListener {

    public final BaseToolBarFragment host;

    public FontSizeChangeListener(BaseToolBarFragment host) {
        this.host = host;
    }

    @Override
    public void onIndexChanged(FontSliderBar slider, int value) {
        // The slider passes a level index, not a size, and getFontSizeByLevel converts the level
        // into the size that is saved.
        int text = FontSizeUtils.getFontSizeByLevel(value);
        FontSizeUtils.setFontSize(host.mContext.getApplicationContext(), text);
    }

}
