/*
 * Wires the tabs inside the first child container once inflation ends. Each tab gets a
 * TabClickListener that carries its index and view, then the mCurrentTab tab is marked selected.
 * Selection is shown only through View.setSelected, and scrollToTab moves the scroll position to a
 * tab's left edge. A missing or non-ViewGroup first child makes every tab-touching method return
 * early.
 */
package com.baidu.searchbox.share.social.share.shotshare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 截图编辑页底部的标签栏。唯一的子视图是放标签的容器，其中每个子视图是一个标签；点击标签后滚动到该标签、
 * 标为选中并通知 {@link OnTabSelectListener}。
 */
public class ShotShareTabLayout extends HorizontalScrollView {

    /** 标签选中监听 */
    public interface OnTabSelectListener {
        void onTabSelected(int index, View v);
    }

    /**
     * No method here updates it after a click; only its initial value is used for the first
     * selection.
     */
    public int mCurrentTab;
    public OnTabSelectListener mTabSelectListener;

    public ShotShareTabLayout(Context context) {
        super(context);
    }

    public ShotShareTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Tabs declared in XML exist only after inflation, so the wiring happens here rather than
        // in the constructors.
        ViewGroup tabs = getTabsContainer();
        if (tabs == null) {
            return;
        }
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setOnClickListener(new TabClickListener(this, i, tab));
        }
        // mCurrentTab defaults to 0, so the first tab starts selected.
        updateTabViews(mCurrentTab);
    }

    private ViewGroup getTabsContainer() {
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            return (ViewGroup) getChildAt(0);
        }
        return null;
    }

    public void setOnTabClickListener(OnTabSelectListener listener) {
        mTabSelectListener = listener;
    }

    public int getCurrentTabIndex() {
        return mCurrentTab;
    }

    /** 滚动使第 index 个标签（再偏移其宽度的 offset 倍）靠左显示 */
    public void scrollToTab(int index, float offset) {
        ViewGroup tabs = getTabsContainer();
        if (tabs == null || index < 0 || index >= tabs.getChildCount()) {
            return;
        }
        View tab = tabs.getChildAt(index);
        // A tab at left 300 px and 120 px wide with offset 0.5 scrolls to 300 + 60 = 360; the int
        // cast truncates the fraction.
        smoothScrollTo(tab.getLeft() + (int) (offset * tab.getWidth()), 0);
    }

    /** 只有第 index 个标签处于选中状态 */
    public void updateTabViews(int index) {
        ViewGroup tabs = getTabsContainer();
        if (tabs == null) {
            return;
        }
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // An index outside the range, such as -1, leaves every tab unselected.
            tabs.getChildAt(i).setSelected(i == index);
        }
    }
}
