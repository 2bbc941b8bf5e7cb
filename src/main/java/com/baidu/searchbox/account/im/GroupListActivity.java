/*
 * Shows the user's groups in a list with an empty-state view and opens a chat when a group is
 * tapped. onCreate inflates the layout, binds the list to an adapter backed by mData, and installs
 * the click listener, in that order. Each onResume starts a fresh load through GroupInfoManager
 * with a listener holding this activity. The package-visible helpers showEmptyView, sortByGroupId
 * and launchChatWindow are the operations the listener, comparator and click classes built with
 * this activity can call back into.
 */
package com.baidu.searchbox.account.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.baidu.android.imsdk.group.GroupMember;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.R;
import com.baidu.searchbox.follow.FollowUtils;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.CommonEmptyView;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupListActivity extends NativeBottomNavigationActivity implements NoProGuard {
    // Hotfix hook: a non-null result from it means a patch has handled the call.
    public static Interceptable $ic;
    public static final String TAG = "GroupListActivity";
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public ListView mListView;
    public CommonEmptyView mEmptyView;
    public GroupListAdapter mAdapter = new GroupListAdapter();
    /**
     * Resource id read by initView as the action bar title.
     */
    public int mTitleId = R.string.my_group;

    /**
     * Filled only by mergeMemberList, which appends and never replaces entries.
     */
    public List<ImBaseMember> mMemberlist = new ArrayList<ImBaseMember>();
    public List<GroupMember> mImMemberlist;
    /**
     * The same list instance is handed to the adapter in initView, so sorting or editing it in
     * place changes what the list shows once the adapter refreshes.
     */
    public List<GroupWrapInfo> mData = new ArrayList<GroupWrapInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(36876, this, savedInstanceState) != null) {
            return;
        }
        // The layout must be set before initView runs findViewById, and setup must follow initView
        // because it uses mListView; any other order gives null views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_list_layout);
        initIntent();
        initView();
        setup();
        FollowUtils.statFollowClick("chat");
    }

    @Override
    protected int getToolBarStyle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(36867, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // With no patch present, both toolbar style getters fall back to 0.
        return 0;
    }

    @Override
    protected int getToolBarMenuStyle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(36866, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return 0;
    }

    private void initIntent() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(36869, this) != null) {
            return;
        }
    }

    /**
     * Looks up views, styles the list and sets up the action bar; called once from onCreate.
     */
    private void initView() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(36871, this) != null) {
            return;
        }
        mListView = (ListView) findViewById(R.id.switch_list);
        mListView.setBackgroundColor(getResources().getColor(R.color.message_list_bg));
        mEmptyView = (CommonEmptyView) findViewById(R.id.no_group);
        mEmptyView.setIcon(R.drawable.empty_icon_noteam);
        mEmptyView.setTitle(R.string.no_group);
        // The divider drawable and its pixel height come from resources, so they follow the device
        // density.
        Drawable divider = getResources().getDrawable(R.drawable.sociality_addr_book_item_divider);
        final int dividerHeight = getResources().getDimensionPixelSize(R.dimen.follow_item_thin_divide_h);
        mListView.setDivider(divider);
        mListView.setDividerHeight(dividerHeight);
        mListView.setFooterDividersEnabled(true);
        // A cache color hint of 0 makes the list draw its scrolling cache transparently over the
        // background color set above.
        mListView.setCacheColorHint(0);
        mListView.setVerticalScrollBarEnabled(false);
        // The adapter gets the data list before it is attached to the ListView.
        mAdapter.setData(mData);
        mListView.setAdapter(mAdapter);
        showActionBarWithoutLeft();
        setActionBarTitle(mTitleId);
        showToolBar();
    }

    @Override
    protected void onPostResume() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(36878, this) != null) {
            return;
        }
        super.onPostResume();
    }

    private void initData() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(36868, this) != null) {
            return;
        }
        // A new manager is built on every call; since onResume calls this, the groups are reloaded
        // each time the screen comes back to the foreground.
        GroupInfoManager groupInfoManager = new GroupInfoManager();
        groupInfoManager.loadAllGroupInfo(new GroupListLoadListener(this));
    }

    private void initRightButton() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(36870, this) != null) {
            return;
        }
        BdActionBar actionBarView = getBdActionBar();
        actionBarView.setRightTxtZone1Text(R.string.config);
        actionBarView.setRightTxtZone1Visibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(36877, this) != null) {
            return;
        }
        super.onDestroy();
    }

    final void showEmptyView(boolean isShowEmpty) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(36885, this, isShowEmpty) != null) {
            return;
        }
        // GONE rather than INVISIBLE, so the hidden empty view takes no layout space.
        mEmptyView.setVisibility(isShowEmpty ? View.VISIBLE : View.GONE);
    }

    final void sortByGroupId(List<GroupWrapInfo> data) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(36887, this, data) != null) {
            return;
        }
        // Null, empty or single-entry lists are left as they are, since there is nothing to order;
        // for example a list of one group returns untouched.
        if (data == null || data.size() < 2) {

        } else {
            // Sorts in place with the comparator built around this activity; Collections.sort is
            // stable, so entries that compare equal keep their order.
            Collections.sort(data, new GroupIdComparator(GroupListActivity.this));
        }
    }

    private void setup() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(36883, this) != null) {
            return;
        }
        // The listener keeps a reference to this activity to act on taps.
        mListView.setOnItemClickListener(new GroupItemClickListener(GroupListActivity.this));
    }

    private void mergeMemberList(List<ImBaseMember> memberlist) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(36875, this, memberlist) != null) {
            return;
        }
        // Null or empty input is ignored; duplicates are not filtered, so the same member added
        // twice appears twice.
        if (memberlist != null && memberlist.size() > 0) {
            mMemberlist.addAll(memberlist);
        }
    }

    final void launchChatWindow(String bduid, String displayname) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(36873, this, bduid, displayname) != null) {
            return;
        }
        // Concatenating with an empty string passes the id on as a String; 2 and the result
        // listener go to the plugin invoker unchanged.
        ImPluginInvoker.startChat(bduid + "", displayname, 2, new ChatInvokeResultListener(this));
    }

    public static void launchGroupListActivity(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(36874, null, context) != null) {
            return;
        }
        // Passing null extras means the intent carries an empty Bundle.
        launchActivity(context, null);
    }

    public static void launchActivity(Context context, Bundle extras) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(36872, null, context, extras) != null) {
            return;
        }
        Bundle bundle;
        // The extras are copied into a new Bundle, so later changes the caller makes to its own
        // Bundle object do not reach the intent.
        if (extras != null) {
            bundle = new Bundle(extras);
        } else {
            bundle = new Bundle();
        }
        Intent intent = new Intent(context, GroupListActivity.class);
        intent.putExtras(bundle);
        Utility.startActivitySafely(context, intent);
    }

    @Override
    protected void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(36879, this) != null) {
            return;
        }
        super.onResume();
        // Loading happens after super.onResume, so each return to this screen triggers a fresh
        // group load.
        initData();
    }
}
