package com.baidu.searchbox.account.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.imsdk.chatmessage.ChatMsgManager;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.group.GroupMember;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.SocialCrypto;
import com.baidu.searchbox.follow.followaddrlist.FollowListRequest;
import com.baidu.searchbox.follow.followaddrlist.db.DbControl;
import com.baidu.searchbox.follow.followaddrlist.db.FollowAddrItem;
import com.baidu.searchbox.follow.followaddrlist.db.TopBarItem;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;
import com.baidu.searchbox.push.set.MsgSetConstants;
import com.baidu.searchbox.sociality.SocialityHttpMethodUtils;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.stickylistheader.StickyListHeadersListView;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.Utility;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Picks friends from the follow list. Type 0 forwards the IM plugin's message to one friend, type 1
 * creates a group chat with the checked friends, type 2 adds the checked friends to a group.
 */
public class SelectFriendListActivity extends NativeBottomNavigationActivity implements NoProGuard {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = "SelectFriendListActivity";
    static final String EXTRA_TYPE = "select_type";
    static final String EXTRA_DATA = "select_data";
    static final String EXTRA_DEFAULT_MAN = "default_man";
    /** At most this many friends are checked at once. */
    static final int MAX_SELECT_COUNT = 64;

    public int mType;
    public String mForwardData;
    public String mGroupId;
    public String mDefaultMan;
    public String mCurrentid;
    public String mCurrentuk;
    public ImSdkManager mImSdkManager;
    public BdActionBar mActionBar;
    public EditText mSearchEdit;
    public StickyListHeadersListView mListView;
    public ListView mLikeListView;
    public View mNoFriendView;
    public View mReloadLayout;
    public View mProgressBar;
    public FriendListAdapter mAdapter;
    public FriendListAdapter mLikeAdapter;
    public List<FollowAddrItem> mData;
    public List<FollowAddrItem> mLikeData;
    public List<FollowAddrItem> mSelectData = new ArrayList<>();
    public List<GroupMember> mImMemberlist;
    public Object finalData;
    public int position;
    /** Set while a group is being created, so a second confirm does not create it twice. */
    public boolean isHandleData;
    /** A forward failure waits here and is shown once the screen closes. */
    public boolean hasToast;
    public int retToast;

    public static Intent generateIntent(int type, String data) {
        return generateIntent(type, data, null);
    }

    public static Intent generateIntent(int type, String data, Bundle extras) {
        Intent intent = new Intent(AppContextHolder.getAppContext(), SelectFriendListActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_DATA, data);
        return intent;
    }

