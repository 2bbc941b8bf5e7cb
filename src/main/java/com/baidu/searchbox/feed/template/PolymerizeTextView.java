/*
 * One text row inside a polymerized feed card: a bullet dot, a title and a bottom divider, plus
 * the row position given at construction. init sets the top padding, inflates the row layout into
 * this view, caches the children and stores the position. Setting the text or the text size
 * re-runs alignDot, which moves the dot vertically so it sits centred on the first text line.
 * Colour changes do not affect the font metrics, so they do not realign the dot.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources.DimenRes;
import com.baidu.searchbox.feed.FeedResources.IdRes;
import com.baidu.searchbox.feed.FeedResources.LayoutRes;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PolymerizeTextView extends RelativeLayout {
    // Hotfix hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;

    /**
     * Row position passed to the constructor, returned by getIndex.
     */
    public int mIndex;
    public TextView itemTitle;
    public View dot;
    public View bottomDivider;

    public PolymerizeTextView(Context context, int pos) {
        this(context, null, pos);
    }

    public PolymerizeTextView(Context context, AttributeSet attrs, int pos) {
        this(context, attrs, 0, pos);
    }

    public PolymerizeTextView(Context context, AttributeSet attrs, int defStyleAttr, int pos) {
        super(context, attrs, defStyleAttr);
        init(context, pos);
    }

    private void init(Context context, int pos) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(13557, this, context, pos) != null) {
            return;
        }
        // The top gap is applied as padding on the row itself, not as a margin.
        int topMargin = getResources().getDimensionPixelSize(DimenRes.feed_template_m2_polymerize_text_top);
        setPadding(0, topMargin, 0, 0);
        inflate(context, LayoutRes.feed_tpl_polymerize_item_text, this);
        dot = findViewById(IdRes.feed_polymerize_text_dot_id);
        itemTitle = (TextView) findViewById(IdRes.feed_polymerize_text_title_id);
        bottomDivider = findViewById(IdRes.feed_polymerize_text_bottom_divider_id);
        mIndex = pos;
    }

    public int getIndex() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13544, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return mIndex;
    }

    public void setOnItemClickListener(OnClickListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(13555, this, listener) != null) {
            return;
        }
        setOnClickListener(listener);
    }

    public void setItemBackgroundResource(int resId) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(13550, this, resId) != null) {
            return;
        }
        setBackgroundResource(resId);
    }

    /**
     * Centres the dot on the title's first line as half of (line height from font metrics, plus a
     * rounded extra of 10% of the text size, minus the dot's layout height in pixels). For
     * example, with top -20, bottom 6, text size 20 and dot height 10: 26 + round(2.5) = 26 + 3 =
     * 29, minus 10 gives 19, and 19 / 2 gives a top margin of 9 after integer division.
     */
    private void alignDot(View dot, TextView itemTitle) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(13541, this, dot, itemTitle) != null) {
            return;
        }
        RelativeLayout.LayoutParams dotLayoutParams = (RelativeLayout.LayoutParams) dot.getLayoutParams();
        Paint.FontMetrics fontMetrics = itemTitle.getPaint().getFontMetrics();
        int textHeight = (int) (fontMetrics.bottom - fontMetrics.top + Math.round(itemTitle.getTextSize() * 0.1 + 0.5)
                - dotLayoutParams.height) / 2;
        dotLayoutParams.topMargin = textHeight;
        // Reassigning the params makes the layout pick up the new margin.
        dot.setLayoutParams(dotLayoutParams);
    }

    public void setItemText(CharSequence text) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(13551, this, text) != null) {
            return;
        }
        itemTitle.setText(text);
        alignDot(dot, itemTitle);
    }

    public void setItemTextColor(int color) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(13552, this, color) != null) {
            return;
        }
        // Takes a colour resource id and resolves it; the dot is not realigned because colour does
        // not change the metrics.
        itemTitle.setTextColor(getContext().getResources().getColor(color));
    }

    public void setItemTextSize(int size) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(13553, this, size) != null) {
            return;
        }
        // The size is in pixels; the font metrics change with it, so the dot is realigned right
        // after.
        itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        alignDot(dot, itemTitle);
    }
}
