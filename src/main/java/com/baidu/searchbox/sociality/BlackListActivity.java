package com.baidu.searchbox.sociality;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.searchbox.BaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.BlackListApi;
import com.baidu.searchbox.sociality.data.PagedUserListResult;
import com.baidu.searchbox.ui.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The users this user has blacklisted, a page at a time: pull up for the next page, which starts
 * after the time of the last user shown. Each row can take its user off the list; a first page
 * that fails on the network shows an error view that retries.
 */
public class BlackListActivity extends BaseActivity {
    /** Users asked for a page. */
    private static final int PAGE_SIZE = 20;

    private PullToRefreshListView mRefreshListView;
    private View mLoadingView;
    private View mErrorView;
    private BlackListAdapter mAdapter;
    /** The time of the last user loaded: where the next page starts; empty before the first. */
    private String mLastTime = "";
    private boolean mRemoving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sociality_black_list);
        mRefreshListView = (PullToRefreshListView) findViewById(R.id.black_list_view);
        mLoadingView = findViewById(R.id.black_list_loading);
        mErrorView = findViewById(R.id.black_list_error);
        mErrorView.setOnClickListener(new BlackListRetryClickListener(this));
        mAdapter = new BlackListAdapter(this);
        mRefreshListView.getRefreshableView().setAdapter(mAdapter);
        mRefreshListView.setPullRefreshEnabled(false);
        mRefreshListView.setOnRefreshListener(new BlackListRefreshListener(this));
        loadBlackList(this);
    }

    /** Asks for the page after the last user shown; the first one shows the loading view. */
    static void loadBlackList(BlackListActivity activity) {
        if (activity.mLastTime.length() == 0) {
            activity.mErrorView.setVisibility(View.GONE);
            activity.mLoadingView.setVisibility(View.VISIBLE);
        }
        BlackListApi.loadBlackList(activity.mLastTime, PAGE_SIZE, new BlackListLoadCallback(activity));
    }

    static void onLoadFinished(BlackListActivity activity) {
        activity.mLoadingView.setVisibility(View.GONE);
    }

    static void onFirstPageLoaded(BlackListActivity activity) {
        activity.mAdapter.getData().clear();
        activity.mRefreshListView.setVisibility(View.VISIBLE);
    }

    static void showNetworkError(BlackListActivity activity) {
        activity.mRefreshListView.setVisibility(View.GONE);
        activity.mErrorView.setVisibility(View.VISIBLE);
    }

    static void onRemoveFinished(BlackListActivity activity) {
        activity.mRemoving = false;
    }

    static String getLastTime(BlackListActivity activity) {
        return activity.mLastTime;
    }

    static void setLastTime(BlackListActivity activity, String lastTime) {
        activity.mLastTime = lastTime == null ? "" : lastTime;
    }

    static PullToRefreshListView getRefreshListView(BlackListActivity activity) {
        return activity.mRefreshListView;
    }

    static BlackListAdapter getAdapter(BlackListActivity activity) {
        return activity.mAdapter;
    }

    /** The blacklisted users, one row each. */
    static class BlackListAdapter extends BaseAdapter {
        private final BlackListActivity mActivity;
        private final List<PagedUserListResult.PagedUser> mData = new ArrayList<PagedUserListResult.PagedUser>();

        BlackListAdapter(BlackListActivity activity) {
            mActivity = activity;
        }

        List<PagedUserListResult.PagedUser> getData() {
            return mData;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public PagedUserListResult.PagedUser getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BlackListItemHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.sociality_black_list_item, parent, false);
                holder = new BlackListItemHolder(mActivity, convertView);
                convertView.setTag(holder);
            } else {
                holder = (BlackListItemHolder) convertView.getTag();
            }
            PagedUserListResult.PagedUser user = getItem(position);
            holder.name.setText(user.displayName);
            holder.remove.setOnClickListener(new BlackListRemoveClickListener(holder, user));
            return convertView;
        }
    }

    /** One row: the user's name and the button that takes the user off the blacklist. */
    static class BlackListItemHolder {
        final BlackListActivity activity;
        final TextView name;
        final View remove;

        BlackListItemHolder(BlackListActivity activity, View row) {
            this.activity = activity;
            this.name = (TextView) row.findViewById(R.id.black_list_item_name);
            this.remove = row.findViewById(R.id.black_list_item_remove);
        }

        static List<PagedUserListResult.PagedUser> getItems(BlackListAdapter adapter) {
            return adapter.getData();
        }

        /** Takes item off the blacklist on the server; one removal runs at a time. */
        static void removeFromBlackList(BlackListItemHolder holder, PagedUserListResult.PagedUser item) {
            if (holder.activity.mRemoving) {
                return;
            }
            holder.activity.mRemoving = true;
            BlackListApi.removeFromBlackList(item.userKey, new BlackListRemoveCallback(holder, item));
        }
    }
}
