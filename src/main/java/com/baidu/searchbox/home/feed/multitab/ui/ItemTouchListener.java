/*
 * Gives tab cells their pressed look and starts drag-reordering by touch, because TabDragCallback
 * turns long-press dragging off. For deletable added tabs (type 1) it stores the down point in the
 * adapter's shared touchStartX/touchStartY. Once a move strays more than five density-scaled
 * pixels from that point, it asks the adapter's ItemTouchHelper to drag this holder. Addable tabs
 * (type 3) only switch between pressed and normal background and text colour, and other types get
 * no handling here.
 */
package com.baidu.searchbox.home.feed.multitab.ui;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.R;

public class ItemTouchListener implements View.OnTouchListener {
    public final MultiTabAdapter.ItemViewHolder itemHolder;
    public final MultiTabAdapter adapter;

    public ItemTouchListener(MultiTabAdapter.ItemViewHolder itemHolder, MultiTabAdapter multiTabAdapter) {
        this.itemHolder = itemHolder;
        this.adapter = multiTabAdapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Unbound holders are skipped; returning false still lets the view process the event
        // itself.
        if (itemHolder.getAdapterPosition() < 0) {
            return false;
        }

        if (itemHolder.type == 1) {
            switch (MotionEventCompat.getActionMasked(event)) {
                case MotionEvent.ACTION_DOWN:
                    // The start point is kept on the adapter, not on the holder, so all cells
                    // share one pair of coordinates.
                    adapter.touchStartX = (int) event.getX();
                    adapter.touchStartY = (int) event.getY();
                    itemHolder.lastTouchTime = System.currentTimeMillis();
                    itemHolder.mTitle.setBackground(itemHolder.selectedBackground);
                    itemHolder.mTitle.setTextColor(itemHolder.mTitle.getContext().getResources().getColor(R.color.feed_multi_tab_manager_item_text_pressed_color));
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    itemHolder.lastTouchTime = System.currentTimeMillis();
                    itemHolder.mTitle.setBackground(itemHolder.normalBackground);
                    itemHolder.mTitle.setTextColor(itemHolder.mTitle.getContext().getResources().getColor(R.color.feed_multi_tab_manager_item_text_color));
                    break;

                case MotionEvent.ACTION_MOVE:
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // Threshold example: at density 3 the finger must move more than 15 px on
                    // either axis, so 10 px across and 16 px down is enough to start the drag.
                    if (Math.abs(adapter.touchStartX - x) > adapter.density * 5
                            || Math.abs(adapter.touchStartY - y) > adapter.density * 5) {
                        adapter.itemTouchHelper.startDrag(itemHolder);
                    }
                    break;

                default:
                    break;
            }
        } else if (itemHolder.type == 3) {
            // Addable cells cannot be dragged, so they only show the pressed state; they record
            // the point on up or cancel instead of on down.
            switch (MotionEventCompat.getActionMasked(event)) {
                case MotionEvent.ACTION_DOWN:
                    itemHolder.mTitle.setBackground(itemHolder.selectedBackground);
                    itemHolder.mTitle.setTextColor(itemHolder.mTitle.getContext().getResources().getColor(R.color.feed_multi_tab_manager_item_text_pressed_color));
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    adapter.touchStartX = (int) event.getX();
                    adapter.touchStartY = (int) event.getY();
                    itemHolder.mTitle.setBackground(itemHolder.normalBackground);
                    itemHolder.mTitle.setTextColor(itemHolder.mTitle.getContext().getResources().getColor(R.color.feed_multi_tab_manager_item_text_color));
                    break;

                default:
                    break;
            }
        }

        // The event is never consumed here, so the view's own handling still turns a tap into a
        // click.
        return false;
    }
}
