package com.baidu.searchbox.feed.widget.feedflow;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.feed.R;
import com.baidu.searchbox.feed.model.FeedTimeLineConfig;

/**
 * Time divider row that inflates its layout into itself. bindTimeLine restyles it for the classic
 * or transparent theme.
 */
public class TimeLineView extends BaseTimeLine {
    public View rootView;
    public TextView timeText;
    public View topDivider;
    public View bottomDivider;

    /**
     * Construct
     *
     * @param context Context
     */
    public TimeLineView(Context context) {
        super(context);
    }

    /**
     * Construct
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Construct
     *
     * @param context  Context
     * @param attrs    AttributeSet
     * @param defStyle int
     */
    public TimeLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Both branches set the background, the text colour and both divider colours, so a reused row
     * never keeps the previous theme's look.
     */
    public void bindTimeLine(long time, boolean isClassic, FeedTimeLineConfig config) {
        bindModel(config);
        String timeStr = getTimeDescription(time);
        timeText.setText(timeStr);
        classicStyle = isClassic;
        updateNightMode();
    }

    /** Applies the colours of the current style (classicStyle) to the row. */
    public void updateNightMode() {
        Resources resources = getResources();

        if (classicStyle) {
            rootView.setBackgroundDrawable(resources.getDrawable(R.drawable
                    .feed_time_line_bg_selector_classic));
            timeText.setTextColor(resources.getColor(R.color
                    .feed_time_line_text_color_classic));
            topDivider.setBackgroundColor(resources.getColor(R.color
                    .feed_time_line_border_color_classic));
            bottomDivider.setBackgroundColor(resources.getColor(R.color
                    .feed_time_line_border_color_classic));
        } else {
            rootView.setBackgroundDrawable(resources.getDrawable(R.drawable
                    .feed_time_line_bg_selector_trans));
            timeText.setTextColor(resources.getColor(R.color
                    .feed_time_line_text_color_trans));
            topDivider.setBackgroundColor(resources.getColor(R.color
                    .feed_time_line_border_color_trans));
            bottomDivider.setBackgroundColor(resources.getColor(R.color
                    .feed_time_line_border_color_trans));
        }
    }

    @Override
    protected void init() {
        // Passing this as the root attaches the layout to this view and returns this view. So
        // rootView is the TimeLineView itself, and its background is what bindTime changes.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.feed_time_line, this);
        timeText = (TextView) findViewById(R.id.time_line_text);
        topDivider = findViewById(R.id.feed_time_line_top_divider);
        bottomDivider = findViewById(R.id.feed_time_line_bottom_divider);
        // Both dividers start visible, and nothing in this class hides them.
        topDivider.setVisibility(View.VISIBLE);
        bottomDivider.setVisibility(View.VISIBLE);
    }
}
