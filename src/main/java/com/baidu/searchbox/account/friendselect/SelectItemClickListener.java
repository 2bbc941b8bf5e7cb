package com.baidu.searchbox.account.friendselect;

import android.view.View;

/**
 * Row click handler that keeps a row's checkbox in step with the shared FriendSelectManager.
 */
public class SelectItemClickListener implements View.OnClickListener {

    public final FriendListAdapter adapter;
    public final FriendItem item;

    public SelectItemClickListener(FriendListAdapter adapter, FriendItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The row view's tag must be a FriendListAdapter.ViewHolder, or the cast throws.
        FriendListAdapter.ViewHolder holder = (FriendListAdapter.ViewHolder) view.getTag();
        // The checkbox is toggled first and the new state decides the action. If select refuses,
        // for example at the 10-item cap, the second toggle restores the unchecked state.
        holder.checkBox.toggle();
        if (holder.checkBox.isChecked()) {
            boolean select = FriendListAdapter.getSelectManager(adapter).select(item);
            if (!select) {
                holder.checkBox.toggle();
            }
        } else {
            FriendListAdapter.getSelectManager(adapter).deselect(item);
        }
    }
}
