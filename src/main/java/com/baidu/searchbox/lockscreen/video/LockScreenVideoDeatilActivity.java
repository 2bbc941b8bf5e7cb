package com.baidu.searchbox.lockscreen.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.searchbox.lockscreen.LockScreenActionBar;
import com.baidu.searchbox.ui.NetworkErrorView;

import java.util.ArrayList;

/**
 * The lock screen's video list: one page of videos after another from the video list server,
 * under the lock screen's action bar. A failed first page shows the network error view, whose
 * retry loads it again; reaching the end of the list, or tapping the loading footer, loads the
 * next page.
 */
public class LockScreenVideoDeatilActivity extends Activity {
    public LockScreenActionBar actionBar;
    public LockScreenRecyclview recyclerView;
    public LockScreenVideoAdapter adapter;
    public ArrayList<VideoListParser.VideoItem> videoList = new ArrayList<>();
    /** Holds the error view as its first child; shown when the first page fails. */
    public FrameLayout headerView;
    public NetworkErrorView errorView;
    public LockScreenFooterLoadingAnimView footerView;
    /** 0 before the first answer, 1 once a page is shown, 2 after a failed load. */
    public int state;
    public boolean hasMore;
    public boolean loading;
    public int page;
    public String nid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nid = getIntent().getStringExtra("nid");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        actionBar = new LockScreenActionBar(this);
        actionBar.setClickListener(new ActionBarListener(this));
        root.addView(actionBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        headerView = new FrameLayout(this);
        errorView = new NetworkErrorView(this);
        errorView.setReloadClickListener(new NetworkRetryListener(this));
        errorView.setVisibility(View.GONE);
        headerView.addView(errorView);
        headerView.setVisibility(View.GONE);
        root.addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        recyclerView = new LockScreenRecyclview(this, null);
        adapter = new LockScreenVideoAdapter(recyclerView, this);
        footerView = new LockScreenFooterLoadingAnimView(this);
        footerView.setOnClickListener(new LoadMoreFooterClickListener(this));
        footerView.setVisibility(View.GONE);
        adapter.addFooterView(footerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setVideoEventListener(new ScrollStateListener(this));
        recyclerView.setOntouchListener(new DragStateListener(this));
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        loadVideoList(true);
    }

    /**
     * Loads a page of videos: the first page when refresh is true, else the next one while the
     * server has more.
     */
    public void loadVideoList(boolean refresh) {
        if (!refresh && !hasMore) {
            return;
        }
        page = refresh ? 0 : page + 1;
        new VideoListParser().requestVideoList(nid, page, new VideoDetailLoadCallback(this, refresh));
    }

    /** A new first page starts: the error header and the loading footer are hidden. */
    public void prepareFirstPage() {
        headerView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
    }

    /** A new answer replaces what the list plays: the playing row stops. */
    public void resetList() {
        adapter.stopPlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adapter.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.stopPlayback();
    }
}
