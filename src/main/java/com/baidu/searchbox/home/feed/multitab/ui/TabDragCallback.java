/*
 * ItemTouchHelper callback that lets only deletable added tabs (view type 1) be dragged, in any
 * direction, and allows no swiping. Each accepted move is passed to the PositionListener, such as
 * MultiTabAdapter, which reorders its added list.
 */
package com.baidu.searchbox.home.feed.multitab.ui;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.baidu.searchbox.navigation.a.PositionListener;

public class TabDragCallback extends ItemTouchHelper.Callback {
    public PositionListener listener;

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long-press dragging is off because ItemTouchListener starts drags itself once the finger
        // has moved.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getItemViewType() == 1 ?
                ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) :
                ItemTouchHelper.Callback.makeMovementFlags(0, 0);
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // 不支持滑动
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Only targets of the same type are accepted, so a dragged tab cannot cross a header or a
        // fixed tab. It returns true even without a listener, and ItemTouchHelper then treats the
        // swap as done.
        if (viewHolder.getItemViewType() == target.getItemViewType()) {
            if (listener != null) {
                listener.onPositionChanged(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            }
            return true;
        }

        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // 拖拽时不允许超出列表顶部
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && (viewHolder != null) && ((viewHolder.itemView.getTop() + dY) <= recyclerView.getTop())) {
            // Clamps the offset so the dragged cell's top stops at the RecyclerView's top. For
            // example, with a cell top of 40, a dY of -60 and a list top of 0, dY becomes -40.
            dY = recyclerView.getTop() - viewHolder.itemView.getTop();
        }

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

}
