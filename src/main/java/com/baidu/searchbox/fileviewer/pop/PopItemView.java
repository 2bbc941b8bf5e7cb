package com.baidu.searchbox.fileviewer.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup menu: it lays its items out in rows of at most maxColumn, shows itself in a menu
 * container over the current activity, and reports a tapped item's position and id to its
 * listener before it closes.
 */
public abstract class PopItemView extends ViewGroup {
    public interface PopMenuClickListener {
        void onPopMenuClick(int index, int id);
    }

    protected int columns;
    protected int rows;
    protected int mWidth;
    protected int mHeight;
    private int mMaxColumn = 1;
    private PopMenuClickListener mListener;
    private BdPopMenuContainer mContainer;

    public PopItemView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void setMaxColumn(int maxColumn) {
        mMaxColumn = Math.max(1, maxColumn);
        computeColumns();
    }

    /** Fills a row before starting the next one. */
    protected void computeColumns() {
        int count = getChildCount();
        columns = Math.max(1, Math.min(count, mMaxColumn));
        rows = (count + columns - 1) / columns;
    }

    public void setPopMenuClickListener(PopMenuClickListener listener) {
        mListener = listener;
    }

    public void addItem(final BasePopupItem item) {
        addView(item);
        computeColumns();
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = indexOfChild(v);
                dismiss();
                if (mListener != null) {
                    mListener.onPopMenuClick(index, v.getId());
                }
            }
        });
    }

    /** Shows the menu over the current activity; null params center it. */
    public void show(FrameLayout.LayoutParams params) {
        if (params == null) {
            params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    android.view.Gravity.CENTER);
        }
        mContainer = new BdPopMenuContainer(getContext());
        mContainer.setContentView(this, params);
        mContainer.register();
    }

    public void dismiss() {
        if (mContainer != null) {
            BdPopMenuContainer container = mContainer;
            mContainer = null;
            container.unregister();
            container.dismiss();
        }
    }

    protected void release() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BasePopupItem) {
                ((BasePopupItem) child).release();
            }
        }
    }
}
