/*
 * Draws the feed's tab strip: it inflates a sliding tab row with a right button area, an add icon,
 * a TTS icon and a spacing line, then paints a fade at each end of the tab row and a one-pixel
 * bottom line over its children. initView builds the views and shaders, a config switch decides
 * whether the TTS icon and spacing line show, and the first layout keeps the tab row clear of the
 * button area. refreshTheme re-reads every color and drawable and rebuilds the shaders, whose
 * colors are fixed when they are created.
 */
package com.baidu.searchbox.feed.tab.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.android.ext.widget.iconfont.IconFontImageView;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.R;
import com.baidu.searchbox.feed.tab.SlidingTabLayout;
import com.baidu.searchbox.ui.drawable.DrawableLoader;
import com.baidu.searchbox.util.DrawableResourceUtils;

public class FeedTabLayout extends FrameLayout {

    public SlidingTabLayout slidingTabLayout;
    public IconFontImageView rightPlusView;
    public ImageView ttsIconView;
    public View spacingLine;
    public View rightButtonArea;
    public Shader leftGradient;
    public Shader rightGradient;
    public int gradientWidth;
    public Paint mPaint;
    /**
     * Starts at 0, so the bottom line is invisible until setBottomLineAlpha raises it.
     */
    public int bottomLineAlpha = 0;
    public Rect bottomLineRect;

    public boolean needsLayoutMargin;

    public FeedTabLayout(Context context) {
        super(context);
        initView();
    }

    public FeedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FeedTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        needsLayoutMargin = true;
        inflate(getContext(), R.layout.feed_tab_sliding, this);
        spacingLine = findViewById(R.id.feed_tab_spacing_line);
        // ttsIconView is still null here, so this call finds the view and sets its drawable,
        // falling back to DrawableLoader when DrawableResourceUtils returns null.
        ttsIconView = (ImageView) getTTSIconView();
        rightButtonArea = findViewById(R.id.tab_right_button_area);
        rightButtonArea.setBackgroundColor(FeedState.getAppContext().getResources().getColor(R.color.feed_tab_bg_at_homepage));
        spacingLine.setBackgroundColor(FeedState.getAppContext().getResources().getColor(R.color.feed_tab_spacing_line_bg));
        mPaint = new Paint();
        gradientWidth = DisplayUtils.dip2px(getContext(),10);
        // Two stops: the full background color at 0 and its transparent variant at 1, so each fade
        // goes from opaque to see-through over gradientWidth.
        int[] nextColor = {getResources().getColor(R.color.feed_tab_bg_at_homepage), getResources().getColor(R.color.feed_tab_bg_at_homepage_trans)};
        float[] isOpen = {0.0f, 1.0f};

        leftGradient = new LinearGradient(0, 0, gradientWidth, 0, nextColor, isOpen, Shader.TileMode.CLAMP);
        // Both shaders are the same. The right-hand fade is mirrored by rotating the canvas in
        // draw, not by reversing the colors.
        rightGradient = new LinearGradient(0, 0, gradientWidth, 0, nextColor, isOpen, Shader.TileMode.CLAMP);
        mPaint.setAntiAlias(true);
        // A FrameLayout skips its own draw by default, and without this the gradients and bottom
        // line would never be painted.
        setWillNotDraw(false);

