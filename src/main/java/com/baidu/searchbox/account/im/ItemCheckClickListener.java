/*
 * Toggles a row's checkbox and mirrors it into the activity's selection. A new check is reverted
 * when addPerson returns false, and an uncheck calls deletePerson. For adapter type 1, a
 * successful add also selects by the item's uk, and both an add and a removal clear the search.
 */
package com.baidu.searchbox.account.im;

import android.view.View;

import com.baidu.searchbox.follow.followaddrlist.db.FollowAddrItem;

public class ItemCheckClickListener implements View.OnClickListener {
    public final FriendListAdapter adapter;
    public final int position;

    public ItemCheckClickListener(FriendListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FriendListAdapter.ViewHolder holder = (FriendListAdapter.ViewHolder) v.getTag();
        // Toggling first lets isChecked report the new state; the holder is the tag getView set on
        // the row.
        holder.checkBox.toggle();
        if (holder.checkBox.isChecked()) {
            if (!FriendListAdapter.getActivity(adapter).addPerson((FollowAddrItem) FriendListAdapter.getDataList(adapter).get(this.position))) {
                holder.checkBox.toggle();
            } else {
                if (FriendListAdapter.getType(adapter) == 1) {
                    FriendListAdapter.getActivity(adapter).setSelctionByUk(((FollowAddrItem) FriendListAdapter.getDataList(adapter).get(this.position)).getUk());
                    FriendListAdapter.getActivity(adapter).clearSearch();
                }
            }
            return;
        }
        FriendListAdapter.getActivity(adapter).deletePerson((FollowAddrItem) FriendListAdapter.getDataList(adapter).get(this.position));
        if (FriendListAdapter.getType(adapter) == 1) {
            FriendListAdapter.getActivity(adapter).clearSearch();
        }
    }
}
