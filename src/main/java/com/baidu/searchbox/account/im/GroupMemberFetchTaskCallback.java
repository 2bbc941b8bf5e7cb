/*
 * Handles the server reply for members missing from the local database. It stores the result code
 * into the task's shared array, appends the returned members to the task's members list,
 * re-applies group nicknames by matching each encrypted bduid against uk, and saves the returned
 * records locally. It changes the same list objects the task created, so these changes appear in
 * what the task reports only if they happen before the task reads them.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.imsdk.group.GroupMember;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.SocialCrypto;
import com.baidu.searchbox.database.ImMemberDBControl;
import com.baidu.searchbox.sociality.SocialityHttpMethodUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GroupMemberFetchTaskCallback implements SocialityHttpMethodUtils.CallbackListener<ImMemberListResponse> {
    public final GroupMemberFetchTask outer;
    public final ArrayList groupMembers;
    public final List members;

    public GroupMemberFetchTaskCallback(GroupMemberFetchTask outer, List members, ArrayList groupMembers) {
        this.outer = outer;
        this.members = members;
        this.groupMembers = groupMembers;
    }

    @Override
    public void onResult(int result, ImMemberListResponse response, String errStr) {
        // Written even when response is null, so a failure code can still reach the task's
        // callback.
        outer.resultCode[0] = result;
        if (response != null) {
            if (response.data != null) {
                members.addAll((Collection) response.data);
            }
            if (groupMembers != null) {
                // Loops over the whole members list again, so local rows are matched a second time
                // along with the new ones.
                for (GroupMember gm : (ArrayList<GroupMember>) groupMembers) {
                    for (ImBaseMember person : (List<ImBaseMember>) members) {
                        String uk = SocialCrypto.getSocialEncryption("" + gm.getBduid(), "baiduuid_");
                        if (person.getUk().equals(uk)) {
                            person.setNickName(gm.getNickName());
                        }
                    }
                }
            }
            // Only the server records are saved; addAll put these same objects into members, so
            // they carry the group nicknames set above.
            ImMemberDBControl.getInstance(AppContextHolder.getAppContext()).saveMembers((List) response.data, false,
                    null);
        }
    }


}
