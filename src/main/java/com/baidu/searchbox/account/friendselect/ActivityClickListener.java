/*
 * Forwards every click on the view it is set on to LinkmanListActivity.handleViewClick, passing
 * the activity given at construction.
 */
package com.baidu.searchbox.account.friendselect;

import android.view.View;

public class ActivityClickListener implements View.OnClickListener {

    public final LinkmanListActivity mActivity;

    public ActivityClickListener(LinkmanListActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        LinkmanListActivity.handleViewClick(mActivity);
    }
}
