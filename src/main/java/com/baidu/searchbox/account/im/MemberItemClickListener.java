/*
 * Opens a personal space when a member row is tapped. The member comes from the activity's adapter
 * at the tapped position: the logged-in user goes to the login space and anyone else to that
 * member's space.
 */
package com.baidu.searchbox.account.im;

import android.view.View;
import android.widget.AdapterView;

public class MemberItemClickListener implements AdapterView.OnItemClickListener {
    public final GroupMemberListActivity activity;

    public MemberItemClickListener(GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while the activity's member list is null or empty.
        if (activity.mMemberlist != null && activity.mMemberlist.size() > 0) {
            ImBaseMember person = (ImBaseMember) activity.mAdapter.getItem(position);
            // 点击用户信息，跳转至对应用户的个人空间
            if (activity.isCurrentLoginer(person)) {
                activity.launchLoginSpace();
            } else {
                activity.launchOtherSpace(person);
            }
        }
    }
}
