/*
 * Builds a horizontally scrolling row of tabs, one per page of a ViewPager, and keeps the row, its
 * indicator and each tab's selected styling in step with the pager. setViewPager installs an inner
 * PageChangeListener and fills the SlidingTabStrip child from the adapter's page titles. Scrolling
 * the pager moves the strip's indicator and scrolls the row so the current tab stays in view,
 * while a page selection marks one tab selected and bold. Each tab gets a TabTouchListener that
 * recolors its title while pressed and, on release, reports the tab index and switches the pager
 * to it, and pager callbacks are forwarded to an optional outside listener.
 */
package com.baidu.searchbox.comic.slidingtab;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SlidingTabLayout extends HorizontalScrollView {
    public static Interceptable $ic;
    /**
     * When true, populateTabStrip gives each tab zero width and weight 1 so the tabs share the
     * strip's width equally; it only affects tabs built after it is set.
     */
    public boolean distributeEvenly;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public OnTabClickListener tabClickListener;
    /**
     * Set together by setTabViewIds: tabViewResId is the layout inflated for each tab, with 0
     * meaning createDefaultTabView builds it, and tabTitleResId is the id of the TextView inside
     * that layout that receives the page title and, in the listeners, the bold and pressed
     * styling.
     */
    public int tabTitleResId;
    public int tabViewResId;
    public final SlidingTabStrip tabStrip;
    /**
     * Pixels of room that scrollToTab keeps to the left of the target tab; the constructor sets it
     * to 24 times the display density, for example 48 px at density 2.
     */
    public int titleOffset;
    public ViewPager viewPager;
    /**
     * Content descriptions by tab position, applied while the strip is populated; positions
     * without an entry leave the view's own description in place.
     */
    public SparseArray<String> tabContentDescriptions = new SparseArray<>();
    /**
     * Last position applied by the pager listener's onPageScrolled or onPageSelected, read through
     * getSelectedPosition.
     */
    public int selectedPosition = 0;

    public interface TabColorizer {
        int getIndicatorColor(int i);
    }

    public interface OnTabClickListener {
        void onTabClicked(int i);
    }

    // Static accessors used by the listener classes.
    public static int setSelectedPosition(SlidingTabLayout layout, int selectedPosition) {
        layout.selectedPosition = selectedPosition;
        return selectedPosition;
    }

    public static SlidingTabStrip getTabStrip(SlidingTabLayout layout) {
        return layout.tabStrip;
    }

    public static int getSelectedPosition(SlidingTabLayout layout) {
        return layout.selectedPosition;
    }

    public static int getTabTitleResId(SlidingTabLayout layout) {
        return layout.tabTitleResId;
    }

    public static OnTabClickListener getTabClickListener(SlidingTabLayout layout) {
        return layout.tabClickListener;
    }

    public static ViewPager getViewPager(SlidingTabLayout layout) {
        return layout.viewPager;
    }

    public static ViewPager.OnPageChangeListener getPageChangeListener(SlidingTabLayout layout) {
        return layout.pageChangeListener;
    }

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // fillViewport makes the strip at least as wide as this view, which lets distributeEvenly
        // weights spread tabs across the full width; the strip is added with match-parent width
        // and wrap-content height.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        this.titleOffset = (int) (getResources().getDisplayMetrics().density * 24.0f);
        this.tabStrip = new SlidingTabStrip(context);
        addView(this.tabStrip, -1, -2);
        this.tabStrip.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(44241, this, tabColorizer) == null) {
            this.tabStrip.setCustomTabColorizer(tabColorizer);
        }
    }

    public void setDistributeEvenly(boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(44242, this, z) == null) {
            this.distributeEvenly = z;
        }
    }

    public void setSelectedIndicatorColors(int... iArr) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(44247, this, new Object[]{iArr, null}) == null) {
            this.tabStrip.setSelectedIndicatorColors(iArr);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(44245, this, onPageChangeListener) == null) {
            this.pageChangeListener = onPageChangeListener;
        }
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(44246, this, onTabClickListener) == null) {
            this.tabClickListener = onTabClickListener;
        }
    }

    /**
     * Must be called before setViewPager, because tabs are only inflated when the strip is
     * populated.
     */
    public void setTabViewIds(int layoutResId, int titleResId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(44228, this, new Object[]{Integer.valueOf(layoutResId), Integer.valueOf(titleResId), null}) == null) {
            this.tabViewResId = layoutResId;
            this.tabTitleResId = titleResId;
        }
    }

    /**
     * Clears the existing tabs, then, for a non-null pager, replaces that pager's page-change
     * listener with this layout's own and rebuilds the tabs; passing null leaves the strip empty.
     * The pager needs its adapter already, since populateTabStrip reads its count and titles.
     * Outside code listens through setOnPageChangeListener, because the pager's own listener slot
     * is taken here.
     */
    public void setViewPager(ViewPager viewPager) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(44248, this, viewPager) == null) {
            this.tabStrip.removeAllViews();
            this.viewPager = viewPager;
            if (viewPager != null) {
                viewPager.setOnPageChangeListener(new PageChangeListener(null));
                populateTabStrip();
            }
        }
    }

    /**
     * Fallback tab used when no layout id is set: a centered, bold, all-caps 12 sp TextView with
     * 16 dp padding on every side and a background resource taken from a theme attribute. A
     * non-null $ic result replaces the whole view.
     */
    protected TextView createDefaultTabView(Context context) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (!(interceptable == null || (invokeL = interceptable.invokeL(44232, this, context)) == null)) {
            return (TextView) invokeL.objValue;
        }
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(16843534, typedValue, true);
        textView.setBackgroundResource(typedValue.resourceId);
        textView.setAllCaps(true);
        int applyDimension = (int) TypedValue.applyDimension(1, 16.0f, getResources().getDisplayMetrics());
        textView.setPadding(applyDimension, applyDimension, applyDimension, applyDimension);
        return textView;
    }

    /**
     * Builds one tab per adapter page in page order, so strip child i always stands for page i;
     * the touch and page listeners rely on this when mapping a tab back to its page.
     */
    private void populateTabStrip() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(44222, this) == null) {
            PagerAdapter adapter = this.viewPager.getAdapter();
            this.tabStrip.removeAllViews();
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                View view = null;
                TextView textView = null;
                // With a custom layout the title view is found by tabTitleResId and given the tab
                // title color list; without one, the default TextView itself becomes the title
                // view below.
                if (this.tabViewResId != 0) {
                    view = LayoutInflater.from(getContext()).inflate(this.tabViewResId, this.tabStrip, false);
                    textView = (TextView) view.findViewById(this.tabTitleResId);
                    textView.setTextColor(getResources().getColorStateList(R.color.comic_home_tab_title));
                }
                if (view == null) {
                    view = createDefaultTabView(getContext());
                }
                TextView textView2 = textView;
                if (textView == null) {
                    textView2 = textView;
                    if (TextView.class.isInstance(view)) {
                        textView2 = (TextView) view;
                    }
                }
                // Zero width with weight 1 makes the strip divide its width equally among all
                // tabs; the params are edited in place before the view is added.
                if (this.distributeEvenly) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.width = 0;
                    layoutParams.weight = 1.0f;
                }
                textView2.setText(adapter.getPageTitle(i));
                // Each tab gets its own TabTouchListener here, whereas addTabTouchListeners shares
                // one instance; both work because the listener keeps no per-tab state.
                view.setOnTouchListener(new TabTouchListener(null));
                String str = this.tabContentDescriptions.get(i, null);
                if (str != null) {
                    view.setContentDescription(str);
                }
                this.tabStrip.addView(view);
                // Only the pager's current page starts out selected and bold; later changes come
                // from onPageSelected.
                if (i == this.viewPager.getCurrentItem()) {
                    view.setSelected(true);
                    textView2.setTypeface(Typeface.defaultFromStyle(1));
                }
            }
        }
    }

    /**
     * Detaches touch handling from every tab, so touches no longer recolor titles or switch pages
     * until addTabTouchListeners attaches one shared listener again.
     */
    public void removeTabTouchListeners() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(44223, this) == null) {
            if (this.tabStrip != null) {
                for (int i = 0; i < this.tabStrip.getChildCount(); i++) {
                    View childAt2 = this.tabStrip.getChildAt(i);
                    if (childAt2 != null) {
                        childAt2.setOnTouchListener(null);
                    }
                }
            }
        }
    }

    public void addTabTouchListeners() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(44224, this) == null) {
            if (this.tabStrip != null) {
                TabTouchListener tabTouchListener = new TabTouchListener(null);
                int i = 0;
                while (true) {
                    int index = i;
                    if (index >= this.tabStrip.getChildCount()) {
                        return;
                    }
                    View childAt = this.tabStrip.getChildAt(index);
                    if (childAt != null) {
                        childAt.setOnTouchListener(tabTouchListener);
                    }
                    i = index + 1;
                }
            } else {
                return;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(44238, this) == null) {
            super.onAttachedToWindow();
            // Every attach scrolls the row to the pager's current tab with no offset inside the
            // tab.
            if (this.viewPager != null) {
                scrollToTab(this.viewPager.getCurrentItem(), 0);
            }
        }
    }

    /**
     * tabIndex is a tab position and offset an extra pixel shift within it. Out-of-range positions
     * and an empty strip are ignored.
     */
    public void scrollToTab(int tabIndex, int offset) {
        int left;
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(44229, this, new Object[]{Integer.valueOf(tabIndex), Integer.valueOf(offset), null}) == null) {
            int childCount = this.tabStrip.getChildCount();
            if (childCount != 0 && tabIndex >= 0 && tabIndex < childCount) {
                View childAt = this.tabStrip.getChildAt(tabIndex);
                if (childAt != null) {
                    int targetLeft = childAt.getLeft() + offset;
                    // Apart from tab 0 with no positive offset, the row stops titleOffset short of
                    // the target so part of the previous tab stays visible. Example with
                    // titleOffset 48: tab 2 whose left is 300 with offset 0 scrolls to 252, while
                    // tab 0 with offset 0 scrolls to its own left.
                    if (tabIndex > 0 || offset > 0) {
                        left = targetLeft - this.titleOffset;
                    } else {
                        left = targetLeft;
                    }
                    scrollTo(left, 0);
                }
            }
        }
    }

    /**
     * Takes the pager's listener slot: it mirrors pager movement onto the strip and then forwards
     * the callback to the outside pageChangeListener when one is set. Its constructor argument is
     * unused.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        public static Interceptable $ic;
        /**
         * Last scroll state reported by the pager; onPageSelected repositions the indicator itself
         * only when this is 0, the idle state.
         */
        public int mScrollState;

        @Override // android.support.v4.view.ViewPager.OnPageChangeListener
        public void onPageScrollStateChanged(int i) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeI(44211, this, i) == null) {
                this.mScrollState = i;
                if (SlidingTabLayout.getPageChangeListener(SlidingTabLayout.this) != null) {
                    SlidingTabLayout.getPageChangeListener(SlidingTabLayout.this).onPageScrollStateChanged(i);
                }
            }
        }

        private PageChangeListener() {
        }

        public PageChangeListener(GlobalLayoutListener globalLayoutListener) {
            this();
        }

        @Override // android.support.v4.view.ViewPager.OnPageChangeListener
        public void onPageScrolled(int position, float f, int positionOffsetPixels) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeCommon(44212, this, new Object[]{Integer.valueOf(position), Float.valueOf(f), Integer.valueOf(positionOffsetPixels), null}) == null) {
                int childCount = SlidingTabLayout.getTabStrip(SlidingTabLayout.this).getChildCount();
                // Callbacks for positions outside the strip are dropped entirely, including the
                // forwarding to the outside listener.
                if (childCount != 0 && position >= 0 && position < childCount) {
                    SlidingTabLayout.setSelectedPosition(SlidingTabLayout.this, position);
                    // The indicator sits between position and the next tab by the fraction f, and
                    // the row scrolls by the same fraction of the tab's width. Example: position
                    // 1, f 0.5 and a tab 200 px wide give scrollOffset 100, so the row scrolls to
                    // tab 1's left plus 100 minus titleOffset.
                    SlidingTabLayout.getTabStrip(SlidingTabLayout.this).setIndicatorPosition(position, f);
                    int scrollOffset = 0;
                    View tab = SlidingTabLayout.getTabStrip(SlidingTabLayout.this).getChildAt(position);
                    if (tab != null) {
                        scrollOffset = (int) (((float) tab.getWidth()) * f);
                    }
                    SlidingTabLayout.this.scrollToTab(position, scrollOffset);
                    if (SlidingTabLayout.getPageChangeListener(SlidingTabLayout.this) != null) {
                        SlidingTabLayout.getPageChangeListener(SlidingTabLayout.this).onPageScrolled(position, f, positionOffsetPixels);
                    }
                }
            }
        }

        @Override // android.support.v4.view.ViewPager.OnPageChangeListener
        public void onPageSelected(int position) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeI(44213, this, position) == null) {
                // The indicator, selected position and scroll are set here only when the last
                // reported state is idle; during a drag or settle they are left to the
                // onPageScrolled calls of that scroll.
                if (this.mScrollState == 0) {
                    SlidingTabLayout.getTabStrip(SlidingTabLayout.this).setIndicatorPosition(position, 0.0f);
                    SlidingTabLayout.setSelectedPosition(SlidingTabLayout.this, position);
                    SlidingTabLayout.this.scrollToTab(position, 0);
                }
                // Each tab's title TextView (the tab itself or the view with the title id) switches
                // to bold; the tab gets the selected state.
                for (int index = 0; index < SlidingTabLayout.getTabStrip(SlidingTabLayout.this).getChildCount(); index++) {
                    View childAt = SlidingTabLayout.getTabStrip(SlidingTabLayout.this).getChildAt(index);
                    childAt.setSelected(position == index);
                    View title = childAt instanceof TextView ? childAt : childAt.findViewById(SlidingTabLayout.getTabTitleResId(SlidingTabLayout.this));
                    if (title instanceof TextView) {
                        if (position == index) {
                            ((TextView) title).setTypeface(Typeface.defaultFromStyle(1));
                            ((TextView) title).setSelected(true);
                        } else {
                            ((TextView) title).setTypeface(Typeface.defaultFromStyle(0));
                            ((TextView) title).setSelected(false);
                        }
                    }
                }
                if (SlidingTabLayout.getPageChangeListener(SlidingTabLayout.this) != null) {
                    SlidingTabLayout.getPageChangeListener(SlidingTabLayout.this).onPageSelected(position);
                }
            }
        }
    }

    /**
     * Handles raw touches on a tab in place of a click listener: action 0 (down) paints the title
     * in the pressed color, 3 (cancel) restores the title color list, and 1 (up) restores it and
     * switches the pager. Its constructor argument is unused.
     */
    private class TabTouchListener implements View.OnTouchListener {
        public static Interceptable $ic;

        private TabTouchListener() {
        }

        public TabTouchListener(GlobalLayoutListener globalLayoutListener) {
            this();
        }

        @Override // android.view.View.OnTouchListener
        public boolean onTouch(View view, MotionEvent motionEvent) {
            InterceptResult invokeLL;
            Interceptable interceptable = $ic;
            boolean z = false;
            if (!(interceptable == null || (invokeLL = interceptable.invokeLL(44218, this, view, motionEvent)) == null)) {
                return invokeLL.booleanValue;
            }
            // The title is looked up by tabTitleResId first and falls back to the tab itself when
            // the tab is a TextView, matching how populateTabStrip chose it.
            TextView textView = (TextView) view.findViewById(SlidingTabLayout.getTabTitleResId(SlidingTabLayout.this));
            if (textView == null && view instanceof TextView) {
                textView = (TextView) view;
            }
            // The touch is consumed only when the tab has a title view.
            if (textView != null) {
                switch (motionEvent.getAction()) {
                    case 0:
                        textView.setTextColor(SlidingTabLayout.this.getResources().getColor(R.color.comic_home_tab_pressed_color));
                        break;
                    case 1:
                        textView.setTextColor(SlidingTabLayout.this.getResources().getColorStateList(R.color.comic_home_tab_title));
                        for (int i = 0; i < SlidingTabLayout.getTabStrip(SlidingTabLayout.this).getChildCount(); i++) {
                            // The touched view is matched against the strip's children by identity
                            // to get its page index. The click listener hears of it before the
                            // pager moves, and setCurrentItem without smooth scrolling then
                            // reaches onPageSelected when the page actually changes.
                            if (view == SlidingTabLayout.getTabStrip(SlidingTabLayout.this).getChildAt(i)) {
                                if (SlidingTabLayout.getTabClickListener(SlidingTabLayout.this) != null) {
                                    SlidingTabLayout.getTabClickListener(SlidingTabLayout.this).onTabClicked(i);
                                }
                                SlidingTabLayout.getViewPager(SlidingTabLayout.this).setCurrentItem(i, false);
                                break;
                            }
                        }
                        break;
                    case 3:
                        textView.setTextColor(SlidingTabLayout.this.getResources().getColorStateList(R.color.comic_home_tab_title));
                        break;
                    default:
                        break;
                }
                // Returning true for the down action keeps the rest of the gesture coming to this
                // listener, so the up or cancel that restores the title color arrives here.
                z = true;
            }
            return z;
        }
    }
}
