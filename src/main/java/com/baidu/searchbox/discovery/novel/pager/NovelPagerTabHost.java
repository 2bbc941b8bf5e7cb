/*
 * Hosts a tab bar, a ViewPager and a drawable page indicator inflated from one layout, and keeps
 * the selected tab and the pager's page in step. Tab taps go through setCurrentTab, which selects
 * the tab and then moves the pager. Page changes reach the indicator's listener, which is built
 * with this host. setAdapter must run before anything that reads the pager's adapter or current
 * item, because it installs the adapter, binds the indicator and sizes the indicator from the page
 * count. Each public method first offers its call to the static $ic hook and skips its own body
 * when the hook returns a non-null result.
 */
package com.baidu.searchbox.discovery.novel.pager;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.searchbox.R;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Also registers itself as its own touch listener, so touches on the host's background are
 * consumed here.
 */
public class NovelPagerTabHost extends FrameLayout implements View.OnTouchListener {
    /**
     * Shared by every instance; while it is null each method runs its own body.
     */
    public static Interceptable $ic;

    public NovelPagerTabBar tabBar;
    public FrameLayout tabBarContainer;
    public NovelDrawablePageIndicator pageIndicator;
    public NovelPagerTabBar.CloseListener closeListener;
    public ViewPager viewPager;

    public FrameLayout closeBg;
    public View mDivider;

    /**
     * Static accessor that hands the stored close listener to code holding an instance; it returns
     * null until setCloseListener has stored one.
     */
    public static NovelPagerTabBar.CloseListener getCloseListener(NovelPagerTabHost instance) {
        return instance.closeListener;
    }
    public NovelPagerTabHost(Context context) {
        super(context);
        init(context);
    }

