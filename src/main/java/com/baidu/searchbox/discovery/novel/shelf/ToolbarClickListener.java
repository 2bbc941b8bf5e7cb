/*
 * Click handler that asks the edit activity to show its delete confirmation, passing along the
 * view that was clicked.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.view.View;

public class ToolbarClickListener implements View.OnClickListener {

    public final NovelShelfEditActivity mActivity;

    public ToolbarClickListener(NovelShelfEditActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        NovelShelfEditActivity.accessShowDeleteConfirm(mActivity, v);
    }
}
