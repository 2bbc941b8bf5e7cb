/*
 * Loads IM groups through ImSdkManager, hands them to a GroupWrapCallback as a list of
 * GroupWrapInfo, and builds group names from member lists. A load stores the callback and starts
 * an async chain whose callbacks reach back into the manager through the static accessors. Each
 * group ends in addGroupWrap, which fires the callback once the wrap list matches groupInfoList in
 * size, so groupInfoList must be set before wraps arrive. Group QR-code URLs are also turned into
 * a browser launch.
 */
package com.baidu.searchbox.account.im;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.imsdk.group.GroupInfo;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.AccountUtils;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.push.set.MsgSetConstants;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 *  组工具类，包含获取组列表，组名，和根据组成员名字填充组名
 *
 */

public class GroupInfoManager {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    //组Id 列表
    public List<String> groupIdList;
    //组信息回调
    public GroupWrapCallback groupInfoCallback = null;
    //组信息列表
    public List<GroupInfo> groupInfoList = null;
    //组信息封装表
    public Map<String, GroupWrapInfo> groupWrapMap = new LinkedHashMap<String, GroupWrapInfo>();
    //组信息封装列表
    public List<GroupWrapInfo> groupWrapList = new ArrayList<GroupWrapInfo>();
    /**
     * Only touched in debug logging, where it is raised twice per addGroupWrap call.
     */
    public int count = 0;

    public static long lastClickTime = 0;

    /**
     * Success passes errNo 0 with the collected wraps, while the failure paths in the callbacks
     * pass the error code with null data.
     */
    public interface GroupWrapCallback {
        void onResult(int errNo, List<GroupWrapInfo> data);
    }

    public GroupInfoManager() {
    }

    /**
     * These static accessors let the callback classes in this package read and change the
     * manager's state.
     */
    public static List<String> getGroupIdList(GroupInfoManager manager) {
        return manager.groupIdList;
    }

    public static List<String> setGroupIdList(GroupInfoManager manager, List<String> groupIdList) {
        manager.groupIdList = groupIdList;
        return groupIdList;
    }

    public static void addGroupWrapTo(GroupInfoManager manager, GroupWrapInfo groupWrapInfo) {
        manager.addGroupWrap(groupWrapInfo);
    }

    public static void fetchGroupMembers(GroupInfoManager manager, String gid) {
        manager.requestGroupMembers(gid);
    }

    public static GroupWrapCallback getGroupInfoCallback(GroupInfoManager manager) {
        return manager.groupInfoCallback;
    }

    public static List<GroupInfo> setGroupInfoList(GroupInfoManager manager, List<GroupInfo> groupInfoList) {
        manager.groupInfoList = groupInfoList;
        return groupInfoList;
    }

    public static List<GroupInfo> getGroupInfoList(GroupInfoManager manager) {
        return manager.groupInfoList;
    }

    public static Map<String, GroupWrapInfo> getGroupWrapMap(GroupInfoManager manager) {
        return manager.groupWrapMap;
    }


    //获取所有组
    public void loadAllGroupInfo(GroupWrapCallback cb) {
        if (DEBUG) {
            Log.d("GroupInfoManager", "getAllGroupInfoList");
        }
        // A null cb keeps whatever callback an earlier call set.
        if (null != cb) {
            groupInfoCallback = cb;
        }

        // Chain: ids go to GroupIdListCallback, then loadGroupInfos, then GroupInfoListCallback, and
        // for unnamed groups on to member lookups.
        ImSdkManager.getInstance(AppContextHolder.getAppContext()).getGroupList(new GroupIdListCallback(this));

    }

    //获取指定id的组
    public void loadGroupInfos(List<String> groupids, GroupWrapCallback cb) {
        if (null != cb) {
            groupInfoCallback = cb;
        }
        //记录请求
        this.groupIdList = groupids;
        // Only an ArrayList is sent to the SDK; any other List type is recorded but no request is
        // made, so the callback is never called.
        if (groupids instanceof ArrayList<?>) {
            ImSdkManager.getInstance(AppContextHolder.getAppContext()).getGroupInfo((ArrayList<String>) groupids, new GroupInfoListCallback(this));
        }

    }

    public String getGroupName(String imGroupId, long maxNum) {
        return ImSdkManager.getInstance(AppContextHolder.getAppContext())
                .getGroupNickName(imGroupId, maxNum);
    }

    /**
     * The reply goes to a GroupMemberCallback carrying gid, so it can find this group's wrap in
     * groupWrapMap.
     */
    private void requestGroupMembers(final String gid) {
        ImSdkManager.getInstance(AppContextHolder.getAppContext())
                .getGroupMember(gid, null, new GroupMemberCallback(this, gid));
    }

