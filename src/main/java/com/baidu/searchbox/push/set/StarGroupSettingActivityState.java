/*
 * Drives the settings page of a star group chat, built on BaseSettingPage around the host
 * activity. onCreate2 reads the group id from the bundle. onCreate binds and styles the views,
 * wires their listeners and asks the server for the star group's info. Each onResume queues two
 * background tasks, one for group info and one for the member list. mImMemberlist, mMemberlist and
 * mGroupMemberMap are shared across those results and read by the grid, owner check and quit
 * flows. Every view change made from a background result is posted with runOnUiThread.
 */
package com.baidu.searchbox.push.set;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.ext.widget.dialog.BoxAlertDialog.DialogBuilder;
import com.baidu.android.imsdk.group.GroupMember;
import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.AccountUtils;
import com.baidu.searchbox.account.im.GroupInfoManager;
import com.baidu.searchbox.account.im.GroupMemberListActivity;
import com.baidu.searchbox.account.im.GroupNickNameActivity;
import com.baidu.searchbox.account.im.GroupWrapInfo;
import com.baidu.searchbox.account.im.ImBaseMember;
import com.baidu.searchbox.account.im.SelectFriendListActivity;
import com.baidu.searchbox.account.im.StarMemberInfoManager;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;
import com.baidu.searchbox.sociality.SocialityHttpMethodUtils;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.util.Utility;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StarGroupSettingActivityState extends BaseSettingPage {

    /**
     * Every Log call in this page is gated by this flag, so release builds log nothing.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static String TAG = "StarGroupSetState";
    public int layout = R.layout.activity_message_setting_star_group;
    public SimpleDraweeView portraitView;
    public TextView titleView;
    public TextView describeView;
    public TextView totalNumberView;
    public GroupWrapInfo groupSetting = new GroupWrapInfo();
    /**
     * Feeds the member grid. It is cleared and refilled in place by fillMemberList and
     * mergeMemberList because the adapter is handed this same list in initView.
     */
    public List<ImBaseMember> mMemberlist = new ArrayList<>();
    /**
     * Never assigned in this class. It must be set before isOwner, fillMemberList,
     * getBoxMemberList or RefreshListRunnable read it, and RefreshListRunnable reads its size
     * without a null check.
     */
    public List<GroupMember> mImMemberlist;
    private final static int BOX_MEM_SPACE = 0;
    private final static int BOX_MEM_ADD = 1;
    private final static int BOX_MEM_DELETE = 2;
    private final static int BOX_MEM_MORE = 4;
    public MsgGroupMemberAdapter memberAdapter;
    public GridView memberGridView;
    public View allMemberView;
    public long mGroupId;
    /**
     * Grid cap: reset to 8 on each fill and lowered to 7 when the logged-in user owns the group.
     */
    public int visibleMemberCount = 8;
    public String groupNickName = "";
    public RelativeLayout nicknameLayout;
    public TextView myNicknameView;
    public TextView quitGroupView;
    public RelativeLayout quitGroupLayout;
    public View.OnClickListener clickListener = new SettingsClickListener();
    public ImSdkManager mImSdkManager;
    public boolean memberListReady = true;
    /**
     * Keyed by the encrypted uid, the same form stored as an ImBaseMember uk, so mergeMemberList
     * can recover each member's GroupMember and role.
     */
    public Map<String, GroupMember> mGroupMemberMap = new HashMap<>();

    public StarGroupSettingActivityState(ActionBarBaseActivity activity) {
        super(activity);
    }

    @Override
    protected void initTitleId() {
        mTitleId = R.string.group_info;
    }

    @Override
    public int getLayoutId() {
        return layout;
    }

    @Override
    public void onCreate() {
        // The base class runs first; the findViewById calls below assume the layout from
        // getLayoutId is already in place.
        super.onCreate();
        mImSdkManager = ImSdkManager.getInstance(AppContextHolder.getAppContext());
        // Order matters: setup and updateTheme use the fields initView assigns, so initView has to
        // run first.
        initView();
        setup();
        initStarInfo();
        updateTheme();
    }

    /**
     * Runs only when onCreate2 left a positive group id. The id is encrypted with the same helper
     * and second argument used for member uks before it goes to the server.
     */
    private void initStarInfo() {
        if (DEBUG) {
            Log.d(TAG, "initStarInfo mGroupId:" + mGroupId);
        }
        if (mGroupId > 0) {
            String gid = AccountUtils.SocialCrypto.getSocialEncryption("" + mGroupId, "baiduuid_");
            SocialityHttpMethodUtils.requestStarGroupInfo(activity, true, gid, new GroupInfoResultCallback(this));
        }
    }

    /**
     * Binds every view field once. The adapter gets the live mMemberlist, so later in-place
     * changes to that list plus setData refresh the grid.
     */
    public void initView() {
        allMemberView = activity.findViewById(R.id.all_member);
        portraitView = (SimpleDraweeView) activity.findViewById(R.id.protrait);
        titleView = (TextView) activity.findViewById(R.id.txt_title);
        describeView = (TextView) activity.findViewById(R.id.txt_describe);
        totalNumberView = (TextView) activity.findViewById(R.id.total_number);
        allMemberView = activity.findViewById(R.id.all_member);
        quitGroupView = (TextView) activity.findViewById(R.id.quit_group);
        quitGroupLayout = (RelativeLayout) activity.findViewById(R.id.quit_group_layout);
        titleView = (TextView) activity.findViewById(R.id.txt_title);
        describeView = (TextView) activity.findViewById(R.id.txt_describe);
        memberGridView = (GridView) activity.findViewById(R.id.gridview_member);
        memberAdapter = new MsgGroupMemberAdapter(true);
        memberAdapter.setData(mMemberlist);
        memberGridView.setAdapter(memberAdapter);
        myNicknameView = (TextView) activity.findViewById(R.id.tv_nickname_msgsetting_group_my);
        nicknameLayout = (RelativeLayout) activity.findViewById(R.id.rl_msg_stargroup_nickname);
    }

    /**
     * Called on every resume, so group info and members are reloaded whenever the page comes back
     * into view.
     */
    public void initData() {
        if (DEBUG) {
            Log.d(TAG, "onResume");
        }
        loadGroupInfo();
        getGroupMemberUidList();
    }

    /**
     * A single SettingsClickListener serves three rows and dispatches on which view was clicked.
     * setExtraItems(false, false) keeps the grid to member cells only.
     */
    private void setup() {
        allMemberView.setOnClickListener(clickListener);
        quitGroupLayout.setOnClickListener(clickListener);
        nicknameLayout.setOnClickListener(clickListener);
        memberGridView.setOnItemClickListener(new MemberItemClickListener(this));
        memberAdapter.setExtraItems(false, false);
    }

    /**
     * The position must be below mMemberlist.size(). A null entry shows the server-error toast,
     * the logged-in user opens their own profile and anyone else opens theirs.
     */
    public void openMemberSpace(int postion) {
        if ((mMemberlist != null) && (mMemberlist.size() > 0)) {
            ImBaseMember msgGroupMemberInfo = mMemberlist.get(postion);

            if (msgGroupMemberInfo == null) {
                toastServerError();
            } else if (isCurrentLoginer(msgGroupMemberInfo)) {
                launchLoginSpace();
            } else {
                launchOtherSpace(msgGroupMemberInfo);
            }
        }
    }

    private void launchLoginSpace() {
        Intent intent = null;
        // The logged-in user's profile is opened from the session uid alone; every other profile
        // field is passed as null.
        intent = AccountUserInfoManager.createUserInfoIntent(BoxAccountManagerFactory.getBoxAccountManager(activity)
                .getSession("BoxAccount_uid"), null, null, null, null, null, null, "star_chat_set");
        Utility.startActivitySafely(activity, intent);
    }

    private void launchOtherSpace(ImBaseMember msgGroupMemberInfo) {
        Intent intent;
        if (msgGroupMemberInfo == null) {
            toastServerError();
        } else {
            // The member's uk is decrypted back to a uid. An empty result shows the error toast
            // and no profile is opened.
            String mTargetUk = AccountUtils.SocialCrypto.getSocialDecrypt(msgGroupMemberInfo.getUk(), "baiduuid_");
            if (TextUtils.isEmpty(mTargetUk)) {
                toastServerError();
            } else {
                intent = AccountUserInfoManager.createUserInfoIntent(mTargetUk + "", "", msgGroupMemberInfo.getAvatar(), "",
                        msgGroupMemberInfo.getRemark(), msgGroupMemberInfo.getDisplayName(), "", "star_chat_set");
                Utility.startActivitySafely(activity, intent);
            }
        }
    }

    /**
     * Compares the session uid with the member's decrypted uk; a null member is never the current
     * user.
     */
    private boolean isCurrentLoginer(ImBaseMember msgGroupMemberInfo) {
        return msgGroupMemberInfo == null ? false : BoxAccountManagerFactory.getBoxAccountManager(activity)
                .getSession("BoxAccount_uid").equals(AccountUtils.SocialCrypto.getSocialDecrypt(msgGroupMemberInfo.getUk(), "baiduuid_"));
    }

    private class SettingsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (view.equals(quitGroupLayout)) {
                showQuitDialog();
            } else if (view.equals(nicknameLayout)) {
                launchNickNameEdit();
            } else if (view.equals(allMemberView)) {
                showAllMembers();
            }
        }
    }

    /**
     * The session uid is passed through Long.parseLong, so it has to be numeric. Without a
     * logged-in uid nothing is launched.
     */
    public void launchNickNameEdit() {
        if (groupSetting != null) {
            String myUid = BoxAccountManagerFactory.getBoxAccountManager(activity).getSession("BoxAccount_uid");
            if (!TextUtils.isEmpty(myUid)) {
                GroupNickNameActivity.launchActivity(activity, mGroupId, Long.parseLong(myUid), groupNickName);
            }
        }
    }

    public void toastServerError() {
        activity.runOnUiThread(new FetchErrorToastRunnable());
    }

    /**
     * The quit row is disabled before the request goes out. The result arrives through
     * StarGroupQuitCallback, and mImSdkManager is null after onDestroy.
     */
    public void quitGroup() {
        showLoading(true);
        mImSdkManager.quitGroup("" + mGroupId, new StarGroupQuitCallback(this));
    }

    public void clearGroupMessages() {
        // The group id is sent as a string with an empty second argument; the outcome goes to
        // EmptyResultCallback.
        ImPluginInvoker.clearMessages("" + mGroupId, "", 10000, new EmptyResultCallback(this));
    }

    /**
     * Always hops to the UI thread. true disables the quit row and shows a hint toast; false only
     * re-enables the row.
     */
    public void showLoading(boolean apply) {
        activity.runOnUiThread(new ApplyFlagRunnable(apply));
    }

    public void showQuitDialog() {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.clear_msg_success_prompt)
                .setMessage(activity.getString(R.string.im_quit_content))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.im_quit, new ConfirmDialogClickListener())
                .show();
    }

    /**
     * Touches myNicknameView directly, so callers have to be on the UI thread. An empty nickname
     * leaves the current text as it is.
     */
    private void setBaseDataForView() {
        if (DEBUG) {
            Log.d(TAG, "setBaseDataForView");
        }

        if (groupSetting == null) {
            return;
        }
        if (activity == null) {
            return;
        }

        if (!TextUtils.isEmpty(groupNickName)) {
            myNicknameView.setText(groupNickName);
        }
    }

    /**
     * Despite its name it sets the member total. It is posted to the UI thread because it can be
     * reached from background results.
     */
    void setActivityName(final int memberCount) {
        if (DEBUG) {
            Log.d(TAG, "setActivityName:" + memberCount);
        }
        activity.runOnUiThread(new MemberCountRunnable(memberCount));
    }

    /**
     * The owner is the first member whose role is 2. For example, if that member's bduid is 123
     * and the session uid is "123", this returns true. No members, no role-2 member or no login
     * all give false.
     */
    public boolean isOwner() {
        if (groupSetting == null) {
            return false;
        }
        if (mImMemberlist == null || mImMemberlist.size() <= 0) {
            return false;
        }
        String myUid = BoxAccountManagerFactory.getBoxAccountManager(activity).getSession("BoxAccount_uid");
        GroupMember owner = null;

        for (GroupMember member : mImMemberlist) {
            if (member.getRole() == 2) {
                owner = member;
                break;
            }
        }

        if (TextUtils.isEmpty(myUid) || owner == null) {
            return false;
        }
        return myUid.equals(owner.getBduid() + "");
    }

    public void setDataForGridView() {
        if (activity != null) {
            activity.runOnUiThread(new SetAdapterDataRunnable());
        }
    }

    /**
     * Member loading is skipped when no group id was read in onCreate2.
     */
    private void getGroupMemberUidList() {
        if (mGroupId > 0) {
            TaskExecutor.execute(new FetchGroupMembersRunnable(this), "im_getGroupMember");
        }
    }

    /**
     * Reorders the given list in place, so it must be mutable. For example, [a, b, owner, c]
     * becomes [owner, a, b, c]. Only the first role-2 member moves.
     */
    void moveOwnerToFront(List<GroupMember> boxMemberList) {
        if (boxMemberList == null || boxMemberList.size() <= 0) {
            return;
        }
        GroupMember ownerMember = null;
        for (GroupMember member : boxMemberList) {
            if (member.getRole() == 2) {
                ownerMember = member;
                break;
            }
        }
        if (ownerMember != null) {
            boxMemberList.remove(ownerMember);
            boxMemberList.add(0, ownerMember);
        }
    }

    /**
     * The loop bound comes from mImMemberlist's size while items are read from boxMemberList, so
     * the list passed in must be at least that long. With 20 members and an owner as viewer, 7
     * entries are built; with 5 members, 5 are built.
     */
    void fillMemberList(List<GroupMember> boxMemberList) {
        mMemberlist.clear();
        visibleMemberCount = 8;
        if (boxMemberList != null && boxMemberList.size() > 0) {
            int startIndex = 0, endIndex = 0;
            visibleMemberCount = isOwner() ? visibleMemberCount - 1 : visibleMemberCount;
            ImBaseMember tempChatInfoItem;
            endIndex = mImMemberlist.size() > visibleMemberCount ? visibleMemberCount : mImMemberlist.size();
            for (int i = startIndex; i < endIndex; i++) {
                tempChatInfoItem = new ImBaseMember();
                GroupMember tempBoxMemberItem = boxMemberList.get(i);
                tempChatInfoItem.setNickName(tempBoxMemberItem.getNickName());
                // Only the tail of the uid is shown as the display name; getSafeDisplayName
                // explains the cut.
                tempChatInfoItem.setDisplayName(getSafeDisplayName("" + tempBoxMemberItem.getBduid()));
                tempChatInfoItem.setUk(AccountUtils.SocialCrypto.getSocialEncryption("" + tempBoxMemberItem.getBduid(), "baiduuid_"));
                mMemberlist.add(tempChatInfoItem);
            }
        }
    }

    /**
     * Keeps the last four characters when the input is longer than four. For example, "123456789"
     * becomes "6789", while "42" or an empty string are returned unchanged.
     */
    private String getSafeDisplayName(String displayName) {
        int displayNameLength = 4; //取屏蔽显示的名称的最后4位
        String subDisplayName = displayName;

        if (!TextUtils.isEmpty(displayName) && displayName.length() > displayNameLength) {
            int startIndex = displayName.length() - displayNameLength;
            subDisplayName = displayName.substring(startIndex, displayName.length());
        }

        if (DEBUG) {
            Log.d(TAG, "subSafeName ori:" + displayName);
            Log.d(TAG, "subSafeName ret:" + subDisplayName);
        }
        return subDisplayName;
    }

    /**
     * Uses Utility's UI-thread hop. The runnable then refreshes the grid data and the member
     * total.
     */
    public void updateMemberViews() {
        Utility.runOnUiThread(new RefreshListRunnable());
    }

    /**
     * The map is cleared first so members from an earlier resume don't linger. Only the first 7 or
     * 8 uids (see fillMemberList) are sent for profile data, and each is also recorded in the map
     * under its encrypted uid.
     */
    public void getBoxMemberList() {
        mGroupMemberMap.clear();
        visibleMemberCount = 8;

        if (mImMemberlist != null && mImMemberlist.size() > 0) {
            List<String> uidList = new ArrayList<>();
            int startIndex = 0, endIndex = 0;
            visibleMemberCount = isOwner() ? visibleMemberCount - 1 : visibleMemberCount;
            endIndex = mImMemberlist.size() > visibleMemberCount ? visibleMemberCount : mImMemberlist.size();
            for (int j = startIndex; j < endIndex; j++) {
                uidList.add(mImMemberlist.get(j).getBduid() + "");
                String uk0 = AccountUtils.SocialCrypto.getSocialEncryption(mImMemberlist.get(j).getBduid() + "", "baiduuid_");
                mGroupMemberMap.put(uk0, mImMemberlist.get(j));
            }
            // Two separate lookups are made: one for the visible members, answered through
            // AccountResultCallback, and one for the logged-in user alone, answered through
            // DisplayNameCallback, which is sent only when a session uid exists.
            new StarMemberInfoManager().fetchMemberInfoList(mGroupId + "", uidList, new AccountResultCallback(this));
            String myUid = BoxAccountManagerFactory.getBoxAccountManager(activity).getSession("BoxAccount_uid");
            List<String> myUidList = new ArrayList<>();
            if (!TextUtils.isEmpty(myUid)) {
                myUidList.add(myUid);
                new StarMemberInfoManager().fetchMemberInfoList(mGroupId + "", myUidList, new DisplayNameCallback(this));
            }
        }
    }

    /**
     * The same objects are added to mMemberlist before their roles are set, so the roles show up
     * in the grid list too. Each member's uk has to be a key in mGroupMemberMap, which
     * getBoxMemberList fills.
     */
    public void mergeMemberList(List<ImBaseMember> mImBoxMemberlist) {
        mMemberlist.clear();

        if (mImBoxMemberlist != null && mImBoxMemberlist.size() > 0) {
            mMemberlist.addAll(mImBoxMemberlist);

            for (ImBaseMember temp : mImBoxMemberlist) {
                temp.setRole(mGroupMemberMap.get(temp.getUk()).getRole());
            }
        }
    }

    public void addGroupMember() {
        // The group id travels as a string under the group-id key for the friend picker opened
        // with mode 2.
        Bundle b = new Bundle();
        b.putString(MsgSetConstants.GroupKeys.GroupExtraKeys.GROUP_ID, "" + mGroupId);
        Intent chatIntent = SelectFriendListActivity.generateIntent(2, null, b);
        // The transition is registered before the start call so the picker slides up from the
        // bottom and slides back down when it closes.
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_bottom, R.anim.hold, R.anim.hold, R.anim.slide_out_to_bottom);
        Utility.startActivitySafely(activity, chatIntent);
    }

    public void removeStarMember() {//移除群成员
        Bundle b = new Bundle();
        b.putString(MsgSetConstants.GroupKeys.GroupExtraKeys.GROUP_ID, "" + mGroupId);
        b.putInt(MsgSetConstants.ActionKeys.ACTION_TYPE, 5);
        // The removal itself is started through GroupMemberListActivity with the group id.
        GroupMemberListActivity.delStarMember(activity, mGroupId);
    }

    public void showAllMembers() {
        GroupMemberListActivity.showAllStarMember(activity, mGroupId);
    }

    @Override
    public void onResume() {
        if (DEBUG) {
            Log.d(TAG, "onResume");
        }
        initData();
    }

    private void loadGroupInfo() {
        if (DEBUG) {
            Log.d(TAG, "getGroupWrapInfo");
        }

        // The info lookup takes a list of ids; here it holds just this page's group id as a
        // string.
        List<String> uidList = new ArrayList<>();
        uidList.add("" + mGroupId);
        TaskExecutor.execute(new FetchGroupInfoRunnable(this, uidList), "im_getGroupInfo");
    }

    /**
     * The parameter shadows the mGroupId field, and the local groupNickName shadows the field
     * until it is stored. The name is resolved by GroupInfoManager and then shown by
     * setBaseDataForView.
     */
    public void setGroupNickName(String groupName, long mGroupId) {
        if (DEBUG) {
            Log.d(TAG, "getGroupWrapInfo");
        }

        String groupNickName = new GroupInfoManager().getGroupName(groupName, mGroupId);
        this.groupNickName = groupNickName;
        setBaseDataForView();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared on destroy, so quitGroup can only work between onCreate and onDestroy.
        mImSdkManager = null;
    }

    @Override
    public void onCreate2(Bundle b) {
        // Without a bundle mGroupId stays 0, and every server and background request in this page
        // is then skipped.
        if (b != null) {
            mGroupId = b.getLong(MsgSetConstants.ChatKeys.KEY_CONTACT_ID);
        }
    }

    private class FetchErrorToastRunnable implements Runnable {
        @Override
        public void run() {
            Utility.showToast(activity, Utility.getCustomCenterToast(activity, activity.getString(R.string.server_error), R.drawable.toast_center));
        }
    }

    /**
     * Carries the loading flag onto the UI thread, where it disables or enables the quit row.
     */
    private class ApplyFlagRunnable implements Runnable {

        private boolean showOrHide;

        public ApplyFlagRunnable(boolean apply) {
            this.showOrHide = apply;
        }

        @Override
        public void run() {
            quitGroupLayout.setClickable(!showOrHide);
            quitGroupLayout.setEnabled(!showOrHide);
            if (showOrHide) {
                Utility.showToast(activity, Utility.getCustomCenterToast(activity, activity.getString(R.string.quit_group_loading_hint), R.drawable.toast_center));
            }
        }
    }

    /**
     * Re-hands the same mMemberlist to the adapter on the UI thread so it picks up in-place
     * changes.
     */
    private class SetAdapterDataRunnable implements Runnable {
        @Override
        public void run() {
            memberAdapter.setData(mMemberlist);
        }
    }

    private class SetNameRunnable implements Runnable {
        String groupName;

        public SetNameRunnable(String groupName) {
            this.groupName = groupName;
        }

        @Override
        public void run() {
            titleView.setText(groupName);
        }
    }

    private class MemberCountRunnable implements Runnable {
        private int memberCount;

        public MemberCountRunnable(int memberCount) {
            this.memberCount = memberCount;
        }

        @Override
        public void run() {
            // A count of 0 clears the text instead of showing "0".
            totalNumberView.setText((memberCount == 0 ? "" : "" + memberCount));
        }
    }

    private class RefreshListRunnable implements Runnable {
        @Override
        public void run() {
            setDataForGridView();
            // Shows the full member total, not the 7 or 8 cells in the grid.
            int memberCount = mImMemberlist.size();
            setActivityName(memberCount);
        }
    }

    private class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The dialog is dismissed before the quit starts. The quit itself reports its result
            // through StarGroupQuitCallback.
            dialog.dismiss();
            quitGroup();
        }
    }

    /**
     * Posted to the UI thread; nothing happens if the page has no activity.
     */
    public void setTitleText(String groupName) {
        if (activity != null) {
            activity.runOnUiThread(new SetNameRunnable(groupName));
        }
    }

    /**
     * Must run after initView, since it uses the view fields assigned there. Each color and
     * drawable is read fresh from the app resources, so the page matches the current theme when it
     * is created.
     */
    private void updateTheme() {
        ScrollView mainView = (ScrollView) activity.findViewById(R.id.root1);
        LinearLayout rootSecondLayout = (LinearLayout) activity.findViewById(R.id.root2);
        LinearLayout groupNameLayout = (LinearLayout) activity.findViewById(R.id.layout1);

        TextView labelGroupName = (TextView) activity.findViewById(R.id.tv_nickname_msgsetting_stargroup);

        View line1 = activity.findViewById(R.id.line1);
        View line2 = activity.findViewById(R.id.line2);
        View line3 = activity.findViewById(R.id.line3);
        View line4 = activity.findViewById(R.id.line4);
        View line5 = activity.findViewById(R.id.line5);

        BdBaseImageView arrow1 = (BdBaseImageView) activity.findViewById(R.id.arrow1);
        BdBaseImageView arrow2 = (BdBaseImageView) activity.findViewById(R.id.arrow2);

        mainView.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_background));
        rootSecondLayout.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_background));
        groupNameLayout.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_bg));

        allMemberView.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.xsearch_list_item_background));
        nicknameLayout.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.xsearch_list_item_background));

        memberGridView.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_bg));

        line1.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_divider));
        line2.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_divider));
        line3.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_divider));
        line4.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_divider));
        line5.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_divider));

        titleView.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));
        describeView.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_desc));
        totalNumberView.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));
        labelGroupName.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));

        myNicknameView.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_text_grey));
        quitGroupView.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));

        quitGroupLayout.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.xsearch_list_item_background));

        arrow1.setImageDrawable(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.msg_setting_arrow_indicator));
        arrow2.setImageDrawable(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.msg_setting_arrow_indicator));
    }

}
