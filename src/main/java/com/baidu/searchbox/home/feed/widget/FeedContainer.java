/*
 * A LinearLayout that keeps header views in front of its other children and sizes its last child
 * to the parent height minus a top margin. init reads the margin from the home_tab_height
 * dimension, and setMarginTopHeight can replace it. addHeaderView grows headerCount, which
 * setHeaderAlpha uses to reach exactly those leading children. Theme changes are accepted but
 * ignored.
 */
package com.baidu.searchbox.home.feed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.searchbox.R;
import com.baidu.searchbox.theme.ThemeApplyListener;
import com.baidu.searchbox.theme.ThemeDataManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FeedContainer extends LinearLayout implements ThemeApplyListener {
    public static Interceptable $ic;
    /**
     * Number of views added through addHeaderView. Each header is inserted at this index, so
     * headers stay ahead of children appended with plain addView.
     */
    public int headerCount;
    /**
     * Top margin in pixels, subtracted from the parent height when sizing the last child.
     */
    public int marginTopHeight;

    public FeedContainer(Context context) {
        super(context);
        init();
    }

    public FeedContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ThemeApplyListener getThemeApplyListener() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Returns the container itself as its own theme listener.
        return (interceptable == null || (invokeV = interceptable.invokeV(21842, this)) == null) ? this : (ThemeApplyListener) invokeV.objValue;
    }

    @Override // com.baidu.searchbox.theme.ThemeApplyListener
    public void onThemeChanged(ThemeDataManager themeDataManager) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(21834, this, themeDataManager) == null) {
            // Nothing to apply.
        }
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(21843, this) == null) {
            // getDimensionPixelOffset truncates the dimension to whole pixels.
            this.marginTopHeight = getResources().getDimensionPixelOffset(R.dimen.home_tab_height);
        }
    }

    public void addHeaderView(View headerView) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(21837, this, headerView) == null) {
            // With two headers already present, the third goes to index 2, ahead of the content
            // added earlier.
            addView(headerView, this.headerCount);
            this.headerCount++;
        }
    }

    public int getHeaderCount() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(21840, this)) == null) ? this.headerCount : invokeV.intValue;
    }

    public void setHeaderAlpha(float alpha) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = alpha;
            if (interceptable.invokeCommon(21846, this, args) != null) {
                return;
            }
        }
        // Fades only the first headerCount children and leaves the content below them untouched.
        int headerCount = this.headerCount;
        for (int i = 0; i < headerCount; i++) {
            getChildAt(i).setAlpha(alpha);
        }
    }

    // The last child gets exactly the parent height minus the top margin.
    @Override // android.widget.LinearLayout, android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = widthMeasureSpec;
            args[1] = heightMeasureSpec;
            if (interceptable.invokeCommon(21845, this, args) != null) {
                return;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Needs at least two children, so a lone child keeps the size the super pass gave it.
        if (getChildCount() - 1 > 0) {
            View contentView = getChildAt(getChildCount() - 1);
            if (contentView != null) {
                int contentHeight = contentView.getMeasuredHeight();
                int parentHeight = View.MeasureSpec.getSize(heightMeasureSpec);
                // A zero size from the spec gives no target height, so the super pass result
                // stands.
                if (parentHeight != 0) {
                    int height = parentHeight - this.marginTopHeight;
                    measureChild(contentView, widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                    // Example: parent 1920, margin 150, headers 300 and content measured at 1620
                    // by the super pass. The content is remeasured to 1770, and the container
                    // becomes (1920 - 1620) + 1770 = 2070, which is the headers plus the full
                    // content.
                    setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), (parentHeight - contentHeight) + height);
                }
            }
        }
    }

    public void setMarginTopHeight(int marginTopHeight) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(21847, this, marginTopHeight) == null) {
            // No relayout is requested, so the new margin takes effect at the next measure pass.
            this.marginTopHeight = marginTopHeight;
        }
    }

    public static class Placeholder {
        public static Interceptable $ic;
    }
}
