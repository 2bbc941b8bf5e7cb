/*
 * Takes a member-list response and gives each member the group nickname the IM SDK holds for it in
 * the task's group. It then appends the members to the manager's shared list under the manager's
 * lock. The response code goes into task.mCode, which MemberInfoTask passes on to the manager's
 * callback.
 */
package com.baidu.searchbox.account.im;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.AccountUtils;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.sociality.SocialityHttpMethodUtils;

import java.util.Collection;
import java.util.List;

public class MemberInfoCallback implements SocialityHttpMethodUtils.CallbackListener<ImMemberListResponse> {

    public final MemberInfoTask task;

    public MemberInfoCallback(MemberInfoTask task) {
        this.task = task;
    }

    @Override
    public void onResult(int code, ImMemberListResponse imMemberListResponse, String group_id) {
        // The code is stored even when the response or its data is null, so a failed request still
        // reaches the callback's code.
        task.mCode = code;
        if (imMemberListResponse != null && imMemberListResponse.data != null) {
            for (ImBaseMember member : (List<ImBaseMember>) (List) imMemberListResponse.data) {
                // The decrypted uk must be a numeric string: Long.parseLong throws on anything
                // else, before the nickname lookup.
                String uid = AccountUtils.SocialCrypto.getSocialDecrypt(member.getUk(), "baiduuid_");
                String nickName = ImSdkManager.getInstance(AppContextHolder.getAppContext())
                        .getGroupNickName(
                                task.groupId,
                                Long.parseLong(uid));
                member.setNickName(nickName);
            }
            synchronized (StarMemberInfoManager.getLock(task.manager)) {
                StarMemberInfoManager.getMemberList(task.manager).addAll(
                        (Collection) imMemberListResponse.data);
            }
        }
    }

}
