/*
 * A linear layout that inflates feed_time_line into itself and shows a label between two dividers,
 * coloured for a classic or a transparent theme. Every constructor runs init, so the child fields
 * are set before applyTheme can use them. The label always comes from the fixed
 * feed_time_line_text resource; the time argument does not affect it.
 */
package com.baidu.searchbox.feed.widget.feedflow;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.feed.R;

public class TimeLine extends LinearLayout {
    private View mRoot;
    private TextView timeText;
    private View topDivider;
    private View bottomDivider;
    private boolean visible = true;

    public TimeLine(Context context) {
        super(context);
        init();
    }

    public TimeLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void applyTheme(long time, boolean classic) {
        // The same string is set on every call, whatever the time or theme.
        String timeLineText = getContext().getResources().getString(R.string.feed_time_line_text);
        timeText.setText(timeLineText);
        Resources resources = getResources();
        // Each branch sets all four parts, the background selector, the text colour and both
        // divider colours, from its own theme's resources, so switching themes overwrites every
        // earlier value.
        if (classic) {
            mRoot.setBackgroundDrawable(resources.getDrawable(R.drawable.feed_time_line_bg_selector_classic));
            timeText.setTextColor(resources.getColor(R.color.feed_time_line_text_color_classic));
            topDivider.setBackgroundColor(resources.getColor(R.color.feed_time_line_border_color_classic));
            bottomDivider.setBackgroundColor(resources.getColor(R.color.feed_time_line_border_color_classic));
        } else {
            mRoot.setBackgroundDrawable(resources.getDrawable(R.drawable.feed_time_line_bg_selector_trans));
            timeText.setTextColor(resources.getColor(R.color.feed_time_line_text_color_trans));
            topDivider.setBackgroundColor(resources.getColor(R.color.feed_time_line_border_color_trans));
            bottomDivider.setBackgroundColor(resources.getColor(R.color.feed_time_line_border_color_trans));
        }
    }

    private void init() {
        // Inflating with this as root and attaching returns the root, so mRoot is this view itself
        // and the backgrounds in applyTheme are set on the container.
        mRoot = LayoutInflater.from(getContext()).inflate(R.layout.feed_time_line, this);
        timeText = (TextView) findViewById(R.id.text);
        topDivider = findViewById(R.id.feed_time_line_top_divider);
        bottomDivider = findViewById(R.id.feed_time_line_bottom_divider);
        // Both dividers are forced visible here, whatever the layout file says.
        topDivider.setVisibility(View.VISIBLE);
        bottomDivider.setVisibility(View.VISIBLE);
    }
}
