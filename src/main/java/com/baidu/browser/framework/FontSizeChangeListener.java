/*
 * Turns font slider moves into a stored font size. Each index change is clamped by FontSizeUtils
 * and saved through the application context, so the setting does not depend on the frame view's
 * own context.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.ui.FontSliderBar;
import com.baidu.searchbox.util.FontSizeUtils;

public class FontSizeChangeListener implements FontSliderBar.OnSliderBarChangeListener {
    public final BdFrameView frameView;

    public FontSizeChangeListener(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void onIndexChanged(FontSliderBar sb, int progress) {
        int level = FontSizeUtils.clamp(progress);
        FontSizeUtils.setFontSize(this.frameView.getContext().getApplicationContext(), level);
    }
}
