/*
 * Layout that inflates the back-to-home bubble's content into itself and serves as
 * BackToHomeBubbleMenu's popup view. Its menu-change callbacks do nothing after the $ic hook
 * check, so the bubble does not react to menu updates.
 */
package com.baidu.searchbox.introduction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.android.ext.widget.menu.MenuPopup;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class IntroductionBackToHomeBubbleView extends LinearLayout implements MenuPopup.OnMenuChangedListener {
    public static Interceptable $ic;

    public Context mContext;
    public View bubbleView;

    public IntroductionBackToHomeBubbleView(Context context) {
        super(context);
        // mContext is stored before init because init inflates through it.
        this.mContext = context;
        init();
    }

    public IntroductionBackToHomeBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public IntroductionBackToHomeBubbleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(25013, this) == null) {
            // With attachToRoot true, inflate adds the layout as children and returns this view
            // itself. bubbleView therefore refers to this layout, not to the inflated child.
            bubbleView = LayoutInflater.from(mContext).inflate(R.layout.home_feed_back_to_home_introduction_bubble, this, true);
        }
    }

    @Override
    public void onMenuSetChanged() {
        Interceptable interceptable = $ic;
        // No work beyond offering the call to the $ic hook.
        if (interceptable == null || interceptable.invokeV(25015, this) == null) {
        }
    }

    @Override
    public void onMenuItemChanged(ExtMenuItem item) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(25011, this, item) == null) {
        }
    }
}
