/*
 * Lays out a single-line title beside an unlike button on its right, measuring and placing both
 * children by hand. init creates both children and adds them. onMeasure gives the title the width
 * left after the button and two side margins, and onLayout places the title from the left margin
 * up to the button's left edge, so the two passes agree. bindData refreshes the title from the
 * model's rich text elements and the button icon, then requests a new layout. Offsets come from
 * resource dimensions and from the dp constants converted once when the class loads.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.util.RichTextProcessor;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.util.DrawableResourceUtils;

public class FeedCombinationTitleView  extends ViewGroup {
    /**
     * 右侧按钮的垂直 padding
     */
    public static final int iconPaddingVertical = DisplayUtils.dip2px(
            FeedState.getAppContext(), 7);
    /**
     * 右侧按钮的水平 padding
     */
    public static final int iconPaddingHorizontal = DisplayUtils.dip2px(
            FeedState.getAppContext(), 10);
    /**
     * unlike 按钮右侧的间距
     */
    public static final int iconSpacing = DisplayUtils.dip2px(
            FeedState.getAppContext(), 0);
    // feed有底色区域的边距
    public static final int sideMargin = DisplayUtils.dip2px(
            FeedState.getAppContext(), 15);
    public Context mContext;

    public TextView mTitle;
    /**
     * Holds the RichTextProcessor used by bindData, which creates it on first need and reuses it
     * afterwards.
     */
    public FeedTemplateImpl imageLoader;

    // title 距item 顶部距离 和 title view 纵向 offset
    public float titleTopOffset, titleTopAdjust;
    /**
     * Gets its id and icon in updateUnlikeButtonIcon; clicks are wired through
     * setUnlikeButtonOnClickListener.
     */
    public BdBaseImageView unlikeButton;

    public FeedCombinationTitleView(Context context) {
        this(context, null);
    }

    public FeedCombinationTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedCombinationTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        init();
    }

    private void init() {
        // The title starts m2 below the top. titleTopAdjust stays 0 here, so the button's centre
        // sits half of m2 lower than the plain centre.
        titleTopOffset = getResources().getDimension(FeedResources.DimenRes.feed_template_m2);
        titleTopAdjust = 0;

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnClickListener(null);

        unlikeButton = new BdBaseImageView(getContext());
        // No right padding is set because sideMargin and iconSpacing already set the gap to the
        // right edge.
        unlikeButton.setPadding(iconPaddingHorizontal, iconPaddingVertical, 0, iconPaddingVertical);
        unlikeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        updateUnlikeButtonIcon();

        mTitle = new TextView(mContext);
        mTitle.setIncludeFontPadding(false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTitle.setLayoutParams(params);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(FeedResources.DimenRes.feed_template_t7_3));
        mTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // One line with an end ellipsis keeps the title one text line tall, which getMaxHeight
        // relies on.
        mTitle.setLines(1);
        mTitle.setClickable(false);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);

        imageLoader = new FeedTemplateImpl(mContext);

        addView(unlikeButton);
        addView(mTitle);
    }

    /**
     * Prefer the DrawableResourceUtils drawable and fall back to the packaged one. The delete id is set
     * again on every call.
     */
    public void updateUnlikeButtonIcon() {
        Drawable unlikeButtonDrawable = DrawableResourceUtils.getDrawable(FeedResources.DrawableIds.feed_unlike_btn_icon_cu);
        if (unlikeButtonDrawable != null) {
            unlikeButton.setImageDrawable(unlikeButtonDrawable);
        } else {
            unlikeButton.setImageDrawable(getContext().getResources().getDrawable(FeedResources.DrawableIds.feed_unlike_btn_icon_cu));
        }
        unlikeButton.setId(FeedResources.IdRes.feed_template_base_delete_id);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The button is measured with the parent's own specs, and its width is taken out before
        // sizing the title. For example, 1080 px wide, an 80 px button and 45 px side margins
        // leave 1080 - 80 - 90 = 910 for the title.
        unlikeButton.measure(widthMeasureSpec, heightMeasureSpec);
        int unlikeButtonWidth = unlikeButton.getMeasuredWidth();
        // title measure
        int titleArea = parentWidth - unlikeButtonWidth
                - 2 * sideMargin;
        mTitle.measure(MeasureSpec.makeMeasureSpec(titleArea, MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);
        // The height is m2 plus the title's measured height, rounded; the button's height is not
        // included.
        int maxHeight = getMaxHeight();
        setMeasuredDimension(parentWidth, maxHeight);
    }

    private int getMaxHeight() {
        int textHeight = (int) (getResources().getDimension(FeedResources.DimenRes.feed_template_m2) + mTitle.getMeasuredHeight() + 0.5);
        return textHeight;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        int unlikeButtonHeight = unlikeButton.getMeasuredHeight();
        // Centres the button vertically, then moves it down by half of titleTopOffset -
        // titleTopAdjust. Height 80, button 60 and offset 30 give (80 - 60 + 30) / 2 = 25.
        int unlikeTop = (height - unlikeButtonHeight + (int) (titleTopOffset - titleTopAdjust + 0.5)) / 2;
        // Right-aligns the button inside sideMargin. With 1080 px and an 80 px button it starts at
        // 955, so the title from 45 to 955 is the 910 px measured above.
        int unlikeLeft = r - l - unlikeButton.getMeasuredWidth() - iconSpacing - sideMargin;
        unlikeButton.layout(unlikeLeft, unlikeTop,
                unlikeLeft + unlikeButton.getMeasuredWidth(),
                unlikeTop + unlikeButton.getMeasuredHeight());

        int titleTop = (int) (titleTopOffset + 0.5);
        mTitle.layout(sideMargin, titleTop,
                unlikeLeft,
                titleTop + mTitle.getMeasuredHeight());
    }

    public void bindData(FeedBaseModel model, boolean nightMode, boolean supportUnlike) {
        // Without rich text elements the title keeps its current text.
        if (model.hasElements()) {
            if (imageLoader.viewHelper == null) {
                imageLoader.viewHelper = new RichTextProcessor();
            }
            imageLoader.viewHelper.applyRichText(imageLoader.mContext, mTitle,
                    model,
                    nightMode,
                    true);
        }
        updateUnlikeButtonIcon();
        // New text or a new icon can change sizes, so a fresh measure and layout pass is
        // requested.
        requestLayout();
        invalidate();
    }

    public void setUnlikeButtonOnClickListener(OnClickListener l) {
        unlikeButton.setOnClickListener(l);
    }

}
