/*
 * Shows a bubble view as a popup over a target view, near the bottom-left of the screen and above
 * the tab bar. updatePosition measures the bubble and stores the gravity and offsets in shared
 * fields. showMenu reads those fields when the base popup displays. showDelayed times the show and
 * scheduleAutoDismiss times the dismissal. Each method first passes its call to the static $ic
 * interceptor and runs its own body only when there is no interceptor or the interceptor returns
 * null.
 */
package com.baidu.searchbox.introduction.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.android.ext.widget.menu.MenuPopup;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class BackToHomeBubbleMenu extends MenuPopup {
    public static Interceptable $ic;

    public IntroductionBackToHomeBubbleView bubbleView;
    public View mViewToAttach;
    /**
     * updatePosition sets these offsets and showMenu reads them; if updatePosition has not run
     * before the popup shows, they and the gravity stay 0.
     */
    public int offsetX;
    public int offsetY;
    public int mGravity;

    public BackToHomeBubbleMenu(View target) {
        super(target);
        setPopupSize(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.mViewToAttach = target;
    }

    private void setPosition(int gravity, int x, int y) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = gravity;
            args[1] = x;
            args[2] = y;
            if (interceptable.invokeCommon(25060, this, args) != null) {
                return;
            }
        }
        mGravity = gravity;
        offsetX = x;
        offsetY = y;
    }

    @Override
    protected View getMenuView(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(25058, this, context);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        // The bubble is created once and reused, so the view measured in updatePosition is the
        // same one the popup shows.
        if (bubbleView == null) {
            bubbleView = new IntroductionBackToHomeBubbleView(context);
        }
        return bubbleView;
    }

    @Override
    protected void ensureMenuLoaded(View menuView, List<ExtMenuItem> itemList) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(25057, this, menuView, itemList) == null) {

        }
    }

    @Override
    protected void showMenu(PopupWindow popup) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(25062, this, popup) == null) {
            popup.showAtLocation(mViewToAttach, mGravity, offsetX, offsetY);
            if (popup.isShowing()) {
                popup.setAnimationStyle(R.style.brower_menu);
                // Sizes of -1 keep the current width and height, and the final true forces the
                // update so the animation style just set applies to the popup that is already
                // showing.
                popup.update(offsetX, offsetY, -1, -1, true);
            }
        }
    }

    public void updatePosition() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(25053, this) == null) {
            int defaultMarginBottom = mResources.getDimensionPixelSize(R.dimen.home_feed_back_to_home_bubble_margin_bottom);
            int defaultNavigationHeight = mResources.getDimensionPixelSize(R.dimen.home_tab_bar_height);
            // This fallback height is used when getMenuView has not yet created the bubble.
            int measuredHeight = 131;
            if (bubbleView != null) {
                // Unspecified measure specs let the bubble report its natural height even before
                // it has been laid out.
                bubbleView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                measuredHeight = bubbleView.getMeasuredHeight();
            }
            // The offset places the bubble so its bottom sits the margin above the tab bar; for
            // example, display 2000, bar 150, margin 50 and height 131 give 2000-150-50-131 =
            // 1669.
            offsetY = DisplayUtils.getDisplayHeight(null)
                    - defaultNavigationHeight
                    - defaultMarginBottom
                    - measuredHeight;
            offsetX = mResources.getDimensionPixelSize(R.dimen.home_feed_back_to_home_bubble_margin_left);
            setPosition(Gravity.NO_GRAVITY, offsetX, offsetY);
        }
    }

    /**
     * 设置自动消失
     */
    public void scheduleAutoDismiss() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(25054, this) == null) {
            dismissAfter(4000L);
        }
    }

    public void showDelayed() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(25055, this) == null) {
            if (mViewToAttach != null) {
                // Nothing is posted when there is no target view; otherwise the show task runs on
                // the UI thread 500 ms later.
                mViewToAttach.postDelayed(new BackToHomeShowTask(this), 500L);
            }
        }
    }
}
