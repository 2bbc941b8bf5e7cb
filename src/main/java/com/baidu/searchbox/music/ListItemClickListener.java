/*
 * Forwards a click on a playlist row to the adapter's itemClickListener, using the position fixed
 * at construction. The listener is read at click time, and a null one turns the click into a
 * no-op.
 */
package com.baidu.searchbox.music;

import android.view.View;

public class ListItemClickListener implements View.OnClickListener {
    public final MusicActivity.PlaylistAdapter holder;
    public final int position;

    public ListItemClickListener(MusicActivity.PlaylistAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.holder.itemClickListener != null) {
            this.holder.itemClickListener.onItemClick(v, this.position);
        }
    }
}
