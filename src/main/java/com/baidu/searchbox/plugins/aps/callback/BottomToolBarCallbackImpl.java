/*
 * Builds a bottom toolbar view on request from the plugin host and relays the host's show and
 * dismiss requests to a toolbar menu. getBottomToolBar turns the requested style into an integer
 * type code and creates a CommonToolBar with the application context. It sets the bar's night mode
 * from the current skin state and attaches a BottomToolBarListener built from this callback and
 * the request's two listeners. The latest bar is kept in mToolBar, and the menu methods act on
 * mToolBarMenu only when it is non-null.
 */
package com.baidu.searchbox.plugins.aps.callback;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.baidu.browser.bottombar.CommonToolBar;
import com.baidu.browser.bottombar.BottomBarClickListener;
import com.baidu.browser.menu.CommonMenu;
import com.baidu.megapp.callback.BottomToolBarCallback;
import com.baidu.megapp.ma.MABottomToolBar;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.skin.NightModeHelper;

public class BottomToolBarCallbackImpl extends BottomToolBarCallback implements NoProGuard {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = "BotToolBarCallbackImpl";
    public static final boolean sShowMenu = false;
    public CommonToolBar mToolBar = null;
    public CommonMenu mToolBarMenu = null;

    @Override // com.baidu.megapp.callback.BottomToolBarCallback
    public View getBottomToolBar(Context context, MABottomToolBar maBottomToolBar) {
        int intValue;
        BottomBarClickListener onToolBarClickListener;
        // A null request returns null and leaves mToolBar unchanged.
        if (maBottomToolBar == null) {
            if (DEBUG) {
                Log.d(TAG, "getBottomToolBar. maBottomToolBar is null.");
            }
            return null;
        }
        MABottomToolBar.CommonToolBarType toolBarStyle = maBottomToolBar.getToolBarStyle();
        final MABottomToolBar.OnCommonToolBarClickListener onToolBarClickListener2 = maBottomToolBar.getOnToolBarClickListener();
        final MABottomToolBar.OnCommonToolBarItemClickListener onToolBarItemClickListener = maBottomToolBar.getOnToolBarItemClickListener();
        // Each known style maps to a fixed code, for example READER_MENU_TOOLBAR becomes 9. Any
        // other style falls through to -1, which is still passed to CommonToolBar.
        switch (toolBarStyle) {
            case FONT_SIZE_TOOLBAR:
                intValue = 3;
                break;
            case MORE_FUNCTION_TOOLBAR:
                intValue = 4;
                break;
            case READER_MENU_TOOLBAR:
                intValue = 9;
                break;
            default:
                intValue = -1;
                break;
        }
        // Every successful call replaces mToolBar, so the field refers only to the most recently
        // built bar.
        this.mToolBar = new CommonToolBar(AppContextHolder.getAppContext(), intValue);
        this.mToolBar.setNightEnable(NightModeHelper.isNightMode());
        // The listener receives this callback as well as both listeners from the request.
        onToolBarClickListener = new BottomToolBarListener(this, onToolBarClickListener2, onToolBarItemClickListener);
        this.mToolBar.setItemClickListener(onToolBarClickListener);
        if (DEBUG) {
            Log.d(TAG, "getBottomToolBar. mToolBar = " + this.mToolBar);
        }
        return this.mToolBar;
    }

    @Override // com.baidu.megapp.callback.BottomToolBarCallback
    public void showBarMenu() {
        showMenu();
    }

    @Override // com.baidu.megapp.callback.BottomToolBarCallback
    public void dismissBarMenu() {
        dismissMenu();
    }

    /**
     * This does nothing until mToolBarMenu has been set, and the same holds for dismissMenu.
     */
    final void showMenu() {
        if (this.mToolBarMenu != null) {
            this.mToolBarMenu.show();
        }
    }

    final void dismissMenu() {
        if (this.mToolBarMenu != null) {
            this.mToolBarMenu.dismiss();
        }
    }
}
