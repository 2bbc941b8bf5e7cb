/*
 * A custom ViewGroup that centres one optional header image and paints a theme-colour background
 * band and divider lines around it. updateHeaderStyle reads the feed configuration state and
 * cached image paths from FeedTitleCache. From these it decides which decorations are drawn and
 * whether the image view exists. It then starts an asynchronous load: BitmapLoadOnSubscribe
 * decodes the file on an IO thread, and HeaderImageObserver applies the result on the main thread.
 * The alpha and colour setters only change state that draw reads, then request a redraw.
 */
package com.baidu.searchbox.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsHeaderLayout extends ViewGroup {

    public Paint mPaint;
    public int sideMargin;
    public ImageView headerImage;

    public boolean showThemeBgRect = false;
    public boolean showCenterDivider = false;
    public boolean showBottomDivider = true;

    public int themeBgHeight;
    public int contentAlpha = 255; // 透明度
    public int bgColor = Color.WHITE;

    /**
     * Static accessor used by HeaderImageObserver. It returns null once updateHeaderStyle has
     * removed the image.
     */
    public static ImageView getHeaderImage(NewsHeaderLayout layout) {
        return layout.headerImage;
    }

    public NewsHeaderLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // ViewGroups skip their own drawing by default. Without this call, the background rect and
        // dividers painted in draw would never appear.
        setWillNotDraw(false);
        sideMargin = getResources().getDimensionPixelOffset(R.dimen.feed_template_m1);
    }

    /**
     * Reads the dimension on first use and caches it. A cached value of zero or less causes a
     * re-read.
     */
    private int getThemeBGHeight() {
        if (themeBgHeight <= 0) {
            themeBgHeight = getResources().getDimensionPixelOffset(R.dimen.home_tab_news_header_theme_bg);
        }
        return themeBgHeight;
    }

    /**
     * Only the header image is measured here, given the available width minus both side margins in
     * the same mode. Example: 1080 with a margin of 30 gives 1020. The final call sets this view's
     * own size from the incoming specs.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count > 0 && headerImage != null) {
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child == headerImage && headerImage.getVisibility() != View.GONE) {
                    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
                    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
                    measureChild(headerImage, MeasureSpec.makeMeasureSpec(widthSize - sideMargin * 2, widthMode), heightMeasureSpec);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Centres the image in both directions. Example: 1080 wide with a 400-wide image gives x =
     * 340. Children other than the header image are not positioned.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count > 0 && headerImage != null) {
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child == headerImage && headerImage.getVisibility() != View.GONE) {
                    int x = (r - l - headerImage.getMeasuredWidth()) / 2;
                    int y = (b - t - headerImage.getMeasuredHeight()) / 2;
                    headerImage.layout(x, y, headerImage.getMeasuredWidth() + x, headerImage.getMeasuredHeight() + y);
                }
            }
        }
    }


    /**
     * The background band and centre divider are painted before super.draw, so the image appears
     * over them. The bottom divider is painted after, so it lies on top.
     */
    @Override
    public void draw(Canvas canvas) {
        if (AppContextHolder.DEBUG) {
            Log.d("NewsHeaderLayout", "" + getPaddingLeft() + "," +
                    "" + getMeasuredWidth() + "," + getPaddingRight() + "," +
                    "" + getMeasuredHeight() + "," + getPaddingTop() + "," + getPaddingBottom() + "," + themeBgHeight);

            Log.d("NewsHeaderLayout", "mShowHeaderBottomDivider = " + showBottomDivider + ", mShowHeaderCenterDivider= " +
                    "" + showCenterDivider + ",mShowHeaderThemeBgRect=" + showThemeBgRect);
            Log.d("NewsHeaderLayout", "mContentAlpha = " + contentAlpha + ", mBGColor = " + bgColor);
        }
        if (showThemeBgRect) {
            mPaint.setColor(bgColor);
            mPaint.setAlpha(255); //背景色不跟容器内头图一致，固定255
            // The band covers the bottom getThemeBGHeight pixels, clamped to the top padding.
            // Example: height 200, band 150 and no padding give top 50. A band of 300 gives max(0,
            // -100) = 0.
            int top = Math.max(getPaddingTop(), getMeasuredHeight() - getThemeBGHeight() - getPaddingBottom());
            canvas.drawRect(getPaddingLeft(), top, getMeasuredWidth() - getPaddingRight(), getMeasuredHeight() - getPaddingBottom(), mPaint);
        }
        if (showCenterDivider) {
            mPaint.setColor(getResources().getColor(R.color.news_header_layout_divider));
            mPaint.setAlpha(contentAlpha);
            // A one-pixel line whose bottom edge sits at half the measured height plus the top
            // padding.
            int centerDividerTop = getPaddingTop() + getMeasuredHeight() / 2;
            canvas.drawRect(getPaddingLeft() + sideMargin, centerDividerTop - 1, getPaddingLeft() + getMeasuredWidth() - sideMargin, centerDividerTop, mPaint);
        }
        super.draw(canvas);
        if (showBottomDivider) {
            mPaint.setColor(getResources().getColor(R.color.news_header_layout_divider));
            mPaint.setAlpha(contentAlpha);
            canvas.drawRect(getPaddingLeft() + sideMargin, getPaddingTop() + getMeasuredHeight() - 1,
                    getPaddingLeft() + getMeasuredWidth() - sideMargin, getPaddingTop() + getMeasuredHeight(), mPaint);
        }
    }

    /**
     * The image is kept only when the state is "1" and both cached paths are non-empty. In night
     * mode the classic image is shown with a centre divider; in day mode the theme image is shown
     * over the background band. Every other case removes the image and shows only the bottom
     * divider, and only in night mode.
     */
    public void updateHeaderStyle(boolean isNightMode) {
        boolean shouldRequestLayout = false;
        // State "2" takes the same path as the final else branch but returns early.
        if (TextUtils.equals("2", FeedTitleCache.getInstance().getFeedConfState())) {
            showThemeBgRect = false;
            showCenterDivider = false;
            if (headerImage != null) {
                removeView(headerImage);
                headerImage = null;
                shouldRequestLayout = true;
            }
            showBottomDivider = isNightMode;

            if (shouldRequestLayout) {
                requestLayout();
            }
            invalidate();
            return;
        }
        String classicPath = FeedTitleCache.getInstance().getValidClassicPath();
        String themePath = FeedTitleCache.getInstance().getValidThemePath();
        if (TextUtils.equals("1", FeedTitleCache.getInstance().getFeedConfState())
                && !TextUtils.isEmpty(classicPath) && !TextUtils.isEmpty(themePath)) {
            if (headerImage == null) {
                headerImage = new ImageView(getContext());
                headerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The height is fixed to the same dimension that HeaderImageObserver uses to
                // compute maxWidth, while the width wraps the content.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.feed_title_img_h));
                addView(headerImage, params);
            }
            if (isNightMode) {
                showCenterDivider = true;
                showThemeBgRect = false;
                showBottomDivider = false;
                if (headerImage != null) {
                    setImageToNewsHeader(classicPath);
                }
            } else {
                if (headerImage != null) {
                    setImageToNewsHeader(themePath);
                }
                showCenterDivider = false;
                showThemeBgRect = true;
                showBottomDivider = false;
            }
            // Layout is always requested here, because the newly loaded image may differ in size.
            shouldRequestLayout = true;
        } else {
            showThemeBgRect = false;
            showCenterDivider = false;
            if (headerImage != null) {
                removeView(headerImage);
                headerImage = null;
                shouldRequestLayout = true;
            }
            showBottomDivider = isNightMode;
        }

        if (shouldRequestLayout) {
            requestLayout();
        }
        invalidate();
    }

    /**
     * The alpha goes straight to the image and is read by the divider paint at the next draw. The
     * background band always uses 255.
     */
    public void setNewsHeaderContentAlpha(int contentAlpha) {
        this.contentAlpha = contentAlpha;
        if (headerImage != null) {
            headerImage.setImageAlpha(contentAlpha);
        }
        invalidate();
    }


    /**
     * The colour is dropped unless the theme band is currently shown, so it must be set after
     * updateHeaderStyle has enabled the band.
     */
    public void setNewsHeaderBgColor(int bgColor) {
        if (showThemeBgRect) {
            this.bgColor = bgColor;
            invalidate();
        }
    }

    /**
     * Each call starts a separate load. The returned subscription is not stored.
     */
    public void setImageToNewsHeader(String imagePath) {
        Observable.create(new BitmapLoadOnSubscribe(this, imagePath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HeaderImageObserver(this));
    }

}
