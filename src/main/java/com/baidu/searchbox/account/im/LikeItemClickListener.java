/*
 * Handles taps on the like list: ignores positions past mLikeData, stores the tapped item as the
 * activity's final data, and handles it 200 ms later through LikeItemRunnable.
 */
package com.baidu.searchbox.account.im;

import android.view.View;
import android.widget.AdapterView;

public class LikeItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectFriendListActivity activity;

    public LikeItemClickListener(SelectFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.mLikeData == null || position >= activity.mLikeData.size()) {
            return;
        }
        activity.finalData = activity.mLikeAdapter.getItem(position);
        activity.mListView.postDelayed(new LikeItemRunnable(this), 200);
    }
}
