/*
 * Draws one snapshot bitmap shifted down by a scroll offset and paints the area below it white.
 * The view owns the bitmap it holds: updateSnapshot recycles the old one before storing the new
 * one. releaseSnapshot clears the reference and recycles the bitmap only when asked to.
 */
package com.baidu.browser.sailor.feature.webViewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.baidu.browser.core.util.BdLog;

@SuppressLint("ViewConstructor")
public class SnapshotView extends View {

    public Bitmap snapshot = null;
    public Paint paint = null;
    public int offsetY = 0;

    public Rect clipRect = null;

    public SnapshotView(Context aContext) {
        super(aContext);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        clipRect = new Rect();
        // Rendered into a hardware layer, which the pager's translation, alpha and scale changes
        // can move without redrawing.
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    private boolean isBitmapUsable(Bitmap aBitamp) {
        return aBitamp != null && !aBitamp.isRecycled();
    }

    public void updateSnapshot(Bitmap aSnapshot, int aScrollY) {
        try {
            if (snapshot != null) {
                BdLog.d(WebViewPagerFeature.TAG, " updateBitmap isRecycled = " + snapshot.isRecycled());
                // The previous bitmap is recycled before the new one is stored, so a caller must
                // not keep using a bitmap it handed in earlier.
                snapshot.recycle();
                snapshot = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            synchronized (this) {
                snapshot = aSnapshot;
                offsetY = aScrollY;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releaseSnapshot(boolean aIsRececle) {
        try {
            if (snapshot != null) {
                BdLog.d(WebViewPagerFeature.TAG, " release mReadyBitmap aIsRececle = " + aIsRececle);
                if (aIsRececle) {
                    BdLog.d(WebViewPagerFeature.TAG, " release isRecycled = " + snapshot.isRecycled());
                    snapshot.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared whether or not the bitmap was recycled, so hasSnapshot then returns false and
        // onDraw draws no bitmap.
        snapshot = null;
    }

    public boolean hasSnapshot() {
        return snapshot != null;
    }

    public Bitmap getSnapshot() {
        return snapshot;
    }

    @Override
    protected void onDraw(Canvas aCanvas) {
        super.onDraw(aCanvas);
        aCanvas.save();
        if (offsetY != 0) {
            aCanvas.translate(0, offsetY);
        }
        // A recycled bitmap is skipped instead of being drawn.
        if (snapshot != null && isBitmapUsable(snapshot)) {
            aCanvas.drawBitmap(snapshot, 0, 0, paint);
        }
        aCanvas.restore();
        // 用白色填充快照下方的剩余区域
        if (snapshot != null && aCanvas.getHeight() > snapshot.getHeight() + offsetY) {
            // Example: a canvas 1000 high, a bitmap 800 high and offsetY 100 fill y 900 to 1000
            // across the full width.
            clipRect.set(0, snapshot.getHeight() + offsetY, aCanvas.getWidth(), aCanvas.getHeight());
            aCanvas.drawRect(clipRect, paint);
        }
    }
}
