package com.baidu.searchbox.lockscreen;

/**
 * The content page's action bar: back and close both leave the page.
 */
public class ContentActionListener implements LockScreenActionBar.ActionBarListener {
    public final LockScreenContentDetail activity;

    public ContentActionListener(LockScreenContentDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public void onCloseClick() {
        activity.finish();
    }
}
