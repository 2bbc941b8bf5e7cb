package com.baidu.searchbox.home.channel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.feed.tab.data.TabNavDataManager;
import com.baidu.searchbox.feed.tab.model.TabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the channel tab's list with the feed channels the user shows (TabNavDataManager's visible
 * tabs), one row a channel title. The list is read again on each resume, so channels added or
 * removed in the channel manager show up when the tab comes back.
 */
public class ChannelPresenter {
    private final Context mContext;
    private final RecyclerView mListView;
    private final ChannelAdapter mAdapter = new ChannelAdapter();

    public ChannelPresenter(Context context, RecyclerView listView) {
        mContext = context;
        mListView = listView;
    }

    public void init() {
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mListView.setAdapter(mAdapter);
        loadChannels();
    }

    public void onResume() {
        loadChannels();
    }

    public void onPause() {
        // The list holds no listener or request while the tab is hidden: nothing to stop.
    }

    private void loadChannels() {
        List<TabInfo> tabs = TabNavDataManager.getInstance().getVisibleTabs(mContext);
        mAdapter.channels.clear();
        if (tabs != null) {
            for (TabInfo tab : tabs) {
                if (tab != null) {
                    mAdapter.channels.add(tab);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    static class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<TabInfo> channels = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(channels.get(position).mTitle);
        }

        @Override
        public int getItemCount() {
            return channels.size();
        }
    }
}
