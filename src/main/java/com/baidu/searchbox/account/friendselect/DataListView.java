/*
 * Shows one friend list inside a FrameLayout, with a loading container stacked above it that holds
 * a spinner, a message and a settings link. The constructor builds the list's ListPresenter from
 * the factory by list type and hands it the activity and a DataListCallback that wraps this view,
 * so load results come back through that callback. Results reach the adapter through applyItems,
 * which posts a ShowDataRunnable to the UI thread. showEmptyView decides which of the container's
 * parts shows, or hides the container so the list shows.
 */
package com.baidu.searchbox.account.friendselect;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.stickylistheader.StickyListHeadersListView;
import com.baidu.searchbox.util.Utility;

import java.util.List;

/**
 * One tab of the friend picker: the list of one kind of friend (list type 0: follows, 1: phone
 * contacts) loaded through its ListPresenter, with a loading, empty, error or permission view in
 * its place while there is nothing to show.
 */
public class DataListView extends FrameLayout {

    /**
     * What stands in the list's place; emptyViewGone shows the list itself.
     */
    public enum EmptyType {
        FriendEmptyData, LinkManEmptyData, NetError, NoPromiseForLinkMan, emptyViewGone
    }

    /**
     * The list type given to the factory; getListType exposes it to helper classes that only hold
     * the view.
     */
    public final int mListType;
    public final ListPresenter mPresenter;
    public final StickyListHeadersListView mListView;
    public final FriendListAdapter mAdapter;
    public final LinearLayout mLoadingContainer;
    public final ProgressBar mProgressBar;
    public final TextView mEmptyView;
    public final TextView mSettingsView;
    /**
     * Set by LinkmanListActivity.loadTabData just before it asks the presenter to load.
     */
    public boolean mHasLoadData;

    public DataListView(Activity activity, int listType, FriendSelectManager selectManager) {
        super(activity);
        mListType = listType;
        // Activity and callback are set here in the constructor, so both are in place before any
        // loadData call.
        mPresenter = ListPresenterFactory.createPresenter(listType);
        mPresenter.setActivity(activity);
        mPresenter.setCallback(new DataListCallback(this));

        mListView = new StickyListHeadersListView(activity);
        mAdapter = new FriendListAdapter(activity, selectManager);
        mListView.setAdapter(mAdapter);
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mLoadingContainer = new LinearLayout(activity);
        mLoadingContainer.setOrientation(LinearLayout.VERTICAL);
        mLoadingContainer.setGravity(Gravity.CENTER);
        mProgressBar = new ProgressBar(activity);
        mLoadingContainer.addView(mProgressBar);
        mEmptyView = new TextView(activity);
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setVisibility(View.GONE);
        mLoadingContainer.addView(mEmptyView);
        mSettingsView = new TextView(activity);
        mSettingsView.setGravity(Gravity.CENTER);
        mSettingsView.setText(R.string.friend_select_open_settings);
        mSettingsView.setOnClickListener(new OpenSettingsClickListener(this));
        mSettingsView.setVisibility(View.GONE);
        mLoadingContainer.addView(mSettingsView);
        // Added after the list, so the FrameLayout draws this container on top and it covers the
        // list while visible.
        addView(mLoadingContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static int getListType(DataListView listView) {
        return listView.mListType;
    }

    /**
     * Shows loaded items on the UI thread, whichever thread the presenter answered on.
     */
    public static void applyItems(DataListView listView, List<FriendItem> items) {
        Utility.runOnUiThread(new ShowDataRunnable(listView, items));
    }

    public boolean hasLoadData() {
        return mHasLoadData;
    }

    public void setHasLoadData(boolean hasLoadData) {
        mHasLoadData = hasLoadData;
    }

    /**
     * Asks the presenter for both lists it can give: the stored one first, then the fresh one.
     */
    public void loadData() {
        mPresenter.loadFollowList();
        mPresenter.loadAddressList();
    }

    public void showEmptyView(EmptyType type) {
        // Only the container is hidden; the spinner, text and link inside keep whatever state the
        // last call left.
        if (type == EmptyType.emptyViewGone) {
            mLoadingContainer.setVisibility(View.GONE);
            return;
        }
        // Every part is reset before the switch, so nothing carries over from the last type: after
        // NetError then FriendEmptyData, the text loses its retry listener and the spinner stays
        // hidden.
        mLoadingContainer.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setOnClickListener(null);
        mSettingsView.setVisibility(View.GONE);
        switch (type) {
            case FriendEmptyData:
                mEmptyView.setText(R.string.friend_select_no_friend);
                break;
            case LinkManEmptyData:
                mEmptyView.setText(R.string.friend_select_no_contact);
                break;
            case NetError:
                mEmptyView.setText(R.string.friend_select_net_error);
                // Only the network error makes the message tappable, to load again.
                mEmptyView.setOnClickListener(new RetryClickListener(this));
                break;
            case NoPromiseForLinkMan:
                mEmptyView.setText(R.string.friend_select_no_permission);
                // Only the missing-permission case shows the link to the app settings.
                mSettingsView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