    private void addGroupWrap(GroupWrapInfo groupWrapInfo) {
        // Locks on the manager so adding a wrap and comparing sizes happen as one step for
        // concurrent callers.
        synchronized (this) {

            if (DEBUG) {
                Log.d("GroupInfoManager", "addGrupWrapInfo: count=" + count++);
            }
            groupWrapList.add(groupWrapInfo);
            // Completion test: with three groups in groupInfoList, the third wrap added makes both
            // sizes 3 and the callback fires. The list handed over is groupWrapList itself, in the
            // order wraps arrived rather than the order of groupInfoList.
            if (groupInfoList != null && groupInfoList.size() == groupWrapList.size()) {
                if (groupInfoCallback != null) {
                    groupInfoCallback.onResult(0, groupWrapList);
                } else {
                    if (DEBUG) {
                        Log.d("GroupInfoManager", "addGrupWrapInfo mGroupInfoCallback==null");
                    }
                }
            }
            if (DEBUG) {
                Log.d("GroupInfoManager", "addGrupWrapInfo: count=" + count++);
            }
        }

    }


    //将组成员信息合并成组名字
    public static String joinMemberNames(List<ImBaseMember> groupMemberList, boolean needFilterCurrent) {
        // Stays empty when the member list is null or empty.
        String groupName = "";

        if (groupMemberList != null && groupMemberList.size() > 0) {

            String primaryUid = Utility.getAccountUid(AppContextHolder.getAppContext());

            //过滤主账号
            String currentUIdEncode = "";
            // Skipped when filtering isn't wanted or no account uid is known; members are matched
            // by uk against the encrypted uid.
            if (needFilterCurrent && !TextUtils.isEmpty(primaryUid)) {
                currentUIdEncode = AccountUtils.SocialCrypto.getSocialEncryption(primaryUid, "baiduuid_");
                filterCurrentId(groupMemberList, currentUIdEncode);
            }


            // Filtering may have removed the only member, which leaves the generic group-chat
            // string as the name.
            if (groupMemberList.size() <= 0) {
                groupName = AppContextHolder.getAppContext().getString(R.string.group_chat);
            } else {
                // Takes at most DEFAULT_GROUP_TYPE names, or fewer if the list is shorter.
                int count = MsgSetConstants.GroupKeys.DEFAULT_GROUP_TYPE <= groupMemberList.size() ? MsgSetConstants.GroupKeys.DEFAULT_GROUP_TYPE : groupMemberList.size();
                StringBuffer nameString = new StringBuffer();
                for (int i = 0; i < count; i++) {
                    String name = groupMemberList.get(i).getDisplayName();
                    // A nickname overrides the display name, and a remark overrides both.
                    if (!TextUtils.isEmpty(groupMemberList.get(i).getNickName())) {
                        name = groupMemberList.get(i).getNickName();
                    }
                    if (!TextUtils.isEmpty(groupMemberList.get(i).getRemark())) {
                        name = groupMemberList.get(i).getRemark();
                    }
                    nameString.append(name).append(getNameSeparator());
                }
                // Drops the trailing one-character separator, so for members A and B the buffer
                // "A、B、" becomes "A、B".
                nameString.deleteCharAt(nameString.length() - 1);
                groupName = nameString.toString();
            }
        }
        return groupName;
    }

    /**
     * Removes only the first member whose uk equals the encoded id and changes the caller's list
     * in place; an empty encoded id leaves the list untouched.
     */
    private static void filterCurrentId(List<ImBaseMember> groupMemberList, String currentUIdEncode) {
        if (groupMemberList != null && groupMemberList.size() > 0) {
            if (TextUtils.isEmpty(currentUIdEncode)) {
                return;
            }

            ImBaseMember currentMember = null;
            Iterator<ImBaseMember> it = groupMemberList.iterator();
            while (it.hasNext()) {
                ImBaseMember member = it.next();
                if (currentUIdEncode.equals(member.getUk())) {
                    currentMember = member;
                    break;
                }
            }
            if (currentMember != null) {
                groupMemberList.remove(currentMember);
            }
        }
    }

    private static String getNameSeparator() {
        return "、";
    }

    //根据URL地址进行跳转
    public static boolean handleGroupUrl(final String url, Activity act) {
        // Only URLs containing the group QR-code action path are handled, and true tells the
        // caller the URL was consumed and the browser was launched.
        if (!TextUtils.isEmpty(url) && url.contains("/webpage?action=qrcode&type=group")) {
            String processedurl = Utility.processUrl(AppContextHolder.getAppContext(), url);
            if (DEBUG) {
                Log.d("GroupInfoManager", "handlerGroupInfo url:" + url);
                Log.d("GroupInfoManager", "handlerGroupInfo processUrl:" + processedurl);
            }

            EnterGroupActivity.launchBrowserActivity(AppContextHolder.getAppContext(), processedurl);
            return true;
        }
        return false;
    }
}
