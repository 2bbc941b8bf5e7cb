package com.baidu.searchbox.ui.stickylistheader;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * A list whose items are grouped under section headers. The header of a section is shown above its
 * first item, and the header of the topmost visible item stays pinned at the top of the list while
 * it scrolls.
 */
public class StickyListHeadersListView extends FrameLayout {
    private final WrappedList mList;
    private StickyHeaderAdapter mAdapter;
    private SectionAdapter mSectionAdapter;
    private View mStickyHeader;
    private long mStickyHeaderId = Long.MIN_VALUE;

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mList = new WrappedList(context);
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateStickyHeader(firstVisibleItem);
            }
        });
        addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The list view that holds the items. */
    public WrappedList getWrappedList() {
        return mList;
    }

    public void setAdapter(StickyHeaderAdapter adapter) {
        mAdapter = adapter;
        mStickyHeaderId = Long.MIN_VALUE;
        if (mStickyHeader != null) {
            removeView(mStickyHeader);
            mStickyHeader = null;
        }
        if (mSectionAdapter != null) {
            mSectionAdapter.mDelegate.unregisterDataSetObserver(mSectionAdapter.mObserver);
        }
        mSectionAdapter = adapter == null ? null : new SectionAdapter(adapter);
        mList.setAdapter(mSectionAdapter);
    }

    public void setDivider(Drawable divider) {
        mList.setDivider(divider);
    }

    public void setDividerHeight(int height) {
        mList.setDividerHeight(height);
    }

    public void setSelector(Drawable selector) {
        mList.setSelector(selector);
    }

    public void addHeaderView(View view) {
        mList.addHeaderView(view);
    }

    public void addFooterView(View view) {
        mList.addFooterView(view);
    }

    /** Ends a page load: the given loading footer is hidden. */
    public void finishLoading(View footer) {
        if (footer != null) {
            footer.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mList.setOnItemClickListener(listener);
    }

    public void setSelection(int position) {
        mList.setSelection(position);
    }

    public void setSelectionFromTop(int position, int y) {
        mList.setSelectionFromTop(position, y);
    }

    /** Pins the header of the item at list position firstVisible; list header views pin nothing. */
    void updateStickyHeader(int firstVisible) {
        int position = firstVisible - mList.getHeaderViewsCount();
        if (mAdapter == null || position < 0 || position >= mAdapter.getCount()) {
            if (mStickyHeader != null) {
                mStickyHeader.setVisibility(View.GONE);
            }
            return;
        }
        long headerId = mAdapter.getHeaderId(position);
        if (mStickyHeader == null || headerId != mStickyHeaderId) {
            View header = mAdapter.getHeaderView(position, mStickyHeader, this);
            if (header != mStickyHeader) {
                if (mStickyHeader != null) {
                    removeView(mStickyHeader);
                }
                mStickyHeader = header;
                addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            mStickyHeaderId = headerId;
        }
        mStickyHeader.setVisibility(View.VISIBLE);
    }

    /** The list view inside a {@link StickyListHeadersListView}. */
    public static class WrappedList extends ListView {
        public WrappedList(Context context) {
            super(context);
        }

        /** The plain look of a section list: no selector colour, no cache colour, no over-scroll glow. */
        public void initListStyle() {
            setSelector(new ColorDrawable(Color.TRANSPARENT));
            setCacheColorHint(Color.TRANSPARENT);
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        /** Makes the fast scroller read the adapter's sections again after they changed. */
        public void refreshSections() {
            if (isFastScrollEnabled()) {
                setFastScrollEnabled(false);
                setFastScrollEnabled(true);
            }
        }
    }

    /**
     * Shows each item of the wrapped adapter in a column with its section header above it when the
     * item is the first of its section.
     */
    static class SectionAdapter extends BaseAdapter implements SectionIndexer {
        final StickyHeaderAdapter mDelegate;
        DataSetObserver mObserver;

        SectionAdapter(StickyHeaderAdapter delegate) {
            mDelegate = delegate;
            delegate.registerDataSetObserver(mObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return mDelegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mDelegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mDelegate.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mDelegate.hasStableIds();
        }

        @Override
        public boolean isEnabled(int position) {
            return mDelegate.isEnabled(position);
        }

        @Override
        public int getViewTypeCount() {
            return mDelegate.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mDelegate.getItemViewType(position);
        }

        boolean isSectionStart(int position) {
            return position == 0 || mDelegate.getHeaderId(position) != mDelegate.getHeaderId(position - 1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout column = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
            View oldHeader = null;
            View oldItem = null;
            if (column == null) {
                column = new LinearLayout(parent.getContext());
                column.setOrientation(LinearLayout.VERTICAL);
            } else {
                oldHeader = column.getChildCount() > 1 ? column.getChildAt(0) : (View) column.getTag();
                oldItem = column.getChildAt(column.getChildCount() - 1);
            }
            View item = mDelegate.getView(position, oldItem, column);
            View header = null;
            if (isSectionStart(position)) {
                header = mDelegate.getHeaderView(position, oldHeader, column);
            }
            column.removeAllViews();
            if (header != null) {
                column.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            column.setTag(header != null ? header : oldHeader);
            column.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return column;
        }

        @Override
        public Object[] getSections() {
            return mDelegate instanceof SectionIndexer ? ((SectionIndexer) mDelegate).getSections() : null;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            return mDelegate instanceof SectionIndexer
                    ? ((SectionIndexer) mDelegate).getPositionForSection(sectionIndex) : 0;
        }

        @Override
        public int getSectionForPosition(int position) {
            return mDelegate instanceof SectionIndexer
                    ? ((SectionIndexer) mDelegate).getSectionForPosition(position) : 0;
        }
    }
}
