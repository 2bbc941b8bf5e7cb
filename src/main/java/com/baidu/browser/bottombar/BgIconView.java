/*
 * Frame container with one inflated TextView child, styled through setItemStyle with a background
 * drawable, a text colour list and the text itself. Both constructors run init, so mTextView
 * exists before any setItemStyle call.
 */
package com.baidu.browser.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.common.res.CommonR;
import com.baidu.titan.runtime.Interceptable;

public class BgIconView extends FrameLayout {
    public TextView mTextView;
    public static Interceptable $ic;

    public BgIconView(Context context) {
        super(context);
        init();
    }

    public BgIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7319, this) != null) {
            return;
        }
        // Inflated with a null root and then added, so the layout's root view must be a TextView
        // or the cast fails.
        mTextView = (TextView) View.inflate(getContext(), CommonR.layout.common_menu_bg_icon_view, null);
        addView(mTextView);
    }

    public void setItemStyle(int resId, String content, int textResId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = resId;
            args[1] = content;
            args[2] = textResId;
            if (interceptable.invokeCommon(7316, this, args) != null) {
                return;
            }
        }
        // All three ids must resolve to resources; getDrawable or getColorStateList throws for an
        // unknown id.
        setBackground(getResources().getDrawable(resId));
        mTextView.setTextColor(getResources().getColorStateList(textResId));
        mTextView.setText(content);
    }

}
