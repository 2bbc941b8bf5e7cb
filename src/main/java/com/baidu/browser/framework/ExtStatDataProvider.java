/*
 * Supplies extra statistics parameters: menu events get the frame view's extra data, and toolbar
 * events get none.
 */
package com.baidu.browser.framework;

import com.baidu.browser.StatParamsProvider;
import com.baidu.browser.bottombar.BottomBarInfo;
import com.baidu.browser.menu.CommonMenuItem;

import java.util.HashMap;

public class ExtStatDataProvider implements StatParamsProvider {
    public final BdFrameView frameView;

    public ExtStatDataProvider(BdFrameView frameView) {
        this.frameView = frameView;
    }

    /**
     * Toolbar events add nothing, and callers receive null.
     */
    @Override
    public HashMap<String, String> buildToolbarParams(BottomBarInfo barInfo) {
        return null;
    }

    /**
     * The map comes straight from the frame view.
     */
    @Override
    public HashMap<String, String> buildMenuParams(CommonMenuItem item) {
        return frameView.addExtStatData();
    }
}
