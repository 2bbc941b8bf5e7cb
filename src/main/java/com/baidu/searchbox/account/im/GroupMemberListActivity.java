/*
 * Shows the members of one IM group and, depending on the action type in the launching intent,
 * either opens a member's profile when a row is tapped (types 4 and 6) or lets the user tick
 * members and delete them from the group (types 3 and 5). onCreate reads the session and intent,
 * builds the list, configures the mode, then loads data off the main thread. Once mImMemberlist
 * holds the SDK's GroupMember records, getBoxMemberList maps each uid to its encrypted uk and
 * fetches profile details. mergeMemberList then copies those details into the adapter's list and
 * attaches each member's role. Work that touches views is posted to the UI thread so background
 * callbacks can call it. The static launchers set the group id and action type and start the
 * activity.
 */
package com.baidu.searchbox.account.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.imsdk.group.GroupInfo;
import com.baidu.android.imsdk.group.GroupMember;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.AccountUtils;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;
import com.baidu.searchbox.push.set.MsgSetConstants;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.stickylistheader.StickyListHeadersListView;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GroupMemberListActivity extends NativeBottomNavigationActivity implements NoProGuard {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = "GroupMemberListActivity";
    public BdActionBar mActionBar;
    public GroupMemberAdapter mAdapter = new GroupMemberAdapter(this);
    /**
     * One of 3, 4, 5 or 6 when launched through the static helpers, or -1 when the intent lacks
     * the extra, in which case setup and getBoxMemberList take no branch.
     */
    public int mActionType;
    public String mCurrentuk;
    public String mCurrentid;
    public long mGroupId = 0;
    public GroupInfo mGroupInfo = null;
    /**
     * Raw SDK member records; getBoxMemberList and isCurrentManager read it, and both do nothing
     * while it is null.
     */
    public List<GroupMember> mImMemberlist = null;
    public int mTitleId = R.string.group_member;
    public ImSdkManager mImSdkManager = null;
    public StickyListHeadersListView mListView = null;
    public View mEmptyView = null;
    /**
     * Handed to the adapter once in initView, so later updates must change this list object in
     * place rather than replace it.
     */
    public List<ImBaseMember> mMemberlist = new ArrayList();
    /**
     * Set by generateFinalData to the same list object as mSelectData, not a copy; getMembers
     * reads it and needs it non-null.
     */
    public Object finalData = null;
    /**
     * Static, so it is shared by every instance: showAllMember sets it false, showAllStarMember
     * sets it true, and delMember and delStarMember leave whatever the last show call stored.
     */
    public static boolean mIsStarGroup = true;
    /**
     * Members ticked for deletion, compared by uk and capped at 64 by addPerson.
     */
    public List<ImBaseMember> mSelectData = new ArrayList();
    /**
     * Keyed by the encrypted uk built from each member's bduid, so it can be looked up with
     * ImBaseMember.getUk() in mergeMemberList.
     */
    public Map<String, GroupMember> mGroupMemberMap = new HashMap();

    /**
     * The order matters: setup uses mActionType from initIntent and mListView from initView, and
     * initData runs last so the loaded data finds the view and mode already set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_member_list_layout);
        this.mImSdkManager = ImSdkManager.getInstance(AppContextHolder.getAppContext());
        this.mCurrentid = BoxAccountManagerFactory.getBoxAccountManager(this).getSession("BoxAccount_uid");
        // The uk is the encrypted form of the session uid; filterCurrentId and launchLoginSpace
        // compare against or send this value.
        this.mCurrentuk = AccountUtils.SocialCrypto.getSocialEncryption(this.mCurrentid, "baiduuid_");
        initIntent();
        initView();
        setup();
        initData();
    }

    private void initIntent() {
        if (getIntent() != null) {
            // Defaults to 0 when missing, which makes getGroupMemberUidList return without a
            // request.
            this.mGroupId = getIntent().getLongExtra(MsgSetConstants.GroupKeys.GroupExtraKeys.GROUP_ID, 0L);
            this.mActionType = getIntent().getIntExtra(MsgSetConstants.ActionKeys.ACTION_TYPE, -1);
        }
    }

    private void initView() {
        this.mListView = (StickyListHeadersListView) findViewById(R.id.switch_list);
        this.mListView.setBackgroundColor(getResources().getColor(R.color.message_list_bg));
        this.mEmptyView = findViewById(R.id.no_other);
        Drawable drawable = getResources().getDrawable(R.drawable.sociality_addr_book_item_divider);
        int separatorW = getResources().getDimensionPixelSize(R.dimen.browser_menu_separator_width);
        this.mAdapter.setShowCheckBox(false);
        // Whether the list shows star-group styling is taken from the static flag at creation
        // time.
        this.mAdapter.setData(this.mMemberlist, true, mIsStarGroup);
        this.mListView.setAdapter(this.mAdapter);
        this.mListView.getWrappedList().initListStyle();
        this.mListView.setDivider(drawable);
        this.mListView.setDividerHeight(separatorW);
        this.mListView.getWrappedList().setFastScrollEnabled(true);
        this.mListView.getWrappedList().setFooterDividersEnabled(true);
    }

    private void initData() {
        // Loads the group data off the main thread
        com.baidu.searchbox.common.executor.TaskExecutor.execute(new RefreshGroupRunnable(this), "GroupMemberListActivity initData");
    }

    @Override
    protected int getToolBarStyle() {
        return 3;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 0;
    }

    /**
     * Only action types 3 and 5 get checkboxes and the confirm button; only 4 and 6 get row taps,
     * so a delete screen never opens profiles.
     */
    private void setup() {
        showActionBar(true);
        if (this.mActionType == 3 || this.mActionType == 5) {
            this.mTitleId = R.string.delete_group_member;
            this.mAdapter.setShowCheckBox(true);
            initRightButtonConfig();
        } else if (this.mActionType == 4 || this.mActionType == 6) {
            this.mTitleId = R.string.group_member;
            this.mAdapter.setShowCheckBox(false);
            this.mListView.setOnItemClickListener(new MemberItemClickListener(this));
        }
    }

    /**
     * Opens the profile page of the signed-in user, identified only by the encrypted uk.
     */
    final void launchLoginSpace() {
        Intent intent = AccountUserInfoManager.createUserInfoIntent(null, this.mCurrentuk, null, null, null, null, null, "group_member_list_chat");
        intent.putExtra("uk", this.mCurrentuk);
        Utility.startActivitySafely(this, intent);
    }

    /**
     * The member's uk is decrypted back into a baidu id; a null member or an empty decrypted id
     * shows the default error toast instead of opening a page.
     */
    final void launchOtherSpace(ImBaseMember member) {
        if (member == null) {
            toastServerError();
            return;
        }
        member.getUk();
        String baiduId = AccountUtils.SocialCrypto.getSocialDecrypt(member.getUk(), "baiduuid_");
        if (TextUtils.isEmpty(baiduId)) {
            toastServerError();
            return;
        }
        Intent intent = AccountUserInfoManager.createUserInfoIntent("" + baiduId, "", member.getAvatar(), "", member.getRemark(), member.getDisplayName(), "", "group_member_list_chat");
        Utility.startActivitySafely(this, intent);
    }

    /**
     * Matches by decrypting the member's uk and comparing it with the session uid read fresh from
     * the account manager, not with the cached mCurrentid.
     */
    final boolean isCurrentLoginer(ImBaseMember person) {
        boolean isCurrent;
        if (person == null) {
            return false;
        }
        String encryptId = person.getUk();
        String decryptId = AccountUtils.SocialCrypto.getSocialDecrypt(encryptId, "baiduuid_");
        String currentid = BoxAccountManagerFactory.getBoxAccountManager(this).getSession("BoxAccount_uid");
        if (currentid.equals(decryptId)) {
            isCurrent = true;
        } else {
            isCurrent = false;
        }
        return isCurrent;
    }

    /**
     * Requests info for a single group by passing a one-element list holding the id as a string.
     */
    final void getGroupInfo() {
        ArrayList<String> idList = new ArrayList<>();
        idList.add("" + this.mGroupId);
        this.mImSdkManager.getGroupInfo(idList, new GroupInfoCallback(this));
    }

    final void getGroupMemberUidList() {
        // Group ids of zero or below are treated as absent and no request is sent.
        if (this.mGroupId <= 0) {
            return;
        }
        this.mImSdkManager.getGroupMember("" + this.mGroupId, null, new GroupMemberListCallback(this));
    }

    /**
     * Builds the uid list for the fetcher and, in the same pass, fills mGroupMemberMap so roles
     * can be matched back later by uk.
     */
    final void getBoxMemberList() {
        MemberInfoFetcher memberInfoFetcher;
        if (this.mImMemberlist == null || this.mImMemberlist.size() <= 0) {
            return;
        }
        ArrayList<String> cuid = new ArrayList<>();
        for (int i = 0; i < this.mImMemberlist.size(); i++) {
            String cuidstr = "" + this.mImMemberlist.get(i).getBduid();
            cuid.add(cuidstr);
            String baiduId = "" + this.mImMemberlist.get(i).getBduid();
            String socialEncryption = AccountUtils.SocialCrypto.getSocialEncryption(baiduId, "baiduuid_");
            this.mGroupMemberMap.put(socialEncryption, this.mImMemberlist.get(i));
        }
        // Types 3 and 4 use MemberInfoManager and types 5 and 6 use StarMemberInfoManager; for any
        // other type nothing is fetched and no loading text is shown.
        if (this.mActionType == 3 || this.mActionType == 4) {
            memberInfoFetcher = new MemberInfoManager();
        } else if (this.mActionType == 5 || this.mActionType == 6) {
            memberInfoFetcher = new StarMemberInfoManager();
        } else {
            memberInfoFetcher = null;
        }
        if (memberInfoFetcher != null) {
            Utility.runOnUiThread(new ShowLoadingTextRunnable(this));
            GroupMemberFetchCallback groupMemberFetchCallback = new GroupMemberFetchCallback(this);
            memberInfoFetcher.fetchMemberInfo("" + this.mGroupId, cuid, groupMemberFetchCallback, true);
        }
    }

    /** Shows the loading view with this text over the member list while members are fetched. */
    void showLoadingTextView(int textResId) {
        com.baidu.android.ext.widget.LoadingViewUtils.showLoadingView(this,
                (android.view.ViewGroup) findViewById(android.R.id.content), getString(textResId));
    }

    void hideLoadingTextView() {
        com.baidu.android.ext.widget.LoadingViewUtils.hideLoadingView(
                (android.view.ViewGroup) findViewById(android.R.id.content));
    }

    /**
     * Removes at most one entry, the first whose uk equals currentUk; for example, with uks [a, b,
     * b] and currentUk b only the first b is removed. A null or empty list or an empty uk leaves
     * the list unchanged.
     */
    final void filterCurrentId(List<ImBaseMember> memberlist, String currentUk) {
        ImBaseMember currMember = null;
        if (memberlist != null && memberlist.size() > 0 && !TextUtils.isEmpty(currentUk)) {
            Iterator<ImBaseMember> it = memberlist.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ImBaseMember banAccountInfo = it.next();
                // A non-matching element is replaced by the still-null currMember, so the loop
                // continues until the first match is found.
                if (!currentUk.equals(banAccountInfo.getUk())) {
                    banAccountInfo = currMember;
                }
                currMember = banAccountInfo;
                if (banAccountInfo != null) {
                    break;
                }
            }
            if (currMember != null) {
                memberlist.remove(currMember);
            }
        }
    }

    /**
     * An empty or null result leaves the current list untouched, so the screen keeps the members
     * it already shows.
     */
    final void mergeMemberList(List<ImBaseMember> nsMemberInfoList) {
        if (nsMemberInfoList != null && nsMemberInfoList.size() > 0) {
            this.mMemberlist.clear();
            this.mMemberlist.addAll(nsMemberInfoList);
            for (ImBaseMember member : nsMemberInfoList) {
                // Every fetched member's uk is expected to be a key put into mGroupMemberMap by
                // getBoxMemberList; the role comes from that GroupMember.
                GroupMember gm = this.mGroupMemberMap.get(member.getUk());
                member.setRole(gm.getRole());
            }
        }
    }

    /**
     * Delete screens (3, 5) and view screens (4, 6) post different title runnables to the UI
     * thread.
     */
    final void setBaseDataForView() {
        if (this.mActionType == 3 || this.mActionType == 5) {
            Utility.runOnUiThread(new SetGroupTitleRunnable(this));
        } else if (this.mActionType == 4 || this.mActionType == 6) {
            runOnUiThread(new SetGroupTitleWithCountRunnable(this));
        }
    }

    final void setDataForGridView() {
        runOnUiThread(new RefreshMemberGridRunnable(this));
    }

    final void showEmptyView(boolean isShow) {
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden empty view takes no layout space.
        this.mEmptyView.setVisibility(isShow ? 0 : 8);
    }

    /**
     * Shows an enabled edit button whose click goes to DelStarMemberClickListener.
     */
    final void initRightButtonEdit() {
        this.mActionBar = getBdActionBar();
        this.mActionBar.setRightTxtZone1Text(R.string.edit);
        this.mActionBar.setRightTxtZone1Visibility(0);
        setRightButtonEnable(true);
        this.mActionBar.setRightTxtZone1OnClickListener(new DelStarMemberClickListener(this));
    }

    /**
     * True only when the signed-in uid matches the bduid of a member whose role is 2; a null
     * member list gives false.
     */
    final boolean isCurrentManager() {
        if (this.mImMemberlist != null) {
            String session = BoxAccountManagerFactory.getBoxAccountManager(this).getSession("BoxAccount_uid");
            Iterator<GroupMember> iter = this.mImMemberlist.iterator();
            while (true) {
                if (!iter.hasNext()) {
                    break;
                }
                GroupMember admin = iter.next();
                // Role 2 marks a group manager
                if (admin.getRole() == 2 && session.equals("" + admin.getBduid())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initRightButtonConfig() {
        this.mActionBar = getBdActionBar();
        this.mActionBar.setRightTxtZone1Text(R.string.config);
        this.mActionBar.setRightTxtZone1Visibility(0);
        // The confirm button starts disabled; addPerson enables it on the first selection and
        // deletePerson disables it when the selection empties.
        setRightButtonEnable(false);
        this.mActionBar.setRightTxtZone1OnClickListener(new DeleteClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The SDK manager reference is dropped when the activity is destroyed.
        this.mImSdkManager = null;
    }

    /**
     * Refuses non-positive ids: in debug builds by throwing, otherwise by silently returning
     * without launching.
     */
    public static void showAllMember(Context context, long groupId) {
        mIsStarGroup = false;
        if (groupId <= 0) {
            if (DEBUG) {
                throw new RuntimeException("groupid is null,showAllMember");
            }
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong(MsgSetConstants.GroupKeys.GroupExtraKeys.GROUP_ID, groupId);
        bundle.putInt(MsgSetConstants.ActionKeys.ACTION_TYPE, 4);
        launchActivity(context, bundle);
    }

    public static void showAllStarMember(Context context, long groupId) {
        mIsStarGroup = true;
        if (groupId <= 0) {
            if (DEBUG) {
                throw new RuntimeException("groupid is null,showAllMember");
            }
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong(MsgSetConstants.GroupKeys.GroupExtraKeys.GROUP_ID, groupId);
        bundle.putInt(MsgSetConstants.ActionKeys.ACTION_TYPE, 6);
        launchActivity(context, bundle);
    }

    /**
     * Needs generateFinalData to have run first, since getMembers iterates finalData; an empty
     * selection returns without showing a dialog.
     */
    final void showDeleteAlert() {
        ArrayList<String> uklist = getMembers();
        if (uklist == null || uklist.size() <= 0) {
            return;
        }
        BaseDialog.DialogBuilder dialogBuilder = new BaseDialog.DialogBuilder(this);
        String formatStrFirst = getResources().getString(R.string.cofirm_delete_selecected_member);
        // The count of selected members fills the format placeholder, e.g. three ticked members
        // put 3 into the confirm message.
        String postfixStr = String.format(formatStrFirst, Integer.valueOf(uklist.size()));
        dialogBuilder.setTitle(R.string.im_delete_prompt).setMessage(postfixStr).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.delete, new DeleteConfirmListener(this)).show();
    }

    /**
     * getMembers rebuilds the decrypted id list on each call, so the list passed to the SDK is the
     * one built in the call on the same line. An empty selection shows the select_none toast
     * instead.
     */
    final void deleteGroupMember() {
        if (DEBUG) {
            Log.d(TAG, "deleteGroupMember groupid：" + this.mGroupId);
            Log.d(TAG, "deleteGroupMember buids：" + getMembers());
        }
        ArrayList<String> members = getMembers();
        if (members != null && members.size() > 0) {
            this.mImSdkManager.delGroupMember("" + this.mGroupId, getMembers(), new DeleteGroupMemberCallback(this));
            return;
        }
        toastServerError(R.string.select_none);
    }

    /**
     * Same flow as deleteGroupMember, but the request goes through the star-member deletion call
     * and its own callback.
     */
    final void deleteStarGroupMember() {
        if (DEBUG) {
            Log.d(TAG, "deleteStarGroupMember groupid：" + this.mGroupId);
            Log.d(TAG, "deleteStarGroupMember buids：" + getMembers());
        }
        ArrayList<String> members = getMembers();
        if (members != null && members.size() > 0) {
            this.mImSdkManager.delStarMember("" + this.mGroupId, getMembers(), new DeleteStarMemberCallback(this));
            return;
        }
        toastServerError(R.string.select_none);
    }

    /**
     * Toasts are posted to the UI thread so SDK callbacks running on other threads can report
     * errors.
     */
    private void toastServerError(int res) {
        runOnUiThread(new ToastResRunnable(this, res));
    }

    final void toastServerError() {
        runOnUiThread(new ToastDefaultErrorRunnable(this));
    }

    final void toastNormal(String msg) {
        runOnUiThread(new ToastMessageRunnable(this, msg));
    }

    final void generateFinalData() {
        this.finalData = this.mSelectData;
    }

    // Decrypts the uk of each selected member back into its baidu uid
    private ArrayList<String> getMembers() {
        ArrayList<String> mebers = new ArrayList<>();
        // Each uk is prefixed with an empty string before decrypting, so a member is decrypted
        // from the string form of its uk.
        for (ImBaseMember member : (List<ImBaseMember>) this.finalData) {
            mebers.add(AccountUtils.SocialCrypto.getSocialDecrypt("" + member.getUk(), "baiduuid_"));
        }
        return mebers;
    }

    /**
     * Selection identity is the uk string, so two member objects with the same uk count as the
     * same person; null gives false.
     */
    public boolean isPersonSelected(ImBaseMember person) {
        if (person != null) {
            for (ImBaseMember per1 : this.mSelectData) {
                if (per1.getUk().equals(person.getUk())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public boolean addPerson(ImBaseMember person) {
        // At 64 selections the limit toast is shown and false tells the caller the tick was
        // refused.
        if (this.mSelectData != null && this.mSelectData.size() >= 64) {
            toastServerError(R.string.select_too_more_to_delete);
            return false;
        } else if (isPersonSelected(person)) {
            return true;
        } else {
            this.mSelectData.add(person);
            setRightButtonText(this.mSelectData.size());
            setRightButtonEnable(true);
            return true;
        }
    }

    /**
     * Removes the first selected entry with the same uk and then refreshes the button; an
     * unselected or null person changes nothing.
     */
    public void deletePerson(ImBaseMember person) {
        if (person != null) {
            ImBaseMember del = null;
            Iterator<ImBaseMember> it = this.mSelectData.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ImBaseMember per1 = it.next();
                if (per1.getUk().equals(person.getUk())) {
                    del = per1;
                    break;
                }
            }
            if (del != null) {
                this.mSelectData.remove(del);
                setRightButtonText(this.mSelectData.size());
                setRightButtonEnable(this.mSelectData.size() > 0);
            }
        }
    }

    /**
     * Appends the count in brackets only when it is positive, e.g. 3 selected gives the config
     * label followed by "(3)", while 0 restores the bare label.
     */
    private void setRightButtonText(int i) {
        String str = getResources().getString(R.string.config);
        if (i > 0) {
            str = str + "(" + i + ")";
        }
        this.mActionBar.setRightTxtZone1Text(str);
    }

    final void setRightButtonEnable(boolean isEnable) {
        this.mActionBar.setRightTxtZone1Enable(isEnable);
    }

    private void launchChatWindow() {
        ImPluginInvoker.startChat("" + this.mGroupId, "" + this.mGroupId, 2, new ChatInvokeResultCallback(this));
    }

    /**
     * The caller's bundle is copied into a new Bundle before being attached, and a null bundle
     * yields an intent with no extras.
     */
    public static void launchActivity(Context context, Bundle params) {
        Bundle param = params != null ? new Bundle(params) : new Bundle();
        Intent adressIntent = new Intent(context, GroupMemberListActivity.class);
        adressIntent.putExtras(param);
        Utility.startActivitySafely(context, adressIntent);
    }

    public static void delMember(Context context, long groupId) {
        if (groupId <= 0) {
            if (DEBUG) {
                throw new RuntimeException("groupid is null,showAllMember");
            }
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong(MsgSetConstants.GroupKeys.GroupExtraKeys.GROUP_ID, groupId);
        bundle.putInt(MsgSetConstants.ActionKeys.ACTION_TYPE, 3);
        // Only this launcher sets a slide-from-bottom transition for the next activity start.
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_bottom, R.anim.hold, R.anim.hold, R.anim.slide_out_to_bottom);
        launchActivity(context, bundle);
    }

    /**
     * Like delMember but with action type 5, so the screen fetches star members and deletes them
     * through the star-member call.
     */
    public static void delStarMember(Context context, long groupId) {
        if (groupId <= 0) {
            if (DEBUG) {
                throw new RuntimeException("groupid is null,showAllMember");
            }
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong(MsgSetConstants.GroupKeys.GroupExtraKeys.GROUP_ID, groupId);
        bundle.putInt(MsgSetConstants.ActionKeys.ACTION_TYPE, 5);
        launchActivity(context, bundle);
    }
}
