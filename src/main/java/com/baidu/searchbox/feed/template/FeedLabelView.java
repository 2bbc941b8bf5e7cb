/*
 * Draws one row of feed labels (tag, source, reason, comment count, time) straight onto the
 * canvas, and hosts two child views: an unlike button pinned to the right edge and a TTS playback
 * icon. bindFeedModel copies the strings and colours from the model, and buildTexts turns them
 * into an ordered, ellipsized list. onMeasure records the width it is given. onLayout works out
 * how many list entries fit beside the icons and places the TTS icon right after them. onDraw then
 * paints only that many entries, so drawing depends on a layout pass having set mIndex first.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.report.StatsCollector;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.util.DrawableResourceUtils;

import java.util.ArrayList;

public class FeedLabelView extends ViewGroup {

    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;

    /**
     * Pixel sizes are computed once at class load from the application context and shared by every
     * instance; the vertical padding on the unlike button decides the row height.
     */
    public static final int verticalPadding = com.baidu.searchbox.common.util.DisplayUtils.dip2px(FeedState.getAppContext(), 7.0f);
    public static final int horizontalPadding = com.baidu.searchbox.common.util.DisplayUtils.dip2px(FeedState.getAppContext(), 10.0f);
    public static final int iconMargin = com.baidu.searchbox.common.util.DisplayUtils.dip2px(FeedState.getAppContext(), 0.0f);
    public static final int tagPadding = com.baidu.searchbox.common.util.DisplayUtils.dip2px(FeedState.getAppContext(), 3.0f);
    public static final int tagCornerRadius = com.baidu.searchbox.common.util.DisplayUtils.dip2px(FeedState.getAppContext(), 2.0f);
    public static final int ttsIconSize = getDimenPixelSize(FeedResources.DimenRes.feed_label_tts_wh);

    public static final int itemSpacing = getDimenPixelSize(FeedResources.DimenRes.feed_template_m4);
    public static final int sourceMaxWidth = getDimenPixelSize(FeedResources.DimenRes.feed_label_source_max_width);
    public static final int commentMaxWidth = getDimenPixelSize(FeedResources.DimenRes.feed_label_comment_max_width);
    public static final int recommendMaxWidth = getDimenPixelSize(FeedResources.DimenRes.feed_label_recommend_max_width);
    /**
     * Both side paddings are subtracted so that an ellipsized tag plus its padding stays within
     * the resource width.
     */
    public static final int tagMaxWidth = getDimenPixelSize(FeedResources.DimenRes.feed_label_tag_max_width) - tagPadding * 2;
    public static final int normalTextSize = getDimenPixelSize(FeedResources.DimenRes.feed_template_t2);
    public static final int tagTextSize = getDimenPixelSize(FeedResources.DimenRes.feed_tag_txt_size);
    public static final int tagHeight = getDimenPixelSize(FeedResources.DimenRes.feed_tag_height);
    public static final int siteTextColor = getColorValue(FeedResources.ColorIds.feed_site_txt_color_cu);
    public static final int typeTextColor = getColorValue(FeedResources.ColorIds.feed_type_txt_color_cu);
    public static final int timeMaxWidth = getDimenPixelSize(FeedResources.DimenRes.feed_time_max_width_n);

    /**
     * These strings are filled by bindFeedModel and then replaced by their ellipsized form in
     * buildTexts.
     */
    public String mSource;
    public String reasonText;
    public String mTag;
    public String mComment;
    public String mTime;
    public TextPaint normalPaint;
    public TextPaint tagPaint;
    public Paint tagBackgroundPaint;
    /**
     * Holds the texts in draw order: tag, source, reason, comment, time. Entries that do not fit
     * are dropped from the end.
     */
    public ArrayList<String> mTexts = new ArrayList<>(4);
    public BdBaseImageView unlikeButton;
    public FeedBaseModel feedModel;
    public ImageView ttsIcon;
    /**
     * When false, the tag text is drawn without its rounded outline; bindFeedModel sets it from
     * the model's border flag.
     */
    public boolean showTagBackground = true;
    /**
     * Number of leading mTexts entries that fit. It is written only during layout and read by
     * drawTexts.
     */
    public int mIndex = 0;
    /**
     * Width from the last onMeasure; computeVisibleCount compares against it.
     */
    public int availableWidth = 0;
    /**
     * Reused for every tag outline so that drawing allocates no rectangle.
     */
    public RectF tagRect = new RectF();
    /**
     * Tag size in dp, converted to pixels in bindFeedModel; 9 is also the fallback when parsing
     * fails.
     */
    public int tagFontSize = 9;
    /**
     * Read only by buildTexts, so a change shows up at the next bind or refreshTime.
     */
    public boolean hideReasonText = false;

    public FeedLabelView(Context context) {
        this(context, null);
    }

    public FeedLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds both child views and the three paints, then adds the children last, once they are
     * configured.
     */
    private void init() {
        unlikeButton = new BdBaseImageView(getContext());
        unlikeButton.setPadding(horizontalPadding, verticalPadding, 0, verticalPadding);
        unlikeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        Drawable skinDrawable = DrawableResourceUtils.getSkinDrawable(FeedResources.DrawableIds.feed_unlike_btn_icon_cu);
        if (skinDrawable != null) {
            unlikeButton.setImageDrawable(skinDrawable);
        } else {
            unlikeButton.setImageDrawable(getResources().getDrawable(FeedResources.DrawableIds.feed_unlike_btn_icon_cu));
        }
        unlikeButton.setId(FeedResources.IdRes.feed_template_base_delete_id);

        ttsIcon = new ImageView(getContext());
        // Fixed layout params make measureChildren size the icon to ttsIconSize instead of to its
        // content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ttsIconSize, ttsIconSize);
        ttsIcon.setLayoutParams(params);
        // INVISIBLE rather than GONE, so its width still counts in computeVisibleCount and its
        // slot is kept in layout.
        ttsIcon.setVisibility(INVISIBLE);

        // A ViewGroup skips onDraw by default; without this flag none of the label text would be
        // painted.
        setWillNotDraw(false);

        normalPaint = new TextPaint();
        normalPaint.setAntiAlias(true);
        normalPaint.setTextSize(normalTextSize);
        normalPaint.setColor(siteTextColor);

        tagPaint = new TextPaint();
        tagPaint.setAntiAlias(true);
        tagPaint.setTextSize(tagTextSize);
        tagPaint.setColor(typeTextColor);

        tagBackgroundPaint = new Paint();
        tagBackgroundPaint.setAntiAlias(true);
        tagBackgroundPaint.setColor(typeTextColor);
        tagBackgroundPaint.setStrokeWidth(1);
        // Stroke style draws the tag border as an outline around the text instead of a filled
        // block.
        tagBackgroundPaint.setStyle(Paint.Style.STROKE);

        // The unlike button gets the ViewGroup default wrap-content params, so it measures to its
        // drawable plus padding.
        addView(unlikeButton);
        addView(ttsIcon);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        long start = 0;
        if (StatsCollector.statsEnabled) {
            start = StatsCollector.getTime();
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Children are measured with the parent's own specs; their sizes feed the height below and
        // the fit test in layout.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        availableWidth = width;
        // The measure mode is ignored: the view takes the full spec width, and its height is the
        // unlike button's padded height.
        setMeasuredDimension(width, getMaxHeight());

        if (StatsCollector.statsEnabled) {
            long end = StatsCollector.getTime();
            StatsCollector.getInstance().record(getClass().getSimpleName(), "onMeasure", StatsCollector.elapsedSince(start, end), getFeedId());
        }
    }

    private int getMaxHeight() {
        return unlikeButton.getMeasuredHeight();
    }

    /**
     * Works out how many of the label texts fit beside the icons and stores the count in mIndex.
     */
    private void computeVisibleCount() {
        // Starts from the icon widths, then adds each text with its trailing spacing until the
        // total passes availableWidth. Example: availableWidth 300, icons 60, texts 100, 80 and 90
        // with spacing 10: 170, then 260, then 360 > 300, so mIndex = 2.
        int visibleWidth = 0;
        if (unlikeButton.getVisibility() != GONE) {
            visibleWidth += unlikeButton.getMeasuredWidth() + iconMargin;
        }

        if (ttsIcon.getVisibility() != GONE) {
            visibleWidth += ttsIcon.getMeasuredWidth();
        }
        visibleWidth += 0;
        if (visibleWidth <= availableWidth) {
            for (int i = 0; i < mTexts.size(); i++) {
                // Compares references, not content: buildTexts puts the very object held in mTag
                // into the list, so only that entry gets tag paint and padding.
                if (mTexts.get(i) == mTag) {
                    visibleWidth += (measureTextWidth(mTexts.get(i), tagPaint) + itemSpacing + tagPadding * 2);
                } else {
                    visibleWidth += (measureTextWidth(mTexts.get(i), normalPaint) + itemSpacing);
                }

                if (visibleWidth > availableWidth) {
                    mIndex = i;
                    return;
                }
            }
            // Every text fits.
            mIndex = mTexts.size();
        } else {
            // The icons alone are wider than the view, so no text is shown.
            mIndex = 0;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        long start = 0;
        if (StatsCollector.statsEnabled) {
            start = StatsCollector.getTime();
        }
        int tempLeft = 0;
        // Also refreshes mIndex, so the count used by drawing is settled here, before the TTS icon
        // is placed at the end of the visible texts.
        tempLeft += getSelfValidWidth();
        if (ttsIcon.getVisibility() != GONE) {
            // Centres the icon vertically within the view's own height.
            int top4Icon = (bottom - top - ttsIcon.getMeasuredHeight()) / 2;
            int right4ttsIcon = tempLeft + ttsIcon.getMeasuredWidth();
            ttsIcon.layout(tempLeft, top4Icon, right4ttsIcon, top4Icon + ttsIcon.getMeasuredHeight());
        }

        if (unlikeButton.getVisibility() != GONE) {
            int top4Icon = (bottom - top - unlikeButton.getMeasuredHeight()) / 2;
            // Uses coordinates relative to this view (right minus left), pinning the button to its
            // right edge.
            int left4Icon = right - left - unlikeButton.getMeasuredWidth() - iconMargin;
            unlikeButton.layout(left4Icon, top4Icon, left4Icon + unlikeButton.getMeasuredWidth(), top4Icon + unlikeButton.getMeasuredHeight());
        }

        if (StatsCollector.statsEnabled) {
            long end = StatsCollector.getTime();
            StatsCollector.getInstance().record(getClass().getSimpleName(), "onLayout", StatsCollector.elapsedSince(start, end), getFeedId());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        long start = 0;
        if (StatsCollector.statsEnabled) {
            start = StatsCollector.getTime();
        }
        super.dispatchDraw(canvas);
        if (StatsCollector.statsEnabled) {
            long end = StatsCollector.getTime();
            StatsCollector.getInstance().record(getClass().getSimpleName(), "dispatchDraw", StatsCollector.elapsedSince(start, end), getFeedId());
        }
    }

    /**
     * Sums the same per-text widths as computeVisibleCount over the first mIndex entries,
     * including each trailing itemSpacing. The result is the x where the TTS icon starts.
     */
    private int getSelfValidWidth() {
        computeVisibleCount();
        int validWidth = 0;
        if (mIndex > 0) {
            for (int i = 0; i < mIndex; i++) {
                if (mTexts.get(i) == mTag) {
                    validWidth += (measureTextWidth(mTexts.get(i), tagPaint) + itemSpacing + tagPadding * 2);
                } else {
                    validWidth += (measureTextWidth(mTexts.get(i), normalPaint) + itemSpacing);
                }
            }
        }
        return validWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        drawTexts(canvas);
        canvas.restore();
    }

    /**
     * Walks left to right with the same widths used in layout, so the text positions match the TTS
     * icon's position.
     */
    private void drawTexts(Canvas canvas) {
        if (mIndex > 0) {
            int left = 0;

            for (int i = 0; i < mIndex; i++) {
                if (mTexts.get(i) == mTag) {
                    // Centres a box of tagHeight vertically in the canvas.
                    float top = (canvas.getHeight() - tagHeight) / 2f;
                    if (showTagBackground) {
                        tagRect.left = left;
                        tagRect.top = top;
                        tagRect.right = left + (measureTextWidth(mTag, tagPaint) + tagPadding * 2);
                        tagRect.bottom = tagRect.top + tagHeight;
                        canvas.drawRoundRect(tagRect, tagCornerRadius, tagCornerRadius, tagBackgroundPaint);
                    }
                    float centerY = top + tagHeight / 2f;
                    // Puts the glyphs' vertical middle at the box centre, then shifts up one
                    // pixel. Example: canvas 60, tagHeight 30, font top -20, bottom 5: top 15,
                    // centerY 30, y = 30 + 7.5 - 1 = 36.5.
                    float y = centerY - (tagPaint.getFontMetrics().top + tagPaint.getFontMetrics().bottom) / 2 - 1;
                    float x = left + tagPadding;
                    canvas.drawText(mTag, x, y, tagPaint);

                    left += (measureTextWidth(mTag, tagPaint) + tagPadding * 2 + itemSpacing);
                } else {
                    // Normal texts get no padding, and each is vertically centred on its own
                    // baseline.
                    float baseline = getTextBaseline(normalPaint, canvas.getHeight());
                    canvas.drawText(mTexts.get(i), left, baseline, normalPaint);

                    left += (measureTextWidth(mTexts.get(i), normalPaint) + itemSpacing);
                }
            }
        }
    }

    private float getTextBaseline(TextPaint paint, int bgHeight) {
        // Centres the font's top-to-bottom box. Example: height 60, top -20, bottom 5: text height
        // 25, (60 - 25) / 2 = 17.5, baseline 17.5 + 20 = 37.5.
        return (bgHeight - getTextHeight(paint)) / 2f - paint.getFontMetrics().top;
    }

    private float getTextHeight(TextPaint paint) {
        return paint.getFontMetrics().bottom - paint.getFontMetrics().top;
    }

    /**
     * With null itemData the previous strings and colours stay, and buildTexts rebuilds from them.
     */
    public void bindFeedModel(FeedBaseModel model, boolean viewThemeIsNight, boolean isHorizontalAdInFeedbackMode) {
        feedModel = model;
        FeedItemData itemData = model.itemData;
        if (itemData != null) {
            tagFontSize = parseTagTextSize(itemData.tagTextSize);
            // The model's size is in dp and the paint needs pixels, so it is converted here.
            tagPaint.setTextSize(com.baidu.searchbox.common.util.DisplayUtils.dip2px(getContext(), tagFontSize));
            // Only a border flag of "0", ignoring surrounding spaces, hides the outline.
            showTagBackground = !"0".equals(itemData.tagHasBorder.trim());
            reasonText = itemData.reason;
            mSource = itemData.source;
            mTag = itemData.tag;
            mComment = itemData.commentNum;
            mTime = FeedUtil.formatTimestampString(model.timestamp);

            // Runs after showTagBackground is set, because applyTheme checks it before colouring
            // the border.
            applyTheme(feedModel.itemData, viewThemeIsNight);
        }
        buildTexts();

        // mIndex is computed only in layout, so new texts need a layout pass before drawing can
        // use them.
        requestLayout();
        invalidate();
    }

    /**
     * Chooses the resource set from viewThemeIsNight. Model colour strings are tried first for the
     * tag and border, and resources are the fallback.
     */
    private void applyTheme(FeedItemData data, boolean viewThemeIsNight) {
        int site_txt_color = ContextCompat.getColor(getContext(), viewThemeIsNight ? FeedResources.ColorIds.feed_site_txt_color_cu : FeedResources.ColorIds.feed_site_txt_color_nu);
        normalPaint.setColor(site_txt_color);
        int type_txt_color = viewThemeIsNight ? parseColorOrDefault(data.tagColor, FeedResources.ColorIds.feed_type_txt_color_cu) : parseColorOrDefault(data.tagSkinColor, FeedResources.ColorIds.feed_type_txt_color_nu);
        tagPaint.setColor(type_txt_color);

        // The border colour is set only when an outline will be drawn.
        if (showTagBackground) {
            int type_txt_bg_color = viewThemeIsNight ? parseColorOrDefault(data.tagBorderColor, FeedResources.ColorIds.feed_type_txt_bg_color_cu) : parseColorOrDefault(data.tagSkinBorderColor, FeedResources.ColorIds.feed_type_txt_bg_color_nu);
            tagBackgroundPaint.setColor(type_txt_bg_color);
        }
        if (viewThemeIsNight) {
            Drawable skinDrawable = DrawableResourceUtils.getSkinDrawable(FeedResources.DrawableIds.feed_unlike_btn_icon_cu);
            if (skinDrawable == null) {
                unlikeButton.setImageDrawable(getResources().getDrawable(FeedResources.DrawableIds.feed_unlike_btn_icon_cu));
            } else {
                unlikeButton.setImageDrawable(skinDrawable);
            }
        } else {
            unlikeButton.setImageDrawable(getResources().getDrawable(FeedResources.DrawableIds.feed_unlike_btn_icon_nu));
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty or non-numeric input, so all
     * of those give 9.
     */
    private int parseTagTextSize(String tagTextSize) {
        int size = 9;
        try {
            size = Integer.parseInt(tagTextSize);
        } catch (NumberFormatException e) {
            if (DEBUG) {
                Log.d("FeedLabelView", "number Convert error tagTextSize:" + tagTextSize);
            }
        }
        return size;
    }

    /**
     * Rebuilds the list from scratch each call. Empty or null fields are skipped, and the reason
     * is also skipped when hideReasonText is set.
     */
    private void buildTexts() {
        mTexts.clear();

        if (!TextUtils.isEmpty(mTag)) {
            // The field is reassigned so that it holds the same object as the list entry, which
            // the identity checks in measuring and drawing rely on.
            mTag = ellipsizeText(mTag, tagMaxWidth, tagPaint);
            mTexts.add(mTag);
        }
        if (!TextUtils.isEmpty(mSource)) {
            mSource = ellipsizeText(mSource, sourceMaxWidth, normalPaint);
            mTexts.add(mSource);
        }
        if (!hideReasonText && !TextUtils.isEmpty(reasonText)) {
            reasonText = ellipsizeText(reasonText, recommendMaxWidth, normalPaint);
            mTexts.add(reasonText);
        }
        if (!TextUtils.isEmpty(mComment)) {
            mComment = ellipsizeText(mComment, commentMaxWidth, normalPaint);
            mTexts.add(mComment);
        }
        if (!TextUtils.isEmpty(mTime)) {
            mTime = ellipsizeText(mTime, timeMaxWidth, normalPaint);
            mTexts.add(mTime);
        }
    }

    private String ellipsizeText(String text, float width, TextPaint paint) {
        // Truncates with a trailing ellipsis to fit the given width in the given paint's current
        // text size.
        return TextUtils.ellipsize(text, paint, width, TextUtils.TruncateAt.END).toString();
    }

    private float measureTextWidth(String text, TextPaint paint) {
        return paint.measureText(text);
    }

    /**
     * Gives the statistics records "-1" when no model has been bound.
     */
    protected String getFeedId() {
        return feedModel != null ? feedModel.id : "-1";
    }

    public void setUnlikeButtonOnClickListener(OnClickListener listener) {
        unlikeButton.setOnClickListener(listener);
    }

    public ImageView getUnlikeButton() {
        return unlikeButton;
    }

    /**
     * Makes the icon visible and sets its background from the animation resource again on each
     * call, then starts it if the background is present.
     */
    public void startTtsAnimation() {
        ttsIcon.setVisibility(VISIBLE);

        ttsIcon.setBackgroundResource(FeedResources.DrawableIds.feed_tts_play);
        AnimationDrawable ttsPlayAnim = (AnimationDrawable) ttsIcon.getBackground();
        if (ttsPlayAnim != null) {
            ttsPlayAnim.start();
        }
    }

    public void stopTtsAnimation() {
        // Before any start call the background is null, so the null check skips stopping; the icon
        // is hidden either way.
        AnimationDrawable animation = (AnimationDrawable) ttsIcon.getBackground();
        if (animation != null) {
            animation.stop();
        }
        ttsIcon.setVisibility(INVISIBLE);
    }

    public void refreshTime() {
        // Skips when there is no model or timestamp, or when the current time string is not among
        // the shown texts (a contains check by content).
        if (feedModel == null || TextUtils.isEmpty(feedModel.timestamp) || !mTexts.contains(mTime)) {
            return;
        }
        mTime = FeedUtil.formatTimestampString(feedModel.timestamp);

        // The list is rebuilt because the time entry holds the old string.
        buildTexts();

        requestLayout();
        invalidate();
    }

    public void setmNeedShowUnlikeIcon(boolean ifNeedShow) {
        // INVISIBLE keeps the button's width reserved, so text fitting does not change when it is
        // hidden.
        unlikeButton.setVisibility(ifNeedShow ? VISIBLE : INVISIBLE);
    }

    public void setHideReasonText(boolean hide) {
        hideReasonText = hide;
    }

    private int parseColorOrDefault(String colorString, int defaultColor) {
        int color;
        // The resource colour is used when the string is empty, when the global feed context is in
        // night mode, or when Color.parseColor rejects the string.
        if (TextUtils.isEmpty(colorString) || FeedState.getFeedContext().isNightMode()) {
            color = ContextCompat.getColor(getContext(), defaultColor);
        } else {
            try {
                color = Color.parseColor(colorString);
            } catch (IllegalArgumentException e) {
                color = ContextCompat.getColor(getContext(), defaultColor);
            }
        }
        return color;
    }

    private static int getDimenPixelSize(int resId) {
        // Static helpers use the application context because they run at class load, before any
        // instance exists.
        return FeedState.getAppContext().getResources().getDimensionPixelSize(resId);
    }

    private static int getColorValue(int colorId) {
        return ContextCompat.getColor(FeedState.getAppContext(), colorId);
    }

    public void setNormalTextSize(int textSize) {
        // Texts already in mTexts keep their earlier ellipsizing; the new size applies to
        // measurement and drawing on the next pass.
        normalPaint.setTextSize(textSize);
    }
}
