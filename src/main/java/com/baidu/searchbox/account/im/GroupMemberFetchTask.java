/*
 * Loads member profiles for a list of user ids in one group and hands them to a ResultCallback.
 * run encrypts the ids, reads matching records from the local member database and overlays group
 * nicknames taken from the IM SDK's member list. It then asks the server, through
 * GroupMemberFetchTaskCallback, for any ids not found locally. Finally, when a callback is set, it
 * updates the self avatar, optionally fills pinyin initials and sorts, and reports. The members
 * list and the one-element resultCode array are shared with that server callback.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.imsdk.group.GroupMember;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.SocialCrypto;
import com.baidu.searchbox.database.ImMemberDBControl;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.sociality.SocialityHttpMethodUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberFetchTask implements Runnable {
    public final MemberInfoManager presenter;
    public final boolean resolveNames;
    public final List ids;
    /**
     * One-element array so that GroupMemberFetchTaskCallback can write the server result code that
     * run later passes to callback.
     */
    public final int[] resultCode;
    public final ResultCallback callback;
    public final String groupId;

    public GroupMemberFetchTask(MemberInfoManager presenter,
                                List ids,
                                String groupId,
                                int[] resultCode,
                                ResultCallback callback,
                                boolean resolveNames) {
        this.presenter = presenter;
        this.ids = ids;
        this.groupId = groupId;
        this.resultCode = resultCode;
        this.callback = callback;
        this.resolveNames = resolveNames;
    }

    @Override
    public void run() {
        // Local lookups and server requests are both keyed by these encrypted ids.
        List<String> encIds = presenter.encryptUids(ids);

        // fetch local db
        ArrayList<GroupMember> gms = ImSdkManager.getInstance(AppContextHolder.getAppContext()).getGroupMembers(groupId);
        List<ImBaseMember> members = ImMemberDBControl.getInstance(AppContextHolder.getAppContext()).queryMembers(encIds);
        // take nicknames from the group members
        if (null != gms) {
            for (GroupMember gm : gms) {
                for (ImBaseMember person : members) {
                    // The SDK identifies members by bduid; encrypting it the same way as the
                    // stored uk is what lets the two records be matched, and a match replaces the
                    // stored nickname with the group one.
                    String uk = SocialCrypto.getSocialEncryption("" + gm.getBduid(), "baiduuid_");
                    if (person.getUk().equals(uk)) {
                        person.setNickName(gm.getNickName());
                    }
                }
            }
        }

        // fetch server side
        List<String> messengers = new ArrayList<>();
        if (encIds != null) {
            messengers.addAll(encIds);
        }
        // Leaves in messengers only the ids with no local record; for example, with three ids and
        // two found locally, one id goes to the server, and with all of them found the request is
        // skipped.
        if (null != members && members.size() > 0) {
            for (ImBaseMember person : members) {
                if (encIds.contains(person.getUk())) {
                    messengers.remove(person.getUk());
                }
            }
        }
        if (messengers != null && messengers.size() > 0) {
            // Passes members and gms so the response is appended to the same list and gets the
            // same nickname overlay.
            SocialityHttpMethodUtils.fetchUserInfo(AppContextHolder.getAppContext(), messengers, false,
                    new GroupMemberFetchTaskCallback(this, members, gms), false);
        }
        // callbacks
        if (callback != null) {
            presenter.updateSelfAvatar(members);
            if (resolveNames) {
                for (ImBaseMember m : members) {
                    m.setPinyin(presenter.getPinyinInitials(m.getRemark(), m.getNickName(), m.getDisplayName()));
                }
                presenter.sortMembers(members);
            }
            // Reports whatever members and resultCode[0] hold at this moment, which includes
            // server rows only if the server callback has already run.
            callback.onResult(resultCode[0], members);
        }
    }
}
