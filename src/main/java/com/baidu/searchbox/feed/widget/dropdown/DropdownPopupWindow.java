/*
 * Shows a list of DropdownItem rows in a popup placed against an anchor view. createView inflates
 * the list, records the anchor's screen position, and estimates the content height at 39 dp per
 * item. It places the popup below the anchor when that height fits the room under it, less the
 * home tab bar, and otherwise above, with a spacer on the side facing the anchor. getX, getY and
 * createAnimation read the fields createView sets, so before it runs getX and getY return 0 and
 * createAnimation returns null. Every method but the constructor first calls $ic when set and
 * returns early on a non-null result.
 */
package com.baidu.searchbox.feed.widget.dropdown;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.widget.menu.DropdownItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class DropdownPopupWindow extends BasePopupWindow {
    public static Interceptable $ic;
    /**
     * Anchor's screen x and y from getLocationOnScreen, set by createView; null until then.
     */
    public int[] anchorLocation;
    public View anchorView;
    /**
     * Estimated popup height in pixels, item count times the 39 dp row step plus shift; getY uses
     * it to lift the popup above the anchor.
     */
    public int contentHeight = 0;
    public boolean showAbove = false;

    public class ViewHolder {
        public static Interceptable $ic;
        public LinearLayout container;
        public ImageView iconView;
        public TextView titleView;
    }

    public DropdownPopupWindow(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        if ($ic == null || $ic.invokeV(15639, this) == null) {
            super.init();
            // Set after the base init so the room below the anchor in createView is reduced by the
            // home tab bar height.
            this.hasHomeTabBar = true;
        }
    }

    @Override
    public void setItems(ArrayList<DropdownItem> items) {
        if ($ic == null || $ic.invokeL(15640, this, items) == null) {
            // Stored as given; createView and buildLayout read it when the view is built, so it
            // has to be set before createView runs.
            this.items = items;
        }
    }

    @Override
    public View createView(View anchor, LayoutInflater inflater) {
        InterceptResult invokeLL;
        if ($ic != null && (invokeLL = $ic.invokeLL(15632, this, anchor, inflater)) != null) {
            return (View) invokeLL.objValue;
        }
        Context context = inflater.getContext();
        LinearLayout contentView = buildLayout(inflater);
        contentView.measure(-2, -2);
        int itemShift = DisplayUtils.dip2px(this.contextRef.get(), 39.0f);
        // Height is estimated from the row step rather than measured, e.g. if dip2px turns 39 dp
        // into 78 pixels, four items give 312.
        int itemHeight = this.items.size() * itemShift;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        this.anchorLocation = location;
        View anchorCentor = new View(this.contextRef.get());
        anchorCentor.measure(0, 0);
        int shift = contentView.getPaddingLeft();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Lines the spacer up with the anchor's middle, less the content's left padding: an anchor
        // 100 wide at x 300, a spacer measured 0 wide and a padding of 10 give 50 + 300 - 10 =
        // 340.
        lp.leftMargin = (((anchor.getWidth() - anchorCentor.getMeasuredWidth()) / 2) + location[0]) - shift;
        shift = DisplayUtils.dip2px(this.contextRef.get(), 0.0f);
        lp.height = DisplayUtils.dip2px(this.contextRef.get(), 0.0f);
        lp.width = -2;
        anchorCentor.setLayoutParams(lp);
        this.contentHeight = itemHeight + shift;
        int windowHeight = DisplayUtils.getDisplayHeight(this.contextRef.get());
        if (this.hasHomeTabBar) {
            windowHeight -= context.getResources().getDimensionPixelSize(FeedResources.DimenRes.home_tab_bar_height);
        }
        // Show below the anchor if the content fits there, otherwise above it.
        if (itemHeight + shift < windowHeight - (location[1] + anchor.getHeight())) {
            this.showAbove = false;
            // Index 0 puts the spacer above the rows, next to the anchor; when shown above it is
            // appended below them.
            contentView.addView(anchorCentor, 0);
        } else {
            this.showAbove = true;
            contentView.addView(anchorCentor);
        }
        this.anchorView = anchor;
        return contentView;
    }

    private LinearLayout buildLayout(LayoutInflater inflater) {
        InterceptResult invokeL;
        if ($ic != null && (invokeL = $ic.invokeL(15633, this, inflater)) != null) {
            return (LinearLayout) invokeL.objValue;
        }
        LinearLayout target = null;
        View contentView = inflater.inflate(FeedResources.LayoutRes.feed_dropdown_pop, null);
        // A root that is missing or not a LinearLayout makes this method return null.
        if (contentView == null || !(contentView instanceof LinearLayout)) {
            if (DEBUG) {
                Log.e(TAG, "inflater ContentView error");
            }
        } else {
            target = (LinearLayout) contentView;
            if (!(this.items == null || this.items.size() <= 0)) {
                ListView menulist = (ListView) contentView.findViewById(FeedResources.IdRes.dropdown_popup_list);
                menulist.setDivider(inflater.getContext().getResources().getDrawable(FeedResources.ColorIds.feed_dropdown_item_divider_color));
                menulist.setDividerHeight(1);
                menulist.setAdapter(new DropdownAdapter(this, inflater));
                menulist.setOnItemClickListener(new DropdownItemClickListener(this));
            }
            target.setOnClickListener(new DropdownDismissListener(this));
        }
        return target;
    }

    @Override
    public int getX() {
        InterceptResult invokeV;
        if ($ic != null && (invokeV = $ic.invokeV(15637, this)) != null) {
            return invokeV.intValue;
        }
        return this.anchorLocation != null ? this.anchorLocation[0] : 0;
    }

    @Override
    public int getY() {
        InterceptResult invokeV;
        if ($ic != null && (invokeV = $ic.invokeV(15638, this)) != null) {
            return invokeV.intValue;
        }
        int shift = 0;
        if (this.anchorLocation != null) {
            shift = this.anchorLocation[1];
        }
        if (this.anchorView != null) {
            if (this.showAbove) {
                // Above: the top is lifted by contentHeight and lowered by the anchor's top
                // padding, e.g. 1400 - 312 + 10 = 1098.
                shift = (shift - this.contentHeight) + this.anchorView.getPaddingTop();
            } else {
                // Below: the top sits at the anchor's bottom less its bottom padding, e.g. 1400 +
                // 100 - 10 = 1490.
                shift = (this.anchorView.getMeasuredHeight() + shift) - this.anchorView.getPaddingBottom();
            }
        }
        return shift;
    }

    @Override
    public int getGravity() {
        InterceptResult invokeV;
        if ($ic != null && (invokeV = $ic.invokeV(15636, this)) != null) {
            return invokeV.intValue;
        }
        return 0;
    }

    @Override
    protected Animation createAnimation(boolean open) {
        Animation animation = null;
        InterceptResult invokeZ;
        if ($ic != null && (invokeZ = $ic.invokeZ(15635, this, open)) != null) {
            return (Animation) invokeZ.objValue;
        }
        if (this.anchorLocation == null || this.anchorLocation.length != 2) {
            return null;
        }
        float fromAlpha;
        float toAlpha;
        float fromXScale;
        float toXScale;
        float toYScale;
        float fromYScale;
        long duration;
        float pivotRatio;
        if (open) {
            fromAlpha = 0.0f;
            toAlpha = 1.0f;
            fromXScale = 0.3f;
            toXScale = 1.0f;
            toYScale = 1.0f;
            fromYScale = 0.3f;
            duration = 200;
        } else {
            fromAlpha = 1.0f;
            toAlpha = 0.0f;
            fromXScale = 1.0f;
            toXScale = 0.3f;
            toYScale = 0.3f;
            fromYScale = 1.0f;
            duration = 300;
        }
        // The pivot x is the anchor's x as a share of the display width, e.g. 540 of 1080 gives
        // 0.5; the pivot y is 1 above and 0 below, the side facing the anchor.
        pivotRatio = ((float) this.anchorLocation[0]) / ((float) DisplayUtils.getDisplayWidth(this.contextRef.get()));
        float pivotYRatio = this.showAbove ? 1.0f : 0.0f;
        // false lets the scale keep its overshoot and the fade its deceleration instead of sharing
        // one interpolator.
        AnimationSet animationSet = new AnimationSet(false);
        Animation scaleAnim = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, 1, pivotRatio, 1, pivotYRatio);
        scaleAnim.setDuration(duration);
        scaleAnim.setInterpolator(new OvershootInterpolator(1.0f));
        animationSet.addAnimation(scaleAnim);
        // Only the closing animation fades out.
        if (!open) {
            DecelerateInterpolator interpolator = new DecelerateInterpolator(3.0f);
            animation = new AlphaAnimation(fromAlpha, toAlpha);
            animation.setDuration(duration);
            animation.setInterpolator(interpolator);
            animationSet.addAnimation(animation);
        }
        return animationSet;
    }
}
