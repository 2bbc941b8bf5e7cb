/*
 * Fetches and prepares IM group member info. loadMemberInfo asks the IM SDK for a group's members,
 * and GroupMembersCallback feeds their ids into loadMembers. Both load paths check account login
 * and the member database. They then start MemberFetchTask on a new thread, or
 * GroupMemberFetchTask on TaskExecutor, which receive the callback. Helpers encrypt uids, copy the
 * logged-in user's portrait onto their own entry, sort with SortKeyComparator, and build uppercase
 * pinyin initials.
 */
package com.baidu.searchbox.account.im;

import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccount;
import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.logging.Log;
import com.baidu.android.common.util.HanziToPinyin;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.AccountUtils;
import com.baidu.searchbox.database.ImMemberDBControl;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MemberInfoManager implements MemberInfoFetcher {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public static MemberInfoFetcher instance = null;

    public void loadMemberInfo(String uid, final MemberInfoResultCallback callback) {
        ImSdkManager manager = ImSdkManager.getInstance(AppContextHolder.getAppContext());
        manager.getGroupMember(uid, null, new GroupMembersCallback(this, callback));
    }

    /**
     * Gives the portrait to the first member whose uk equals the logged-in uid encrypted with the
     * "baiduuid_" prefix. Leaves the list untouched if it is empty, the user is logged out, or the
     * portrait is empty.
     */
    public void updateSelfAvatar(List<ImBaseMember> memberList) {
        if (memberList != null && memberList.size() > 0) {
            BoxAccountManager accountManager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
            if (!accountManager.isLogin()) {
                return;
            }

            BoxAccount mAccount = accountManager.getBoxAccount();
            if (mAccount == null || TextUtils.isEmpty(mAccount.portrait)) {
                return;
            }
            String selfUk = AccountUtils.SocialCrypto.getSocialEncryption(mAccount.uid, "baiduuid_");
            for (ImBaseMember member : memberList) {
                if(TextUtils.equals(selfUk, member.getUk())) {
                    member.setAvatar(mAccount.portrait);
                    break;
                }
            }
        }
    }

    public void loadMembers(List<String> encrypedUids, ResultCallback callback) {
        loadMembersInternal(encrypedUids, callback, false);
    }

    public void loadMembersByUid(String groupId,List<String> uids, ResultCallback callback) {
        loadMembersByUid(groupId,uids, callback, false);
    }

    @Override
    public void loadMembersByUid(final String groupId, final List<String> uids, final ResultCallback callback, final boolean useAvatar) {
        // A one-element array lets the task write the code back. On the early exits it is still 0,
        // so logged out or no database reports code 0 with a null list.
        final int[] resultCode = new int[1];
        BoxAccountManager accountManager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
        if (accountManager == null || !accountManager.isLogin()) {
            callback.onResult(resultCode[0], null);
            return;
        }
        final ImMemberDBControl dbControl = ImMemberDBControl.getInstance(AppContextHolder.getAppContext());
        if (dbControl == null) {
            callback.onResult(resultCode[0], null);
            return;
        }

        // The callback is not called here; the task receives it along with resultCode and
        // useAvatar.
        com.baidu.searchbox.common.executor.TaskExecutor.execute(new GroupMemberFetchTask(this,uids, groupId,resultCode, callback, useAvatar), "getMemberInfoList");
    }

    /**
     * loadMembers always passes useAvatar false; only direct callers can request true.
     */
    public void loadMembersInternal(List<String> encrypedUids, ResultCallback callback, boolean useAvatar) {
        final int[] resultCode = new int[1];
        BoxAccountManager accountManager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
        if (accountManager == null || !accountManager.isLogin()) {
            callback.onResult(resultCode[0], null);
            return;
        }
        final ImMemberDBControl dbControl = ImMemberDBControl.getInstance(AppContextHolder.getAppContext());
        if (dbControl == null) {
            callback.onResult(resultCode[0], null);
            return;
        }

        // Each call starts its own thread rather than using TaskExecutor as loadMembersByUid does.
        Utility.newThread(new MemberFetchTask(this, encrypedUids, resultCode, callback, useAvatar), "getMemberInfoList").start();
    }

    /**
     * Encrypts each uid of the list.
     *
     * @param uids The uid list.
     * @return The encrypt uid list.
     */
    public List<String> encryptUids(List<String> uids) {
        // Null or empty input yields null, not an empty list, so callers must check.
        List<String> encrypedUids = null;
        if (uids != null && uids.size() > 0) {
            encrypedUids = new ArrayList<String>();
            for(String uid : uids) {
                // The same prefix as in updateSelfAvatar, so these values compare with member uks.
                encrypedUids.add(AccountUtils.SocialCrypto.getSocialEncryption(uid, "baiduuid_"));
            }
        }

        return encrypedUids;
    }

    public void sortMembers(List<ImBaseMember> list) {
        // Sorts in place, so the list must be non-null and mutable.
        Collections.sort(list, new SortKeyComparator(this));
    }

    /**
     * Takes the first non-empty of name, nickName, then bduid. Tokens with targets zhang and san
     * give "ZS".
     */
    public String getPinyinInitials(String name, String nickName, String bduid) {
        String pinyin = "";
        String tmpStr = "";
        if(!TextUtils.isEmpty(name)) {
            tmpStr = name;
        } else if(!TextUtils.isEmpty(nickName)) {
            tmpStr = nickName;
        } else {
            tmpStr = bduid;
        }
        HanziToPinyin instance = HanziToPinyin.getInstance();
        ArrayList<HanziToPinyin.Token> tokens = instance.get(tmpStr);

        for (HanziToPinyin.Token word : tokens) {
            // Only the first letter of each token's target is kept.
            char mTargetFirst = word.target.charAt(0);
            pinyin += mTargetFirst;
        }

        pinyin = pinyin.toUpperCase();

        if (DEBUG) {
            Log.d("MemberInfoManager", "pinyin is :" + pinyin);
        }

        return pinyin;
    }
}
