/*
 * Requests member info for a batch of uids and reports the shared member list to the manager's
 * callback. MemberInfoCallback writes mCode and appends to that list. run then, under the
 * manager's lock, replaces the current user's portrait and sorts by pinyin when enabled. Finally
 * it calls back with mCode and the list.
 */
package com.baidu.searchbox.account.im;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.sociality.SocialityHttpMethodUtils;

import java.util.List;

public class MemberInfoTask implements Runnable {

    public final StarMemberInfoManager manager;
    public boolean needPinyinSort;
    public final boolean pinyinEnabled;
    public final String groupId;
    public final List uids;
    public int mCode;

    public MemberInfoTask(StarMemberInfoManager sMemberInfoManager, boolean pinyinEnabled, List uids,
                          String groupId) {
        this.manager = sMemberInfoManager;
        this.pinyinEnabled = pinyinEnabled;
        this.uids = uids;
        this.groupId = groupId;
        // needPinyinSort starts equal to pinyinEnabled and, unlike it, is not final. The sort
        // below checks it.
        needPinyinSort = this.pinyinEnabled;
        mCode = 0;
    }

    @Override
    public void run() {
        // An empty batch reports code 5 with a null list, and skips the request and the
        // reporting step below.
        if (uids == null || uids.size() <= 0) {
            if (StarMemberInfoManager.getCallback(manager) != null) {
                StarMemberInfoManager.getCallback(manager).onResult(5, null);
            }
            return;
        }
        if (uids != null && uids.size() > 0) {
            SocialityHttpMethodUtils.requestMemberInfo(AppContextHolder.getAppContext(), uids, false,
                    new MemberInfoCallback(this), false);
        }
        // This step runs straight after requestMemberInfo returns. What it reads from mCode and
        // the list depends on whether the response was already handled by then.
        if (StarMemberInfoManager.getCallback(manager) != null) {
            synchronized (StarMemberInfoManager.getLock(manager)) {
                manager.replaceCurrentUserPortrait(StarMemberInfoManager.getMemberList(manager));
                // Pinyin is set from remark, nickname and display name for every member in the
                // shared list, not only this batch, then the whole list is sorted.
                if (needPinyinSort) {
                    for (ImBaseMember member : (List<ImBaseMember>) StarMemberInfoManager
                                .getMemberList(manager)) {
                        String pinyin = manager
                                .getPinyin(member.getRemark(), member.getNickName(), member.getDisplayName());
                        member.setPinyin(pinyin);
                    }
                    manager.sortByPinyin(StarMemberInfoManager.getMemberList(manager));
                }
                StarMemberInfoManager.getCallback(manager)
                            .onResult(mCode, StarMemberInfoManager.getMemberList(manager));
            }
        }
    }
}
