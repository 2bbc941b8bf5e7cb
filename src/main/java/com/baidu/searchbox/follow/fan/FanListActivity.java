package com.baidu.searchbox.follow.fan;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.follow.fan.data.FanItem;
import com.baidu.searchbox.follow.fan.data.FanListRequest;
import com.baidu.searchbox.follow.followtab.FollowTabManager;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.sociality.Relation;
import com.baidu.searchbox.ui.NetworkErrorView;
import com.baidu.searchbox.ui.pullrefresh.PullToRefreshListView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's fans, page by page: the first page loads when the screen opens, the next ones when the
 * list is scrolled to its end. A fan that the user does not follow back gets a follow button.
 */
public class FanListActivity extends NativeBottomNavigationActivity {

    /** Fans asked for per page. */
    private static final int PAGE_LIMIT = 20;

    private PullToRefreshListView refreshView;
    private FanListAdapter adapter;
    private final List<FanItem> fanList = new ArrayList<FanItem>();
    private View loadingView;
    private View emptyView;
    private NetworkErrorView netErrorView;
    private TextView loadMoreTip;
    private boolean loading;
    /** Number of the last page that arrived, 0 before the first. */
    private int pageNumber;
    private final FanListRequest request = new FanListRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fan_list_layout);
        showActionBar(true);
        getBdActionBar().setTitle(R.string.person_header_fans);

        refreshView = (PullToRefreshListView) findViewById(R.id.fan_list);
        loadingView = findViewById(R.id.fan_list_loading);
        emptyView = findViewById(R.id.empty);
        netErrorView = (NetworkErrorView) findViewById(R.id.network_error);
        netErrorView.setReloadClickListener(new FanListRetryClickListener(this));

        ListView listView = refreshView.getRefreshableView();
        loadMoreTip = new TextView(this);
        loadMoreTip.setGravity(android.view.Gravity.CENTER);
        loadMoreTip.setPadding(0, 24, 0, 24);
        loadMoreTip.setVisibility(View.GONE);
        listView.addFooterView(loadMoreTip, null, false);
        adapter = new FanListAdapter(this);
        listView.setAdapter(adapter);
        refreshView.setPullRefreshEnabled(false);
        refreshView.setScrollLoadEnabled(true);
        refreshView.setOnRefreshListener(new FanListRefreshListener(this));

        loadFanList();
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 0;
    }

    @Override
    protected int getToolBarStyle() {
        return 0;
    }

    /** Asks for the page after the last one; a request that runs already is not repeated. */
    private void loadFanList() {
        if (loading) {
            return;
        }
        loading = true;
        loadMoreTip.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
        if (fanList.isEmpty()) {
            loadingView.setVisibility(View.VISIBLE);
        }
        request.requestFanList(this, PAGE_LIMIT, pageNumber + 1, new FanListLoadCallback(this));
    }

    private void showLoadMoreTip(String text, View.OnClickListener listener) {
        loadMoreTip.setText(text);
        loadMoreTip.setOnClickListener(listener);
        loadMoreTip.setClickable(listener != null);
        loadMoreTip.setVisibility(View.VISIBLE);
    }

    static void loadFanList(FanListActivity activity) {
        activity.loadFanList();
    }

    static void followFan(FanListActivity activity, FanItem fanItem) {
        FollowTabManager.setFollowState(activity, fanItem.type, fanItem.thirdId, true,
                new FanFollowAddCallback(activity, fanItem));
    }

    static void showToast(FanListActivity activity, int resId) {
        ToastBuilder.makeText(activity.getApplicationContext(), resId).showToast();
    }

    static void showLoadMoreTip(FanListActivity activity, String text, View.OnClickListener listener) {
        activity.showLoadMoreTip(text, listener);
    }

    static void setLoading(FanListActivity activity, boolean loading) {
        activity.loading = loading;
    }

    static void setPageNumber(FanListActivity activity, int pageNumber) {
        activity.pageNumber = pageNumber;
    }

    static void hideLoadingView(FanListActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
    }

    static void showContentView(FanListActivity activity) {
        activity.refreshView.setVisibility(View.VISIBLE);
    }

    static void updateFanList(FanListActivity activity) {
        activity.adapter.notifyDataSetChanged();
    }

    static FanListAdapter getAdapter(FanListActivity activity) {
        return activity.adapter;
    }

    static List<FanItem> getFanList(FanListActivity activity) {
        return activity.fanList;
    }

    static PullToRefreshListView getRefreshView(FanListActivity activity) {
        return activity.refreshView;
    }

    static TextView getTitleView(FanListActivity activity) {
        return activity.getBdActionBar().titleTextView;
    }

    static View getEmptyView(FanListActivity activity) {
        return activity.emptyView;
    }

    static View getNetErrorView(FanListActivity activity) {
        return activity.netErrorView;
    }

    /** Rows of the fan list. */
    public static class FanListAdapter extends BaseAdapter {

        public final FanListActivity activity;

        FanListAdapter(FanListActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.fanList.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.fanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.fan_list_item, parent, false);
                view.setOnClickListener(new FanItemClickListener(this));
                view.findViewById(R.id.fan_follow_button).setOnClickListener(new FanFollowClickListener(this));
            }
            FanItem fanItem = activity.fanList.get(position);
            view.setTag(R.id.list_item_object_tag, fanItem);
            ((SimpleDraweeView) view.findViewById(R.id.head_image)).setImageURI(
                    TextUtils.isEmpty(fanItem.avatar) ? null : android.net.Uri.parse(fanItem.avatar));
            ((TextView) view.findViewById(R.id.name)).setText(
                    TextUtils.isEmpty(fanItem.remark) ? fanItem.displayName : fanItem.remark);
            ((TextView) view.findViewById(R.id.intro)).setText(fanItem.sign);
            Button follow = (Button) view.findViewById(R.id.fan_follow_button);
            follow.setTag(fanItem);
            boolean followedBack = TextUtils.equals(fanItem.relation, Relation.FOLLOW_EACH_OTHER.getRelation());
            follow.setVisibility(followedBack ? View.GONE : View.VISIBLE);
            follow.setEnabled(!fanItem.followPending);
            return view;
        }
    }
}
