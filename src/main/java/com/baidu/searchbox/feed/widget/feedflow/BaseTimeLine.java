/*
 * Abstract row base for a feed time-line label. Subclasses supply init(), which every constructor
 * calls right after the LinearLayout super constructor, and they share the text view, image view
 * and style fields declared here. bindModel copies the refresh title's text and type from a
 * FeedTimeLineConfig into mText and mType. getTimeDescription later reads those two fields to
 * build a label that pairs a relative-age phrase with either that text or a default resource
 * string. Before bindModel runs, both fields are null, so the default text is used.
 */
package com.baidu.searchbox.feed.widget.feedflow;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedTimeLineConfig;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public abstract class BaseTimeLine extends LinearLayout {
    /**
     * Static interceptor checked by getTimeDescription and bindModel. When it is set and returns a
     * non-null result for the call, that result is used and the method's own body is skipped.
     */
    public static Interceptable $ic;
    public TextView mTextView;
    public ImageView mImageView;
    public LinearLayout timeLineContainer;
    public View timeLineRoot;
    public boolean classicStyle = true;
    public String mText;
    public String mType;
    /**
     * Placed between the relative-age phrase and the text that follows it. It is a single space
     * unless a subclass reassigns it.
     */
    public String separator = " ";

    /**
     * Called from every constructor right after the superclass constructor, so a subclass's own
     * field initialisers and constructor body have not run yet when this executes.
     */
    protected abstract void init();

    public BaseTimeLine(Context context) {
        super(context);
        init();
    }

    public BaseTimeLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseTimeLine(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * dateTime is in seconds since the epoch, because it is subtracted from
     * currentTimeMillis()/1000; the resulting difference in seconds picks the age phrase.
     */
    protected String getTimeDescription(final long dateTime) {
        if ($ic != null) {
            final InterceptResult invokeCommon = $ic.invokeCommon(15891, this, new Object[]{dateTime, null});
            if (invokeCommon != null) {
                return (String) invokeCommon.objValue;
            }
        }
        final Resources resources = this.getResources();
        String defaultTime;
        final long time = System.currentTimeMillis() / 1000L;
        long internal = time - dateTime;
        // Type "0" with non-empty text returns the text alone, with no age phrase. With empty
        // text, it falls through to the default-text branch below.
        if ("0".equals(this.mType)) {
            if (!TextUtils.isEmpty(this.mText)) {
                return this.mText;
            }
        } else if ("1".equals(this.mType)) {
            if (!TextUtils.isEmpty(this.mText)) {
                // Type "1" with non-empty text prefixes an age phrase. Any difference below 600,
                // including a negative one for a future dateTime, uses text1 as is; below 3600
                // formats text2 with whole minutes; below 86400 formats text3 with whole hours;
                // anything else uses text4 as is. Example: 7,500 s ago gives 7500/3600 = 2 in
                // text3.
                if (internal < (long) 600) {
                    defaultTime = resources.getString(FeedResources.FeedResourceIds.feed_time_line_text1) + this.separator + this.mText;
                } else if (internal < (long) 3600) {
                    internal /= (long) 60;
                    defaultTime = String.format(resources.getString(FeedResources.FeedResourceIds.feed_time_line_text2), internal) + this.separator + this.mText;
                } else if (internal < (long) 86400) {
                    internal /= (long) 3600;
                    defaultTime = String.format(resources.getString(FeedResources.FeedResourceIds.feed_time_line_text3), internal) + this.separator + this.mText;
                } else {
                    internal /= (long) 86400;
                    defaultTime = resources.getString(FeedResources.FeedResourceIds.feed_time_line_text4) + this.separator + this.mText;
                }
                return defaultTime;
            }
        }
        // Reached for any other type, or when mText is empty. The default text depends on
        // FeedUtil.canLoadOnMobile() and is read from the application context's resources, while
        // the age phrases come from this view's resources.
        defaultTime = FeedUtil.canLoadOnMobile() ? FeedState.getAppContext().getResources().getString(FeedResources.FeedResourceIds.feed_time_line_default_for_free_traffic)
                : FeedState.getAppContext().getResources().getString(FeedResources.FeedResourceIds.feed_time_line_default);
        // Same thresholds as above, applied to the default text. For example, 1,200 s gives
        // 1200/60 = 20, formatted into text2.
        if (internal < (long) 600) {
            defaultTime = resources.getString(FeedResources.FeedResourceIds.feed_time_line_text1) + this.separator + defaultTime;
        } else if (internal < (long) 3600) {
            internal /= (long) 60;
            defaultTime = String.format(resources.getString(FeedResources.FeedResourceIds.feed_time_line_text2), internal) + this.separator + defaultTime;
        } else if (internal < (long) 86400) {
            internal /= (long) 3600;
            defaultTime = String.format(resources.getString(FeedResources.FeedResourceIds.feed_time_line_text3), internal) + this.separator + defaultTime;
        } else {
            internal /= (long) 86400;
            defaultTime = resources.getString(FeedResources.FeedResourceIds.feed_time_line_text4) + this.separator + defaultTime;
        }
        return defaultTime;
    }

    /**
     * A config that fails FeedTimeLineConfig.isValid is replaced by
     * FeedTimeLineConfig.createDefault() before reading. The parameter is reassigned so that both
     * reads below use the same chosen config.
     */
    protected void bindModel(FeedTimeLineConfig rbxTimeLine) {
        if ($ic != null) {
            if ($ic.invokeL(15890, this, rbxTimeLine) != null) {
                return;
            }
        }
        this.mText = (rbxTimeLine = (FeedTimeLineConfig.isValid(rbxTimeLine) ? rbxTimeLine : FeedTimeLineConfig.createDefault())).config.refreshTitle.text;
        this.mType = rbxTimeLine.config.refreshTitle.type;
    }
}
