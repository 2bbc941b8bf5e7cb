/*
 * Handles the server reply for members the local cache lacked: records the result code in the
 * task's shared array, appends returned members to the list the task hands its caller, and saves
 * the returned records to the member database.
 */
package com.baidu.searchbox.account.im;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.ImMemberDBControl;
import com.baidu.searchbox.sociality.SocialityHttpMethodUtils;

import java.util.Collection;
import java.util.List;

public class MemberFetchCallback implements SocialityHttpMethodUtils.CallbackListener<ImMemberListResponse> {
    public final MemberFetchTask outer;
    public final List members;

    public MemberFetchCallback(MemberFetchTask outer, List members) {
        this.outer = outer;
        this.members = members;
    }

    @Override
    public void onResult(int result, ImMemberListResponse response, String errMsg) {
        outer.resultCode[0] = result;
        if (response != null) {
            if (response.data != null) {
                members.addAll((Collection) response.data);
            }
            // Called whenever a response object arrives, even if its data is null.
            ImMemberDBControl.getInstance(AppContextHolder.getAppContext()).saveMembers((List) response.data, false,
                    null);
        }
    }
}
