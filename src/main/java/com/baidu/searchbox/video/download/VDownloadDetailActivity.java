/*
 * Builds a ListView and a hidden reload TextView in code, then fills the list from VideoInfoLoader
 * through the LoadCallback methods. onCreate wires a scroll listener, the reload button's listener
 * and a connectivity receiver before asking for the first page; the static helpers give code
 * outside this class access to the activity's flags, data and loading. Results and errors are
 * handled on the UI thread, where the DataSource and the adapter change together.
 */
package com.baidu.searchbox.video.download;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.searchbox.BaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.video.download.GmvReporter.DownloadErrorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Episode list of one video, loaded page by page from the video info url in the intent's data:
 * the first page on start, the next one when the list is scrolled to its end while the network
 * is up; a failed first page shows a reload button.
 */
public class VDownloadDetailActivity extends BaseActivity implements VideoInfoLoader.LoadCallback {
    /** Query parameter that carries the index of the first episode of a page. */
    public static final String PARAM_OFFSET = "offset";

    /**
     * The adapter's rows come straight from this list, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    public final DataSource mDataSource = new DataSource();
    /**
     * Assumed true until setNetworkConnected reports otherwise.
     */
    public boolean mNetworkConnected = true;
    public boolean mLastItemVisible;
    public String mUrl;
    public EpisodeListAdapter mAdapter;
    public TextView mReloadView;
    public NetworkChangeReceiver mNetworkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole data string is the base url; loadData adds the offset to it for each page.
        mUrl = getIntent().getDataString();
        FrameLayout root = new FrameLayout(this);
        ListView listView = new ListView(this);
        mAdapter = new EpisodeListAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnScrollListener(new DetailScrollListener(this));
        root.addView(listView);
        mReloadView = new TextView(this);
        mReloadView.setText(R.string.liveshow_video_reload);
        mReloadView.setVisibility(View.GONE);
        mReloadView.setOnClickListener(new ReloadClickListener(this));
        root.addView(mReloadView);
        setContentView(root);
        mNetworkReceiver = new NetworkChangeReceiver(this);
        // Registered here and unregistered in onDestroy; the pair must stay balanced, since
        // unregistering a receiver that was never registered throws.
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Offset 0 with INITDATA asks for the first page; its result replaces whatever the list
        // holds.
        loadData(this, 0, VideoDownloadConstant.LoadDataTYPE.INITDATA);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mNetworkReceiver);
        super.onDestroy();
    }

    /**
     * Static helpers like this one take the activity as an argument, so code outside the class
     * reads and sets its state through them.
     */
    public static Context getContext(VDownloadDetailActivity activity) {
        return activity;
    }

    public static void setNetworkConnected(VDownloadDetailActivity activity, boolean connected) {
        activity.mNetworkConnected = connected;
    }

    public static boolean isNetworkConnected(VDownloadDetailActivity activity) {
        return activity.mNetworkConnected;
    }

    public static boolean isLastItemVisible(VDownloadDetailActivity activity) {
        return activity.mLastItemVisible;
    }

    public static void setLastItemVisible(VDownloadDetailActivity activity, boolean visible) {
        activity.mLastItemVisible = visible;
    }

    public static DataSource getDataSource(VDownloadDetailActivity activity) {
        return activity.mDataSource;
    }

    /** Forgets the loaded pages, so that the next load starts the list again. */
    public static void resetLoadState(VDownloadDetailActivity activity) {
        // Clearing the list and setting hasMore to true return the DataSource to its state at
        // creation; the reload button is hidden and the empty list is drawn at once.
        activity.mLastItemVisible = false;
        activity.mDataSource.dataList.clear();
        activity.mDataSource.hasMore = true;
        activity.mReloadView.setVisibility(View.GONE);
        activity.mAdapter.notifyDataSetChanged();
    }

    public static void loadData(VDownloadDetailActivity activity, int offset,
            VideoDownloadConstant.LoadDataTYPE type) {
        // For offset 20 the loader gets mUrl with offset=20 added, and this activity as the
        // callback.
        VideoInfoLoader.getInstance(activity.getApplicationContext()).loadData(
                Utility.addParam(activity.mUrl, PARAM_OFFSET, String.valueOf(offset)), activity, type);
    }

    @Override
    public void onSuccess(final VideoInfoDetail detail, final VideoDownloadConstant.LoadDataTYPE type) {
        // The list and views are only touched on the UI thread, so the result is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // INITDATA replaces the list; any other type appends the page to the episodes
                // loaded so far.
                if (type == VideoDownloadConstant.LoadDataTYPE.INITDATA) {
                    mDataSource.dataList.clear();
                }
                // A null detail adds nothing and, through the line below, ends paging.
                if (detail != null) {
                    mDataSource.dataList.addAll(detail.getSegments());
                }
                // The parser keeps the page's "has_more" in the detail's live flag.
                mDataSource.hasMore = detail != null && detail.isLive();
                mReloadView.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onError(final VideoDownloadConstant.LoadDataTYPE type, DownloadErrorInfo errorInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a failed first page shows the reload button; a failed later page leaves the
                // list and hasMore as they were.
                if (type == VideoDownloadConstant.LoadDataTYPE.INITDATA) {
                    mReloadView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /** The episodes loaded so far and whether the server has more of them. */
    public static class DataSource {
        public final List<EpisodeInfo> dataList = new ArrayList<EpisodeInfo>();
        public boolean hasMore = true;

        public boolean hasMoreData() {
            return hasMore;
        }

        public List<EpisodeInfo> getDataList() {
            return dataList;
        }
    }

    /** One row per loaded episode, showing its title. */
    public class EpisodeListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mDataSource.dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataSource.dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so an id is not tied to one episode across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused only when it is a TextView, which every row made here is.
            TextView view = convertView instanceof TextView ? (TextView) convertView
                    : new TextView(parent.getContext());
            view.setText(mDataSource.dataList.get(position).title);
            return view;
        }
    }
}
