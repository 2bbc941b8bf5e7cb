/*
 * Small view that draws a filled triangle and rotates it to point in one of four directions.
 * onDraw rebuilds the triangle from the padded bounds on each pass, pointing down, after first
 * rotating the canvas around the view's center according to direction. setDirection and
 * setArrowViewColor store their value and invalidate, so the next draw uses it. init must run
 * before drawing or recoloring, since both use the path and paint it creates.
 */
package com.baidu.searchbox.feed.bubble.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ArrowView extends View {
    public static Interceptable $ic;
    /**
     * 1 turns the arrow 90 degrees, 2 turns it 180 so it points up, 3 turns it -90; 4 and any
     * other value leave it pointing down.
     */
    public int direction = 4;
    /**
     * Alpha 204 of 255 makes the default fill black at 80% opacity.
     */
    public int mColor = Color.argb(204, 0, 0, 0);
    public Path mPath;
    public Paint paint;

    public ArrowView(Context context) {
        this(context, null);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Four-argument View constructor, available from API level 21.
     */
    @TargetApi(21)
    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(9907, this) == null) {
            this.mPath = new Path();
            this.paint = new Paint();
            this.paint.setAntiAlias(true);
            // FILL_AND_STROKE fills the triangle and strokes its edges in the same color.
            this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.paint.setColor(this.mColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9909, this, canvas) == null) {
            super.onDraw(canvas);
            int paddingLeft = getPaddingLeft();
            int paddingTop = getPaddingTop();
            int paddingRight = getPaddingRight();
            int paddingBottom = getPaddingBottom();
            // save and restore keep the rotation from carrying over to anything drawn after this
            // view.
            canvas.save();
            rotateCanvas(canvas);
            this.mPath.moveTo((float) paddingLeft, (float) paddingTop);
            this.mPath.lineTo(((float) getMeasuredWidth()) - ((float) paddingRight), (float) paddingTop);
            // The tip sits at the bottom center of the padded area: width 30 with padding 3 on
            // each side gives corners (3,3) and (27,3) and a tip x of 3 + 24/2 = 15; integer
            // division drops a half pixel for odd widths.
            this.mPath.lineTo((float) (paddingLeft + ((getMeasuredWidth() - paddingLeft) - paddingRight) / 2), ((float) getMeasuredHeight()) - ((float) paddingBottom));
            this.mPath.close();
            canvas.drawPath(this.mPath, this.paint);
            // The path is reset after drawing so the next onDraw starts from an empty path instead
            // of adding a second triangle.
            this.mPath.reset();
            canvas.restore();
        }
    }

    private void rotateCanvas(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9912, this, canvas) == null) {
            switch (this.direction) {
                case 1:
                    // Rotation pivots on the view's center, so the triangle turns in place within
                    // the same bounds.
                    canvas.rotate(90.0f, ((float) getMeasuredWidth()) / 2.0f, ((float) getMeasuredHeight()) / 2.0f);
                    return;
                case 2:
                    canvas.rotate(180.0f, ((float) getMeasuredWidth()) / 2.0f, ((float) getMeasuredHeight()) / 2.0f);
                    return;
                case 3:
                    canvas.rotate(-90.0f, ((float) getMeasuredWidth()) / 2.0f, ((float) getMeasuredHeight()) / 2.0f);
                    return;
                default:
                    return;
            }
        }
    }

    public void setDirection(int direction2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(9911, this, direction2) == null) {
            this.direction = direction2;
            invalidate();
        }
    }

    public int getDirection() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9900, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.direction;
    }

    public void setArrowViewColor(int mColor2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(9910, this, mColor2) == null) {
            this.mColor = mColor2;
            this.paint.setColor(this.mColor);
            invalidate();
        }
    }
}
