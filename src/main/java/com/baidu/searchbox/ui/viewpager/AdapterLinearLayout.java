package com.baidu.searchbox.ui.viewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * A LinearLayout that shows every item of an adapter, in order, with a space and a divider
 * between items; a click on an item is handed to the item click listener with its position.
 */
public class AdapterLinearLayout extends LinearLayout {

    /** Told which item was clicked. */
    public interface OnItemClickListener {
        void onItemClick(AdapterLinearLayout parent, View view, int position);
    }

    /** Layout parameters of an item view. */
    public static class ItemLayoutParams extends LinearLayout.LayoutParams {
        public ItemLayoutParams(int width, int height) {
            super(width, height);
        }
    }

    private Adapter adapter;
    private OnItemClickListener onItemClickListener;
    private int space;
    private int dividerSize;
    private Drawable rawDivider;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public AdapterLinearLayout(Context context) {
        super(context);
    }

    public AdapterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdapterLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** The space in pixels between two items. */
    public void setSpace(int space) {
        this.space = space;
        populate();
    }

    /** The thickness in pixels of the divider drawn between two items. */
    public void setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
        if (rawDivider != null) {
            setDividerDrawable(rawDivider);
        }
    }

    @Override
    public void setDividerDrawable(Drawable divider) {
        rawDivider = divider;
        if (divider != null && dividerSize > 0) {
            // A colour has no size of its own: the layer gives it the divider's thickness.
            LayerDrawable sized = new LayerDrawable(new Drawable[] {divider});
            sized.setLayerSize(0, dividerSize, dividerSize);
            divider = sized;
        }
        super.setDividerDrawable(divider);
        setShowDividers(divider != null && dividerSize > 0 ? SHOW_DIVIDER_MIDDLE : SHOW_DIVIDER_NONE);
    }

    private void populate() {
        removeAllViews();
        int count = adapter != null ? adapter.getCount() : 0;
        for (int i = 0; i < count; i++) {
            final int position = i;
            final View item = adapter.getView(i, null, this);
            LayoutParams lp = item.getLayoutParams() instanceof LayoutParams
                    ? (LayoutParams) item.getLayoutParams() : generateDefaultLayoutParams();
            if (i > 0) {
                if (getOrientation() == VERTICAL) {
                    lp.topMargin = space;
                } else {
                    lp.leftMargin = space;
                }
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(AdapterLinearLayout.this, item, position);
                    }
                }
            });
            addView(item, lp);
        }
    }
}
