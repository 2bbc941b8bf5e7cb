/*
 * Drives a RecyclerView of lock-screen videos in which exactly one row, selectedPosition, is the
 * playing one. Scroll callbacks move that selection once the top row has scrolled past a threshold
 * derived from videoItemHeight, then rebind every row so bindItemView highlights and starts the
 * new selection and stops the previous one. setDragging and setVisibleToUser, fed by scroll-state
 * events, decide when the selected row starts playing automatically, gated by Wi-Fi, a global
 * setting and autoPlayMode; otherwise a click listener is installed on it instead. The item
 * listener callbacks scroll the list so a chosen or the next row reaches the top.
 */
package com.baidu.searchbox.lockscreen.video;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.video.videoplayer.utils.SizeUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.Iterator;

public class LockScreenVideoAdapter extends LockScreenAdapter implements LockScreenVideoItemView.VideoItemListener {
    public static Interceptable $ic;

    public class VideoViewHolder extends LockScreenAdapter.ViewHolder {
        public static Interceptable $ic;
        public LockScreenVideoItemView videoItemView;

        public VideoViewHolder(View v) {
            super(v);
            this.videoItemView = (LockScreenVideoItemView) v.findViewById(R.id.lockscreen_videoitem);
        }
    }

    /**
     * Used for display metrics, dp conversion and the Wi-Fi check.
     */
    public Activity mContext;
    /**
     * Backing list of video rows; setData swaps in the caller's list object itself, appendData
     * grows it in place.
     */
    public ArrayList<VideoListParser.VideoItem> list = new ArrayList<>();
    /**
     * The same LockScreenRecyclview handed to the superclass constructor, kept with its own type;
     * onCurrentDeleted and scrollToItem scroll through it.
     */
    public LockScreenRecyclview recyclerView2;
    /**
     * Starts at 0, so the first row is treated as selected and plays on its first bind.
     */
    public int selectedPosition = 0;
    /**
     * Top-row position whose downward threshold has been crossed, so its next row is selected;
     * position - 1 means it has not. Comparing against it keeps a selection change from firing
     * again on each scroll event in the same state. -1 means nothing crossed yet.
     */
    public int pendingPosition = -1;
    /**
     * Selection before the latest change; bindItemView stops playback on the row at this position
     * when it is rebound.
     */
    public int previousPosition;
    /**
     * Scroll threshold in pixels used by onScrolledDown and onScrolledUp.
     */
    public int videoItemHeight;
    /**
     * Top row's layout position at the latest scroll callback.
     */
    public int scrollPosition;
    public int savedPosition;

    public boolean isVisibleToUser = false;    // set on scroll, cleared on scroll idle
    public boolean isDragging = false;         // whether the recycler view is in dragging
    /**
     * Indicate whether auto play is needed when scrolling or dragging stops
     */
    public boolean needAutoPlay = true;
    /**
     * Indicate whether it is the first time to play video item
     */
    public boolean firstPlay = true;
    /**
     * Indicate whether it is the first time to bind the view holder
     */
    public boolean firstBind = true;
    public String autoPlayMode = "1"; // "1": auto play

    public static int getSelectedPosition(LockScreenVideoAdapter adapter) {
        return adapter.selectedPosition;
    }

    @Override
    public void onBindViewHolder(LockScreenAdapter.ViewHolder holder, int position) {
        bindItemView(holder, position);
    }

    @Override
    public LockScreenAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    /**
     * videoItemHeight uses integer division before the 0.4f factor: for a 1080-px-wide display, 9
     * * 1080 / 16 = 607, times 0.4 is 242.8, stored as 242 px.
     */
    public LockScreenVideoAdapter(LockScreenRecyclview recyclerView, Activity parentContext) {
        super(recyclerView);
        this.mContext = parentContext;
        recyclerView2 = recyclerView;
        // 40% of the height of a 16:9 item at full display width
        videoItemHeight = (int) (9 * com.baidu.searchbox.common.util.DisplayUtils.getDisplayWidth(mContext) / 16 * 0.4f);
    }

