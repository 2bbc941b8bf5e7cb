/*
 * Loads members for the given uids. It encrypts them, reads cached records from the local
 * database, and requests only the uncached ids from the server through MemberFetchCallback, which
 * appends to the same list. It then calls updateSelfAvatar, optionally sets pinyin initials and
 * sorts, and reports to the callback. The code reported is whatever MemberFetchCallback has put in
 * the shared resultCode array by then, or the caller's initial value.
 */
package com.baidu.searchbox.account.im;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.ImMemberDBControl;
import com.baidu.searchbox.sociality.SocialityHttpMethodUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberFetchTask implements Runnable {
    public final MemberInfoManager presenter;
    public final boolean resolveNames;
    public final List ids;
    public final int[] resultCode;
    public final ResultCallback callback;

    public MemberFetchTask(MemberInfoManager presenter,
                           List ids,
                           int[] resultCode,
                           ResultCallback callback,
                           boolean resolveNames) {
        this.presenter = presenter;
        this.ids = ids;
        this.resultCode = resultCode;
        this.callback = callback;
        this.resolveNames = resolveNames;
    }

    @Override
    public void run() {
        List<String> encIds = presenter.encryptUids(ids);
        // first, fetch local db to display cached records.
        List<ImBaseMember> members = ImMemberDBControl.getInstance(AppContextHolder.getAppContext()).queryMembers(encIds);
        // next, request the members that are not cached locally.
        List<String> messengers = new ArrayList<>();
        if (encIds != null) {
            messengers.addAll(encIds);
        }
        // Every id the cache returned is dropped from the request; e.g. ids a, b, c with a and c
        // cached sends only b.
        if (null != members && members.size() > 0) {
            for (ImBaseMember person : members) {
                if (encIds.contains(person.getUk())) {
                    messengers.remove(person.getUk());
                }
            }
        }
        if (messengers != null && messengers.size() > 0) {
            SocialityHttpMethodUtils.fetchUserInfo(AppContextHolder.getAppContext(),
                    messengers, false, new MemberFetchCallback(this, members), false);
        }
        // callbacks, display cached records firstly
        if (callback != null) {
            presenter.updateSelfAvatar(members);
            // Pinyin initials are set from remark, nickname and display name before sortMembers
            // runs.
            if (resolveNames) {
                for (ImBaseMember m : members) {
                    m.setPinyin(presenter.getPinyinInitials(m.getRemark(), m.getNickName(), m.getDisplayName()));
                }
                presenter.sortMembers(members);
            }
            callback.onResult(resultCode[0], members);
        }
    }

}
