/*
 * Base activity for account pages. It hides the toolbar on create, shows the action bar without
 * its left item each time a layout is set, and passes keyboard visibility to a hook that
 * subclasses can override. It also puts a loading view, created once, at the center of the
 * subclass's root layout.
 */
package com.baidu.android.app.account;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.baidu.android.ext.widget.LoadingView;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;

/**
 * 帐号相关页面的基类
 */
public abstract class BoxAccountBaseActivity extends NativeBottomNavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so the toolbar set up by the parent class is then hidden.
        dismissToolBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // Applied on every setContentView(int) call, after the layout is inflated.
        showActionBarWithoutLeft();
    }

    @Override
    protected void onKeyboardPopup(boolean visible) {
        super.onKeyboardPopup(visible);

        // Forwards to setKeyboardVisible, which does nothing in this class.
        if (visible) {
            setKeyboardVisible(true);
        } else {
            setKeyboardVisible(false);
        }
    }

    protected void setKeyboardVisible(boolean visible) {
    }

    /**
     * Must be a RelativeLayout, because the loading view is placed with CENTER_IN_PARENT.
     */
    protected abstract RelativeLayout getRootView();

    public LoadingView mLoadingView;

    /**
     * Does nothing while finishing. If the root is null, no view is made, so a later call tries
     * again; once made, the view is reused and only its message changes.
     */
    protected void showLoadingView(int msgId) {
        if (!isFinishing()) {
            if (null == mLoadingView) {
                if (null == getRootView()) {
                    return;
                }

                mLoadingView = new LoadingView(this);
                RelativeLayout.LayoutParams params
                        = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);

                // A view can have only one parent, so it is detached from any earlier one before
                // being added.
                ViewGroup out = (ViewGroup) mLoadingView.getParent();
                if (out != null) {
                    out.removeView(mLoadingView);
                }
                getRootView().addView(mLoadingView, params);
            }
            mLoadingView.setMsg(msgId);
            mLoadingView.show();
        }
    }

    /**
     * Only dismisses the view; it stays in the layout so showLoadingView can reuse it.
     */
    protected void hideLoadingView() {
        if (!isFinishing() && mLoadingView != null) {
            mLoadingView.dismiss();
        }
    }

    @Override
    protected int getToolBarStyle() {
        return 3;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 0;
    }

    @Override
    protected String getToolBarMenuStatisticSource() {
        return null;
    }

    protected void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Hides the keyboard using the decor view's window token, with no extra flags.
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

}
