/*
 * Drives the settings screen for one IM group. onCreate2 reads the group id from the launch
 * extras. onCreate binds the views, attaches one shared click listener and styles the views, and
 * every onResume reloads the group info and the member list. Loading is asynchronous through the
 * IM SDK and the group and member info managers. Their callbacks come back through the static
 * entry points near the bottom, which write groupWrapInfo, mImMemberlist and mMemberlist and post
 * view updates to the UI thread. User actions such as quit, clear messages, do-not-disturb, QR
 * code, nickname, remark name and member add, delete or view reach the private handlers here the
 * same way, from separate listener classes.
 */
package com.baidu.searchbox.push.set;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.android.imsdk.group.BIMValueCallBack;
import com.baidu.android.imsdk.group.GroupMember;
import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.im.GroupMemberListActivity;
import com.baidu.searchbox.account.im.GroupNickNameActivity;
import com.baidu.searchbox.account.im.GroupRemarkNameActivity;
import com.baidu.searchbox.account.im.GroupInfoManager;
import com.baidu.searchbox.account.im.GroupWrapInfo;
import com.baidu.searchbox.account.im.ImBaseMember;
import com.baidu.searchbox.account.im.MemberInfoManager;
import com.baidu.searchbox.account.im.SelectFriendListActivity;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.account.userinfo.activity.UserQrcodeActivity;
import com.baidu.searchbox.account.SocialCrypto;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the group's state in fields that the separate listener, callback and task classes read and
 * write through the static accessors; each of those objects created here is handed this page.
 */
public class GroupSettingPage extends BaseSettingPage {
    /**
     * Debug logging follows the app-wide debug switch.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static String TAG = "GroupSetState";


    /**
     * Layout resource returned by getLayoutId.
     */
    public int layout = R.layout.activity_message_setting_group;
    /**
     * Group id, set from the launch extras in onCreate2; member loading and the QR code screen are
     * skipped when it is not positive.
     */
    public long mGroupId;
    /**
     * Rows shown in the member grid; the adapter is given this same list object in initView, and
     * buildMemberList and mergeMemberList clear and refill it rather than replacing it.
     */
    public List<ImBaseMember> mMemberlist = new ArrayList<ImBaseMember>();
    /**
     * Raw member list from the IM SDK, set through setGroupMembers; used to find the manager and
     * to cap how many rows are built.
     */
    public List<GroupMember> mImMemberlist;
    /**
     * Group info from the group info load; null until it arrives, and the QR code, remark name and
     * nickname actions do nothing useful before then.
     */
    public GroupWrapInfo groupWrapInfo;
    /**
     * Grid row cap, reset to 40 before each rebuild and lowered by one, or by two when the current
     * user is the manager; e.g. 50 members and a manager give 38 rows.
     */
    public int maxMemberCount = 40;
    /**
     * Current user's nickname in this group, filled by loadGroupName and passed to the nickname
     * editor.
     */
    public String groupNickname = "";

    //sub view of this view
    public View groupErcodeView;
    public View clearMsgView;
    public View allMemberView;
    public View groupNameView;
    public RelativeLayout quitGroupLayout;
    public RelativeLayout nicknameLayout;
    public GridView memberGridView;
    public TextView groupNameText;
    public CheckBox disturbCheckBox;
    public TextView quitGroupView;
    public MsgGroupMemberAdapter memberAdapter;
    public ImSdkManager mImSdkManager;
    /**
     * One listener for all clickable rows, created at field init so setup can attach it before any
     * data loads.
     */
    public View.OnClickListener clickListener = new MsgSetClickListener(GroupSettingPage.this);
    /**
     * Receives the result of the do-not-disturb change sent by updateDisturbSetting.
     */
    public BIMValueCallBack disturbCallback = new ToggleResultCallback(GroupSettingPage.this);
    public TextView myNicknameView;



    public GroupSettingPage(ActionBarBaseActivity activity) {
        super(activity);
    }

    @Override
    protected void initTitleId() {
        mTitleId = R.string.group_set;
    }

    @Override
    public int getLayoutId() {
        return layout;
    }


