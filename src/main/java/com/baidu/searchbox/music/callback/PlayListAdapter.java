/*
 * Shows a list of songs in a RecyclerView, followed by one extra footer row when play is enabled.
 * getItemCount adds that row, getItemViewType maps the position just past the last song to it, and
 * onCreateViewHolder builds the footer and keeps it in footerView. The footer's state code is
 * shared: FooterClickListener sets it to 1, updateLoadMoreState sets it to 2, and every bind
 * applies it again. Song rows ask the MusicPlayer singleton which song is current to drive the
 * play animation. setPlayEnabled should come before updateLoadMoreState, because the latter reads
 * the threshold it stores.
 */
package com.baidu.searchbox.music.callback;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.feed.widget.feedflow.FeedFooterView;
import com.baidu.searchbox.music.AudioBaseActivity;
import com.baidu.searchbox.music.MusicPlayState;
import com.baidu.searchbox.music.model.Song;

import java.util.ArrayList;

public class PlayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    private static final String TAG = "MusicPlaylistAdapter";
    /**
     * Returned only for negative positions; onCreateViewHolder turns any type other than
     * TYPE_FOOTER into a song row.
     */
    private static final int TYPE_NONE = -1;
    private static final int TYPE_NORMAL = 1000;
    private static final int TYPE_FOOTER = 1001;
    public final Context mContext;
    public ArrayList<Song> songList;
    public boolean playEnabled = false;
    public boolean loadMore = false;  //上拉加载更多or点击加载更多标记
    public int threshold;
    public View.OnClickListener clickListener;
    public FeedFooterView footerView;
    public boolean classicStyle = true;
    /**
     * Starts at -1, the same value a new footer is given; it becomes 1 after a footer tap and 2
     * once the song count reaches the threshold.
     */
    public int footerState = -1;
    public AudioBaseActivity.ViewActionListener viewActionListener;

    public PlayListAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null or empty list is ignored, so the previous list stays. The list is kept by reference,
     * so later changes by the caller show through.
     */
    public void setData(ArrayList<Song> playList) {
        if (null != playList && playList.size() > 0) {
            songList = playList;
        }
    }

    public void setViewActionListener(AudioBaseActivity.ViewActionListener listener) {
        viewActionListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (TYPE_FOOTER == viewType) {
            if (DEBUG) Log.d(TAG, "——> onCreateViewHolder: " + "type_footer");
            // A new footer replaces the stored one, and from then on only that latest view is
            // updated by the other methods.
            footerView = new FeedFooterView(mContext);
            footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footerView.setState(-1, classicStyle);
            holder = new FooterViewHolder(footerView, loadMore);
        } else {
            // Rows are inflated with the application context instead of the parent's context.
            View itemView = LayoutInflater.from(AppRuntime.getAppContext()).inflate(R.layout.music_playlist_item, parent, false);
            holder =  new ItemViewHolder(itemView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (DEBUG) Log.d(TAG, "——> onBindViewHolder: "
                + "position " + position
                + " view type " + type);

        if (TYPE_FOOTER == type) {
            // The footer is updated through the stored field, not through the holder passed in.
            footerView.setState(footerState, classicStyle);
        } else {
            if(songList != null){
                // The position indexes the list directly, which works because the footer sits at
                // position size and never reaches this branch.
                final Song song = songList.get(position);
                ((ItemViewHolder)holder).itemLayout.setOnClickListener(new ItemClickListener(this, position));
                // An empty name clears whatever text the recycled view already shows.
                if (!TextUtils.isEmpty(song.mSongName))
                    ((ItemViewHolder)holder).titleView.setText(song.mSongName);
                else
                    ((ItemViewHolder)holder).titleView.setText("");
                // With no current song, the animation and title selection are not touched and keep
                // whatever the recycled view last showed.
                if(MusicPlayer.getInstance().getCurrentSong() != null) {
                    if (MusicPlayer.getInstance().getPlayState() == MusicPlayState.PLAY
                            && MusicPlayer.getInstance().getCurrentSong().equals(song)) {
                        ((ItemViewHolder) holder).animationView.setVisibility(View.VISIBLE);
                        ((AnimationDrawable) ((ItemViewHolder) holder).animationView.getDrawable()).start();
                        ((ItemViewHolder) holder).titleView.setSelected(true);
                    } else if (MusicPlayer.getInstance().getPlayState() == MusicPlayState.PAUSE
                            && MusicPlayer.getInstance().getCurrentSong().equals(song)) {
                        ((ItemViewHolder) holder).animationView.setVisibility(View.VISIBLE);
                        ((AnimationDrawable) ((ItemViewHolder) holder).animationView.getDrawable()).selectDrawable(((AnimationDrawable) ((ItemViewHolder) holder).animationView.getDrawable()).getNumberOfFrames() - 1);
                        ((AnimationDrawable) ((ItemViewHolder) holder).animationView.getDrawable()).stop();
                        ((ItemViewHolder) holder).titleView.setSelected(true);
                    } else {
                        ((ItemViewHolder) holder).animationView.setVisibility(View.INVISIBLE);
                        ((AnimationDrawable) ((ItemViewHolder) holder).animationView.getDrawable()).stop();
                        ((ItemViewHolder) holder).titleView.setSelected(false);
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < 0) {
            return TYPE_NONE;
        } else {
            // With 5 songs, positions 0 to 4 are songs and position 5 is the footer; with a null
            // list, position 0 is the footer.
            return (position == ((null == songList) ? 0 : songList.size())) ? TYPE_FOOTER : TYPE_NORMAL;
        }
    }

    /**
     * Does nothing unless play is enabled. For example, with threshold 20 and 12 songs it sets
     * loadMore to true; with 20 songs it clears loadMore and moves the footer to state 2.
     */
    public void updateLoadMoreState() {
        if (playEnabled) {
            if (getSongCount() < threshold) {
                loadMore = true;
            } else {
                loadMore = false;
                footerState = 2;
                if (null != footerView) footerView.setState(footerState, classicStyle);
            }
        }
    }

    private int getSongCount() {
        return (null == songList) || (0 == songList.size()) ? 0 : songList.size();
    }

    @Override
    public int getItemCount() {
        if (DEBUG) Log.d(TAG, "——> getItemCount: "
                + ((null == songList) ? 0 : songList.size()));
        // For example, 5 songs give 6 rows with play enabled and 5 without; a null list gives 0
        // rows, so no footer is shown.
        return (null != songList) ? (playEnabled) ? songList.size() + 1 : songList.size() : 0;
    }

    /**
     * Only stores the values: it neither recomputes the load-more state nor notifies the
     * RecyclerView.
     */
    public void setPlayEnabled(boolean enabled, int threshold) {
        playEnabled = enabled;
        this.threshold = threshold;
    }

    public int findCurrentSongIndex() {
        int currentIndex = -1;
        if (null != songList && songList.size() != 0) {
            // The loop does not stop at a match, so with duplicate songs the last index wins; it
            // returns -1 when nothing matches or the list is empty.
            for(int i = 0; i < songList.size(); i++) {
                if ((null != songList.get(i)) && (songList.get(i).equals(MusicPlayer.getInstance().getCurrentSong()))) {
                    currentIndex = i;
                }
            }
        }
        return currentIndex;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public ImageView animationView;
        public TextView titleView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // These ids are looked up in the music_playlist_item layout that onCreateViewHolder
            // inflates.
            itemLayout = (LinearLayout)itemView.findViewById(R.id.music_item);
            animationView = (ImageView)itemView.findViewById(R.id.music_playlist_item_animation);
            titleView = (TextView)itemView.findViewById(R.id.music_playlist_item_title);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view, boolean loadMore) {
            super(view);
            // Each new footer holder gets its own listener, tied to this adapter and to the
            // loadMore value it was given.
            view.setOnClickListener(new FooterClickListener(this, PlayListAdapter.this, loadMore));
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public View getFooterView() {
        return footerView;
    }

    public boolean isLoadMore() {
        return loadMore;
    }


}
