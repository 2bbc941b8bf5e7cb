/*
 * Shows a flat list of SectionItem rows as a sectioned list in a PinnedHeaderListView. Header rows
 * show a section title; other rows show a title and one line of content. The inner adapter keeps
 * its own list of items, filled through setData. It also answers the list's pinned-header queries,
 * so the pinned header shows the section title of a given row. Item clicks go through
 * SectionItemClickListener to the SectionClickListener set with setOnSectionListViewListener.
 * Sizes start in dp and are scaled to pixels once, in init.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.tools.develop.DevelopResourceIds;
import com.baidu.searchbox.ui.PinnedHeaderListView;

import java.util.ArrayList;

public class SectionListLayout extends FrameLayout {

    /**
     * When header is true, the row is a section header showing sectionTitle; other rows show title
     * and content. Non-header rows should also carry their section's sectionTitle, because
     * configurePinnedHeader reads sectionTitle from the row at whatever position it is given.
     */
    public static class SectionItem {
        public String title;
        public String content;
        public String sectionTitle;
        public boolean header;
    }

    public interface SectionClickListener {
        void onSectionItemClick(SectionItem item, int position);
    }

    /**
     * These start in dp; init multiplies them by the display density in place.
     */
    public int itemHeight = 55;
    public int headerHeight = 35;
    public int titleMinWidth = 100;

    public PinnedHeaderListView listView;

    public SectionClickListener listener;

    /**
     * Static accessor used by SectionItemClickListener; it returns null until a listener is set.
     */
    public static SectionClickListener getListener(SectionListLayout layout) {
        return layout.listener;
    }

    public SectionListLayout(Context context) {
        super(context);
        init(context);
    }

    /**
     * A null list is ignored. Otherwise the adapter replaces its items with the list's elements,
     * so later changes to the caller's list aren't seen until setData is called again.
     */
    public void setData(ArrayList<SectionItem> data) {
        SectionAdapter adapter = (SectionAdapter) listView.getAdapter();
        adapter.setItems(data);
    }

    public void setOnSectionListViewListener(SectionClickListener listener) {
        this.listener = listener;
    }

    protected void init(Context context) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Compound assignment truncates to int, so 55 at density 2.75 becomes 151. Field
        // initialisers have already set the dp values when the constructor calls this. Calling
        // init a second time would scale the already-scaled values.
        itemHeight *= metrics.density;
        headerHeight *= metrics.density;
        titleMinWidth *= metrics.density;

        listView = new PinnedHeaderListView(context);
        listView.setAdapter(new SectionAdapter());
        // The pinned header is built by the same method as header rows, so both keep their title
        // TextView at child 0.
        listView.setPinnedHeaderView(getHeaderView());
        listView.setDividerHeight(0);
        listView.setBackgroundColor(Color.argb(255, 20, 20, 20));
        listView.setOnItemClickListener(new SectionItemClickListener(this));
        addView(listView);

        setBackgroundColor(0xFFFFFFFF);
    }

    private View getHeaderView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setPadding(10, 0, 0, 0);
        layout.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        layout.setBackgroundColor(HotFixTab.titleColor);

        TextView titleView = new TextView(getContext());
        titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTextSize(20);
        titleView.setTextColor(0xFFFFFFFF);
        layout.addView(titleView, 0);
        return layout;
    }

    class SectionAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter {

        /**
         * Created in the constructor and refilled by setItems.
         */
        public ArrayList<SectionItem> items;

        private SectionAdapter() {
            items = new ArrayList<SectionItem>();
        }

        public void setItems(ArrayList<SectionItem> data) {
            if (data != null) {
                items.clear();
                items.addAll(data);
                notifyDataSetChanged();
            }
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returning false makes the list ask isEnabled for each row, which disables header
            // rows so they can't be clicked.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return items != null && position >= 0 && position <= getCount() ? !items.get(position).header : true;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public int getViewTypeCount() {
            // Must match the two values getItemViewType returns, 0 for headers and 1 for other
            // rows, so that recycled views come back with the matching layout.
            return 2;
        }

        @Override
        public Object getItem(int position) {
            // Out-of-range positions give null instead of throwing; getPinnedHeaderState relies on
            // this when it looks one past the last row.
            return position >= 0 && position < items.size() ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the click listener goes by position instead.
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            return items != null && position >= 0 && position <= getCount() ? (items.get(position).header ? 0 : 1) : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View returnedView = convertView;
            int type = getItemViewType(position);
            SectionItem itemData = (SectionItem) getItem(position);
            switch (type) {
                case 0:
                    // A new view is built only when no view is recycled. A recycled view of this
                    // type already has the header layout, so only its text is reset.
                    if (convertView == null) {
                        returnedView = getHeaderView();
                    }
                    ((TextView) ((LinearLayout) returnedView).getChildAt(0)).setText(itemData.sectionTitle);
                    break;
                case 1:
                    if (convertView == null) {
                        // Row layout: a title with a minimum width, then a content view with
                        // weight 1 that takes the remaining width and is cut to one line with an
                        // ellipsis at the end.
                        LinearLayout layout = new LinearLayout(getContext());
                        returnedView = layout;
                        layout.setOrientation(LinearLayout.HORIZONTAL);
                        layout.setPadding(30, 0, 30, 0);
                        layout.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                        layout.setBackgroundResource(DevelopResourceIds.DrawableIds.develop_wallet_personal_item_selector);

                        TextView titleView = new TextView(getContext());
                        titleView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                itemHeight));
                        titleView.setMinWidth(titleMinWidth);
                        titleView.setTextSize(16);
                        titleView.setGravity(Gravity.CENTER_VERTICAL);
                        titleView.setTextColor(0xFF000000);

                        TextView contentView = new TextView(getContext());
                        contentView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                itemHeight, 1));
                        contentView.setTextSize(16);
                        contentView.setGravity(Gravity.CENTER_VERTICAL);
                        contentView.setTextColor(0xFF000000);
                        contentView.setMaxLines(1);
                        contentView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));

                        layout.addView(titleView, 0);
                        layout.addView(contentView, 1);
                    }

                    // Both new and recycled rows reach this point, so both texts are set on every
                    // call.
                    LinearLayout layout = (LinearLayout) returnedView;
                    ((TextView) layout.getChildAt(0)).setText(itemData.title);
                    ((TextView) layout.getChildAt(1)).setText(itemData.content);
                    break;
            }
            return returnedView;
        }

        @Override
        public int getPinnedHeaderState(int position) {
            int state;
            // State 0 means a negative position or an empty list; otherwise the state is 1 or 2.
            // Example with rows [header S1, A, B, header S2, C]: position 0 gives 1 because it is
            // a header, position 2 gives 2 because B is followed by S2, and position 4 gives 1
            // because the next item is null.
            if (position < 0 || getCount() == 0) {
                state = 0;
            } else {
                SectionItem current = (SectionItem) getItem(position);
                SectionItem next = (SectionItem) getItem(position + 1);
                boolean isSeparator = current == null ? false : current.header;
                boolean isNextSeparator = next == null ? false : next.header;
                // 2 when a normal item is directly followed by a section header
                state = !isSeparator && isNextSeparator ? 2 : 1;
            }
            return state;
        }

        @Override
        public void configurePinnedHeader(View header, int position, int alpha) {
            // Shows the sectionTitle of the row at this position; a null item leaves the header
            // unchanged.
            SectionItem itemData = (SectionItem) getItem(position);
            if (itemData != null) {
                if (header instanceof LinearLayout) {
                    // The title's layout params are reset to full width and headerHeight on every
                    // call.
                    LinearLayout layout = (LinearLayout) header;
                    ((TextView) layout.getChildAt(0)).setText(itemData.sectionTitle);
                    ((TextView) layout.getChildAt(0)).setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
                }
            }
        }
    }

}
