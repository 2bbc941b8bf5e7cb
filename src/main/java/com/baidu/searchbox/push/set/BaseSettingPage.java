/*
 * Base for setting pages in an action-bar activity: the constructor sets the title through a
 * subclass hook, onCreate finds the window content frame, and showProgress overlays a progress
 * view on that frame.
 */
package com.baidu.searchbox.push.set;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.R;

public abstract class BaseSettingPage implements LayoutPage {

    public Bundle arguments = null;
    public ActionBarBaseActivity activity = null;
    public int mTitleId;

    /**
     * Runs inside the base constructor, before subclass fields are initialized, so it should only
     * assign mTitleId.
     */
    protected abstract void initTitleId();

    public ViewGroup contentView;
    public View progressView;

    public BaseSettingPage(ActionBarBaseActivity activity) {
        this.activity = activity;
        setupTitle();
    }

    public void onCreate() {
        contentView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    private void setupTitle() {
        initTitleId();
    }

    public void onDestroy() {
        activity = null;
    }

    public int getTitleId() {
        return mTitleId;
    }

    /**
     * Does nothing until onCreate sets contentView; the view is inflated and added once, and later
     * calls only show or hide it.
     */
    protected void showProgress(boolean show) {
        if (contentView != null) {
            if (progressView == null) {
                progressView = View.inflate(activity, R.layout.im_progressbar_item, null);
                contentView.addView(progressView);
            }
            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