    @Override
    public void onCreate(){
        super.onCreate();
        // The SDK manager must be set before initData runs in onResume, since member loading,
        // quitting and the disturb toggle call it.
        mImSdkManager = ImSdkManager.getInstance(AppContextHolder.getAppContext());
        // initView must come before setup and updateTheme, which use the fields it fills.
        initView();
        setup();
        updateTheme();
    }

    public void initView() {
        groupErcodeView = activity.findViewById(R.id.group_ercode);
        clearMsgView = activity.findViewById(R.id.clear_msg);
        allMemberView = activity.findViewById(R.id.all_member);
        groupNameView = activity.findViewById(R.id.group_name);
        groupErcodeView = activity.findViewById(R.id.group_ercode);
        disturbCheckBox = (CheckBox) activity.findViewById(R.id.cb_disturb);
        quitGroupView = (TextView) activity.findViewById(R.id.quit_group);
        quitGroupLayout = (RelativeLayout) activity.findViewById(R.id.quit_group_layout);
        memberGridView = (GridView) activity.findViewById(R.id.gridview_member);
        groupNameText = (TextView) activity.findViewById(R.id.txt_group_name);
        myNicknameView = (TextView) activity.findViewById(R.id.tv_nickname_msgsetting_group_my);
        nicknameLayout = (RelativeLayout) activity.findViewById(R.id.rl_msg_group_nickname);

        // The adapter is bound to mMemberlist once here; later data changes go through that list.
        memberAdapter = new MsgGroupMemberAdapter(false);
        memberAdapter.setData(mMemberlist);
        memberGridView.setAdapter(memberAdapter);
    }

    /**
     * Starts both asynchronous loads; nothing here orders their results.
     */
    public void initData() {
        if (DEBUG) {
            Log.d(TAG, "onResume");
        }
        loadGroupWrapInfo();
        getGroupMemberUidList();
    }

    /**
     * Every clickable row gets the same listener; grid taps go to a separate item listener, and
     * the entry point onMemberItemClick leads to onMemberClick.
     */
    private void setup() {
        allMemberView.setOnClickListener(clickListener);
        groupNameView.setOnClickListener(clickListener);
        groupErcodeView.setOnClickListener(clickListener);
        disturbCheckBox.setOnClickListener(clickListener);
        clearMsgView.setOnClickListener(clickListener);
        quitGroupLayout.setOnClickListener(clickListener);
        nicknameLayout.setOnClickListener(clickListener);

        memberGridView.setOnItemClickListener(new GroupItemClickListener(GroupSettingPage.this));
        memberAdapter.setExtraItems(true, false);
    }

    /**
     * Opens the profile of the tapped member: an empty list returns silently, a null entry shows
     * the server error toast, the current user gets their own profile and anyone else a profile
     * built from the row. The index must lie within mMemberlist.
     */
    private void onMemberClick(int itemPosition) {
        if (mMemberlist == null || mMemberlist.size() <= 0) {
            return;
        }
        ImBaseMember memberInfo = mMemberlist.get(itemPosition);
        if (null == memberInfo) {
            toastServerError();
            return;
        }

        if (isCurrentLoginer(memberInfo)) {
            launchLoginSpace();
        } else {
            launchOtherSpace(memberInfo);
        }

    }

    /**
     * Opens the logged-in user's own profile with only the session uid and the source tag
     * group_chat_set.
     */
    private void launchLoginSpace() {
        final String bduid = BoxAccountManagerFactory.getBoxAccountManager(activity).getSession("BoxAccount_uid");

        Intent intent = AccountUserInfoManager.createUserInfoIntent(bduid,null,null,null,null,null,null,"group_chat_set");
        Utility.startActivitySafely(activity,intent);
    }

    private void launchOtherSpace(ImBaseMember memberInfo) {
        if (null == memberInfo) {
            toastServerError();
            return;
        }
        // Rows carry an encrypted uk; decrypting it with the "baiduuid_" key gives back the uid,
        // and an empty result means the profile cannot be opened, so the error toast is shown.
        String uid = SocialCrypto.getSocialDecrypt(memberInfo.getUk(), "baiduuid_");

        if (TextUtils.isEmpty(uid)) {
            toastServerError();
        } else {
            // Empty strings fill the fields the row does not carry; avatar, remark and display
            // name come from the row.
            Intent intent = AccountUserInfoManager.createUserInfoIntent(uid+"","",memberInfo.getAvatar(),"",memberInfo.getRemark(),memberInfo.getDisplayName(),"", "group_chat_set");
            Utility.startActivitySafely(activity, intent);


        }
    }

