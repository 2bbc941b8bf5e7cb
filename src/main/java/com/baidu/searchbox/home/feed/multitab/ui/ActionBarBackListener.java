/*
 * Click listener that hands every click on its view to the held activity's onActionBarBackPressed
 * method.
 */
package com.baidu.searchbox.home.feed.multitab.ui;

import android.view.View;

public class ActionBarBackListener implements View.OnClickListener {
    public final MultiTabManagerActivity activity;

    public ActionBarBackListener(MultiTabManagerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onActionBarBackPressed();
    }
}
