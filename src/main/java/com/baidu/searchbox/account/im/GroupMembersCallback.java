/*
 * Receives a group's member list from the IM SDK and turns each member's bduid into a string. It
 * then asks MemberInfoManager to load details for those ids, and the result reaches the stored
 * callback through MemberListCallback. A nonzero errno, or an empty or null list, ends the chain
 * at once with that errno and a null list.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.imsdk.group.BIMValueCallBack;
import com.baidu.android.imsdk.group.GroupMember;

import java.util.ArrayList;
import java.util.List;

public class GroupMembersCallback implements BIMValueCallBack<ArrayList<GroupMember>> {
    public final MemberInfoManager manager;
    public final MemberInfoResultCallback callback;

    public GroupMembersCallback(MemberInfoManager manager, MemberInfoResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(int errno, String errmsg, ArrayList<GroupMember> data) {
        if (errno == 0) {
            List<String> encrypedUids = new ArrayList<String>();
            if (data != null && data.size() > 0) {
                for (GroupMember info : data) {
                    // String concatenation turns the bduid into text whatever its declared type.
                    encrypedUids.add(info.getBduid() + "");
                }

                manager.loadMembers(encrypedUids, new MemberListCallback(this));
            } else {
                // Success with no members is reported as errno 0 with a null list, not an empty
                // one.
                callback.onResult(errno, null);
            }
        } else {
            callback.onResult(errno, null);
        }
    }
}
