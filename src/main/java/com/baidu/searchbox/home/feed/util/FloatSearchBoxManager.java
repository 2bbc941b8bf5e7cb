/*
 * Drives a floating search box over a scrolling feed. Each scroll with a new scrollY updates
 * currentScrollY and uses the pinned offset and trigger position to decide whether the box shows.
 * It then shifts the box vertically through translationY. Showing or hiding goes through
 * setSearchBoxShown, which applies it at once when the view is measured or otherwise defers it to
 * a FloatLayoutListener. That listener drives the manager through the static accessors.
 * pinnedOffset comes from setSearchBoxState; triggerPosition and visibleRect are captured lazily
 * on scroll.
 */
package com.baidu.searchbox.home.feed.util;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.PinnedViewContainer;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * home-feed 悬浮
 */
public class FloatSearchBoxManager {

    /**
     * Shared by all instances; when set, each guarded method passes its arguments to it first, and
     * a non-null answer ends the method, supplying the return value where there is one.
     */
    public static Interceptable $ic;

    /**
     * 悬浮view
     */
    public View floatView;
    public View rootView;
    /**
     * The view whose pinned top, read by initTriggerPosition, becomes triggerPosition.
     */
    public View anchorView;

    /**
     * 首页logo
     */
    public View baiduLogoView;
    /**
     * 搜索框高度
     */
    public int floatHeight;

    /**
     * 滑动至此位置，搜索框显示
     */
    public int triggerPosition = 0;

    /**
     * 当前垂直滑动位置
     */
    public int currentScrollY = 0;
    /**
     * 初始top
     */
    public int initialTop = 0;

    /**
     * 显示区域位置
     */
    public Rect visibleRect = new Rect();
    /**
     * 是否已显示状态
     */
    public boolean isSearchBoxShown;

    /**
     * 搜索框是否可见
     */
    public boolean searchBoxVisible = false;

    /**
     * 搜索框偏移位置
     */
    public int pinnedOffset = 0;

    /**
     *  marginTop 和 补偿的总和
     */
    public int marginTopTotal = 0;

    /**
     * A sticky flag that only changes while pinnedOffset is positive. It is set once the scroll
     * passes pinnedOffset by the full box height plus padding, or jumps from 0 straight onto
     * pinnedOffset. It is cleared only when the scroll goes back above pinnedOffset, and between
     * the two it keeps its last value.
     */
    public boolean isPastThreshold = false;

    /**
     * These static accessors let FloatLayoutListener read this manager's state and reach the
     * private setTranslationY and applyVisibility.
     */
    public static View getFloatView(FloatSearchBoxManager manager) {
        return manager.floatView;
    }

    public static void translateFloatViewY(FloatSearchBoxManager manager, int translationY) {
        manager.setTranslationY(translationY);
    }

    public static void setVisibilityState(FloatSearchBoxManager manager, boolean resetTranslationY, boolean visible) {
        manager.applyVisibility(resetTranslationY, visible);
    }

    public static int getPinnedOffset(FloatSearchBoxManager manager) {
        return manager.pinnedOffset;
    }

    public static int getFloatHeight(FloatSearchBoxManager manager) {
        return manager.floatHeight;
    }

    public static int getCurrentScrollY(FloatSearchBoxManager manager) {
        return manager.currentScrollY;
    }

    public FloatSearchBoxManager(View float_searchbox, View rootView, View feedRecyclerView) {
        this.floatView = float_searchbox;
        this.floatView.setVisibility(View.INVISIBLE);//初始状态,不显示float_searchbox
        this.rootView = rootView;
        this.anchorView = feedRecyclerView;
        this.baiduLogoView = rootView.findViewById(R.id.baidu_logo);

        Resources resources = AppContextHolder.getAppContext().getResources();
        floatHeight = resources.getDimensionPixelSize(R.dimen.home_feed_float_searchbox_height);
        int marginTop = resources.getDimensionPixelSize(R.dimen.home_feed_searchbox_margintop);
        int compensateValue = resources.getDimensionPixelSize(R.dimen.home_feed_searchbox_margintop_compensate);
        marginTopTotal = marginTop + compensateValue;
    }

