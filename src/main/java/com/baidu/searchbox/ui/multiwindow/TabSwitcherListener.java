package com.baidu.searchbox.ui.multiwindow;

import com.baidu.browser.framework.BdWindow;

/**
 * The listener of the tab switcher's action.
 */
public interface TabSwitcherListener {
    /**
     * Called when a window's card is tapped; the listener switches to that window.
     */
    public void onWindowSelected(BdWindow window);

    /**
     * Called when a window's card is closed; the listener closes that window.
     */
    public void onWindowClosed(BdWindow window);

    /**
     * When the edit mode of switcher changed this method will be called.
     * 
     * @param isEditMode
     *            Whether the switcher is in edit mode.
     */
    public void onEditModeChanged(boolean isEditMode);
}
