/*
 * Long-press handler for a followed-item row that forwards the row's current adapter position and
 * its item to the adapter's removal listener.
 */
package com.baidu.searchbox.follow.followtab;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

public class FollowItemLongClickListener implements View.OnLongClickListener
{
    public FollowItemLongClickListener(FollowTabRecyclerAdapter adapter,FollowDetailItem item,RecyclerView.ViewHolder holder) {
        this.item = item;
        this.adapter = adapter;
        this.holder = holder;
    }

    public final FollowTabRecyclerAdapter adapter;
    public final FollowDetailItem item;
    public final RecyclerView.ViewHolder holder;

    @Override
    public boolean onLongClick(View view) {
        // Rows with an empty third id, or an adapter with no listener, are skipped, yet the press
        // is still reported as consumed.
        if (adapter.itemRemoveListener != null && !TextUtils.isEmpty(item.getThirdId())) {
            adapter.itemRemoveListener.onItemLongClick(holder.getAdapterPosition(), item);
        }

        return true;
    }
}
