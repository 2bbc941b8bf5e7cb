/*
 * Declares what a home tool view must support: click and theme handling, receiving the main
 * context and the initial-UI-ready flag, moving to the home tab or its top, host lifecycle calls,
 * feed-bar and text-to-speech control, and key and activity-result events forwarded from its host.
 */
package com.baidu.browser.search;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.searchbox.MainContext;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.theme.ThemeApplyListener;

public interface HomeToolViewInterface extends View.OnClickListener, NoProGuard, ThemeApplyListener {

    void setHasNotifiedInitialUIReady(boolean has);

    void setFragmentContext(MainContext context);

    void gotoHomeTab();

    void gotoHomeTabTop();

    void onResume();

    void onPause();

    void onDestroyView();

    void onDestroy();

    boolean isFeedBarShowing();

    void toggleFeedBarMenu();

    void stopTts();

    boolean onKeyUp(int keyCode, KeyEvent event);

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onActivityResult(int requestCode, int resultCode, Intent intent);
}