    public NovelPagerTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NovelPagerTabHost(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    /**
     * Shared by all three constructors, so the child views exist whatever way the host is built.
     */
    private void init(Context c) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48912, this, c) != null) {
            return;
        }
        this.setOnTouchListener(this);

        // Inflated with no parent, so the layout's root gets no parameters from a container; the
        // next line gives it MATCH_PARENT both ways.
        View view = LayoutInflater.from(c).inflate(R.layout.novel_pager_tabhost, null);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        addView(view);

        closeBg = view.findViewById(R.id.chapter_view_bg);
        closeBg.setOnClickListener(new HostClickListener(this));

        // Looked up through the host rather than the inflated view, which works only because
        // addView above has already attached that view.
        tabBarContainer = findViewById(R.id.pager_tab_bar_container);

        tabBar = view.findViewById(R.id.pager_tab_bar);
        // Starting white background; setTabBarBackground or onNightModeChanged can replace it
        // later.
        tabBar.setBackgroundColor(Color.parseColor("#FFFFFF"));

        tabBar.setCloseListener(new TabBarCloseListener(this));
        // A tap on a tab turns the pager to its page.
        tabBar.setTabClickListener(this::setCurrentTab);

        mDivider = view.findViewById(R.id.novel_tab_under_line);

        viewPager = view.findViewById(R.id.viewpager);

        pageIndicator = view.findViewById(R.id.indicator);
        pageIndicator.setOnPageChangeListener(new PageChangeListener(this));

    }
    public void setBoldWhenSelected(boolean bold) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(48916, this, bold) != null) {
            return;
        }
        if (tabBar != null) {
            tabBar.setBoldWhenSelected(bold);
        }
    }

    public void setCloseBgVisibility(boolean visibility) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(48917, this, visibility) != null) {
            return;
        }
        if (closeBg != null) {
            if (visibility) {
                closeBg.setVisibility(VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so the view still takes its space in the layout when
                // hidden.
                closeBg.setVisibility(INVISIBLE);
            }
        }
    }

    public void setIndicatorWrapTab(boolean wrap) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(48919, this, wrap) != null) {
            return;
        }
        if (pageIndicator != null) {
            pageIndicator.setIndicatorWrapTab(wrap);
        }
    }

    /**
     * Gives the indicator the width of one tab per page. For example, a tab width dimension of 120
     * px and an adapter with 4 pages gives 480 px. The pager must already have an adapter.
     */
    private int getIndicatorWidth() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48908, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return getResources().getDimensionPixelSize(R.dimen.bdreader_interface_pager_tab_width)
                * viewPager.getAdapter().getCount();
    }

    public void setPageIndicatorDrawable(int indicatorDrawableId) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(48922, this, indicatorDrawableId) != null) {
            return;
        }
        if (pageIndicator != null) {
            pageIndicator.setIndicatorDrawable(getResources().getDrawable(indicatorDrawableId));
        }
    }

    public void setCloseListener(NovelPagerTabBar.CloseListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48918, this, listener) != null) {
            return;
        }
        // A null listener is ignored, so an earlier listener cannot be cleared this way.
        if (listener != null) {
            closeListener = listener;
        }
    }

    public void setTabBarHeight(int height) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(48924, this, height) != null) {
            return;
        }
        // The same container held in tabBarContainer, found again by id. If it has no layout
        // params yet, the height is silently not applied.
        View tabWidgetContainer = findViewById(R.id.pager_tab_bar_container);
        if (tabWidgetContainer != null) {
            ViewGroup.LayoutParams lp = tabWidgetContainer.getLayoutParams();
            if (lp != null) {
                lp.height = height;
                tabWidgetContainer.setLayoutParams(lp);
                requestLayout();
            }
        }
    }

    /**
     * Only highlights the tab and leaves the pager's page unchanged. setCurrentTab also moves the
     * pager.
     */
    public void selectTab(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(48905, this, position) != null) {
            return;
        }
        if (tabBar != null) tabBar.selectTab(position);
    }

    /**
     * Tab clicks come here. The pager moves only while the tab bar exists; with no tab bar,
     * nothing changes.
     */
    public void setCurrentTab(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(48906, this, position) != null) {
            return;
        }
        if (tabBar != null) {
            tabBar.selectTab(position);
            if (viewPager != null) {
                viewPager.setCurrentItem(position);
            }
        }
    }

    /**
     * Order matters: the adapter must be set before the indicator is bound and before
     * getIndicatorWidth reads the page count. The tab bar is then told which tab to highlight.
     */
    public void setAdapter(PagerAdapter adapter, int currentItem) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(48899, this, adapter, currentItem) != null) {
            return;
        }
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
            pageIndicator.setViewPager(viewPager, currentItem);
            // Width follows the current page count and is not recalculated if the adapter's count
            // changes later.
            pageIndicator.setLayoutParams(new LayoutParams(getIndicatorWidth(), LayoutParams.MATCH_PARENT));
        }
        selectTab(currentItem);
    }

    /**
     * Returns this host, so calls can be chained, as in addTab(a).addTab(b).
     */
    public NovelPagerTabHost addTab(PagerTabItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(48902, this, item);
            if (result != null) {
                return (NovelPagerTabHost) result.objValue;
            }
        }
        tabBar.addTab(item);
        return this;
    }

    public int getTabCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48910, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return tabBar.getTabCount();
    }
    /**
     * Reads the pager directly, so it reflects swipes as well as tab clicks.
     */
    public int getCurrentItem() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48907, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return viewPager.getCurrentItem();
    }

    public void setTabBarBackground(int colorResId) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(48923, this, colorResId) != null) {
            return;
        }
        if (tabBar != null) {
            tabBar.setBackgroundColor(getResources().getColor(colorResId));
        }
    }

    /**
     * Stays null until setTabChangeListener is called. Unlike setCloseListener, the setter accepts
     * null and so can clear it.
     */
    public TabChangeListener tabChangeListener;
    public void setTabChangeListener(TabChangeListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48925, this, listener) != null) {
            return;
        }
        tabChangeListener = listener;
    }
    /**
     * Static accessor for the listener, in the same style as getCloseListener; it may return null.
     */
    public static TabChangeListener getTabChangeListener(NovelPagerTabHost instance) {
        return instance.tabChangeListener;
    }
    /**
     * onPageSelected receives a page index, and onPageScrollStateChanged receives the ViewPager
     * scroll-state value.
     */
    public interface TabChangeListener {
        void onPageSelected(int position);
        void onPageScrollStateChanged(int state);

    }
    /**
     * The flag is only written to the log. Divider, container and tab bar colours are read again
     * from resources whatever its value. Each view is null-checked on its own.
     */
    public void onNightModeChanged(boolean nightMode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(48913, this, nightMode) != null) {
            return;
        }
        NovelLog.d("Night", "onNightModeChanged isNightMode: " + nightMode);

        Resources resource = getResources();

        if (mDivider != null) {
            mDivider.setBackgroundColor(resource.getColor(R.color.novel_color_e6e6e6));
        }
        if (tabBarContainer != null) {
            tabBarContainer.setBackgroundColor(resource.getColor(R.color.novel_color_ffffff));
        }
        if (tabBar != null) {
            tabBar.setBackgroundColor(resource.getColor(R.color.novel_color_ffffff));
        }

        if (tabBar != null) {
            // Redraws the tab bar after its background changes.
            tabBar.invalidate();
        }
    }
    /**
     * Returns the hook's boolean when it supplies one; otherwise returns true.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(48914, this, v, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // consume every touch so it does not reach views below
        return true;
    }
}
