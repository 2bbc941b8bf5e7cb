/*
 * Reacts to scrolling of a MusicPlayListView's RecyclerView, reading that list's layout manager,
 * adapter and flags directly. On the first scroll after scrollPending is set it shifts the current
 * song's row to the top. When the footer row is visible and more data is reported, it asks the
 * list's callback to load more.
 */
package com.baidu.searchbox.music;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public class MusicPlayListScrollListener extends RecyclerView.OnScrollListener {

    public final MusicPlayListView playList;

    public MusicPlayListScrollListener(MusicPlayListView playList) {
        this.playList = playList;
    }

    @Override
    public void onScrolled(RecyclerView mSongList, int dx, int dy) {
        super.onScrolled(mSongList, dx, dy);
        // Uses the list's own RecyclerView instead of the mSongList argument, and requires its
        // layout manager to be a LinearLayoutManager.
        LinearLayoutManager manager =
                (LinearLayoutManager) playList.recyclerView.getLayoutManager();
        final int lastPosition = manager.findLastVisibleItemPosition();
        // Null when no item is laid out at that position, and then the footer check below fails.
        View view = manager.findViewByPosition(lastPosition);
        if (playList.listAdapter != null) {
            if (playList.scrollPending) {
                // Cleared before adjusting, so the adjustment runs once per request even if
                // scrollBy triggers another onScrolled.
                playList.scrollPending = false;
                // Converts the song index to an index among visible children: current song 7 with
                // first visible item 4 gives 3, so the list scrolls by child 3's top. Zero is
                // skipped because that row is already first.
                int checkedPosition = playList.listAdapter.findCurrentSongIndex() - manager.findFirstVisibleItemPosition();
                if (checkedPosition > 0 && checkedPosition < manager.getChildCount()) {
                    int moreScroll = playList.recyclerView.getChildAt(checkedPosition).getTop();
                    playList.recyclerView.scrollBy(0, moreScroll);
                    if (playList.DEBUG) {
                        Log.d("MusicPlayListView ", "——> onScrolled:  scrollBy " + checkedPosition);
                    }
                }
            }

            if (MusicPlayListView.DEBUG) {
                Log.d("MusicPlayListView", "——> onScrolled: mHasMoreData " + playList.listAdapter.isLoadMore());
            }

            // onLoadMore fires only while the footer is the view at lastPosition and more data is
            // reported, and it repeats on every scroll event in that state.
            if ((view == playList.listAdapter.getFooterView()) && playList.listAdapter.isLoadMore()) {
                if (playList.playListCallback != null) {
                    playList.playListCallback.onLoadMore();
                }
            }
        }
    }
}