        updateLayoutByConfig();
    }

    private void updateLayoutByConfig() {
        // A value of 2 hides the TTS icon and spacing line and uses the narrower no-TTS tab
        // distance. Any other value, including the default 0, shows both.
        if (FeedState.getFeedContext().getSwitchConfig().getSwitch("home_page_tab_switch", 0) == 2) {
            spacingLine.setVisibility(GONE);
            ttsIconView.setVisibility(GONE);
            int margin = (int) getContext().getResources().getDimension(R.dimen.feed_tab_margin_both_no_tts);
            getSlidingTabLayout().setTabDistance(margin);
        } else {
            spacingLine.setVisibility(VISIBLE);
            ttsIconView.setVisibility(VISIBLE);
            int margin = (int) getContext().getResources().getDimension(R.dimen.feed_tab_margin_both);
            getSlidingTabLayout().setTabDistance(margin);
        }
    }

    @SuppressWarnings("PMD")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Runs on the first layout only, when the button area's width is known. Later passes keep
        // the right margin set then, including those that refreshTheme requests.
        if (needsLayoutMargin) {
            needsLayoutMargin = false;
            int margin = rightButtonArea.getMeasuredWidth();
            View tabGroup = getSlidingTabLayout();
            FrameLayout.LayoutParams lp = (LayoutParams) tabGroup.getLayoutParams();
            lp.rightMargin = margin;
            tabGroup.setLayoutParams(lp);
        }
    }

    /**
     * Looked up and colored on first call. refreshTheme recolors it only after this has run once.
     */
    public View getRightPlus() {
        if (rightPlusView == null) {
            rightPlusView = (IconFontImageView) findViewById(R.id.tab_right_plus);
            rightPlusView.setIconFontColor(getResources().getColor(R.color.feed_tab_plus_normal));
            rightPlusView.setPressedIconFontColor(getResources().getColor(R.color.feed_tab_plus_pressed));
        }
        return rightPlusView;
    }

    public View getTTSIconView() {
        if (ttsIconView == null) {
            ttsIconView = (ImageView) findViewById(R.id.tab_right_tts);
            Drawable drawable = DrawableResourceUtils.getDrawable(R.drawable.feed_tab_tts_button_bg);
            if(drawable == null){
                drawable = DrawableLoader.loadDrawable(getResources(), R.drawable.feed_tab_tts_button_bg);
            }
            ttsIconView.setImageDrawable(drawable);
        }
        return ttsIconView;
    }

    public SlidingTabLayout getSlidingTabLayout() {
        if (slidingTabLayout == null) {
            slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        }
        return slidingTabLayout;
    }

    /**
     * Does nothing visible until the first draw has created bottomLineRect. After that, only the
     * line's row is redrawn.
     */
    public void setBottomLineAlpha(int alpha) {
        bottomLineAlpha = alpha;
        if (bottomLineRect != null) {
            invalidate(bottomLineRect);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        //效果：左右线性渐变 颜色从背景色1到背景色2
        //底部绘制底线线
        super.draw(canvas);
        // The paint is shared with the bottom line, so its alpha from the last frame must be reset
        // before the gradients are drawn.
        mPaint.setAlpha(255);
        mPaint.setShader(leftGradient);
        canvas.drawRect(0,0, gradientWidth,  getMeasuredHeight(), mPaint);
        canvas.save();

        // This uses the field rather than the getter, which relies on initView having filled it.
        // With a 30 px gradient and a 900 px tab row, the rotated rect covers x 870 to 900 and is
        // opaque at 900.
        canvas.translate(slidingTabLayout.getMeasuredWidth(), 0);
        canvas.rotate(180, 0, getMeasuredHeight() / 2);
        mPaint.setShader(rightGradient);
        canvas.drawRect(0,0, gradientWidth,  getMeasuredHeight(), mPaint);

        canvas.restore();

        // The shader is cleared so that the solid line color applies.
        mPaint.setShader(null);
        mPaint.setColor(getResources().getColor(R.color.feed_tab_under_line));
        mPaint.setAlpha(bottomLineAlpha);
        // Built once, on the first draw, from the measured size as the bottom row of pixels, and
        // kept at that size afterwards.
        if (bottomLineRect == null) {
            bottomLineRect = new Rect(0,  getMeasuredHeight() - 1, getMeasuredWidth(), getMeasuredHeight());
        }
        canvas.drawRect(bottomLineRect, mPaint);
    }

    public void refreshTheme(){
        if(getSlidingTabLayout() != null){
            getSlidingTabLayout().refreshHomepageTheme();
        }

        if (rightButtonArea != null) {
            rightButtonArea.setBackgroundColor(FeedState.getAppContext().getResources().getColor(R.color.feed_tab_bg_at_homepage));
        }

        if (spacingLine != null) {
            spacingLine.setBackgroundColor(FeedState.getAppContext().getResources().getColor(R.color.feed_tab_spacing_line_bg));
        }

        if (rightPlusView != null) {
            rightPlusView.setIconFontColor(getResources().getColor(R.color.feed_tab_plus_normal));
            rightPlusView.setPressedIconFontColor(getResources().getColor(R.color.feed_tab_plus_pressed));
        }

        if(ttsIconView != null){
            // Unlike getTTSIconView, this reloads the drawable straight from resources, with no
            // DrawableResourceUtils lookup.
            ttsIconView.setImageDrawable(getResources().getDrawable(R.drawable.feed_tab_tts_button_bg));
        }

        // LinearGradient keeps the colors it was built with, so the shaders are recreated to pick
        // up the new theme.
        int[] nextColor = {getResources().getColor(R.color.feed_tab_bg_at_homepage), getResources().getColor(R.color.feed_tab_bg_at_homepage_trans)};
        float[] isOpen = {0.0f, 1.0f};
        leftGradient = new LinearGradient(0, 0, gradientWidth, 0, nextColor, isOpen, Shader.TileMode.CLAMP);
        rightGradient = new LinearGradient(0, 0, gradientWidth, 0, nextColor, isOpen, Shader.TileMode.CLAMP);

        requestLayout();
        invalidate();
    }
}
