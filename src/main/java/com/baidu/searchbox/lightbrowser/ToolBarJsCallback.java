/*
 * Bridges toolbar icon data between the page and the activity: data set by the page goes to
 * handleToolBarIcons, and reads return the activity's current icon data.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.browser.UtilsJavaScriptInterface;

/**
 * 接收H5传过来的工具条icon数据。
 */
public class ToolBarJsCallback implements UtilsJavaScriptInterface.ToolBarCallback {

    private final LightBrowserActivity activity;

    public ToolBarJsCallback(LightBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setToolBarIcons(String data) {
        activity.handleToolBarIcons(data);
    }

    @Override
    public String getToolBarIcons() {
        return activity.getToolBarIconsData();
    }
}
