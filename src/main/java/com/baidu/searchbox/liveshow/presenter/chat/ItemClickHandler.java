/*
 * Click listener for one playback row. On a click it passes that row's video item and bound
 * position to the adapter's item-click listener, and does nothing when no listener is set.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.view.View;

import com.baidu.searchbox.liveshow.model.LiveRoom;

public class ItemClickHandler implements View.OnClickListener {

    public final PlaybackListAdapter adapter;
    public final LiveRoom.VideoItem item;
    public final int position;

    public ItemClickHandler(PlaybackListAdapter adapter, LiveRoom.VideoItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (PlaybackListAdapter.getListener(adapter) != null) {
            PlaybackListAdapter.getListener(adapter).onItemClick(item, position);
        }
    }

}
