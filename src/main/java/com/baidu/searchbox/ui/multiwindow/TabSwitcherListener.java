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
     * Called when the card stack has settled and gone idle.
     * 
     * @param isIncognito
     *            Whether the idle stack is the incognito one (the caller passes isIncognito()).
     */
    public void onStackIdle(boolean isIncognito);
}
