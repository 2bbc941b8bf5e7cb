/*
 * Handles a tap on a fan's follow button. The tapped view carries its FanItem as its plain tag;
 * the item is marked pending and redrawn before FanListActivity.followFan is called.
 */
package com.baidu.searchbox.follow.fan;

import android.view.View;

import com.baidu.searchbox.follow.fan.data.FanItem;

public class FanFollowClickListener implements View.OnClickListener {

    public final FanListActivity.FanListAdapter adapter;

    public FanFollowClickListener(FanListActivity.FanListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        FanItem fanItem = (FanItem) v.getTag();

        // FanFollowAddCallback clears this again on both success and failure.
        fanItem.followPending = true;
        adapter.notifyDataSetChanged();

        FanListActivity.followFan(adapter.activity, fanItem);
    }

}