    /** The friend with the baidu uid defaultMan is checked from the start and cannot be unchecked. */
    public static Intent generateIntentWithDefaultMan(int type, String defaultMan) {
        Intent intent = generateIntent(type, null);
        intent.putExtra(EXTRA_DEFAULT_MAN, defaultMan);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_friend_list_layout);
        mImSdkManager = ImSdkManager.getInstance(AppContextHolder.getAppContext());
        mCurrentid = BoxAccountManagerFactory.getBoxAccountManager(this).getSession("BoxAccount_uid");
        mCurrentuk = SocialCrypto.getSocialEncryption(mCurrentid, "baiduuid_");
        initIntent();
        initView();
        setup();
        initLocalData();
        if (mType == 2 && !TextUtils.isEmpty(mGroupId)) {
            mImSdkManager.getGroupMember(mGroupId, null, new SelectFriendGroupMembersCallback(this));
        }
        getNetFriendData();
    }

    private void initIntent() {
        Intent intent = getIntent();
        mType = intent.getIntExtra(EXTRA_TYPE, 0);
        mForwardData = intent.getStringExtra(EXTRA_DATA);
        mDefaultMan = intent.getStringExtra(EXTRA_DEFAULT_MAN);
        mGroupId = intent.getStringExtra(MsgSetConstants.GroupKeys.GroupExtraKeys.GROUP_ID);
    }

    private void initView() {
        mSearchEdit = (EditText) findViewById(R.id.select_friend_search);
        mListView = (StickyListHeadersListView) findViewById(R.id.select_friend_list);
        mLikeListView = (ListView) findViewById(R.id.select_friend_like_list);
        mNoFriendView = findViewById(R.id.select_friend_empty);
        mReloadLayout = findViewById(R.id.select_friend_reload);
        mProgressBar = findViewById(R.id.select_friend_progress);
        mAdapter = new FriendListAdapter(this, 0);
        mLikeAdapter = new FriendListAdapter(this, 1);
        mListView.setAdapter(mAdapter);
        mListView.getWrappedList().initListStyle();
        mListView.getWrappedList().setFastScrollEnabled(true);
        mLikeListView.setAdapter(mLikeAdapter);
        mSearchEdit.addTextChangedListener(new FriendSearchWatcher(this));
        mListView.getWrappedList().setOnTouchListener(new HideInputTouchListener(this));
        mLikeListView.setOnTouchListener(new HideInputTouchListener(this));
        mReloadLayout.setOnClickListener(new ReloadClickListener(this));
    }

    @Override
    protected int getToolBarStyle() {
        return 3;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 0;
    }

    private void setup() {
        showActionBar(true);
        mActionBar = getBdActionBar();
        if (mType == 0) {
            // Forward: a tap on a friend asks to send the message to that friend.
            mActionBar.setTitle(R.string.common_menu_text_forward);
            mListView.setOnItemClickListener(new ListItemClickListener(this));
            mLikeListView.setOnItemClickListener(new LikeItemClickListener(this));
            return;
        }
        mActionBar.setTitle(mType == 1 ? R.string.group_chat : R.string.select_friend_add_member);
        mAdapter.setSelectionMode(true);
        mLikeAdapter.setSelectionMode(true);
        mActionBar.setRightTxtZone1Text(R.string.config);
        mActionBar.setRightTxtZone1Visibility(View.VISIBLE);
        mActionBar.setRightTxtZone1Enable(false);
        mActionBar.setRightTxtZone1OnClickListener(new ConfirmClickListener(this));
        if (mType == 1 && PreferenceUtils2.getBoolean("key_first_create_group", true)) {
            new BaseDialog.DialogBuilder(this).setTitle(R.string.group_chat)
                    .setMessage(R.string.select_friend_first_group_tip)
                    .setPositiveButton(R.string.config, new FirstCreateGroupDialogListener(this)).show();
        }
    }

    /** Shows the follow list stored on this device, sorted by pinyin, without the current user. */
    final void initLocalData() {
        mData = DbControl.getInstance(getApplicationContext()).getFollowList(true);
        filterCurrentId(mData, mCurrentuk);
        mAdapter.replaceData(mData, true);
    }

    /** Syncs the follow list with the server; the answer goes to FriendHttpCallback. */
    final void getNetFriendData() {
        if (mData == null || mData.size() == 0) {
            runOnUiThread(new LoadingIndicatorTask(this, true));
        }
        final SocialityHttpMethodUtils.RequestCallback callback = new FriendHttpCallback(this);
        new FollowListRequest().requestFollowList(AppContextHolder.getAppContext(),
                new FollowListRequest.FollowListCallback() {
                    @Override
                    public void onSuccess(List<TopBarItem> groups, List<FollowAddrItem> followItems) {
                        callback.onRequestFinished(true);
                    }

                    @Override
                    public void onFailure() {
                        callback.onRequestFinished(false);
                    }

                    @Override
                    public void onNetError() {
                        callback.onRequestFinished(false);
                    }
                });
    }

    /** Removes every item of the user with the key currentUk. */
    final void filterCurrentId(List<FollowAddrItem> list, String currentUk) {
        if (list == null || TextUtils.isEmpty(currentUk)) {
            return;
        }
        for (Iterator<FollowAddrItem> it = list.iterator(); it.hasNext(); ) {
            if (currentUk.equals(it.next().getUk())) {
                it.remove();
            }
        }
    }

    void showLoadingTextView(int textResId) {
        com.baidu.android.ext.widget.LoadingViewUtils.showLoadingView(this,
                (android.view.ViewGroup) findViewById(android.R.id.content), getString(textResId));
    }

    void hideLoadingTextView() {
        com.baidu.android.ext.widget.LoadingViewUtils.hideLoadingView(
                (android.view.ViewGroup) findViewById(android.R.id.content));
    }

    final void showProgressBarOnMainThread(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    final void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mSearchEdit.getWindowToken(), 0);
        }
    }

    final void clearSearch() {
        mSearchEdit.setText("");
    }

    /** Scrolls the friend list to the friend with the key uk. */
    final void setSelctionByUk(String uk) {
        List<FollowAddrItem> items = FriendListAdapter.getDataList(mAdapter);
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(uk, items.get(i).getUk())) {
                position = i;
                mListView.post(new ScrollToPositionTask(this));
                return;
            }
        }
    }

    /** The baidu uid of a friend, decrypted from the friend's key. */
    private static String getBuid(FollowAddrItem item) {
        return item == null ? null : SocialCrypto.getSocialDecrypt(item.getUk(), "baiduuid_");
    }

    /** The default friend and, when adding to a group, its members stay checked. */
    public boolean existForever(FollowAddrItem item) {
        String buid = getBuid(item);
        if (TextUtils.isEmpty(buid)) {
            return false;
        }
        if (buid.equals(mDefaultMan)) {
            return true;
        }
        if (mImMemberlist != null) {
            for (GroupMember member : mImMemberlist) {
                if (buid.equals("" + member.getBduid())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isPersonSelected(FollowAddrItem person) {
        if (person != null) {
            for (FollowAddrItem item : mSelectData) {
                if (TextUtils.equals(item.getUk(), person.getUk())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Checks person; at the limit nothing is checked, an alert tells why and false is returned. */
    public boolean addPerson(FollowAddrItem person) {
        if (mSelectData.size() >= MAX_SELECT_COUNT) {
            runOnUiThread(new ShowAddPersonAlertTask(this));
            return false;
        }
        if (!isPersonSelected(person)) {
            mSelectData.add(person);
            updateRightButton();
        }
        return true;
    }

    public void deletePerson(FollowAddrItem person) {
        if (person == null) {
            return;
        }
        for (Iterator<FollowAddrItem> it = mSelectData.iterator(); it.hasNext(); ) {
            if (TextUtils.equals(it.next().getUk(), person.getUk())) {
                it.remove();
                updateRightButton();
                return;
            }
        }
    }

    /** The confirm button shows the count, e.g. "Config(3)", and is enabled while any is checked. */
    private void updateRightButton() {
        int count = mSelectData.size();
        String text = getResources().getString(R.string.config);
        mActionBar.setRightTxtZone1Text(count > 0 ? text + "(" + count + ")" : text);
        mActionBar.setRightTxtZone1Enable(count > 0);
    }

    final void showAddPersonAlert() {
        new BaseDialog.DialogBuilder(this).setTitle(R.string.group_chat)
                .setMessage(getResources().getString(R.string.select_friend_max_count, MAX_SELECT_COUNT))
                .setPositiveButton(R.string.config, null).show();
    }

    final void generateFinalData() {
        finalData = mSelectData;
    }

    /** Acts on finalData: the friend to forward to (type 0) or the checked friends (types 1, 2). */
    final void handleFinalData() {
        if (mType == 0) {
            if (!(finalData instanceof FollowAddrItem)) {
                return;
            }
            FollowAddrItem target = (FollowAddrItem) finalData;
            String name = TextUtils.isEmpty(target.getRemark()) ? target.getTitle() : target.getRemark();
            new BaseDialog.DialogBuilder(this).setTitle(R.string.common_menu_text_forward)
                    .setMessage(getResources().getString(R.string.select_friend_forward_to, name))
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.config, new ForwardConfirmListener(this, target)).show();
            return;
        }
        if (isHandleData || getSelectedBuids().isEmpty()) {
            return;
        }
        if (mType == 1) {
            // The group is created once the IM user is signed in (ImLoginListener goes on to realCreate).
            showProgressBarOnMainThread(true);
            mImSdkManager.setImLoginCallback(new ImLoginListener(this));
            mImSdkManager.login(null);
            mImSdkManager.setImLoginCallback(null);
        } else if (mType == 2) {
            showProgressBarOnMainThread(true);
            mImSdkManager.addGroupMember(mGroupId, getSelectedBuids(), new AddGroupMemberCallback(this));
        }
    }

    private ArrayList<String> getSelectedBuids() {
        ArrayList<String> buids = new ArrayList<>();
        if (finalData instanceof List) {
            for (Object item : (List<?>) finalData) {
                String buid = getBuid((FollowAddrItem) item);
                if (!TextUtils.isEmpty(buid)) {
                    buids.add(buid);
                }
            }
        }
        return buids;
    }

    /** Creates the group of the checked friends and the default friend. */
    final void realCreate() {
        ArrayList<String> members = getSelectedBuids();
        if (!TextUtils.isEmpty(mDefaultMan) && !members.contains(mDefaultMan)) {
            members.add(mDefaultMan);
        }
        isHandleData = true;
        showProgressBarOnMainThread(true);
        mImSdkManager.createGroup(null, members, new CreateGroupCallback(this, System.currentTimeMillis()));
    }

    /** Sends the IM plugin's message to target, opens the chat with target and closes the screen. */
    final void forward(FollowAddrItem target) {
        String buid = getBuid(target);
        long contacter;
        try {
            contacter = Long.parseLong(buid);
        } catch (NumberFormatException e) {
            toast();
            return;
        }
        ChatMsg msg = new ChatMsg();
        msg.setCategory(0);
        msg.setContacter(contacter);
        msg.setMsgContent(mForwardData);
        ChatMsgManager.sendMessage(getApplicationContext(), msg, new SendMessageCallback(this));
        String name = TextUtils.isEmpty(target.getRemark()) ? target.getTitle() : target.getRemark();
        ImPluginInvoker.startChat(buid, name, 0, new SelectFriendChatInvokeResultListener(this));
        finish();
    }

    final void toast() {
        runOnUiThread(new VerifyPhoneErrorToast(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hasToast) {
            if (DEBUG) {
                Log.d(TAG, "forward failed");
            }
            Utility.runOnUiThread(new ResourceToastTask(this, retToast));
            hasToast = false;
        }
    }
}
