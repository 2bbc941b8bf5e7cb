/*
 * In selection mode, toggles a row's checkbox and keeps the activity's selection in step with it,
 * taking the ViewHolder from the clicked view's tag.
 */
package com.baidu.searchbox.account.im;

import android.view.View;

public class SelectMemberClickListener implements View.OnClickListener {
    public final GroupMemberAdapter adapter;
    public final int position;

    public SelectMemberClickListener(GroupMemberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GroupMemberAdapter.ViewHolder holder = (GroupMemberAdapter.ViewHolder) v.getTag();
        holder.checkBox.toggle();
        // If the activity refuses the add, the second toggle puts the box back so it matches the
        // selection.
        if (holder.checkBox.isChecked()) {
            boolean canAdd = adapter.activity.addPerson(adapter.mData.get(position));
            if (!canAdd) {
                holder.checkBox.toggle();
            }
        } else {
            adapter.activity.deletePerson(adapter.mData.get(position));
        }
    }
}
