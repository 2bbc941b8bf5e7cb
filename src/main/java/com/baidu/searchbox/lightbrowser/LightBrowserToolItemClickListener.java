package com.baidu.searchbox.lightbrowser;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.browser.bottombar.BottomBarClickListener;
import com.baidu.browser.bottombar.BottomBarInfo;
import com.baidu.searchbox.MainActivity;

/**
 * The bottom tool bar of {@link LightBrowserBottomNavigatorActivity}: back goes back as the back
 * key does (in the page, else the page closes) and home opens the home tab. Other items are left
 * to the tool bar's own handling.
 */
public class LightBrowserToolItemClickListener implements BottomBarClickListener {

    private final LightBrowserBottomNavigatorActivity activity;

    public LightBrowserToolItemClickListener(LightBrowserBottomNavigatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(View view, BottomBarInfo info) {
        switch (info.getItemId()) {
            case 1: // back
                activity.dismissMenu();
                activity.keyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                return true;
            case 2: // home
                activity.dismissMenu();
                Intent intent = new Intent(view.getContext(), MainActivity.class);
                intent.setAction("com.baidu.searchbox.action.HOME_TAB");
                intent.putExtra("goTop", true);
                view.getContext().startActivity(intent);
                return true;
            default:
                return false;
        }
    }
}
