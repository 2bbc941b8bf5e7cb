/*
 * A FrameLayout that clips its children to a rounded rectangle with a 4 dp corner radius.
 * onSizeChanged rebuilds the clip path for each new size, and dispatchDraw applies that path
 * around the children's drawing. The path starts empty, so nothing is drawn through it until the
 * first size change.
 */
package com.baidu.searchbox.feed.tts.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.searchbox.common.util.DisplayUtils;

public class VideoHolderLayout extends FrameLayout {
    public int mCornerRadius = 0;
    public Path mPath = new Path();
    public RectF mRect = new RectF();

    public VideoHolderLayout(Context context) {
        this(context, null);
    }

    public VideoHolderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public VideoHolderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius is converted from dip to pixels once, so the corner keeps the same look
        // across screen densities.
        this.mCornerRadius = DisplayUtils.dip2px(context, 4.0f);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // addRoundRect appends to the existing path, so without the reset each resize would add
        // another rectangle to the clip.
        this.mPath.reset();
        this.mRect.set(0, 0, w, h);
        this.mPath.addRoundRect(this.mRect, (float) this.mCornerRadius, (float) this.mCornerRadius, Path.Direction.CW);
    }

    // Clips the children to the rounded rectangle built in onSizeChanged.
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // save and restore keep the clip from applying to anything drawn on the same canvas after
        // this view's children.
        canvas.save();
        canvas.clipPath(this.mPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
