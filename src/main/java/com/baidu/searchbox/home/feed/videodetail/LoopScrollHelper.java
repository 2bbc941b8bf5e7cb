/*
 * Joins a head and a tail SubAdapter into one RecyclerView adapter, with head items first and tail
 * items after them, and jumps the list between the two sections. When loopScroll jumps from the
 * tail back to the start, it saves the tail position and pixel offset, and a later jump from the
 * head restores them. ScrollCallbacks hears about each jump. Both sub-adapters, the layout manager
 * and the RecyclerView must be set before loopScroll does anything. A static field holds one
 * helper's ItemDelegate: it is set on construction and by activateDelegate, and cleared by
 * clearCurrentDelegate.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.browser.bottombar.CommonToolBar;

public class LoopScrollHelper {
    /**
     * Static, so it holds only one delegate at a time: that of the helper most recently
     * constructed or activated, or null after clearCurrentDelegate.
     */
    public static ItemDelegate currentDelegate = null;
    public ConcatAdapter innerAdapter;
    public CommonToolBar bottomBar;
    /**
     * Built during field initialisation, then registered on the RecyclerView by the constructor.
     */
    public RecyclerView.OnScrollListener mScrollListener = new LoopScrollListener(this);
    public Context mContext;
    public LinearLayoutManager layoutManager;
    public SubAdapter headAdapter;
    public SubAdapter tailAdapter;
    public RecyclerView recyclerView;
    public ScrollCallbacks scrollCallbacks;
    public boolean loopEnabled = true;
    /**
     * Published as currentDelegate by the constructor and by activateDelegate.
     */
    public ItemDelegate delegate = new ConcatDataObserver(this);
    public boolean wrapping = false;
    /**
     * Index within the tail section, not the combined list, of the first item that was visible
     * when loopScroll last jumped from the tail to the start.
     */
    public int wrapPosition;
    /**
     * Pixel top of that item at the time of the jump, used again as the scroll offset when that
     * spot is restored.
     */
    public int wrapOffset;

    public interface ItemDelegate {
        int getVisibleHeight();

        void insertItem(SubAdapter subAdapter, int i);

        void notifyItemRangeChanged(SubAdapter subAdapter, int i, int i2);

        void notifyItemRemoved(SubAdapter subAdapter, int i);

        void notifyDataSetChanged();

        void onTagSelected(String str);

        void refreshItems();

        void removeItem(SubAdapter subAdapter, int i);

        void notifyCountChanged(int i);
    }

    public interface ScrollCallbacks {
        void onLoopContinue();

        void onLoopReset();

        void onCountChanged(int i);

        void onTagChanged(String str);

        void onWrapToStart();
    }

    /**
     * Positions passed in are local to the section. The head's view types are checked first when
     * holders are created, so a type that both sections declare is always built by the head.
     */
    public interface SubAdapter {
        void bindItem(ItemViewHolder itemViewHolder, int i2);

        ItemViewHolder createViewHolder(int i2);

        int getItemCount();

        int getViewType(int i2);

        int[] getViewTypes();

        void onPrepare();

        void onRecycle();

        void onScrollIdle();
    }

    public static ItemDelegate getCurrentDelegate() {
        return currentDelegate;
    }

    /**
     * Making this helper's delegate the current one replaces the delegate of any helper created
     * earlier.
     */
    public LoopScrollHelper(Context context, RecyclerView recyclerView, LinearLayoutManager layoutManager, CommonToolBar commonToolBar) {
        this.mContext = context;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.bottomBar = commonToolBar;
        recyclerView.addOnScrollListener(this.mScrollListener);
        this.innerAdapter = new ConcatAdapter();
        currentDelegate = this.delegate;
    }

    public void setHeadAdapter(SubAdapter adapter) {
        this.headAdapter = adapter;
    }

    public void setTailAdapter(SubAdapter adapter) {
        this.tailAdapter = adapter;
    }

    public void setScrollCallbacks(ScrollCallbacks callbacks) {
        this.scrollCallbacks = callbacks;
    }

    public RecyclerView.Adapter<ItemViewHolder> getAdapter() {
        return this.innerAdapter;
    }

    public void clearCurrentDelegate() {
        currentDelegate = null;
    }

    public void activateDelegate() {
        currentDelegate = this.delegate;
    }

    /**
     * Jumps between the head and the tail section, remembering the position in the tail
     * section so that a later jump back can restore it.
     */
    public void loopScroll() {
        // If any of these is null, the call does nothing.
        if (this.headAdapter != null && this.tailAdapter != null && this.layoutManager != null && this.recyclerView != null) {
            // Action 3 cancels any touch gesture still in progress.
            this.recyclerView.onTouchEvent(MotionEvent.obtain(android.os.SystemClock.uptimeMillis(),
                    android.os.SystemClock.uptimeMillis(), 3, 0.0f, 0.0f, 0));
            // These are positions in the combined list, so comparing them with the head count
            // tells which section is on screen.
            int firstIndex = this.layoutManager.findFirstVisibleItemPosition();
            int lastIndex = this.layoutManager.findLastVisibleItemPosition();
            // Only head items are visible, so it jumps to the saved tail spot. For example, with 3
            // head items, wrapPosition 5 and wrapOffset -40, it scrolls to combined position 8
            // with its top at -40. After resetWrap, it lands on the first tail item at offset 0.
            if (firstIndex < this.headAdapter.getItemCount() && lastIndex < this.headAdapter.getItemCount()) {
                this.layoutManager.scrollToPositionWithOffset(this.wrapPosition + this.headAdapter.getItemCount(), this.wrapOffset);
                if (this.scrollCallbacks != null) {
                    this.scrollCallbacks.onLoopContinue();
                }
            } else if (firstIndex < this.headAdapter.getItemCount() && lastIndex >= this.headAdapter.getItemCount()) {
                // The list cannot scroll further down, so the saved spot is dropped and the list
                // goes back to the top instead of restoring it.
                if (!this.recyclerView.canScrollVertically(1)) {
                    resetWrap();
                    this.layoutManager.scrollToPositionWithOffset(0, 0);
                    if (this.scrollCallbacks != null) {
                        this.scrollCallbacks.onWrapToStart();
                    }
                } else {
                    // The list can still scroll, so the saved tail spot is restored as in the
                    // head-only case.
                    this.layoutManager.scrollToPositionWithOffset(this.wrapPosition + this.headAdapter.getItemCount(), this.wrapOffset);
                    if (this.scrollCallbacks != null) {
                        this.scrollCallbacks.onLoopContinue();
                    }
                }
            } else {
                // The first visible item is in the tail, so its tail-relative index and top are
                // saved before jumping to the start. For example, combined position 7 with 3 head
                // items is saved as 4.
                this.wrapPosition = firstIndex - this.headAdapter.getItemCount();
                this.wrapOffset = this.layoutManager.findViewByPosition(firstIndex).getTop();
                this.layoutManager.scrollToPositionWithOffset(0, 0);
                if (this.scrollCallbacks != null) {
                    this.scrollCallbacks.onWrapToStart();
                }
            }
        }
    }

    /**
     * After this, a jump from the head lands on the first tail item with no offset.
     */
    public void resetWrap() {
        this.wrapping = false;
        this.wrapOffset = 0;
        this.wrapPosition = 0;
    }

    /**
     * Shows the head adapter's items followed by the tail adapter's items.
     */
    class ConcatAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        private ConcatAdapter() {
        }

        @Override // android.support.v7.widget.RecyclerView.Adapter
        public int getItemViewType(int position) {
            // With no head, every position goes to the tail without being shifted.
            if (LoopScrollHelper.this.headAdapter == null || position >= LoopScrollHelper.this.headAdapter.getItemCount()) {
                int bypassPosition = position;
                if (LoopScrollHelper.this.tailAdapter != null) {
                    if (LoopScrollHelper.this.headAdapter != null) {
                        bypassPosition = position - LoopScrollHelper.this.headAdapter.getItemCount();
                    }
                    return LoopScrollHelper.this.tailAdapter.getViewType(bypassPosition);
                }
                // Returned when there is no tail and the position is past the head's items.
                return -1;
            }
            return LoopScrollHelper.this.headAdapter.getViewType(position);
        }

        @Override // android.support.v7.widget.RecyclerView.Adapter
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        /**
         * Looks for the type in the head's declared types, then in the tail's. It returns null if
         * neither declares the type.
         */
        public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            if (LoopScrollHelper.this.headAdapter != null) {
                int[] types = LoopScrollHelper.this.headAdapter.getViewTypes();
                for (int i = 0; i < types.length; i++) {
                    if (types[i] == viewType) {
                        return LoopScrollHelper.this.headAdapter.createViewHolder(viewType);
                    }
                }
            }
            if (LoopScrollHelper.this.tailAdapter != null) {
                int[] tailTypes = LoopScrollHelper.this.tailAdapter.getViewTypes();
                for (int i = 0; i < tailTypes.length; i++) {
                    if (tailTypes[i] == viewType) {
                        return LoopScrollHelper.this.tailAdapter.createViewHolder(viewType);
                    }
                }
                return null;
            }
            return null;
        }

        @Override // android.support.v7.widget.RecyclerView.Adapter
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            bindItem(holder, position);
        }

        /**
         * Uses the same position mapping as getItemViewType. If the position is past the head and
         * there is no tail, nothing is bound.
         */
        public void bindItem(ItemViewHolder holder, int position) {
            if (LoopScrollHelper.this.headAdapter != null && position < LoopScrollHelper.this.headAdapter.getItemCount()) {
                LoopScrollHelper.this.headAdapter.bindItem(holder, position);
            } else if (LoopScrollHelper.this.tailAdapter != null) {
                int bypassPosition = position;
                if (LoopScrollHelper.this.headAdapter != null) {
                    bypassPosition = position - LoopScrollHelper.this.headAdapter.getItemCount();
                }
                LoopScrollHelper.this.tailAdapter.bindItem(holder, bypassPosition);
            }
        }

        @Override // android.support.v7.widget.RecyclerView.Adapter
        public int getItemCount() {
            int itemCount = 0;
            if (LoopScrollHelper.this.headAdapter != null) {
                itemCount = 0 + LoopScrollHelper.this.headAdapter.getItemCount();
            }
            return LoopScrollHelper.this.tailAdapter != null ? itemCount + LoopScrollHelper.this.tailAdapter.getItemCount() : itemCount;
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bindPosition(int position) {
        }
    }
}
