/*
 * A RelativeLayout that inflates a playlist panel made of a close button, an empty-state view and
 * a RecyclerView, then wires helper listeners and a posted refresh task that are each handed this
 * view. Outside code supplies the adapter, a load-more callback and click listeners for the close
 * and empty views, and those values are kept in fields. scrollCurrentSongToTop asks the adapter
 * for the current song and scrolls the list so that song sits at the top. When the song was below
 * the visible range and could only be scrolled into view, it sets scrollPending instead.
 */
package com.baidu.searchbox.music;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.widget.feedflow.FeedLayoutManager;
import com.baidu.searchbox.music.callback.PlayListAdapter;
import com.baidu.searchbox.music.install.DividerItemDecoration;

public class MusicPlayListView extends RelativeLayout {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public View.OnClickListener closeClickListener;
    public ImageButton closeButton;
    public View.OnClickListener emptyClickListener;
    public FeedLayoutManager layoutManager;
    public PlayListAdapter listAdapter;
    public Context mContext;
    public View mEmptyView;
    public PlayListCallback playListCallback;
    public RecyclerView recyclerView;
    public boolean scrollPending;
    public boolean showCloseButton;
    public boolean showTitle;

    public interface PlayListCallback {
        void onLoadMore();
    }

    /**
     * Each static accessor takes the view explicitly and reads or writes a single field.
     * setScrollPending returns the value it stored.
     */
    public static View.OnClickListener getCloseClickListener(MusicPlayListView view) {
        return view.closeClickListener;
    }

    public static boolean setScrollPending(MusicPlayListView view, boolean scrollPending) {
        view.scrollPending = scrollPending;
        return scrollPending;
    }

    public static RecyclerView getRecyclerView(MusicPlayListView view) {
        return view.recyclerView;
    }

    public static PlayListAdapter getListAdapter(MusicPlayListView view) {
        return view.listAdapter;
    }

    public static boolean isScrollPending(MusicPlayListView view) {
        return view.scrollPending;
    }

    public static PlayListCallback getPlayListCallback(MusicPlayListView view) {
        return view.playListCallback;
    }

    public static View.OnClickListener getEmptyClickListener(MusicPlayListView view) {
        return view.emptyClickListener;
    }

    public MusicPlayListView(Context context) {
        this(context, null);
    }

    public MusicPlayListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here with null attrs and style 0, so initView runs
     * exactly once per instance.
     */
    public MusicPlayListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(attrs);
    }

    public void initView(AttributeSet attrs) {
        if (DEBUG) {
            Log.d("MusicPlayListView", "——> init: ");
        }
        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById calls below search inside this view.
        LayoutInflater.from(this.mContext).inflate(R.layout.music_playlist_view_for_tts, this);
        this.closeButton = (ImageButton) findViewById(R.id.music_playlist_close);
        this.mEmptyView = findViewById(R.id.music_empty_view);
        this.closeButton.setOnClickListener(new MusicPlayListCloseListener(this));
        this.recyclerView = (RecyclerView) findViewById(R.id.music_playlist_rv);
        // scrollCurrentSongToTop later casts this manager to LinearLayoutManager to query the
        // visible positions.
        this.layoutManager = new FeedLayoutManager(this.mContext, 1, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this.mContext, 0, 1, getResources().getColor(R.color.music_divider_color)));
        this.recyclerView.addOnScrollListener(new MusicPlayListScrollListener(this));
        // The refresh task is posted rather than run, so it executes later on the UI thread
        // instead of during construction.
        this.recyclerView.post(new MusicPlayListRefreshTask(this));
        this.mEmptyView.setOnClickListener(new MusicPlayListClickListener(this));
        // Style attributes are read last because readStyleAttrs changes closeButton's visibility,
        // and closeButton must already be found by then.
        readStyleAttrs(attrs);
    }

    public void setPlayListCallback(PlayListCallback callback) {
        this.playListCallback = callback;
    }

    private void readStyleAttrs(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MusicPlayListView);
        // Indexes 0 and 1 follow the MusicPlayListView styleable. Both fall back to true when the
        // attribute is absent or attrs is null.
        this.showCloseButton = array.getBoolean(0, true);
        this.showTitle = array.getBoolean(1, true);
        // The TypedArray must be recycled once its values are read and must not be used afterward.
        array.recycle();
        setViewVisible(this.closeButton, this.showCloseButton);
    }

    @Override // android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void setViewVisible(View view, boolean visible) {
        if (view != null) {
            if (visible) {
                view.setVisibility(View.VISIBLE);
            } else {
                // GONE is used rather than INVISIBLE, so a hidden close button takes no layout
                // space.
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The adapter is set on the RecyclerView and kept in listAdapter together.
     * scrollCurrentSongToTop checks the RecyclerView's adapter but queries listAdapter, so both
     * must be set through this method.
     */
    public void setListAdapter(PlayListAdapter adapter) {
        this.recyclerView.setAdapter(adapter);
        this.listAdapter = adapter;
    }

    /**
     * A null listener is ignored, so once a close listener is set this method cannot clear it.
     */
    public void setCloseClickListener(View.OnClickListener clickListener) {
        if (clickListener != null) {
            this.closeClickListener = clickListener;
        }
    }

    /**
     * As with the close listener, null is ignored and the previous listener stays.
     */
    public void setEmptyClickListener(View.OnClickListener clickListener) {
        if (clickListener != null) {
            this.emptyClickListener = clickListener;
        }
    }

    /**
     * Example with rows 3 to 7 visible: current 1 is above, so scrollToPosition brings it in at
     * the top. Current 5 is scrolled by child 2's top offset, which aligns it to the top. Current
     * 10 is only scrolled into view at the bottom, so scrollPending is set. A negative song index
     * or no visible item does nothing.
     */
    public void scrollCurrentSongToTop() {
        if (this.recyclerView != null && this.recyclerView.getAdapter() != null) {
            int mCurrPos = this.listAdapter.findCurrentSongIndex();
            if (mCurrPos >= 0) {
                if (DEBUG) {
                    Log.d("MusicPlayListView", "——> scrollCurrSongToTop: mCurrPos " + mCurrPos);
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
                int firstIndex = layoutManager.findFirstVisibleItemPosition();
                int lastIndex = layoutManager.findLastVisibleItemPosition();
                if (firstIndex >= 0) {
                    if (mCurrPos < firstIndex) {
                        this.recyclerView.scrollToPosition(mCurrPos);
                    } else if (mCurrPos <= lastIndex) {
                        // Child indexes count only attached views, so the position is offset by
                        // firstIndex. getTop is the row's pixel distance from the list top, and
                        // scrolling by it lifts the row to the top.
                        this.recyclerView.scrollBy(0, this.recyclerView.getChildAt(mCurrPos - firstIndex).getTop());
                    } else {
                        // Item lies below the visible range: bring it into view and mark the alignment as pending
                        this.recyclerView.scrollToPosition(mCurrPos);
                        this.scrollPending = true;
                    }
                }
            }
        }
    }
}
