/*
 * Stacks an optional top view, a one-pixel divider and a bottom view in a vertical LinearLayout.
 * setTopView always puts the top view at index 0 and the divider at index 1, so the bottom view,
 * appended at the end, stays below both whichever setter runs first. Added views are first
 * detached from any other parent. hideDivider and resetPadding both set 15dp horizontal padding,
 * and onMeasure sizes the height from the children rather than from the parent's limit.
 */
package com.baidu.searchbox.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.searchbox.R;
import com.baidu.searchbox.util.Utility;

/**
 * 纵向排列顶部View、分割线和底部View的容器
 */
public class HomeHeaderComboContainer extends LinearLayout {
    /**
     * At most one top view is a child at a time; setTopView removes the earlier one before adding
     * a new one.
     */
    private View topView;
    private View bottomView;
    private View divider;

    public HomeHeaderComboContainer(Context context) {
        this(context, null);
    }

    public HomeHeaderComboContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setTopView(View view) {
        if (view != null) {
            if (topView != null) {
                removeView(topView);
            }
            topView = view;

            // A view can have only one parent, so it is taken out of its old one before being
            // added here.
            if (topView.getParent() != null) {
                ((ViewGroup) topView.getParent()).removeView(topView);
            }

            // 12dp is converted to pixels and used as both top and bottom margin of the top view.
            int topBottomMargin = Utility.dip2px(getContext(), 12.0f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = topBottomMargin;
            params.topMargin = topBottomMargin;
            addView(topView, 0, params);

            // The divider is created on first use; later it is removed and added again, so it sits
            // right under the new top view, for example at index 1 after a second setTopView.
            if (divider == null) {
                createDivider();
            } else {
                removeView(divider);
            }
            divider.setVisibility(VISIBLE);
            addView(divider, 1);
        }
    }

    public void setBottomView(View view) {
        if (view != null) {
            // Null is ignored; the view is appended after any existing children.
            bottomView = view;

            if (bottomView.getParent() != null) {
                ((ViewGroup) bottomView.getParent()).removeView(bottomView);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(bottomView, params);
        }
    }

    public void hideDivider() {

        int padding = Utility.dip2px(getContext(), 15.0f);
        if (divider != null) {
            divider.setVisibility(GONE);
        }

        // A visible bottom view loses its vertical margins once the divider is hidden.
        if (bottomView != null && bottomView.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams bottomViewParams = (LayoutParams) bottomView.getLayoutParams();
            bottomViewParams.topMargin = 0;
            bottomViewParams.bottomMargin = 0;
            bottomView.setLayoutParams(bottomViewParams);

            setPadding(padding, 0, padding, 0);
        } else {
            setPadding(padding, 0, padding, 0);
        }
    }

    public void resetPadding() {
        int padding = Utility.dip2px(getContext(), 15.0f);
        setPadding(padding, 0, padding, 0);
    }

    private void createDivider() {
        divider = new View(getContext());
        // The divider is full width and one pixel tall.
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundResource(R.color.divider_color_classic);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is UNSPECIFIED with the vertical padding as its size, so the parent's
        // height limit is ignored and the height comes from the children plus padding.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getPaddingTop() + getPaddingBottom(),
                MeasureSpec.UNSPECIFIED));
    }
}
