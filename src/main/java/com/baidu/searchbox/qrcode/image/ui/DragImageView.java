package com.baidu.searchbox.qrcode.image.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.searchbox.qrcode.ui.FragmentView;

/**
 * An image moved by a drag animation; when the animation ends the view takes the frame it was
 * dropped on and shows a snapshot of what it drew.
 */
public class DragImageView extends ImageView {

    static final boolean DEBUG = FragmentView.GLOBAL_DEBUG;

    int frameLeft;
    int frameTop;
    int frameRight;
    int frameBottom;

    public DragImageView(Context context) {
        super(context);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** What the view draws now, as a bitmap of its size. */
    public Bitmap createSnapShot() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()),
                Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The frame spans from start (left, top) to end (right, bottom). */
    void updateFrameBounds(Point start, Point end) {
        frameLeft = start.x;
        frameTop = start.y;
        frameRight = end.x;
        frameBottom = end.y;
    }

    @Override
    public boolean setFrame(int left, int top, int right, int bottom) {
        return super.setFrame(left, top, right, bottom);
    }
}
