package com.baidu.browser.menu;

/**
 * The browser tab that the tool bar menu acts on: its page, its kind for the statistics, and the
 * actions the menu's items ask of it.
 */
public interface ToolbarTab {
    /** The kind of page shown, as the statistics name it. */
    String getType();

    String getUrl();

    String getTitle();

    void loadJavaScript(String script);

    boolean isInLightAppWindow();

    void fullScreenSwitchWithAnim(boolean fullScreen);

    void dismissNightModePopupTips();

    void switchToMultiWindow();
}
