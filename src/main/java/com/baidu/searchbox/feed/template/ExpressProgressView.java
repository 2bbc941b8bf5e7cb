/*
 * Draws one entry of a vertical progress timeline. The entry has a node circle on the left and a
 * line running from below the node to the bottom of the view. To the right of the node sit a
 * wrapped, ellipsized title and a one-line detail text beneath it. setTexts stores the strings and
 * flags a rebuild when the title changes. onMeasure rebuilds the title StaticLayout and reloads
 * colors when there is no layout yet, when the title changed, or when night mode differs from
 * FeedState, then sizes the view from the title height. onDraw relies on the layout built by
 * onMeasure and draws only when both texts are non-empty.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.titan.runtime.Interceptable;

public class ExpressProgressView extends View {

    /**
     * When set, each method first passes its call to this hook, and a non-null result skips the
     * method's own body.
     */
    public static Interceptable $ic;
    /**
     * This is the hidden TextView's own paint, so setting its color and size also changes that
     * TextView, which is handed to buildEllipsizedText.
     */
    public TextPaint mTextPaint;

    /**
     * Shared by the detail text, node and line; onDraw resets its color before each use.
     */
    public Paint mPaint;

    public float mNodeInterval;
    public float mNodeRadius;
    public float mLineWidth;
    public float mSubTextSize;
    public float mDetailTextSize;
    public int mNodeColor;
    public int mLineColor;
    public float mTextOffsetX;
    public float mTextPaddingTop;
    public float mExtraLineSpacing;
    public Context mContext;
    public String mTitleText;
    public String mDetailText;
    public int mTextColor;

    /**
     * Built only in onMeasure and drawn in onDraw, so onDraw needs a measure to have run first.
     */
    public StaticLayout mTextLayout;

    /**
     * Height of the title block with the font's outer padding, and for multi-line titles
     * mExtraLineSpacing, removed; the detail text starts below it.
     */
    public float mTextHeight;

    public TextView mTextView;
    public int mMeasuredHeight;

    /**
     * Set by setTexts when the title differs from the last one; cleared once onMeasure rebuilds
     * the layout.
     */
    public boolean mNeedsRelayout = false;

    /**
     * Night mode in effect when colors were last loaded; onMeasure compares it with FeedState to
     * detect a theme switch.
     */
    public boolean mIsNightMode = false;

    public ExpressProgressView(Context context) {
        this(context, null);
    }

    public ExpressProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(12547, this) == null) {
            // Tracks FeedState.isNightMode(); a change forces onMeasure to reload colors and
            // rebuild the title layout.
            mIsNightMode = FeedState.isNightMode();
            mTextColor = getResources().getColor(FeedResources.ColorIds.feed_template_t2_color);
            mNodeInterval = getResources()
                    .getDimensionPixelSize(FeedResources.DimenRes.feed_template_express_node_interval);
            mNodeRadius = getResources()
                    .getDimensionPixelSize(FeedResources.DimenRes.feed_template_express_node_radius);
            mLineWidth = getResources()
                    .getDimensionPixelSize(FeedResources.DimenRes.feed_template_2);
            mSubTextSize = getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_t7_2);
            mDetailTextSize = getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_t2);
            mNodeColor = getResources()
                    .getColor(FeedResources.ColorIds.feed_template_express_node_color);
            mLineColor = getResources()
                    .getColor(FeedResources.ColorIds.feed_template_express_node_line_color);
            mTextOffsetX = getResources().getDimensionPixelSize
                    (FeedResources.DimenRes.feed_template_m1);
            mTextPaddingTop = getResources().getDimensionPixelSize
                    (FeedResources.DimenRes.feed_template_m8);
            mExtraLineSpacing = getResources()
                    .getDimensionPixelSize(FeedResources.DimenRes.feed_template_m10);

            mPaint = new Paint();
            mPaint.setColor(mTextColor);
            mPaint.setTextSize(mDetailTextSize);
            mPaint.setAntiAlias(true);

            mTextView = new TextView(mContext);
            // The four-line limit on this off-screen TextView is what buildEllipsizedText receives
            // along with it.
            mTextView.setMaxLines(4);

            mTextPaint = mTextView.getPaint();
            mTextPaint.setColor(mTextColor);
            mTextPaint.setTextSize(mSubTextSize);
            mTextPaint.setAntiAlias(true);
        }
    }

    public void setTexts(String title, String detail) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(12544, this, title, detail) == null) {
            // Only a title change forces a rebuild, because the detail text is drawn straight from
            // its field on each onDraw. No layout is requested here, so the new title appears
            // after the next measure.
            mNeedsRelayout = !TextUtils.equals(mTitleText, title);
            mTitleText = title;
            mDetailText = detail;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12549, this, canvas) == null) {
            super.onDraw(canvas);
            if (!TextUtils.isEmpty(mTitleText) && !TextUtils.isEmpty(mDetailText)) {
                //draw subText
                canvas.save();
                // Shifts right by the node diameter plus the gap, matching the textWidth that
                // onMeasure used to build the layout.
                canvas.translate(mTextOffsetX + mNodeRadius * 2, 0);
                mTextLayout.draw(canvas);
                canvas.restore();

                //draw DetailText
                mPaint.setColor(mTextColor);
                mPaint.setTextSize(mDetailTextSize);
                // Ascent is negative, so subtracting it puts the baseline one ascent below the top
                // of the detail area, which begins at mTextHeight plus the top padding.
                canvas.drawText(mDetailText, mTextOffsetX + mNodeRadius * 2, mTextHeight + mTextPaddingTop - mPaint.getFontMetrics().ascent, mPaint);

                //draw node
                mPaint.setColor(mNodeColor);
                // The node is centered at half the title text size, roughly level with the first
                // title line.
                canvas.drawCircle(mNodeRadius, mSubTextSize / 2, mNodeRadius, mPaint);

                //draw line
                mPaint.setColor(mLineColor);
                mPaint.setStrokeWidth(mLineWidth);
                // Starts mNodeInterval below the node's bottom edge, which lies at mNodeRadius +
                // mSubTextSize / 2, and runs to the bottom of the view.
                canvas.drawLine(mNodeRadius, mNodeRadius + (mSubTextSize / 2) + mNodeInterval,
                        mNodeRadius, getHeight(), mPaint);
            }
        }
    }

    /**
     * Reloads the three colors for the current theme and pushes the text color into both paints;
     * onMeasure calls it only when it rebuilds.
     */
    public void updateColors() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(12543, this) == null) {
            mTextColor = getResources().getColor(FeedResources.ColorIds.feed_template_t2_color);
            mNodeColor = getResources()
                    .getColor(FeedResources.ColorIds.feed_template_express_node_color);
            mLineColor = getResources()
                    .getColor(FeedResources.ColorIds.feed_template_express_node_line_color);
            mPaint.setColor(mTextColor);
            mTextPaint.setColor(mTextColor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(12550, this, new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec), null}) == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // A rebuild also reloads colors, so a theme switch refreshes colors and the title
            // together.
            if (mTextLayout == null || mNeedsRelayout
                || mIsNightMode != FeedState.isNightMode()) {
                updateColors();
                mIsNightMode = FeedState.isNightMode();
                // Example: with a width of 600, a gap of 10 and a radius of 8, the title gets 600
                // - 26 = 574 px.
                int textWidth = width - (int) (mTextOffsetX + mNodeRadius * 2);
                //build mTextLayout
                SpannableStringBuilder subText = FeedTextUtils
                        .buildEllipsizedText(mTitleText, textWidth, mTextView, String.valueOf('\u2026'), mTextColor);
                mTextLayout = new StaticLayout(
                        subText, 0, subText.length(), mTextPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0.0f, false);
                mNeedsRelayout = false;
            }

            //calculate the height of mTitleText

            Paint.FontMetrics subFontMetrics = mTextPaint.getFontMetrics();
            // Removes the space below the descent and above the ascent. Example: layout height
            // 100, top -30, ascent -26, descent 7 and bottom 9 give 100 - 2 - 4 = 94.
            mTextHeight = mTextLayout.getHeight()
                    - (subFontMetrics.bottom - subFontMetrics.descent)
                    - (subFontMetrics.ascent - subFontMetrics.top);

            if (mTextLayout.getLineCount() > 1) {
                // Applied only to multi-line titles.
                mTextHeight -= mExtraLineSpacing;
            }

            // Adds the gap and the detail text size; the +1 rounds up after the int cast.
            // Continuing the example with a gap of 8 and a size of 40 gives 143.
            mMeasuredHeight = (int)
                    (mTextHeight + mTextPaddingTop + mDetailTextSize + 1);
            setMeasuredDimension(width, mMeasuredHeight);
        }
    }
}
