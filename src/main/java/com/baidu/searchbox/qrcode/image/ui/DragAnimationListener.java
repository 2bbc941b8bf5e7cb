/*
 * Completes a drag on a DragImageView. When the animation ends, it snapshots the view and rotates
 * the snapshot a quarter turn. It then moves the view's frame to the bounds derived from the
 * stored start and end points and shows the rotated bitmap as the view's image. The start and
 * repeat callbacks do nothing beyond the interceptor check.
 */
package com.baidu.searchbox.qrcode.image.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

/**
 * 拖拽动画监听器
 */
public class DragAnimationListener implements Animation.AnimationListener {
    public static Interceptable $ic;
    public final DragImageView dragView;
    public final Point startPoint;
    public final Point endPoint;

    public DragAnimationListener(DragImageView view, Point start, Point end) {
        dragView = view;
        startPoint = start;
        endPoint = end;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(38935, this, animation) != null) {
            return;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(38934, this, animation) != null) {
            return;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(38933, this, animation) != null) {
            return;
        }
        if (DragImageView.DEBUG) {
            Log.d("DragImageView", "left = " + startPoint.x + ", top = " + startPoint.y
                    + ", right = " + endPoint.x + ", bottom = " + endPoint.y);
        }

        Bitmap bitmap = dragView.createSnapShot();
        Bitmap snapShot = null;

        // 将快照旋转90度
        Matrix matrix = new Matrix();
        // The pivot is the centre, so a 200x100 snapshot turns about (100, 50), and createBitmap
        // with this matrix gives a 100x200 result.
        matrix.setRotate(90, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        try {
            // If memory runs out, the error is only printed and snapShot stays null, which skips
            // the frame and image update below.
            snapShot = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // The source snapshot is recycled in both outcomes, because only the rotated copy is ever
        // displayed.
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        if (snapShot != null) {
            // updateFrameBounds runs first so frameLeft, frameTop, frameRight and frameBottom
            // already hold the new bounds when setFrame reads them.
            dragView.updateFrameBounds(startPoint, endPoint);
            dragView.setFrame(dragView.frameLeft, dragView.frameTop, dragView.frameRight, dragView.frameBottom);
            BitmapDrawable bmpd = new BitmapDrawable(dragView.getContext().getResources(), snapShot);
            dragView.setImageDrawable(bmpd);
        }

        // 动画结束后清除动画
        dragView.clearAnimation();
    }
}
