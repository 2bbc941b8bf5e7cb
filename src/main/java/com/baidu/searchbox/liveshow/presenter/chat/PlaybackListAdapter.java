/*
 * RecyclerView adapter for a room's playback videos. Each row shows a duration and title, and the
 * row at index gets a blue, playing style. Each bind attaches a fresh ItemClickHandler, which
 * calls back into the listener given at construction through the static getListener accessor.
 * setData and setSelectedIndex both trigger a full refresh, so every visible row is rebound with
 * the current selection.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.browser.bottombar.CommonToolBar;
import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;

import java.util.ArrayList;

public class PlaybackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Static, so it is shared by all instances. Each constructor overwrites it with 46dp converted
     * to pixels for that context.
     */
    public static int itemHeight;

    public class PlaybackItemViewHolder extends RecyclerView.ViewHolder {
        public TextView durationView;
        public TextView titleView;
        public ImageView playingIcon;

        public PlaybackItemViewHolder(View itemView) {
            super(itemView);

            durationView = (TextView) itemView.findViewById(R.id.liveshow_video_time_duration);
            titleView = (TextView) itemView.findViewById(R.id.liveshow_video_title);
            playingIcon = (ImageView) itemView.findViewById(R.id.liveshow_playback_playing_img);
            // Runs after the findViewById lookups because it styles playingIcon, durationView and
            // titleView.
            applyStyles(itemView);
        }
        private void applyStyles(View view) {
            ViewResourceHelper.setChildBackgroundColor(view, R.id.liveshow_video_itemview, R.color.liveshow_playback_item_color);
            ViewResourceHelper.setImageResource(playingIcon, R.drawable.liveshow_playback_playing);
            ViewResourceHelper.setTextColor(durationView, R.color.liveshow_tab_text_normal);
            ViewResourceHelper.setTextColor(titleView, R.color.liveshow_text_normal);
        }
    }

    public static interface ItemClickListener {
        void onItemClick(LiveRoom.VideoItem item, int index);
    }

    public ArrayList<LiveRoom.VideoItem> items = new ArrayList<LiveRoom.VideoItem>();
    /**
     * Position of the highlighted row. It starts at 0, so the first row shows the playing style
     * until setSelectedIndex is called.
     */
    public int index = 0;
    public ItemClickListener listener;
    public Context mContext;
    public RecyclerView recyclerView;
    public CommonToolBar mToolBar;

    /**
     * Static accessor that ItemClickHandler uses to reach this adapter's listener at click time,
     * not at bind time.
     */
    public static ItemClickListener getListener(PlaybackListAdapter adapter) {
        return adapter.listener;
    }

    public PlaybackListAdapter(RecyclerView recyclerView, ItemClickListener listener, Context context, CommonToolBar toolBar) {
        this.listener = listener;
        mContext = context;
        this.recyclerView = recyclerView;
        mToolBar = toolBar;
        itemHeight = com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 46.0f);
    }

    /**
     * Stores the caller's list reference as given, so later changes made through that reference
     * show up here. A full refresh follows.
     */
    public void setData(ArrayList<LiveRoom.VideoItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public PlaybackItemViewHolder createItemViewHolder(ViewGroup viewGroup, int type) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.liveshow_playback_item, viewGroup, false);
        return new PlaybackItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int pos) {
        PlaybackItemViewHolder holder = (PlaybackItemViewHolder)viewholder;
        final LiveRoom.VideoItem item = items.get(pos);
        // Rows are recycled, so each branch below sets both colors and icon visibility. Otherwise
        // a reused view could keep the blue, playing style from its last position.
        holder.playingIcon.setVisibility(View.GONE);
        holder.durationView.setText(item.duration);
        holder.titleView.setText(item.title);
        if (index == pos) {
            holder.durationView.setTextColor(mContext.getResources().getColor(R.color.liveshow_light_blue));
            holder.titleView.setTextColor(mContext.getResources().getColor(R.color.liveshow_light_blue));
            holder.playingIcon.setVisibility(View.VISIBLE);
        } else {
            holder.durationView.setTextColor(mContext.getResources().getColor(R.color.liveshow_text_normal));
            holder.titleView.setTextColor(mContext.getResources().getColor(R.color.liveshow_text_normal));
            holder.playingIcon.setVisibility(View.GONE);
        }
        // A new handler per bind captures this item and pos. A click therefore reports the
        // position the row was last bound at.
        holder.itemView.setOnClickListener(new ItemClickHandler(this, item, pos));
    }

    public void setSelectedIndex(int index) {
        this.index = index;
        // Uses a full refresh because both the old and new selected rows must be rebound, and only
        // the new index is known here.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
