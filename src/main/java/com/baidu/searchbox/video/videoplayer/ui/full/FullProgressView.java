/*
 * Paints a fixed-size seek-progress panel: a background drawable, then either an icon or a large
 * title, then the current time followed by "/ duration", then a bitmap snapshot of an internal
 * seek bar. Callers feed it through setters. setTimeAndDuration and syncProgress update state and
 * invalidate. The icon, title, font-size, background and size setters only store values that the
 * next draw or measure pass reads. syncProgress pulls the total duration from the player manager
 * before applying the position, so the seek bar's max is current when progress is set. The seek
 * bar snapshot is rebuilt on every onDraw.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

import com.baidu.searchbox.video.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.searchbox.video.videoplayer.config.DimenUtils;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FullProgressView extends View {
    // Hotfix hook set at runtime; each method first offers its call to it.
    public static Interceptable $ic;
    public static final int TITLE_FONT_SIZE_DEFAULT = DimenUtils.dpToPx(12.0f);
    public static final int TITLE_FONT_SIZE_LARGE = DimenUtils.dpToPx(30.0f);
    public static final int ICON_TOP = DimenUtils.dpToPx(17.0f);
    public static final int TEXT_BASELINE = DimenUtils.dpToPx(13.0f);
    /**
     * Sum of the two offsets, 9dp + 13dp, so 22dp in pixels.
     */
    public static final int TEXT_BASELINE_OFFSET = (DimenUtils.dpToPx(9.0f) + TEXT_BASELINE);
    public static final int DEFAULT_WIDTH = DimenUtils.dpToPx(90.0f);
    public static final int DEFAULT_HEIGHT = DimenUtils.dpToPx(90.0f);
    public static final int THUMB_WIDTH = DimenUtils.dpToPx(77.0f);
    public static final int THUMB_HEIGHT = DimenUtils.dpToPx(7.0f);
    public static final int SEEKBAR_MODE = DimenUtils.dpToPx(1.0f);
    public static final int SEEKBAR_X = DimenUtils.dpToPx(23.0f);
    public static final int SEEKBAR_Y = DimenUtils.dpToPx(64.0f);
    /**
     * getDurationX picks TIME_X_SHORT or TIME_X_LONG as the x where the current time starts.
     */
    public static final int TIME_X_SHORT = DimenUtils.dpToPx(27.0f);
    public static final int TIME_X_LONG = DimenUtils.dpToPx(11.0f);
    public static final int DURATION_X = DimenUtils.dpToPx(60.0f);
    /**
     * onMeasure reports mWidth and mHeight as they are, so these alone decide the view's size.
     */
    public int mHeight = DEFAULT_HEIGHT;
    /**
     * When non-null, onDraw draws this icon in place of the title.
     */
    public Bitmap mIcon;
    public int mMsgFontSize = TITLE_FONT_SIZE_DEFAULT;
    public Paint mPaint;
    public Rect mRect;
    public int mTitleFontSize = TITLE_FONT_SIZE_LARGE;
    public Paint mTextPaint;
    public int mWidth = DEFAULT_WIDTH;
    public Drawable background;
    public Context mContext;
    public BdVideoSeekBar seekBar;
    /**
     * These start empty so the first draw and getDurationX can run before any setter is called.
     */
    public String time = "";
    public String duration = "";
    public String title = "";

    public FullProgressView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    /**
     * The seek bar cannot be a child of this plain View, so it is measured, laid out and rendered
     * into its drawing cache here by hand. The cached bitmap is then scaled to exactly THUMB_WIDTH
     * x THUMB_HEIGHT. At density 3 the target is 231 x 21 px, so a 200 x 20 px cache gets factors
     * 1.155 and 1.05.
     */
    private Bitmap captureScaledView(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(14904, this, v);
            if (result != null) {
                return (Bitmap) result.objValue;
            }
        }
        v.setDrawingCacheEnabled(true);
        // Mode 0 is UNSPECIFIED, so the seek bar chooses its own preferred size.
        v.measure(MeasureSpec.makeMeasureSpec(0, 0), MeasureSpec.makeMeasureSpec(0, 0));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.buildDrawingCache();
        Bitmap b = v.getDrawingCache();
        int width = b.getWidth();
        int height = b.getHeight();
        int newWidth = THUMB_WIDTH;
        int newHeight = THUMB_HEIGHT;
        Matrix matrix = new Matrix();
        matrix.postScale(((float) newWidth) / ((float) width), ((float) newHeight) / ((float) height));
        // The filter flag is true, so scaling smooths the pixels.
        return Bitmap.createBitmap(b, 0, 0, width, height, matrix, true);
    }

    /**
     * Sets up the two paints, the default background and an off-screen seek bar. mPaint
     * (0xFFFFFFFF, white) draws the title and current time. mTextPaint (0xFF888888, gray) draws
     * the "/ duration" part.
     */
    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14908, this) != null) {
            return;
        }
        this.mPaint = new Paint();
        this.mPaint.setAntiAlias(true);
        this.mPaint.setTextSize((float) TITLE_FONT_SIZE_DEFAULT);
        this.mPaint.setColor(-1);
        this.mTextPaint = new Paint();
        this.mTextPaint.setAntiAlias(true);
        this.mTextPaint.setTextSize((float) TITLE_FONT_SIZE_DEFAULT);
        this.mTextPaint.setColor(-7829368);
        this.mRect = new Rect();
        this.background = this.mContext.getResources().getDrawable(R.drawable.play_seekbar_background);
        this.seekBar = new BdVideoSeekBar(this.mContext, SEEKBAR_MODE);
        // The seek bar is only drawn as a picture, so dragging is turned off.
        this.seekBar.setDragable(false);
        this.seekBar.setProgressBackgroundColor(-1);
        this.seekBar.setThumbScaleVisible(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = widthMeasureSpec;
            args[1] = heightMeasureSpec;
            if (interceptable.invokeCommon(14911, this, args) != null) {
                return;
            }
        }
        setMeasuredDimension(this.mWidth, this.mHeight);
    }

    /**
     * Sets the seek bar's max, which setPosition's progress is measured against. It is skipped if
     * the seek bar is null.
     */
    public void setDuration(int duration2) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(14914, this, duration2) != null) {
            return;
        }
        if (this.seekBar != null) {
            this.seekBar.setMax(duration2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(14910, this, canvas) != null) {
            return;
        }
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (this.background != null) {
            Drawable d = this.background;
            this.mRect.set(0, 0, width, height);
            d.setBounds(this.mRect);
            d.draw(canvas);
        }
        if (this.mIcon != null) {
            // The icon is centred horizontally with integer division. For example, width 270 and
            // icon width 60 give x = 105, with the top at ICON_TOP.
            canvas.drawBitmap(this.mIcon, (float) ((width - this.mIcon.getWidth()) / 2), (float) ICON_TOP, this.mPaint);
            int titleX = width >> 1;
            // The text baseline sits 13dp below the vertical middle. With the default 90dp height
            // at density 3 this is 135 + 39 = 174 px.
            int titleY = (height / 2) + TEXT_BASELINE;
            float durationX = getDurationX();
            // mPaint is shared with the title branch, so its size is set to the message size
            // before the time is drawn.
            this.mPaint.setTextSize((float) this.mMsgFontSize);
            // The time starts at getDurationX, but "/ duration" always starts at DURATION_X. A
            // shorter start x leaves room for longer time text.
            canvas.drawText(this.time + " ", durationX, (float) titleY, this.mPaint);
            canvas.drawText("/ " + this.duration, (float) DURATION_X, (float) titleY, this.mTextPaint);
        } else {
            int titleX2 = width >> 1;
            // Without an icon, the title baseline is at twice ICON_TOP, which is 34dp.
            int titleY2 = ICON_TOP * 2;
            this.mPaint.setTextSize((float) this.mTitleFontSize);
            canvas.drawText(this.title, (float) titleX2, (float) titleY2, this.mPaint);
            int textX = width >> 1;
            int titleY3 = (height / 2) + TEXT_BASELINE;
            float durationX2 = getDurationX();
            this.mPaint.setTextSize((float) this.mMsgFontSize);
            canvas.drawText(this.time + " ", durationX2, (float) titleY3, this.mPaint);
            canvas.drawText("/ " + this.duration, (float) DURATION_X, (float) titleY3, this.mTextPaint);
        }
        if (this.seekBar != null) {
            // A fresh scaled snapshot is captured and drawn at SEEKBAR_X, SEEKBAR_Y on each draw,
            // so progress changes show after invalidate.
            canvas.drawBitmap(captureScaledView(this.seekBar), (float) SEEKBAR_X, (float) SEEKBAR_Y, this.mPaint);
        }
    }

    /**
     * Order matters here. The max is refreshed from the player's duration first, then the progress
     * is applied against it, then a redraw is requested so the new snapshot appears.
     */
    public void syncProgress(int progress) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(14924, this, progress) != null) {
            return;
        }
        setDuration(VPlayerManager.getManager().getDuration());
        setPosition(progress);
        invalidate();
    }

    public void setPosition(int pos) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(14919, this, pos) != null) {
            return;
        }
        if (this.seekBar != null) {
            this.seekBar.setProgress(pos);
        }
    }

    /**
     * The width is only stored and no layout is requested. It takes effect on the next measure
     * pass.
     */
    public void setWidth(int width) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(14923, this, width) != null) {
            return;
        }
        this.mWidth = width;
    }

    /**
     * As with setWidth, the height is read at the next onMeasure.
     */
    public void setHeight(int height) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(14915, this, height) != null) {
            return;
        }
        this.mHeight = height;
    }

    /**
     * Decodes the resource on every call. A non-null result switches onDraw to the icon layout.
     */
    public void setIcon(int iconRes) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(14916, this, iconRes) != null) {
            return;
        }
        this.mIcon = BitmapFactory.decodeResource(this.mContext.getResources(), iconRes);
    }

    public void setTitleFontSize(int fontSize) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(14921, this, fontSize) != null) {
            return;
        }
        this.mTitleFontSize = fontSize;
    }

    public void setMsgFontSize(int fontSize) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(14918, this, fontSize) != null) {
            return;
        }
        this.mMsgFontSize = fontSize;
    }

    /**
     * The background is replaced without invalidating, so it appears on the next draw.
     */
    public void setBackground(int bgRes) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(14913, this, bgRes) != null) {
            return;
        }
        this.background = this.mContext.getResources().getDrawable(bgRes);
    }

    public void setTitle(String text) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(14920, this, text) != null) {
            return;
        }
        this.title = text;
    }

    /**
     * Both strings are stored and a redraw is requested. The duration string's length also picks
     * the time's x in getDurationX.
     */
    public void setTimeAndDuration(String time2, String duration2) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(14905, this, time2, duration2) != null) {
            return;
        }
        this.time = time2;
        this.duration = duration2;
        invalidate();
    }

    /**
     * Durations shorter than 6 characters use the 27dp start, and longer ones the 11dp start. For
     * example, "05:30" (5 chars) gives TIME_X_SHORT and "01:05:30" (8 chars) gives TIME_X_LONG.
     */
    public float getDurationX() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(14903, this);
            if (result != null) {
                return result.floatValue;
            }
        }
        if (this.duration.length() < 6) {
            return (float) TIME_X_SHORT;
        }
        return (float) TIME_X_LONG;
    }
}
