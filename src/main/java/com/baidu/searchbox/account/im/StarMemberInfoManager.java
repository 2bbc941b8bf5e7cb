/*
 * Fetches member info for a group's user ids and hands the results to a ResultCallback. The ids
 * are social-encrypted and capped, then each batch runs as a MemberInfoTask on a new thread.
 * MemberInfoCallback appends each batch to memberList, and the task then updates the current
 * user's avatar, optionally sorts by pinyin, and reports the list. memberList and mLock are shared
 * by these threads, and the static accessors expose them to the helper classes.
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
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StarMemberInfoManager implements MemberInfoFetcher {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    private static final String TAG = "StarMemberInfoManager";
    /**
     * Set by each fetch call before any batch starts and read by every batch thread when it
     * reports. A later call replaces it for batches that are still running.
     */
    public ResultCallback callback;
    /**
     * Shared by all batch threads; the shown helper classes read and change it only while holding
     * mLock.
     */
    public List<ImBaseMember> memberList = new ArrayList<ImBaseMember>();
    public Object mLock = new Object();

    public StarMemberInfoManager() {
    }

    public static ResultCallback getCallback(StarMemberInfoManager manager) {
        return manager.callback;
    }

    public static Object getLock(StarMemberInfoManager manager) {
        return manager.mLock;
    }

    public static List getMemberList(StarMemberInfoManager manager) {
        return manager.memberList;
    }

    @Override
    public void getMemberInfoList(String groupId, List<String> uks, ResultCallback callback, boolean needPinyin) {
        // A null or empty id list reports code 0 and a null list at once, and leaves the stored
        // callback unchanged.
        if (uks == null || uks.size() <= 0) {
            if (callback != null) {
                callback.onResult(0, null);
            }
            return;
        }
        this.callback = callback;

        // At most 2000 ids are fetched, in batches of 300 on worker threads.
        List<String> uids = toSocialEncryptedIds(uks);
        if (uids.size() > 2000) {
            uids = uids.subList(0, 2000);
        }
        // For 650 ids, times is 2 and lastSize is 50, giving batches 0–300, 300–600 and 600–650.
        // 2500 ids are first cut to 2000, giving six full batches and one of 200.
        int times = uids.size() / 300;
        int lastSize = uids.size() % 300;
        if (DEBUG) {
            Log.d(TAG, "getMemberInfoList uks size = " + uids.size());
        }
        for (int i = 0; i < times; i++) {
            if (DEBUG) {
                Log.d(TAG, "getMemberInfoList time = " + times);
            }
            Runnable memberInfoTask = createFetchTask(
                        groupId, uids.subList(i * 300, (i + 1) * 300), needPinyin);
            Utility.newThread(memberInfoTask, "getMemberInfoList").start();
        }
        if (lastSize > 0) {
            Runnable memberInfoTask = createFetchTask(
                        groupId, uids.subList(times * 300, uids.size()), needPinyin);
            Utility.newThread(memberInfoTask, "getMemberInfoList").start();
        }
    }

    /**
     * Same batching as getMemberInfoList, but every batch runs without pinyin sorting.
     */
    public void fetchMemberInfoList(String groupId ,List<String> uks,ResultCallback callback) {
        if (uks == null || uks.size() <= 0) {
            if (callback != null) {
                callback.onResult(0, null);
            }
            return;
        }
        this.callback = callback;
        List<String> uids = toSocialEncryptedIds(uks);
        if (uids.size() > 2000) {
            uids = uids.subList(0, 2000);
        }
        int times = uids.size() / 300;
        int lastSize = uids.size() % 300;
        if (DEBUG) {
            Log.d(TAG, "getMemberInfoList uks size = " + uids.size());
        }
        for (int i = 0; i < times; i++) {
            if (DEBUG) {
                Log.d(TAG, "getMemberInfoList time = " + times);
            }
            Runnable memberInfoTask = createFetchTask(groupId, uids.subList(i * 300, (i + 1) * 300), false);
            Utility.newThread(memberInfoTask, "getMemberInfoList").start();
        }
        if (lastSize > 0) {
            Runnable memberInfoTask = createFetchTask(groupId, uids.subList(times * 300, uids.size()), false);
            Utility.newThread(memberInfoTask, "getMemberInfoList").start();
        }
    }

    private Runnable createFetchTask(String groupId, List<String> uks, boolean needPinyin) {
        return new MemberInfoTask(this, needPinyin, uks, groupId);
    }

    /**
     * Encrypts each uk with the baiduuid_ prefix, keeping input order. It returns null rather than
     * an empty list for null or empty input; both fetch methods rule that out beforehand.
     */
    public List<String> toSocialEncryptedIds(List<String> uks) {
        List<String> ids = null;
        if (uks != null && uks.size() > 0) {
            ids = new ArrayList<String>();
            for (String uk : uks) {
                ids.add(AccountUtils.SocialCrypto.getSocialEncryption(uk, "baiduuid_"));
            }
        }
        return ids;
    }
    /**
     * Sorts in place with PinyinComparator. Collections.sort is stable, so members with equal
     * pinyin keep their relative order.
     */
    public void sortByPinyin(List<ImBaseMember> memberList) {
        Collections.sort(memberList, new PinyinComparator(this));
    }
    /**
     * Uses nickName, or displayName when nickName is empty, and joins the first letter of each
     * pinyin token, uppercased. For example, tokens "zhang" and "san" give "ZS".
     */
    public String getPinyin(String remark,String nickName,String displayName) {
        String name = TextUtils.isEmpty(nickName)?displayName:nickName;
        String param = "";
        for (HanziToPinyin.Token token : HanziToPinyin.getInstance().get(name)) {
            param = param + token.target.charAt(0);
        }
        String pinyin = param.toUpperCase();
        if(DEBUG){
            Log.d(TAG, "pinyin is :" + pinyin);
        }
        return pinyin;
    }
    /**
     * Sets the logged-in user's account portrait as the avatar of the first member whose uk
     * matches the user's encrypted uid. It does nothing for an empty list, when no one is logged
     * in, or when the account has no portrait.
     */
    public void replaceCurrentUserPortrait(List<ImBaseMember> datalist){
        if(DEBUG){
            Log.d(TAG,"replaceCurrentUserPortrait datalist");
        }
        if(datalist == null || datalist.size() <= 0){
            return;
        }
        BoxAccountManager bam = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
        if (!bam.isLogin()) {
            return;
        }
        BoxAccount account = bam.getBoxAccount();
        if (account == null || TextUtils.isEmpty(account.portrait)) {
            return;
        }
        // Encrypting the uid the same way as toSocialEncryptedIds lets it match the uk values
        // stored on the members.
        String socialUK = AccountUtils.SocialCrypto.getSocialEncryption(account.uid, "baiduuid_");
        ImBaseMember imBaseMember = null;
        for(ImBaseMember member : datalist){
            if(TextUtils.equals(socialUK,member.getUk())){
                imBaseMember = member;
                if(DEBUG){
                    Log.d(TAG, "replaceCurrentUserPortrait member:" + member);
                }
                break;
            }
        }
        if (imBaseMember != null) {
            imBaseMember.setAvatar(account.portrait);
        }
    }
}
