/*
 * Infers whether the soft keyboard is showing from size changes of the login page's resizable
 * layout, then tells the activity through onSoftInputShown or onSoftInputHidden. Its state lives
 * in the activity: the first shrunken height is remembered in mSoftInputLayoutHeight, and
 * mIsSoftInputShown is recomputed on every resize.
 */
package com.baidu.android.app.account;

import com.baidu.android.app.account.ui.ResizeRelativeLayout;
import com.baidu.android.common.logging.Log;

/**
 * 缩放变化监听
 */

public class LoginResizeListener implements ResizeRelativeLayout.OnResizeRelativeListener {

    public final BoxLoginActivity activity;

    public LoginResizeListener(BoxLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onResizeRelative(int w, int h, int oldw, int oldh) {
        activity.showSuggestView(false);
        /*中间区域的高度有变化，软键盘的弹出/收起 */
        activity.mIsSoftInputShown = false;
        if (BoxLoginActivity.DEBUG) {
            Log.d("BoxLoginActivity", "菜单高度 h = " + h + ",oldh = " + oldh);
        }
        // Records the height only on the first shrink from a known size; for example, 1600 to 900
        // stores 900, and later shrinks keep that value.
        if (h < oldh && oldh > 0 && activity.mSoftInputLayoutHeight == 0) {
            activity.mSoftInputLayoutHeight = h;
        }
        if (h < oldh) {
            activity.mIsSoftInputShown = true;
        } else if (h <= activity.mSoftInputLayoutHeight && activity.mSoftInputLayoutHeight != 0) {
            activity.mIsSoftInputShown = true;
        }

        // A change exactly equal to the status bar height, for example 1000 to 940 with a 60 px
        // bar, is treated as the status bar toggling and overrides both rules above to hidden.
        if (Math.abs(h - oldh) == activity.mStatusBarHeight) {
            if (BoxLoginActivity.DEBUG) {
                Log.d("BoxLoginActivity", "状态栏高度 : " + activity.mStatusBarHeight + "状态栏隐藏导致菜单高度变化");
            }
            activity.mIsSoftInputShown = false;
        }

        if (BoxLoginActivity.DEBUG) {
            Log.d("BoxLoginActivity", "是否打开 软键盘  = " + activity.mIsSoftInputShown);
        }
        if (activity.mIsSoftInputShown) {
            activity.onSoftInputShown();
        } else {
            activity.onSoftInputHidden();
        }
    }
}