    /**
     * Returns the view's top within its parent, plus its pinned top when it implements
     * PinnedViewTopProvider; top 500 with pinned top 60 gives 560.
     */
    public int getPinnedViewOffset(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(19822, this, view);
            if (result != null) {
                return result.intValue;
            }
        }
        int offset = view.getTop();

        if (view instanceof PinnedViewContainer.PinnedViewTopProvider) {
            return offset + ((PinnedViewContainer.PinnedViewTopProvider) view).getPinnedViewTop();
        }
        return offset;
    }

    /**
     * Only records the values; they take effect on the next scroll or layout callback, and a
     * pinnedOffset of zero or less turns off both the threshold and the translation steps.
     */
    public void setSearchBoxState(boolean visible, int pinnedOffset) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[3];
            params[0] = visible;
            params[1] = pinnedOffset;
            if (interceptable.invokeCommon(19826, this, params) != null) {
                return;
            }
        }
        searchBoxVisible = visible;
        this.pinnedOffset = pinnedOffset;
    }

    /**
     * 初始化悬浮搜索框触发位置
     */
    private void initTriggerPosition() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(19820, this) != null) {
            return;
        }
        // Captured only while the trigger is still zero or negative, so the first positive value
        // sticks; an anchor still reporting top 0 is tried again on later scrolls.
        if (this.triggerPosition <= 0) {
            triggerPosition = getPinnedViewOffset(anchorView);
        }
    }

    /**
     * 处理悬浮搜索框
     */
    public void updateFloatOnScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY, boolean callScrollChanged, int scrollState) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[7];
            params[0] = scrollX;
            params[1] = scrollY;
            params[2] = oldScrollX;
            params[3] = oldScrollY;
            params[4] = callScrollChanged;
            params[5] = scrollState;
            if (interceptable.invokeCommon(19816, this, params) != null) {
                return;
            }
        }
        // 不为空，防止 logo和搜索框父容器移除后执行
        if (floatView == null || anchorView == null) {
            return;
        } else if (currentScrollY == scrollY) {
            // 防止scroll已执行后再次执行此方法
            return;
        } else {
            // A call with the same scrollY as last time returns just above, so a first call with
            // scrollY 0 does nothing, since currentScrollY starts at 0.
            currentScrollY = scrollY;
        }

        // The rect is captured once from the view's position and measured size and moved so its
        // top equals initialTop; an unmeasured view leaves it empty, and capture is retried on the
        // next scroll.
        if (visibleRect.isEmpty()) {
            int left = floatView.getLeft();
            int top = floatView.getTop();
            int right = left + floatView.getMeasuredWidth();
            int bottom = top + floatView.getMeasuredHeight();
            visibleRect.set(left, top, right, bottom);
            visibleRect.offsetTo(visibleRect.left, initialTop);
        }

        initTriggerPosition();

        // Scrolling up means scrollY shrank: old 400 and new 350 give 50, which is positive.
        boolean isScrolledUp = (oldScrollY - scrollY > 0);
        int side_padding = floatView.getResources().getDimensionPixelOffset(R.dimen.searchbox_top_padding);

        // With pinnedOffset 300, floatHeight 120 and padding 20, scrollY 440 or more sets the flag
        // and below 300 clears it. Values from 300 to 439 keep the previous value, and a jump from
        // 0 to exactly 300 also sets it.
        if (pinnedOffset > 0) {
            if (scrollY >= pinnedOffset + floatHeight + side_padding || (oldScrollY == 0 && scrollY == pinnedOffset)) {
                isPastThreshold = true;
            } else if (scrollY < pinnedOffset) {
                isPastThreshold = false;
            }
        }

        // Moving up hides the box once scrollY is above triggerPosition minus marginTopTotal,
        // otherwise shows it if past the threshold. Moving down only shows it. isSearchBoxShown
        // changes before setSearchBoxShown, so a show still waiting on layout is not requested
        // twice.
        if (isScrolledUp) {
            if ( scrollY < (triggerPosition - marginTopTotal) && isSearchBoxShown) {
                isSearchBoxShown = false;
                setSearchBoxShown(false);
            } else if (isPastThreshold && !isSearchBoxShown) {
                isSearchBoxShown = true;
                setSearchBoxShown(true);
            }
        } else {
            if (scrollY > (triggerPosition - marginTopTotal) && !isSearchBoxShown && isPastThreshold) {
                isSearchBoxShown = true;
                setSearchBoxShown(true);
            }
        }

        // 按吸顶偏移平移悬浮搜索框
        if (pinnedOffset > 0) {
            // Clamped between 0 and -(floatHeight + padding): pinnedOffset 300 with scrollY 250
            // gives 0, scrollY 380 gives -80, and scrollY 900 gives -140 with height 120 and
            // padding 20.
            setTranslationY(Math.max(-floatHeight - side_padding, Math.min(pinnedOffset - scrollY, 0)));
        }

    }

    /**
     * Plain scroll-listener entry point; it forwards with callScrollChanged false and scrollState
     * 0.
     */
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[5];
            params[0] = scrollX;
            params[1] = scrollY;
            params[2] = oldScrollX;
            params[3] = oldScrollY;
            if (interceptable.invokeCommon(19829, this, params) != null) {
                return;
            }
        }
        updateFloatOnScroll(scrollX, scrollY, oldScrollX, oldScrollY, false, 0);
    }

    private void setTranslationY(int translationY) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(19827, this, translationY) != null) {
            return;
        }
        floatView.setTranslationY(translationY);
    }

    /**
     * Places the view inside the given bounds inset by its FrameLayout margins, taking the bottom
     * from its measured height rather than b. With l 0, r 1080, t 0, margins 24/24/10 and height
     * 120 it gets (24, 10, 1056, 130); other LayoutParams types get no margins.
     */
    public void layoutFloatView(boolean changed, int l, int t, int r, int b) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[6];
            params[0] = changed;
            params[1] = l;
            params[2] = t;
            params[3] = r;
            params[4] = b;
            if (interceptable.invokeCommon(19819, this, params) != null) {
                return;
            }
        }
        int leftMargin = 0, rightMargin = 0, topMargin = 0;
        ViewGroup.LayoutParams layoutParams = floatView.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof FrameLayout.LayoutParams) {
            leftMargin = ((FrameLayout.LayoutParams) layoutParams).leftMargin;
            rightMargin = ((FrameLayout.LayoutParams) layoutParams).rightMargin;
            topMargin = ((FrameLayout.LayoutParams) layoutParams).topMargin;
        }
        int left = l + leftMargin;
        int top = t + topMargin;
        int right = r - rightMargin;
        int bottom = top + floatView.getMeasuredHeight();
        floatView.layout(left, top, right, bottom);
    }

    /**
     * 设定悬浮搜索框可见状态
     *
     * @param resetTranslationY 是否重置translationY
     */
    private void applyVisibility(boolean resetTranslationY, boolean visible) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[3];
            params[0] = resetTranslationY;
            params[1] = visible;
            if (interceptable.invokeCommon(19828, this, params) != null) {
                return;
            }
        }
        // The reset moves the box to visibleRect.top, which is initialTop once the rect is
        // captured and 0 while it is still empty.
        if (resetTranslationY) {
            setTranslationY(visibleRect.top);
        }
        if (floatView != null) {
            floatView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            // A view that still has zero height asks for another layout pass so it gets sized.
            if (floatView.getHeight() == 0) {
                floatView.requestLayout();
            }
        }
    }

    /**
     * 控制悬浮搜索框是否可见
     */
    private void setSearchBoxShown(boolean shown) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(19825, this, shown) != null) {
            return;
        }
        // A null view does nothing. An unmeasured view defers to a FloatLayoutListener, which
        // applies the change after layout and resets the translation. A measured view gets the
        // change now and keeps its current translation.
        if (floatView == null) {
            return;
        } else if (floatView.getMeasuredHeight() == 0 || floatView.getMeasuredWidth() == 0) {
            floatView.getViewTreeObserver().addOnGlobalLayoutListener(new FloatLayoutListener(this, shown));
        } else {
            if (AppContextHolder.DEBUG) {
                Log.d("FloatSearchBoxManager", " FloatView has invoked measure()");
            }
            applyVisibility(false, shown);
        }
    }
}
