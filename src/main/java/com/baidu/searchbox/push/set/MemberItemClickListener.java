/*
 * Grid item listener that sends taps on the two special items to the owner's add and remove
 * actions and any other tap to the member space for that position.
 */
package com.baidu.searchbox.push.set;

import android.view.View;
import android.widget.AdapterView;

public class MemberItemClickListener implements AdapterView.OnItemClickListener {
    public final StarGroupSettingActivityState owner;

    public MemberItemClickListener(StarGroupSettingActivityState activityState) {
        owner = activityState;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {
        // ids -2 and -1 mark the add and remove items, others are members
        if (id == -2) {
            owner.addGroupMember();
        } else if (id == -1) {
            owner.removeStarMember();
        } else {
            // The position, not the id, is passed on, so the adapter's item order decides which
            // member is opened.
            owner.openMemberSpace(position);
        }
    }
}
