/*
 * Vertical tab strip whose rows come from a TabAdapter through AdapterLinearLayout. setTabInfos
 * copies the TabItem list into the adapter, creating the adapter on the first call, and the host
 * reads tabs back by position through getTabItem and getTabCount. Selection is drawn by setting
 * the selected state on child views: a child is selected only while selection is enabled and its
 * index equals selectedIndex, and this is recomputed after each setter and after the items change.
 */
package com.baidu.searchbox.frame.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.frame.data.NeighborResManager;
import com.baidu.searchbox.frame.theme.SearchFrameResManager;
import com.baidu.searchbox.ui.viewpager.AdapterLinearLayout;

import java.util.ArrayList;

public class SearchPageTabView extends AdapterLinearLayout {

    /**
     * Not range-checked. An index past the last child simply leaves every child unselected.
     */
    private int selectedIndex;

    /**
     * Defaults to true; SearchPageHostView switches it off.
     */
    private boolean selectionEnabled = true;

    public SearchPageTabView(Context context) {
        super(context);
        initTabView(context);
    }

    public SearchPageTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabView(context);
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SearchPageTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTabView(context);
    }
    
    /**
     * Shared by every constructor. It gives a divider size of 1 in a color from
     * NeighborResManager, and callers may change the size afterwards.
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initTabView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setDividerSize(1);
        setDividerDrawable(new ColorDrawable(NeighborResManager.getColor(getContext(),
                NeighborResManager.UIType.GRID_DIVIDER_COLOR)));
    }

    /**
     * The adapter is created once and reused on later calls. A null list is ignored by setItems,
     * so the old tabs stay. Selection is then reapplied to the current children.
     */
    public void setTabInfos(ArrayList<SearchPageHostView.TabItem> items) {
        Adapter adapter = getAdapter();
        if (adapter == null) {
            adapter = new TabAdapter(getContext());
            setAdapter(adapter);
        }
        ((TabAdapter) adapter).setItems(items);
        updateSelection();
    }

    /** Marks the tab at index as selected (while selection is enabled). */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        updateSelection();
    }

    /** With selection disabled no tab is shown as selected. */
    public void setSelectionEnabled(boolean enabled) {
        selectionEnabled = enabled;
        updateSelection();
    }

    /**
     * Example: with selectedIndex 0 and selection enabled, child 0 is selected and the rest are
     * not. With selection disabled, every child is unselected.
     */
    private void updateSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selectionEnabled && i == selectedIndex);
        }
    }

    /**
     * Returns null before the first setTabInfos. After that, an out-of-range position makes
     * ArrayList.get throw IndexOutOfBoundsException.
     */
    public SearchPageHostView.TabItem getTabItem(int position) {
        Adapter adapter = getAdapter();
        if (adapter != null) {
            return (SearchPageHostView.TabItem) adapter.getItem(position);
        }
        return null;
    }
    
    /**
     * Returns 0 until an adapter has been set.
     */
    public int getTabCount() {
       Adapter adapter = getAdapter();
       if (adapter != null) {
           return adapter.getCount();
       }
       return 0;
    }
    
    /**
     * Keeps its own copy of the items, so later changes to the caller's list do not reach the
     * tabs.
     */
    static class TabAdapter extends BaseAdapter {
        private ArrayList<SearchPageHostView.TabItem> items = new ArrayList<SearchPageHostView.TabItem>();

        private Context context;

        public TabAdapter(Context context) {
            this.context = context;
        }

        /**
         * Clear followed by addAll replaces the tabs rather than appending, and duplicate items
         * are kept.
         */
        public void setItems(ArrayList<SearchPageHostView.TabItem> items) {
            if (items != null) {
                this.items.clear();
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every id is 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no view is recycled. It is inflated without a parent, so
            // its layout params are set by hand: full width, a height from the dimen resource and
            // a left margin of 1 pixel.
            if (convertView == null) {
                int height = context.getResources().getDimensionPixelSize(
                        R.dimen.search_his_tab_item_height);
                convertView = LayoutInflater.from(context).inflate(R.layout.search_his_tab_layout,
                        null);
                convertView.setBackgroundResource(SearchFrameResManager
                        .getDrawableId(SearchFrameResManager.UIType.TAB_ITEM_BG));
                AdapterLinearLayout.ItemLayoutParams lp = new AdapterLinearLayout.ItemLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height);
                lp.leftMargin = 1;
                convertView.setLayoutParams(lp);
            }

            // Binding runs for both new and recycled rows, so a reused view shows this position's
            // icon, title and color.
            SearchPageHostView.TabItem item = items.get(position);
            ImageView iconView = (ImageView) convertView.findViewById(R.id.tab_icon);
            TextView textView = (TextView) convertView.findViewById(R.id.tab_text);
            iconView.setImageResource(item.getIcon());
            textView.setText(item.getTitle());
            // The color is loaded as a state list, so the text color can follow the selected state
            // that updateSelection sets.
            textView.setTextColor(context.getResources().getColorStateList(item.getColor()));

            return convertView;
        }
    }

}
