package com.baidu.searchbox.discovery.novel.pager;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of pager tabs, one fixed-width title per PagerTabItem. The selected tab takes the item's
 * selected color (and bold, when asked); a tap on a tab goes to the tab listener with the tab's
 * index, and a tap on the bar outside the tabs goes to the close listener.
 */
public class NovelPagerTabBar extends LinearLayout {

    /** Told when the bar asks its host to close. */
    public interface CloseListener {
        void onClose();
    }

    /** Told which tab was tapped. */
    public interface TabClickListener {
        void onTabClick(int index);
    }

    private final List<PagerTabItem> mItems = new ArrayList<PagerTabItem>();

    private CloseListener mCloseListener;

    private TabClickListener mTabClickListener;

    private boolean mBoldWhenSelected;

    private int mSelectedIndex = -1;

    public NovelPagerTabBar(Context context) {
        this(context, null);
    }

    public NovelPagerTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setOnClickListener(new TabBarClickListener(this));
    }

    public static CloseListener getCloseListener(NovelPagerTabBar tabBar) {
        return tabBar.mCloseListener;
    }

    public void setCloseListener(CloseListener listener) {
        mCloseListener = listener;
    }

    public void setTabClickListener(TabClickListener listener) {
        mTabClickListener = listener;
    }

    public void setBoldWhenSelected(boolean bold) {
        mBoldWhenSelected = bold;
        updateTabs();
    }

    public void addTab(PagerTabItem item) {
        mItems.add(item);
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setText(item.getTitle());
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(item.textSize));
        final int index = mItems.size() - 1;
        tab.setOnClickListener(v -> {
            if (mTabClickListener != null) {
                mTabClickListener.onTabClick(index);
            }
        });
        addView(tab, new LayoutParams(getResources().getDimensionPixelSize(
                R.dimen.bdreader_interface_pager_tab_width), LayoutParams.MATCH_PARENT));
        updateTabs();
    }

    public int getTabCount() {
        return mItems.size();
    }

    /** Marks the tab at position selected; an index outside the tabs selects none. */
    public void selectTab(int position) {
        mSelectedIndex = position;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < mItems.size(); i++) {
            PagerTabItem item = mItems.get(i);
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == mSelectedIndex;
            tab.setSelected(selected);
            tab.setTextColor(getResources().getColor(selected ? item.selectedColor : item.normalColor));
            tab.setTypeface(null, selected && (mBoldWhenSelected || item.bold) ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
