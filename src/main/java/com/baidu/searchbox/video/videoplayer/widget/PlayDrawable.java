package com.baidu.searchbox.video.videoplayer.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The play button's icon: a play triangle in PLAY_STATE, two pause bars in PAUSE_STATE. It fills
 * the bounds it is given.
 */
public class PlayDrawable extends Drawable {

    public enum IconState {
        PLAY_STATE, PAUSE_STATE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private IconState iconState = IconState.PLAY_STATE;

    public PlayDrawable() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setIconState(IconState state) {
        if (state != null && state != iconState) {
            iconState = state;
            invalidateSelf();
        }
    }

    public IconState getIconState() {
        return iconState;
    }

    /** Switches between the play and the pause icon. */
    public void animateToggle(boolean animate) {
        setIconState(iconState == IconState.PLAY_STATE ? IconState.PAUSE_STATE : IconState.PLAY_STATE);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        int size = Math.min(b.width(), b.height());
        if (size <= 0) {
            return;
        }
        float left = b.centerX() - size / 2f;
        float top = b.centerY() - size / 2f;
        path.reset();
        if (iconState == IconState.PLAY_STATE) {
            path.moveTo(left + size * 0.25f, top + size * 0.15f);
            path.lineTo(left + size * 0.85f, top + size * 0.5f);
            path.lineTo(left + size * 0.25f, top + size * 0.85f);
            path.close();
            canvas.drawPath(path, paint);
        } else {
            canvas.drawRect(left + size * 0.25f, top + size * 0.15f, left + size * 0.42f, top + size * 0.85f, paint);
            canvas.drawRect(left + size * 0.58f, top + size * 0.15f, left + size * 0.75f, top + size * 0.85f, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