    /**
     * Compares the decrypted uid of the row with the session uid; a null row is never the current
     * user.
     */
    private boolean isCurrentLoginer(ImBaseMember memberInfo) {

        if (memberInfo == null) {
            return false;
        } else {
            String uid = SocialCrypto.getSocialDecrypt(memberInfo.getUk(), "baiduuid_");

            String localBduid = BoxAccountManagerFactory.getBoxAccountManager(activity).getSession("BoxAccount_uid");

            if (localBduid.equals(uid)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Posted to the UI thread so callbacks running elsewhere can call it.
     */
    private void toastServerError() {
        activity.runOnUiThread(new ServerErrorToastTask(GroupSettingPage.this));
    }


    /**
     * Needs the loaded group info with a non-empty display name and a positive group id; otherwise
     * a network error toast is shown instead of the QR screen. Group id and name are sent as
     * strings.
     */
    private void launchQrcode() {
        if (null == groupWrapInfo || TextUtils.isEmpty(groupWrapInfo.getDisplayName()) || mGroupId <= 0) {
            ToastBuilder.makeText(activity, R.string.set_net_error).showToast();
            return;
        }
        Intent intent = new Intent(activity, UserQrcodeActivity.class);
        intent.putExtra("extra_qrcode_type_key", 1);
        intent.putExtra("extra_group_id_key", mGroupId + "");
        intent.putExtra("extra_group_name_key", groupWrapInfo.getDisplayName() + "");
        Utility.startActivitySafely(activity, intent);
    }

    /**
     * A CheckBox toggles before its click listener runs, so the new state is sent: checked gives
     * 1, unchecked 0.
     */
    private void updateDisturbSetting() {
        int state = disturbCheckBox.isChecked() ? 1 : 0;
        mImSdkManager.setGroupDisturb(mGroupId + "", state, disturbCallback);
    }

    /**
     * Progress is shown before the request; QuitGroupCallback receives the result, and
     * onQuitGroupSuccess is the entry point that opens the chat plugin.
     */
    private void quitGroup() {
        showProgress(true);
        mImSdkManager.quitGroup(mGroupId + "", new QuitGroupCallback(GroupSettingPage.this));
    }

    /**
     * Passes the group id, an empty second argument and 10000 to the plugin, with
     * ChatInvokeCallback for the outcome.
     */
    private void invokeChatPlugin() {
        ImPluginInvoker.startChat(mGroupId + "", "", 10000, new ChatInvokeCallback(GroupSettingPage.this));
    }

    /**
     * Posts the new do-not-disturb state to the UI thread.
     */
    private void applyDisturbState(boolean isDisturbOpen) {
        activity.runOnUiThread(new ApplyBooleanTask(GroupSettingPage.this, isDisturbOpen));
    }

    private void handleClearMsg(){
        showClearMsgDialog();
    }

    /**
     * Cancel has no listener; Clear goes to ClearMsgConfirmListener, which holds this page.
     */
    private void showClearMsgDialog(){
        new BaseDialog.DialogBuilder(activity)
                .setTitle(R.string.clear_msg_success_prompt).setMessage(activity.getString(R.string.ask_clear_msg))
                .setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.clear,new ClearMsgConfirmListener(this)).show();
    }
    /**
     * Same dialog shape and title resource as clearing messages; confirming goes to
     * QuitConfirmListener.
     */
    private void showQuitGroupDialog() {

        new BaseDialog.DialogBuilder(activity)
                .setTitle(R.string.clear_msg_success_prompt).setMessage(activity.getString(R.string.im_quit_content))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.im_quit, new QuitConfirmListener(this)).show();

    }

    /**
     * Posts UpdateNameTask only once group info exists; called from loadGroupName after the
     * nickname is read.
     */
    private void setBaseDataForView() {
        if (DEBUG) {
            Log.d(TAG, "setBaseDataForView");
        }
        if (groupWrapInfo != null && activity != null) {
            activity.runOnUiThread(new UpdateNameTask(GroupSettingPage.this));
        }
    }

    /**
     * Posts the member count to UpdateTitleTask on the UI thread.
     */
    private void setActivityTitle(final int number) {
        if (DEBUG) {
            Log.d(TAG, "setActivityName:" + number);
        }
        activity.runOnUiThread(new UpdateTitleTask(GroupSettingPage.this, number));
    }

    /**
     * True only when the group info is loaded, the SDK member list is non-empty, a session uid
     * exists and the first member with role 1 has that uid. Example: session uid "42" and first
     * role-1 member bduid 42 gives "42" equal to "42", so true. The same check gates deleting
     * members through isDeleteEnabled.
     */
    private boolean isCurrentUserManager() {
        if (null == groupWrapInfo) {
            return false;
        }

        if (null == mImMemberlist || mImMemberlist.size() <= 0) {
            return false;
        }

        GroupMember manager = null;
        String localUid = BoxAccountManagerFactory.getBoxAccountManager(activity).getSession("BoxAccount_uid");

        // Only the first role-1 member is taken; later ones are ignored.
        for (GroupMember member : mImMemberlist) {
            if (member.getRole() == 1) {
                manager = member;
                break;
            }
        }

        if (TextUtils.isEmpty(localUid) || manager == null) {
            return false;
        }

        // bduid is numeric, so it is turned into a string before the compare.
        if (TextUtils.equals(localUid,manager.getBduid()+"")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * The grid refresh is posted to the UI thread; nothing is posted once activity is null.
     */
    private void setDataForGridView() {
        if (activity != null) {
            activity.runOnUiThread(new RefreshMemberListTask(GroupSettingPage.this));
        }
    }

    private void updateNickname(final String nickname) {
        if (activity != null) {
            activity.runOnUiThread(new NicknameFallbackTask(GroupSettingPage.this, nickname));
        }
    }

    /**
     * Skipped for a non-positive group id; GroupMemberCallback takes the SDK member list.
     */
    private void getGroupMemberUidList() {
        if (mGroupId > 0) {
            mImSdkManager.getGroupMember(mGroupId + "", null, new GroupMemberCallback(GroupSettingPage.this));
        }
    }

    /**
     * Rebuilds the grid rows from SDK members. Each row gets the last four characters of the bduid
     * as its display name, the bduid encrypted with the "baiduuid_" key as uk, the form
     * isCurrentLoginer decrypts, and the group nickname from the SDK. Null or empty input leaves
     * the grid rows empty.
     */
    private void buildMemberList(List<GroupMember> memberList) {
        mMemberlist.clear();
        // Reset before subtracting so repeated loads do not keep lowering the cap.
        maxMemberCount = 40;
        if (memberList != null && memberList.size() > 0) {
            if (isCurrentUserManager()) {
                maxMemberCount -= 2;
            } else {
                maxMemberCount -= 1;
            }

            int size = 0;

            // e.g. a cap of 39 with 12 members gives 12 rows, and with 60 members gives 39.
            if (mImMemberlist.size() > maxMemberCount) {
                size = maxMemberCount;
            } else {
                size = mImMemberlist.size();
            }

            for (int i = 0; i < size; i++) {
                ImBaseMember imBaseMember = new ImBaseMember();
                GroupMember innerMember = memberList.get(i);
                imBaseMember.setDisplayName(truncateName(innerMember.getBduid()+""));
                String uk = SocialCrypto.getSocialEncryption(innerMember.getBduid()+"", "baiduuid_");

                String myNickName = ImSdkManager.getInstance(AppContextHolder.getAppContext()).getGroupNickName(mGroupId + "", innerMember.getBduid());

                imBaseMember.setUk(uk);
                imBaseMember.setNickName(myNickName);
                mMemberlist.add(imBaseMember);
            }
        }
    }

    /**
     * Keeps the last four characters, so "123456789" becomes "6789"; names of four or fewer
     * characters, empty or null, are returned unchanged.
     */
    private String truncateName(String oriName) {
        String subSafeName = "";
        if (!TextUtils.isEmpty(oriName) && oriName.length() > 4) {
            subSafeName = oriName.substring(oriName.length() - 4, oriName.length());
        } else {
            subSafeName = oriName;
        }
        if (DEBUG) {
            Log.d(TAG, "subSafeName ori:" + oriName);
            Log.d(TAG, "subSafeName ret:" + subSafeName);
        }

        return subSafeName;
    }

    /**
     * Posts RefreshSwitchTask through the app's UI-thread helper.
     */
    private void refreshSwitch() {
        Utility.runOnUiThread(new RefreshSwitchTask(this));
    }

    /**
     * Collects the bduids of the first capped members as strings and asks MemberInfoManager for
     * their details, with SessionNicknameCallback for the result. The cap follows the same rule as
     * buildMemberList, and nothing is requested for a null or empty SDK list.
     */
    private void getBoxMemberList() {
        maxMemberCount = 40;
        if (mImMemberlist != null && mImMemberlist.size() > 0) {
            ArrayList<String> uidList = new ArrayList<String>();

            if (isCurrentUserManager()) {
                maxMemberCount -= 2;
            } else {
                maxMemberCount -= 1;
            }

            int size = 0;

            if (mImMemberlist.size() > maxMemberCount) {
                size = maxMemberCount;
            } else {
                size = mImMemberlist.size();
            }


            for (int i = 0; i < size; i++) {
                uidList.add(mImMemberlist.get(i).getBduid() + "");

            }
            MemberInfoManager mManager = new MemberInfoManager();
            mManager.loadMembers(uidList, new SessionNicknameCallback(GroupSettingPage.this));
        }
    }

    /**
     * Replaces the rows in place with the given members; null or empty input clears the grid rows.
     */
    private void mergeMemberList(List<ImBaseMember> members) {
        mMemberlist.clear();
        if (members != null && members.size() > 0) {
            mMemberlist.addAll(members);
        }
    }

    /**
     * Opens friend selection in mode 2 with the group id in the extras; the slide-from-bottom
     * transition is set before the start so it applies to this launch.
     */
    private void addGroupMember() {
        Bundle extras = new Bundle();
        extras.putString(MsgSetConstants.GroupKeys.GroupExtraKeys.GROUP_ID, mGroupId + "");
        Intent intent = SelectFriendListActivity.generateIntent(2, null, extras);
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_bottom, R.anim.hold, R.anim.hold, R.anim.slide_out_to_bottom);
        Utility.startActivitySafely(activity, intent);
    }

    private void launchDelMember() {
        Bundle extras = new Bundle();
        extras.putString(MsgSetConstants.GroupKeys.GroupExtraKeys.GROUP_ID, mGroupId + "");
        extras.putInt(MsgSetConstants.ActionKeys.ACTION_TYPE, 3);
        // The delete screen is opened with the group id alone.
        GroupMemberListActivity.delMember(activity, mGroupId);
    }

    private void launchShowAllMember() {
        GroupMemberListActivity.showAllMember(activity, mGroupId);
    }

    /**
     * Opens the remark name editor with the current group name; nothing happens before group info
     * loads.
     */
    private void launchRemarkName() {
        if (groupWrapInfo != null) {
            GroupRemarkNameActivity.launchActivity(activity, mGroupId, groupWrapInfo.getGroupName());
        }
    }

    /**
     * Needs group info and a session uid; the uid is parsed as a long, and the nickname last read
     * by loadGroupName is passed along.
     */
    private void launchNickName() {
        if (groupWrapInfo != null) {
            String localBduid = BoxAccountManagerFactory.getBoxAccountManager(activity).getSession("BoxAccount_uid");
            if (!TextUtils.isEmpty(localBduid)) {
                GroupNickNameActivity.launchActivity(activity, mGroupId, Long.parseLong(localBduid), groupNickname);
            }
        }
    }

    @Override
    public void onCreate2(Bundle extras) {
        // A missing key makes Bundle.getLong return 0, which the loaders treat as no group.
        if (extras != null) {
            mGroupId = extras.getLong(MsgSetConstants.ChatKeys.KEY_CONTACT_ID);
        }
    }

    @Override
    public void onResume(){
        if (DEBUG) {
            Log.d(TAG, "onResume");
        }
        initData();
    }

    @Override
    public void onPause(){

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // The SDK manager is dropped here; no method that uses it may run after destroy.
        mImSdkManager = null;
    }


    //----------------------------------------------------
    //load group info
    //----------------------------------------------------
    public boolean mNeedMemberRefresh = true;

    // Entry points for the listener and callback classes of this page.
    static boolean isDebug() { return DEBUG; }
    static void onClearMsgClick(GroupSettingPage p) { p.handleClearMsg(); }
    static void onAllMemberClick(GroupSettingPage p) { p.launchShowAllMember(); }
    static void onNickNameClick(GroupSettingPage p) { p.launchNickName(); }
    static void onGroupNameClick(GroupSettingPage p) { p.launchRemarkName(); }
    static void onQrCodeClick(GroupSettingPage p) { p.launchQrcode(); }
    static void onDisturbClick(GroupSettingPage p) { p.updateDisturbSetting(); }
    static void onQuitGroupClick(GroupSettingPage p) { p.showQuitGroupDialog(); }
    static void onAddMemberClick(GroupSettingPage p) { p.addGroupMember(); }
    static void onDeleteMemberClick(GroupSettingPage p) { p.launchDelMember(); }
    static void onMemberItemClick(GroupSettingPage p, int index) { p.onMemberClick(index); }
    static void quitGroup(GroupSettingPage p) { p.quitGroup(); }
    static void onQuitGroupSuccess(GroupSettingPage p) { p.invokeChatPlugin(); }
    static void showServerError(GroupSettingPage p) { p.toastServerError(); }
    static void setProgressVisible(GroupSettingPage p, boolean visible) { p.showProgress(visible); }
    static GroupWrapInfo getGroupInfo(GroupSettingPage p) { return p.groupWrapInfo; }
    static void setGroupInfo(GroupSettingPage p, GroupWrapInfo info) { p.groupWrapInfo = info; }
    /**
     * Delegates to loadGroupName with the given group id and uid.
     */
    static void loadGroupMembers(GroupSettingPage p, String groupId, long bduid) { p.loadGroupName(groupId, bduid); }
    /**
     * Deletion is allowed only for the group manager, by the same check that lowers the grid cap
     * by two.
     */
    static boolean isDeleteEnabled(GroupSettingPage p) { return p.isCurrentUserManager(); }
    static TextView getNickNameView(GroupSettingPage p) { return p.myNicknameView; }
    static List<ImBaseMember> getMemberList(GroupSettingPage p) { return p.mMemberlist; }
    /**
     * Callers pass finished rows; they are copied into mMemberlist, not stored as the list.
     */
    static void setMemberList(GroupSettingPage p, List<ImBaseMember> members) { p.mergeMemberList(members); }
    static List<GroupMember> getGroupMembers(GroupSettingPage p) { return p.mImMemberlist; }
    /**
     * Stores the SDK list by reference; buildMemberList, getBoxMemberList and isCurrentUserManager
     * read it.
     */
    static void setGroupMembers(GroupSettingPage p, List<GroupMember> members) { p.mImMemberlist = members; }
    static void setMemberCount(GroupSettingPage p, int count) { p.setActivityTitle(count); }
    static void onMemberCountUpdated(GroupSettingPage p) { p.refreshSwitch(); }
    /**
     * Flag starts true and is only read and written through these two accessors.
     */
    static boolean isMemberInfoPending(GroupSettingPage p) { return p.mNeedMemberRefresh; }
    static void setMemberInfoPending(GroupSettingPage p, boolean pending) { p.mNeedMemberRefresh = pending; }
    static void loadMemberInfo(GroupSettingPage p, List<GroupMember> members) { p.buildMemberList(members); }
    static void refreshMemberList(GroupSettingPage p) { p.setDataForGridView(); }
    static void onGroupMembersLoaded(GroupSettingPage p) { p.getBoxMemberList(); }

    /**
     * Loads info for this one group as a single-item id list; GroupInfoCallback receives it.
     */
    private void loadGroupWrapInfo() {
        if (DEBUG) {
            Log.d(TAG, "getGroupWrapInfo");
        }
        GroupInfoManager mManager = new GroupInfoManager();
        List<String> groupIdList = new ArrayList<String>();
        groupIdList.add(mGroupId + "");
        mManager.loadGroupInfos(groupIdList, new GroupInfoCallback(GroupSettingPage.this));
    }

    /**
     * Reads the nickname synchronously, then posts the view update.
     */
    private void loadGroupName(final String groupId, long bduid) {
        if (DEBUG) {
            Log.d(TAG, "getGroupWrapInfo");
        }
        GroupInfoManager mManager = new GroupInfoManager();
        groupNickname = mManager.getGroupName(groupId, bduid);
        setBaseDataForView();
    }

    /**
     * Applies the screen's colours and drawables to every row, divider, label and icon; each id
     * must exist in the layout, since every lookup is used without a null check.
     */
    private void updateTheme(){
        ScrollView svLayout=(ScrollView)activity.findViewById(R.id.root1);
        LinearLayout llLayout=(LinearLayout)activity.findViewById(R.id.root2);
        RelativeLayout rlLayout=(RelativeLayout)activity.findViewById(R.id.disturb_message);
        View line1=activity.findViewById(R.id.line1);
        View line2=activity.findViewById(R.id.line2);
        View line3=activity.findViewById(R.id.line3);
        View line4=activity.findViewById(R.id.line4);
        View line5=activity.findViewById(R.id.line5);
        View line6=activity.findViewById(R.id.line6);
        View line7=activity.findViewById(R.id.line7);
        View line8=activity.findViewById(R.id.line8);
        View line9=activity.findViewById(R.id.line9);
        View line10=activity.findViewById(R.id.line10);
        View line11=activity.findViewById(R.id.line11);

        TextView Tv1=(TextView)activity.findViewById(R.id.tv1);
        TextView Tv2=(TextView)activity.findViewById(R.id.txt_group_ercode);
        TextView Tv3=(TextView)activity.findViewById(R.id.tv3);
        TextView Tv4=(TextView)activity.findViewById(R.id.tv4);
        TextView Tv5=(TextView)activity.findViewById(R.id.tv5);
        TextView Tvuc=(TextView)activity.findViewById(R.id.bd_im_user_center);
        TextView Tvn=(TextView)activity.findViewById(R.id.tv_nickname_msgsetting_group);

        BdBaseImageView Iv1=(BdBaseImageView)activity.findViewById(R.id.iv1);
        BdBaseImageView Iv2=(BdBaseImageView)activity.findViewById(R.id.iv2);
        BdBaseImageView Iv3=(BdBaseImageView)activity.findViewById(R.id.iv3);
        BdBaseImageView Iv4=(BdBaseImageView)activity.findViewById(R.id.iv4);
        BdBaseImageView Iv5=(BdBaseImageView)activity.findViewById(R.id.iv5);

        svLayout.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_background));
        llLayout.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_background));
        rlLayout.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.xsearch_list_item_background));

        memberGridView.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_bg));
        allMemberView.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.xsearch_list_item_background));
        nicknameLayout.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.xsearch_list_item_background));
        groupNameView.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.xsearch_list_item_background));
        groupErcodeView.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.xsearch_list_item_background));
        clearMsgView.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.xsearch_list_item_background));
        
        Tv1.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));
        Tv2.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));
        Tv3.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));
        Tv4.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));
        Tv5.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));
        
        myNicknameView.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));

        // The nickname text gets the title colour and then the description colour; the later one
        // stays.
        myNicknameView.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_desc));
        groupNameText.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_desc));
        Tvuc.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_desc));

        quitGroupLayout.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.xsearch_list_item_background));

        quitGroupView.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));

        Tvn.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));

        line1.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_divider));
        line2.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_divider));
        line3.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_divider));
        line4.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_divider));
        line5.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_divider));
        line6.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_divider));
        line7.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_divider));
        line8.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_divider));
        line9.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_divider));
        line10.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_divider));
        line11.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_divider));

        Iv1.setImageDrawable(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.msg_setting_arrow_indicator));
        Iv2.setImageDrawable(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.msg_setting_arrow_indicator));
        Iv3.setImageDrawable(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.msg_setting_arrow_indicator));
        // The fourth icon is the QR code image, the others are arrow indicators.
        Iv4.setImageDrawable(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.ercode));
        Iv5.setImageDrawable(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.msg_setting_arrow_indicator));

        // Places the switch image on the checkbox's right side.
        disturbCheckBox.setCompoundDrawablesWithIntrinsicBounds(null, null, AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.switchbutton), null);
    }
}
