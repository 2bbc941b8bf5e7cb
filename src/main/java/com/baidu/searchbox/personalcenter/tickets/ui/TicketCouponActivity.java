package com.baidu.searchbox.personalcenter.tickets.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.ext.widget.LoadingViewUtils;
import com.baidu.searchbox.BaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.personalcenter.tickets.cache.CouponDataManager;
import com.baidu.searchbox.personalcenter.tickets.cache.TicketDataManager;
import com.baidu.searchbox.personalcenter.tickets.model.CouponData;
import com.baidu.searchbox.personalcenter.tickets.model.TicketData;
import com.baidu.searchbox.personalcenter.tickets.model.TicketList;
import com.baidu.searchbox.personalcenter.tickets.ui.widgets.TicketItemView;
import com.baidu.searchbox.ui.common.data.NetRequest;
import com.baidu.searchbox.ui.pullrefresh.PullToRefreshListView;
import com.baidu.searchbox.ui.viewpager.BdPagerTabHost;
import com.baidu.searchbox.ui.viewpager.PagerTabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * My coupons and cards: two tabs (coupons first, then cards), each a pulled list that loads from
 * the server, pages on pull-up and runs a row's action when it is tapped. The intent's extras are
 * handed to the coupon tab.
 */
public class TicketCouponActivity extends BaseActivity {
    private BdPagerTabHost mTabHost;
    private CouponListFragment mCouponListFragment;
    private TicketListFragment mTicketListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTabHost = new BdPagerTabHost(this);
        mTabHost.addTab(new PagerTabItem().setTitle(getString(R.string.personal_my_coupon)));
        mTabHost.addTab(new PagerTabItem().setTitle(getString(R.string.personal_my_card)));
        mTabHost.setTabChangeListener(new TicketCouponPageChangeListener(this));
        setContentView(mTabHost);
        mTabHost.setPagerAdapter(new TicketCouponPagerAdapter(this, getSupportFragmentManager()), 0);
    }

    static BdPagerTabHost getTabHost(TicketCouponActivity activity) {
        return activity.mTabHost;
    }

    static Bundle getCouponArgument(TicketCouponActivity activity) {
        Bundle extras = activity.getIntent().getExtras();
        return extras != null ? extras : new Bundle();
    }

    static Context getActivityContext(TicketCouponActivity activity) {
        return activity;
    }

    static CouponListFragment getCouponListFragment(TicketCouponActivity activity) {
        return activity.mCouponListFragment;
    }

    static void setCouponListFragment(TicketCouponActivity activity, CouponListFragment fragment) {
        activity.mCouponListFragment = fragment;
    }

    static TicketListFragment getTicketListFragment(TicketCouponActivity activity) {
        return activity.mTicketListFragment;
    }

    static void setTicketListFragment(TicketCouponActivity activity, TicketListFragment fragment) {
        activity.mTicketListFragment = fragment;
    }

    /** A pulled list over a frame that also holds the loading view and the empty/error text. */
    static FrameLayout buildListPage(Context context, PullToRefreshListView listView, TextView emptyView) {
        FrameLayout page = new FrameLayout(context);
        page.addView(listView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        page.addView(emptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        listView.setPullLoadEnabled(true);
        return page;
    }

    /** The coupon tab. */
    public static class CouponListFragment extends Fragment implements CouponDataManager.CouponCallback {
        private FrameLayout mPage;
        private PullToRefreshListView mListView;
        private TextView mEmptyView;
        private TicketCouponAdapter mAdapter;
        private CouponData mCouponData;

        public static CouponListFragment newInstance(Bundle args) {
            CouponListFragment fragment = new CouponListFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Context context = getActivity();
            mListView = new PullToRefreshListView(context);
            mEmptyView = new TextView(context);
            mEmptyView.setId(R.id.coupon_empty_view);
            mEmptyView.setOnClickListener(new CouponListClickListener(this));
            mPage = buildListPage(context, mListView, mEmptyView);
            mAdapter = new TicketCouponAdapter(context);
            ListView list = mListView.getRefreshableView();
            list.setAdapter(mAdapter);
            list.setOnItemClickListener(new CouponItemClickListener(this));
            list.setOnItemLongClickListener(new CouponItemLongClickListener(this));
            mListView.setOnRefreshListener(new CouponListRefreshListener(this));
            LoadingViewUtils.showLoadingView(context, mPage);
            CouponDataManager.getInstance().requestCoupons(null, this, true);
            return mPage;
        }

        /** A first page replaces the coupons, a later one is added to them. */
        @Override
        public void onCouponLoaded(CouponData data, boolean isForceRefresh) {
            if (data != null) {
                if (isForceRefresh || mCouponData == null) {
                    mCouponData = data;
                } else {
                    mCouponData.getCouponList().addAll(data.getCouponList());
                }
                mAdapter.setData(mCouponData.getCouponList());
            }
            mListView.post(new CouponListRefreshTask(this, mListView, isForceRefresh));
        }

        @Override
        public void onCouponError(NetRequest.Status status) {
            mListView.post(new CouponListRefreshTask(this, mListView, false));
        }

        static TicketCouponAdapter getAdapter(CouponListFragment fragment) {
            return fragment.mAdapter;
        }

        static CouponData getCouponData(CouponListFragment fragment) {
            return fragment.mCouponData;
        }

        static Context getHostContext(CouponListFragment fragment) {
            return fragment.getActivity();
        }

        /** Hides the loading view; with no coupon the tab says so (a tap loads again). */
        static void onRefreshFinished(CouponListFragment fragment) {
            LoadingViewUtils.removeLoadingView(fragment.mPage);
            boolean empty = fragment.mAdapter.getCount() == 0;
            fragment.mEmptyView.setText(R.string.personal_coupon_empty);
            fragment.mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }

        static void onViewClick(CouponListFragment fragment, int id) {
            if (id == R.id.coupon_empty_view) {
                fragment.mEmptyView.setVisibility(View.GONE);
                LoadingViewUtils.showLoadingView(fragment.getActivity(), fragment.mPage);
                CouponDataManager.getInstance().requestCoupons(null, fragment, true);
            }
        }
    }

    /** The card tab. */
    public static class TicketListFragment extends Fragment implements TicketDataManager.TicketCallback {
        private FrameLayout mPage;
        private PullToRefreshListView mListView;
        private TextView mEmptyView;
        private TicketList mTicketList;
        private final List<TicketData> mShown = new ArrayList<TicketData>();
        private final BaseAdapter mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mShown.size();
            }

            @Override
            public TicketData getItem(int position) {
                return mShown.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TicketItemView view = convertView instanceof TicketItemView ? (TicketItemView) convertView
                        : new TicketItemView(getActivity());
                view.bindData(getItem(position));
                return view;
            }
        };

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Context context = getActivity();
            mListView = new PullToRefreshListView(context);
            mEmptyView = new TextView(context);
            mPage = buildListPage(context, mListView, mEmptyView);
            ListView list = mListView.getRefreshableView();
            list.setAdapter(mAdapter);
            list.setOnItemClickListener(new TicketItemClickListener(this));
            list.setOnItemLongClickListener(new TicketItemLongClickListener(this));
            mListView.setOnRefreshListener(new TicketListRefreshListener(this));
            LoadingViewUtils.showLoadingView(context, mPage);
            TicketDataManager.getInstance().requestTickets(null, this, true);
            return mPage;
        }

        /** A first page replaces the cards, a later one is added to them. */
        @Override
        public void onResult(TicketList tickets, boolean isForceRefresh) {
            if (tickets != null) {
                if (isForceRefresh || mTicketList == null) {
                    mTicketList = tickets;
                    mShown.clear();
                } else {
                    mTicketList.getItems().addAll(tickets.getItems());
                }
                mShown.addAll(tickets.getItems());
                mAdapter.notifyDataSetChanged();
            }
            mListView.post(new TicketListRefreshTask(this, mListView, isForceRefresh));
        }

        /** A failed load with no card shown offers a retry. */
        @Override
        public void onError(NetRequest.Status status) {
            mListView.post(new TicketListRefreshTask(this, mListView, false));
        }

        static Context getHostContext(TicketListFragment fragment) {
            return fragment.getActivity();
        }

        static ViewGroup getLoadingParent(TicketListFragment fragment) {
            return fragment.mPage;
        }

        static TicketList getTicketData(TicketListFragment fragment) {
            return fragment.mTicketList;
        }

        /**
         * Hides the loading view; with no card the tab shows the server's message and runs its
         * action (or command) when tapped, or offers a retry when nothing came.
         */
        static void onRefreshFinished(TicketListFragment fragment) {
            LoadingViewUtils.removeLoadingView(fragment.mPage);
            if (!fragment.mShown.isEmpty()) {
                fragment.mEmptyView.setVisibility(View.GONE);
                return;
            }
            TextView empty = fragment.mEmptyView;
            if (fragment.mTicketList != null) {
                empty.setText(fragment.mTicketList.getErrMsg());
                empty.setOnClickListener(new TicketActionClickListener(fragment));
            } else {
                empty.setText(R.string.personal_ticket_load_failed);
                empty.setOnClickListener(new TicketRetryClickListener(fragment));
            }
            empty.setVisibility(View.VISIBLE);
        }
    }
}
