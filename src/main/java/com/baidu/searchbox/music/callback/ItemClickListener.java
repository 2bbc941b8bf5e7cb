/*
 * Forwards a playlist row click to the adapter's viewActionListener, with the position captured at
 * bind time; with no listener set, the click is ignored.
 */
package com.baidu.searchbox.music.callback;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final PlayListAdapter adapter;
    public final int position;

    public ItemClickListener(PlayListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (null != adapter.viewActionListener) {
            adapter.viewActionListener.onViewAction(v, position);
        }
    }
}
