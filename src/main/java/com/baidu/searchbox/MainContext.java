/*
 * Interface for the main screen's state controller. It reports which view is current (home,
 * browser, suggestion, or search started from home). It switches between home, home tabs, browser,
 * search frame, news detail and multi-window, and finishes those states. It also receives
 * forwarded activity events such as key presses, activity results, permission results, focus
 * changes and state restore.
 */
package com.baidu.searchbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.baidu.browser.Browser;
import com.baidu.searchbox.home.fragment.HomeBaseFragment;
import com.baidu.searchbox.ui.multiwindow.FromType;

public interface MainContext {
    void finishBrowserState();

    void finishMultiWindow();

    void finishNewsDetail(HomeBaseFragment homeBaseFragment);

    void finishSearchFrame();

    Activity getAndroidActivity();

    Browser getBrowser();

    int getHomeState();

    void handleIntentForBrowser(Intent intent);

    void handleIntentFromPluginUnit(Intent intent);

    boolean isBrowser();

    boolean isHome();

    boolean isHomeInit();

    boolean isSearchFromHome();

    boolean isSug();

    void notifyInitialUIReady();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onKeyDown(int keyCode, KeyEvent keyEvent);

    boolean onKeyUp(int keyCode, KeyEvent keyEvent);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onWindowFocusChanged(boolean hasFocus);

    void release();

    void restoreState(Bundle bundle);

    void setVoiceViewScrolledUp();

    void switchToBrowser();

    void switchToHome(boolean animate);

    void switchToHomeTab(boolean animate);

    /**
     * Overload of switchToHomeTab that adds a refresh flag to the animate flag.
     */
    void switchToHomeTab(boolean animate, boolean refresh);

    void switchToMultiWindow(FromType fromType);

    void switchToNewsDetail(Intent intent);

    void switchToSearchFrame(Intent intent);

    void switchToTabByTag(String tag);
}
