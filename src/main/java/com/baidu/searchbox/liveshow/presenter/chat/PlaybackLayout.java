/*
 * Frame layout that shows a room's playback videos in a vertical RecyclerView. It is driven by a
 * PlaybackListAdapter, which it creates and registers as that adapter's click listener. Data flows
 * in through setData, and the highlighted row is chosen through setPosition. Row clicks travel
 * from the adapter back to this layout, which passes the item and index on to the tabs presenter.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.baidu.browser.bottombar.CommonToolBar;
import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;

import java.util.ArrayList;

public class PlaybackLayout extends FrameLayout implements PlaybackListAdapter.ItemClickListener {

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public LiveTabsPresenter presenter;
    public PlaybackListAdapter adapter;
    public ArrayList<LiveRoom.VideoItem> items = new ArrayList<LiveRoom.VideoItem>();
    public Context mContext;
    public CommonToolBar mToolBar;

    public PlaybackLayout(Context context, LiveTabsPresenter presenter, CommonToolBar toolBar) {
        super(context);
        mContext = context;
        this.presenter = presenter;
        mToolBar = toolBar;
        // initView must run first because updateUI styles the recyclerView it finds. Reversing the
        // calls would pass a null view.
        initView();
        updateUI();
    }

    private void initView() {
        inflate(mContext, R.layout.liveshow_playback_layout, this);
        recyclerView = (RecyclerView)findViewById(R.id.id_stickynavlayout_innerscrollview);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PlaybackListAdapter(recyclerView, this, mContext, mToolBar);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A null room keeps the previous items list, but that list is still pushed to the adapter,
     * which triggers a full refresh.
     */
    public void setData(LiveRoom live) {
        if (live != null) {
            items = live.playbacks;
        }
        adapter.setData(items);
    }

    /**
     * Delegates to the adapter, which repaints every row so only position pos shows the playing
     * style.
     */
    public void setPosition(int pos) {
        adapter.setSelectedIndex(pos);
    }

    @Override
    public void onItemClick(LiveRoom.VideoItem item, int index) {
        // Click path: ItemClickHandler, then this method, then the presenter, with the index being
        // the adapter position captured at bind time.
        presenter.notifyRoomAction(item, index);
    }
    public void updateUI() {
        ViewResourceHelper.setViewBackgroundRes(recyclerView, R.color.liveshow_playback_bg_color);
    }
}
