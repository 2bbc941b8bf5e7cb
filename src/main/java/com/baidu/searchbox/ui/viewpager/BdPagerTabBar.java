package com.baidu.searchbox.ui.viewpager;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs without a pager: a tap tells the listener, which selects the tab when it takes
 * the switch (see {@link #selectTab}).
 */
public class BdPagerTabBar extends LinearLayout {
    public interface OnTabSelectedListener {
        void onTabSelected(BdPagerTabBar tabBar, int index);
    }

    private final List<PagerTabItem> mTabs = new ArrayList<PagerTabItem>();
    private OnTabSelectedListener mListener;

    public BdPagerTabBar(Context context) {
        super(context);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public void addTab(PagerTabItem tab) {
        final int index = mTabs.size();
        mTabs.add(tab);
        TextView view = new TextView(getContext());
        view.setText(tab.getTitle());
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTabSelected(BdPagerTabBar.this, index);
                }
            }
        });
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public PagerTabItem getTabAt(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    /** Marks the tab at index selected and every other one not. */
    public void selectTab(int index) {
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setSelected(i == index);
            getChildAt(i).setSelected(i == index);
        }
    }
}
