/*
 * A three-column grid of item tiles that lays out all of its rows at full height instead of
 * scrolling, backed by a nested adapter that turns a list of NeighborItem into NeighborItemView
 * tiles. The grid's background is the divider colour, and the spacing and padding let it show
 * between and around the tiles as lines. Callers pass data through setDatas, which goes to the
 * adapter's setItems. That call picks one tile height and text size for the whole list, then
 * redraws. Icons are decoded from each item's bytes only when a tile is bound, and kept in a
 * per-item cache until the next setItems.
 */
package com.baidu.searchbox.frame.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.baidu.searchbox.R;
import com.baidu.searchbox.frame.model.neighbor.NeighborItem;
import com.baidu.searchbox.frame.data.NeighborResManager;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NeighborGridView extends GridView {

    public NeighborGridView(Context context) {
        super(context);

        initGrid(context);
    }

    public NeighborGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initGrid(context);
    }

    public NeighborGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initGrid(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // When a gesture ends or is cancelled, the pressed state is cleared on every visible tile
        // before the event is passed on. Pressed feedback comes from each tile's own background,
        // because the grid selector is transparent.
        if (action == MotionEvent.ACTION_CANCEL 
                || action == MotionEvent.ACTION_UP) {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                if (view != null) {
                    view.setPressed(false);
                }
            }
        }

        return super.onTouchEvent(ev);
    }

    private void initGrid(Context context) {
        // One divider size is used for the spacing between columns and rows and for the top and
        // bottom padding, so every line drawn by the background has the same thickness.
        int dividerSize = context.getResources().getDimensionPixelSize(
                R.dimen.search_divider_size);

        setBackgroundColor(NeighborResManager.getColor(context, NeighborResManager.UIType.GRID_DIVIDER_COLOR));
        setNumColumns(3);
        setStretchMode(STRETCH_COLUMN_WIDTH);

        setHorizontalSpacing(dividerSize);
        setVerticalSpacing(dividerSize);

        setPadding(0, dividerSize, 0, dividerSize);

        // A ColorDrawable of 0 is fully transparent, so the grid's selector draws nothing over a
        // tile.
        setSelector(new ColorDrawable(0));

        // The adapter is created once here. setDatas and getDataItem depend on this adapter being
        // a NeighborGridAdapter.
        setAdapter(new NeighborGridAdapter(context));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 1 is 1073741823, which fits in the size bits of a MeasureSpec. With
        // AT_MOST, GridView measures all rows, so the view's height is the full content height,
        // and any scrolling is left to a parent.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 1, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * Sets the data shown in the grid.
     */
    public void setDatas(List<NeighborItem> list) {
        ListAdapter adapter = getAdapter();
        // A null list is ignored by setItems, so the tiles already shown stay.
        if (adapter != null) {
            ((NeighborGridAdapter)adapter).setItems(list);
        }
    }

    /**
     * Get the item data at the given position.
     * @return NeighborItem
     */
    public NeighborItem getDataItem(int position) {
        NeighborItem item = null;
        ListAdapter adapter = getAdapter();
        if (adapter != null) {
            // The cast holds because the adapter only holds NeighborItem objects. A position
            // outside 0..getCount()-1 throws from ArrayList.get.
            item = (NeighborItem)adapter.getItem(position);
        }
        return item;
    }

    static class NeighborGridAdapter extends BaseAdapter {

        /**
         * These three values are recomputed by updateSizes on each setItems and applied to every
         * tile in getView.
         */
        private boolean nightMode = false;
        private int itemHeight;
        private int textSize;
        private ArrayList<NeighborItem> items = new ArrayList<NeighborItem>();
        private Context context;

        /**
         * Decoded icons keyed by item, so items that are equal under NeighborItem's equals share
         * one entry. Cleared on each setItems.
         */
        private HashMap<NeighborItem, Bitmap> bitmapCache = new HashMap<NeighborItem, Bitmap>();
        public NeighborGridAdapter(Context context) {
            this.context = context;
        }

        public void setItems(List<NeighborItem> list) {
            if (list != null) {
                // The cache is cleared together with the items, so no bitmap decoded for the old
                // list is served for the new one.
                items.clear();
                bitmapCache.clear();
                items.addAll(list);
                // Sizes must be updated before notifyDataSetChanged, so the views built for the
                // new list use the new height and text size.
                updateSizes();
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items != null ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NeighborItem item = items.get(position);
            View view = convertView;
            // A new tile takes the current itemHeight and the item background. A recycled
            // convertView is reused as it is.
            if (view == null) {
                int itemHeight = this.itemHeight;
                view = new NeighborItemView(context);
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, itemHeight);
                view.setLayoutParams(layoutParams);
                view.setBackgroundResource(NeighborResManager.getResourceId(context, NeighborResManager.UIType.ITEM_BG));
            }

            NeighborItemView neighborView = (NeighborItemView)view;
            // Text, colour, icon and text size are set on every call, so a recycled tile never
            // keeps the previous item's content.
            neighborView.bind(item, nightMode);
            neighborView.setIcon(getIcon(item));
            neighborView.setTextSize(textSize);

            return view;
        }

        private void updateSizes() {
            // use the icon dimensions when any item in the list carries an icon
            boolean hasIcon = false;
            // The scan stops at the first item that has non-empty icon bytes. For example, with
            // [no icon, icon, no icon] it stops at the second item, and the icon dimensions apply
            // to all three tiles.
            for (NeighborItem item : items) {
                ByteString iconData = item.getIcon();
                if (iconData != null && !iconData.isEmpty()) {
                    hasIcon = true;
                    break;
                }
            }

            if (hasIcon) {
                itemHeight = context.getResources().getDimensionPixelSize(R.dimen.search_his_tab_item_height);
                textSize = context.getResources().getDimensionPixelSize(R.dimen.search_neighbor_item_textsize);
            } else {
                itemHeight = context.getResources().getDimensionPixelSize(R.dimen.search_his_tab_item_height2);
                textSize = context.getResources().getDimensionPixelSize(R.dimen.search_neighbor_item_textsize2);
            }

            // Night mode is read only here, so a theme change takes effect on the next setItems.
            nightMode = NeighborResManager.isNightMode(context);
        }

        private Bitmap getIcon(NeighborItem item) {
            Bitmap bitmap = null;
            if (item != null) {
                // containsKey is checked rather than a null get, so a cached entry is found before
                // any decoding.
                if (bitmapCache.containsKey(item)) {
                    bitmap = bitmapCache.get(item);
                } else {
                    ByteString data = item.getIcon();
                    if (data != null) {
                        byte[] iconBytes = data.toByteArray();
                        if (iconBytes != null && iconBytes.length > 0) {
                            bitmap = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
                            // A failed decode is not cached, so it is tried again each time the
                            // tile is bound. The null result then hides the icon.
                            if (bitmap != null) {
                                bitmapCache.put(item, bitmap);
                            }
                        }
                    }
                }
            }
            return bitmap;
        }
    }
}
