package com.baidu.searchbox.feed.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small badge drawn at the top right corner of the view it is bound to: a count ("3", "99+")
 * or, for a new tip, a red dot. Binding wraps the target in a frame that also holds the badge,
 * and the target's tag points back at the badge so that it can be unbound later.
 */
public class BadgeView extends TextView {
    private static final int DOT_SIZE_DP = 6;

    private View mTarget;
    private FrameLayout mContainer;
    private final int[] mMarginDp = new int[4];

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(dp(8));
        setBackground(bg);
    }

    /** A badge that shows a count. */
    public static BadgeView createBadgeView(Context context) {
        BadgeView badge = new BadgeView(context);
        int pad = badge.dp(4);
        badge.setPadding(pad, 0, pad, 0);
        badge.setMinWidth(badge.dp(16));
        badge.setHeight(badge.dp(16));
        return badge;
    }

    /** A dot without text that marks something new. */
    public static BadgeView createNewTipBadge(Context context) {
        BadgeView badge = new BadgeView(context);
        badge.setWidth(badge.dp(DOT_SIZE_DP));
        badge.setHeight(badge.dp(DOT_SIZE_DP));
        return badge;
    }

    public void setBadgeCount(String count) {
        setText(count);
    }

    /** Margins in dp from the target's top right corner; the left and bottom ones push back. */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        mMarginDp[0] = left;
        mMarginDp[1] = top;
        mMarginDp[2] = right;
        mMarginDp[3] = bottom;
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            setLayoutParams(badgeParams());
        }
    }

    /**
     * Shows the badge over target. A target without a parent can't hold a badge and is left
     * alone.
     */
    public void bindTarget(View target) {
        unbind();
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, badgeParams());
        parent.addView(container, index, targetParams);
        target.setTag(this);
        mTarget = target;
        mContainer = container;
    }

    /** Takes the badge off its target and puts the target back where it was. */
    public void unbind() {
        if (mTarget == null) {
            return;
        }
        FrameLayout container = mContainer;
        View target = mTarget;
        mTarget = null;
        mContainer = null;
        container.removeView(this);
        if (target.getTag() == this) {
            target.setTag(null);
        }
        ViewParent outer = container.getParent();
        if (outer instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) outer;
            int index = parent.indexOfChild(container);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            container.removeView(target);
            parent.removeView(container);
            parent.addView(target, index, params);
        }
    }

    private FrameLayout.LayoutParams badgeParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        params.setMargins(dp(mMarginDp[0]), dp(mMarginDp[1]), dp(mMarginDp[2]), dp(mMarginDp[3]));
        return params;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
