/*
 * Toggles the edit screen's select-all control. It flips the view's selected state and passes the
 * new value to the activity's select-all handling. The view's own selected flag is the only state
 * it reads, so that flag must match the current selection.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.view.View;

public class SelectAllClickListener implements View.OnClickListener {

    public final NovelShelfEditActivity mActivity;

    public SelectAllClickListener(NovelShelfEditActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NovelShelfEditActivity.getSelectAllView(this.mActivity).isSelected()) {
            NovelShelfEditActivity.getSelectAllView(this.mActivity).setSelected(false);
            NovelShelfEditActivity.accessHandleSelectAll(mActivity, false);
        } else {
            NovelShelfEditActivity.getSelectAllView(this.mActivity).setSelected(true);
            NovelShelfEditActivity.accessHandleSelectAll(mActivity, true);
        }
    }
}
