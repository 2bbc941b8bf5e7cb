/*
 * Handles taps on the main friend list: ignores positions beyond mData, calls hideInput, records
 * the tapped item as final data, then posts HandleFinalDataRunnable to process it 200 ms later.
 */
package com.baidu.searchbox.account.im;

import android.view.View;
import android.widget.AdapterView;

public class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectFriendListActivity activity;

    public ListItemClickListener(SelectFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.mData == null || position >= activity.mData.size()) {
            return;
        }
        activity.hideInput();
        activity.finalData = activity.mAdapter.getItem(position);
        activity.mListView.postDelayed(new HandleFinalDataRunnable(this), 200);
    }
}
