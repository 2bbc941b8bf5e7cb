package com.baidu.searchbox.sociality;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.searchbox.BaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.data.MyLikeListResult;
import com.baidu.searchbox.ui.stickylistheader.widget.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * People the user may want to follow, a page at a time, narrowed by the filter screen
 * (FilterActivity). Scrolling to the end loads the next page; a first page that fails shows its
 * message in an error view that retries when tapped. A person opens his profile.
 */
public class AddFriendActivity extends BaseActivity {
    /** Request code of the filter screen. */
    static final int REQUEST_FILTER = 1001;

    /** What the list is loading: the first page, or the next one. */
    public enum Status {
        init,
        load
    }

    private AddFriendActivityHolder mHolder;
    private AddFriendAdapter mAdapter;
    private HashMap<String, String> mFilterData = new HashMap<String, String>();
    /** The page to ask for next, from 1. */
    private int mPage = 1;
    private Status mStatus = Status.init;
    private boolean mHasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sociality_add_friend);
        mHolder = new AddFriendActivityHolder(this);
        mAdapter = new AddFriendAdapter(mHolder);
        mHolder.listView.setAdapter(mAdapter);
        mHolder.listView.setLoadMoreListener(new AddFriendLoadMoreListener(this));
        mHolder.errorView.setOnClickListener(new InitViewClickListener(mHolder));
        mHolder.filterButton.setOnClickListener(new AddFriendFilterClickListener(mHolder));
        mHolder.initView();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILTER && resultCode == Activity.RESULT_OK && data != null) {
            HashMap<String, String> filter = (HashMap<String, String>) data.getSerializableExtra(FilterActivity.EXTRA_FILTER_DATA);
            if (filter != null) {
                mFilterData = filter;
            }
            mHolder.initView();
        }
    }

    private void request() {
        mHolder.listView.setLoading(true);
        SocialityHttpMethodUtils.fetchInterestingPeople(this, mPage, mFilterData, new AddFriendPageCallback(this));
    }

    /** Asks for the next page unless one is loading or the last one came. */
    static void loadNextPage(AddFriendActivity activity) {
        if (activity.mHolder.listView.isLoading() || !activity.mHasMore) {
            return;
        }
        activity.mStatus = Status.load;
        activity.request();
    }

    static HashMap<String, String> getFilterData(AddFriendActivity activity) {
        return activity.mFilterData;
    }

    static PeopleListView getListView(AddFriendActivity activity) {
        return activity.mHolder.listView;
    }

    static AddFriendAdapter getAdapter(AddFriendActivity activity) {
        return activity.mAdapter;
    }

    static void setPage(AddFriendActivity activity, int page) {
        activity.mPage = page;
    }

    /** A page number that cannot be read ends the paging. */
    static void handlePageError(AddFriendActivity activity) {
        activity.mHasMore = false;
    }

    /** The views of the screen. */
    public static class AddFriendActivityHolder {
        public final AddFriendActivity activity;
        final PeopleListView listView;
        final View loadingView;
        final TextView errorView;
        final View filterButton;

        AddFriendActivityHolder(AddFriendActivity activity) {
            this.activity = activity;
            this.listView = (PeopleListView) activity.findViewById(R.id.add_friend_list);
            this.loadingView = activity.findViewById(R.id.add_friend_loading);
            this.errorView = (TextView) activity.findViewById(R.id.add_friend_error);
            this.filterButton = activity.findViewById(R.id.add_friend_filter);
        }

        /** Starts over: hides the error, shows the loading view and asks for the first page. */
        public void initView() {
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            activity.mPage = 1;
            activity.mStatus = Status.init;
            activity.request();
        }
    }

    /** The people loaded so far, one row each. */
    static class AddFriendAdapter extends BaseAdapter {
        private final AddFriendActivityHolder mHolder;
        private final List<MyLikeListResult.MyLikeUser> mUsers = new ArrayList<MyLikeListResult.MyLikeUser>();

        AddFriendAdapter(AddFriendActivityHolder holder) {
            mHolder = holder;
        }

        /**
         * Takes a loaded page: the first one replaces the rows, a later one is added to them. A
         * failed first page shows message in the error view; a failed later page keeps the rows.
         */
        void setData(MyLikeListResult result, String message) {
            AddFriendActivity activity = mHolder.activity;
            mHolder.loadingView.setVisibility(View.GONE);
            int status = AddFriendStatusSwitchMap.$SwitchMap$com$baidu$searchbox$sociality$AddFriendActivity$Status[activity.mStatus.ordinal()];
            if (result == null) {
                if (status == 1) {
                    mUsers.clear();
                    mHolder.errorView.setText(message);
                    mHolder.errorView.setVisibility(View.VISIBLE);
                }
                notifyDataSetChanged();
                return;
            }
            if (status == 1) {
                mUsers.clear();
            }
            if (result.users != null) {
                mUsers.addAll(result.users);
            }
            activity.mHasMore = result.hasMore;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mUsers.size();
        }

        @Override
        public MyLikeListResult.MyLikeUser getItem(int position) {
            return mUsers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mHolder.activity).inflate(R.layout.sociality_add_friend_item, parent, false);
            }
            MyLikeListResult.MyLikeUser user = getItem(position);
            ((TextView) convertView.findViewById(R.id.add_friend_item_name)).setText(user.displayName);
            ((TextView) convertView.findViewById(R.id.add_friend_item_sign)).setText(user.sign);
            convertView.setOnClickListener(new PeopleItemClickListener(mHolder, position, user));
            return convertView;
        }
    }

    /** The list of people; it asks its listener for more when scrolled to its last row. */
    public static class PeopleListView extends ListView {
        private OnLoadMoreListener mLoadMoreListener;
        private boolean mLoading;

        public PeopleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    if (total > 0 && first + visible >= total && !mLoading && mLoadMoreListener != null) {
                        mLoadMoreListener.onLoadMore();
                    }
                }
            });
        }

        void setLoadMoreListener(OnLoadMoreListener listener) {
            mLoadMoreListener = listener;
        }

        void setLoading(boolean loading) {
            mLoading = loading;
        }

        boolean isLoading() {
            return mLoading;
        }

        /** A page came (or failed): the list may ask for the next one again. */
        public void onLoadFinished() {
            mLoading = false;
        }
    }
}