    /**
     * The list passed in becomes the adapter's list without a copy, so later changes to it by the
     * caller show up here; the whole list is then rebound.
     */
    public void setData(ArrayList<VideoListParser.VideoItem> list2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(30381, this, list2) == null) {
            this.list.clear();
            this.list = list2;
            notifyDataSetChanged();
        }
    }

    /**
     * A null argument is ignored. Example: with 10 rows and 5 new items, the items are added to
     * the end and rows 10 to 14 are announced as inserted.
     */
    public void appendData(ArrayList<VideoListParser.VideoItem> list2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(30359, this, list2) == null) {
            if (list2 != null) {
                if (this.list != null) {
                    int curSize = this.list.size();
                    this.list.addAll(list2);
                    notifyItemRangeInserted(curSize, list2.size());
                } else {
                    setData(list2);
                }
            }
        }
    }

    public void setAutoPlayMode(String mode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(30380, this, mode) == null) {
            autoPlayMode = mode;
        }
    }

    /**
     * Only the exact string "1" enables auto play; null or any other value disables it, since
     * TextUtils.equals compares null safely.
     */
    private boolean isAutoPlayEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(30362, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return TextUtils.equals("1", autoPlayMode);
    }

    public LockScreenAdapter.ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLI = interceptable.invokeLI(30375, this, viewGroup, viewType);
            if (invokeLI != null) {
                return (LockScreenAdapter.ViewHolder) invokeLI.objValue;
            }
        }
        // Non-zero view types are a header or footer view's hashCode, as produced by
        // getItemViewType; headers are searched before footers, and null comes back if no view
        // matches.
        if (viewType != 0) {
            Iterator<View> it = this.headerViews.iterator();
            while (it.hasNext()) {
                View v2 = it.next();
                if (v2.hashCode() == viewType) {
                    return new HeaderViewHolder(this, v2);
                }
            }
            Iterator<View> it2 = this.footerViews.iterator();
            while (it2.hasNext()) {
                View v = it2.next();
                if (v.hashCode() == viewType) {
                    return new FooterViewHolder(this, v);
                }
            }
            return null;
        }
        // Type 0 is a video row; the layout is inflated without being attached, leaving attachment
        // to the RecyclerView.
        return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lockscreen_item_layout, viewGroup, false));
    }

    /**
     * The holder is cast to VideoViewHolder first; the video branch wires this adapter as the
     * row's listener and binds its data, while the other branch only sizes a footer row.
     */
    public void bindItemView(LockScreenAdapter.ViewHolder holder, int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(30361, this, holder, position) == null) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            if (getItemViewType(position) == 0) {
                viewHolder.videoItemView.setListener(this);
                VideoListParser.VideoItem video = this.list.get(position);
                viewHolder.videoItemView.bindData(video, position, this.selectedPosition);
                // The selected row gets its shadows and re-arms needAutoPlay so the next drag end
                // or scroll idle may start it; only the very first selected bind plays directly,
                // guarded by firstPlay.
                if (this.selectedPosition == position) {
                    needAutoPlay = true;             // play video when stop dragging
                    viewHolder.videoItemView.animateShadows(true, false);
                    if (this.firstPlay) {
                        // play video item view which is selected first
                        viewHolder.videoItemView.playVideo(true);
                        this.firstPlay = false;
                    }
                } else { // other video item views
                    // Among unselected rows only the one just deselected is stopped, and never on
                    // the first unselected bind, when previousPosition still holds its default.
                    if (!this.firstBind && this.previousPosition == position) {
                        viewHolder.videoItemView.animateShadows(false, false);
                        viewHolder.videoItemView.stopPlayback();
                    }
                    this.firstBind = false;
                }

                // A new ScrollToItemListener is made on each bind so it carries the row's current
                // position.
                viewHolder.itemView.setOnClickListener(new ScrollToItemListener(this, position, viewHolder));
            } else {
                // Non-video rows default to full width (-1 is MATCH_PARENT) and 160 dp high.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1,
                        com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 160f));

                // The footer right after the last video is stretched to the list height minus the
                // first visible child's height, leaving room for the last video to be scrolled to
                // the top. Example: list 1800 px, top child 600 px gives a 1200 px footer; a zero
                // or negative result keeps 160 dp.
                if (position > 0 && position == list.size()) {
                    View topview = recyclerView.getChildAt(0);
                    if (null != topview) {
                        final int viewHeight = recyclerView.getHeight() - topview.getHeight();
                        if (viewHeight > 0) {
                            layoutParams = new RelativeLayout.LayoutParams(-1, viewHeight);
                        }
                    }
                }

                viewHolder.itemView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * position is the top child's layout position and offset how far its top is above the list
     * top. Example with threshold 242: top row 3 at offset 241 reaches 242 - 1 while
     * pendingPosition is 2, so row 4 becomes selected and pendingPosition becomes 3, and later
     * events at row 3 change nothing. Dropping below 241 resets pendingPosition to 2 so the
     * crossing can fire again.
     */
    public void onScrolledDown(int position, int offset) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(30365, this, new Object[]{Integer.valueOf(position), Integer.valueOf(offset), null}) != null) {
            return;
        }
        this.scrollPosition = position;
        if (offset >= this.videoItemHeight - 1) {
            if (this.pendingPosition < position) {
                this.previousPosition = this.selectedPosition;
                this.selectedPosition = position + 1;
                notifyDataSetChanged();
                this.pendingPosition = position;
            }
        } else {
            this.pendingPosition = position - 1;
        }
    }

    /**
     * Reverse of onScrolledDown: with top row 3 and pendingPosition 3, an offset below 242 + 1
     * selects row 3 and sets pendingPosition to 2. An offset at or above it only sets
     * pendingPosition to 3. The two thresholds differ by two pixels.
     */
    public void onScrolledUp(int position, int offset) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(30366, this, new Object[]{Integer.valueOf(position), Integer.valueOf(offset), null}) != null) {
            return;
        }
        this.scrollPosition = position;
        if (offset < this.videoItemHeight + 1) {
            if (this.pendingPosition == position) {
                this.previousPosition = this.selectedPosition;
                this.selectedPosition = position;
                notifyDataSetChanged();
                this.pendingPosition = position - 1;
            }
        } else {
            this.pendingPosition = position;
        }
    }

    /**
     * Called with true while scrolling and false on scroll idle. Only the idle call, outside a
     * drag and while needAutoPlay is armed, tries to start the selected row. needAutoPlay is
     * cleared only when that row's view is on screen.
     */
    public void setVisibleToUser(boolean isVisibleToUser2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(30368, this, isVisibleToUser2) == null) {
            this.isVisibleToUser = isVisibleToUser2;
            if (!this.isDragging && !this.isVisibleToUser && this.needAutoPlay) {
                // Child index is the adapter position minus the first visible position: first
                // visible 5 and selected 6 give child 1. An off-screen selection makes getChildAt
                // return null, so nothing happens.
                int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                View playView = recyclerView.getChildAt(this.selectedPosition - firstItem);
                if (playView != null && recyclerView.getChildViewHolder(playView) != null) {
                    VideoViewHolder holder = (VideoViewHolder) recyclerView.getChildViewHolder(playView);
                    if (!(holder == null || holder.videoItemView == null)) {
                        if (Utility.isWifiNetworkConnected(mContext) && SizeUtils.isWifiAutoPlayEnabled()
                                && isAutoPlayEnabled()) {
                            holder.videoItemView.playVideo(true);
                        } else {
                            holder.videoItemView.setOnClickListener(new PlayVideoClickListener(this, holder));
                        }
                    }
                    this.needAutoPlay = false;
                }
            }
        }
    }

    /**
     * Starting a drag animates the selected row's shadows; ending one runs the same auto-play
     * choice as scroll idle, but the fallback tap listener is PlayVideoRetryListener. Here
     * needAutoPlay is cleared only when the holder has an item view.
     */
    public void setDragging(boolean isDragging2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(30369, this, isDragging2) == null) {
            this.isDragging = isDragging2;
            int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
            View playView = recyclerView.getChildAt(this.selectedPosition - firstItem);
            if (playView != null) {
                VideoViewHolder holder = (VideoViewHolder) recyclerView.getChildViewHolder(playView);
                if (this.isDragging && holder != null && holder.videoItemView != null) {
                    holder.videoItemView.animateShadows(true, true);
                }
                // dragging ended
                if (!this.isDragging && !this.isVisibleToUser && this.needAutoPlay) {
                    this.savedPosition = this.selectedPosition;         // record the saved item's position
                    if (!(holder == null || holder.videoItemView == null)) {
                        if (Utility.isWifiNetworkConnected(mContext) && SizeUtils.isWifiAutoPlayEnabled()
                                && isAutoPlayEnabled()) {
                            holder.videoItemView.playVideo(true);
                        } else {
                            holder.videoItemView.setOnClickListener(new PlayVideoRetryListener(this, holder));
                        }
                        this.needAutoPlay = false;
                    }
                }
            }
        }
    }

    /**
     * Scrolls down by the selected row's full height, which brings the next row into its place;
     * the toast is shown even when the selected row is off screen and no scroll happens.
     */
    @Override // com.baidu.searchbox.lockscreen.video.LockScreenVideoItemView.VideoItemListener
    public void onCurrentDeleted() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30363, this) == null) {
            int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
            View currentView = recyclerView.getChildAt(this.selectedPosition - firstItem);
            if (currentView != null) {
                int offset = currentView.getHeight();
                recyclerView2.smoothScrollBy(0, offset);
            }

            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.page_not_recommended).show();
        }
    }

    /**
     * The row at the given adapter position has its top scrolled to the list top, but only if the
     * row is laid out.
     */
    @Override // com.baidu.searchbox.lockscreen.video.LockScreenVideoItemView.VideoItemListener
    public void scrollToItem(int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(30372, this, position) == null) {
            // A row's top is its distance from the list top, so scrolling by it brings the row to
            // the top; a row partly above the edge has a negative top and scrolls back down.
            int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
            View currentView = recyclerView.getChildAt(position - firstItem);
            if (currentView != null) {
                int offset = currentView.getTop();
                recyclerView2.smoothScrollBy(0, offset);
            }
        }
    }

    /**
     * Does nothing when the selected row is the last video or when the next row is not laid out;
     * otherwise it scrolls that row to the top.
     */
    @Override // com.baidu.searchbox.lockscreen.video.LockScreenVideoItemView.VideoItemListener
    public void playNext() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30379, this) == null) {
            if (this.selectedPosition != list.size() - 1) {
                int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                View currentView = recyclerView.getChildAt((this.selectedPosition + 1) - firstItem);
                if (currentView != null) {
                    int offset = currentView.getTop();
                    recyclerView.smoothScrollBy(0, offset);
                }
            }
        }
    }

    /**
     * Acts only when the selected row is currently laid out; an off-screen selection is left
     * alone.
     */
    public void stopPlayback() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30364, this) == null) {
            int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
            View currentView = recyclerView.getChildAt(this.selectedPosition - firstItem);
            if (currentView != null) {
                VideoViewHolder holder = (VideoViewHolder) recyclerView.getChildViewHolder(currentView);
                if (holder != null && holder.videoItemView != null) {
                    holder.videoItemView.stopPlayback();
                }
            }
        }
    }

    /**
     * Same lookup as stopPlayback, but pauses the selected row instead of stopping it.
     */
    public void pause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30378, this) == null) {
            int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
            View currentView = recyclerView.getChildAt(this.selectedPosition - firstItem);
            if (currentView != null) {
                VideoViewHolder holder = (VideoViewHolder) recyclerView.getChildViewHolder(currentView);
                if (holder != null && holder.videoItemView != null) {
                    holder.videoItemView.pauseVideo();
                }
            }
        }
    }

    /**
     * Video rows plus footer rows, e.g. 10 videos and 1 footer give 11.
     */
    @Override
    public int getItemCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(30370, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return this.list.size() + this.footerViews.size();
    }

    /**
     * Example with no headers and 10 videos: positions 0 to 9 are type 0, and position 10 maps to
     * footerViews.get(10 - 0 - 10), the first footer's hashCode.
     */
    @Override
    public int getItemViewType(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(30371, this, position);
            if (invokeI != null) {
                return invokeI.intValue;
            }
        }
        if (position < this.headerViews.size()) {
            return this.headerViews.get(position).hashCode();
        }
        if (position >= this.headerViews.size() && position < this.headerViews.size() + this.list.size()) {
            return 0;
        }
        return this.footerViews.get((position - this.headerViews.size()) - this.list.size()).hashCode();
    }
}
