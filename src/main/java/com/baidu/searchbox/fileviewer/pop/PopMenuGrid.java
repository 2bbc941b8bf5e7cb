/*
 * Lays out PopupMenuItem children in a row-major grid and draws gray separator lines between them.
 * columns and rows come from computeColumns, which forces 3 × 2 for four to six children.
 * Measuring ignores the parent's specs and sizes the grid as the first child's size times the
 * column and row counts. onLayout places each child in its cell and tells it its grid position.
 * onDraw picks the separator pattern from the child count.
 */
package com.baidu.searchbox.fileviewer.pop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.baidu.searchbox.fileviewer.FileViewerResources;

/**
 * 弹出菜单的网格布局，按行列排列菜单项并绘制分割线
 */
public class PopMenuGrid extends PopItemView {

    public Paint mPaint;
    public int gridPadding = 0;

    /**
     * Initialised before the constructor body runs. It is used to scale gridPadding and the
     * 0.67-density offset of the separator lines.
     */
    public final float density = getResources().getDisplayMetrics().density;

    public PopMenuGrid(Context context) {
        super(context);
        // gridPadding starts at 0, so it stays 0. The compound assignment truncates to an int: an
        // initial 3 at density 1.5 would give 4.
        gridPadding *= density;
        setBackgroundResource(FileViewerResources.DrawableResources.popup_menu_bg);
        setMaxColumn(4);
        setPadding(0, 0, 0, 0);

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void computeColumns() {
        // With four to six children the grid is always 3 × 2, so four items fill row 0 and only
        // column 0 of row 1.
        if (getChildCount() == 4
                || getChildCount() == 5
                || getChildCount() == 6) {
            columns = 3;
            rows = 2;
        } else {
            super.computeColumns();
        }
    }

    /**
     * 阻止父级对大小的更改
     * 
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the grid's size depends only on its children and the
        // column and row counts.
        measureGrid();
    }

    /**
     * 根据首个子项的大小和行列数计算菜单宽高
     */
    private void measureGrid() {
        if (getChildCount() == 0) {
            setMeasuredDimension(getPaddingLeft() + getPaddingRight(), getPaddingTop() + getPaddingBottom());
            return;
        } else {
			/*
			 * 测量所有子项
			 */
            for (int i = 0; i < getChildCount(); i++) {
                // UNSPECIFIED is passed as a whole spec, which means size 0 in unspecified mode,
                // so each child measures to its own preferred size.
                getChildAt(i).measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            }

            // Every child is assumed to be a PopupMenuItem of the same size as the first. For
            // example, 60 × 50 items in a 3 × 2 grid give 180 × 100, plus twice gridPadding.
            PopupMenuItem firstChild = (PopupMenuItem) getChildAt(0);
            mWidth = firstChild.getMeasuredWidth() * columns + gridPadding * 2;
            mHeight = firstChild.getMeasuredHeight() * rows + gridPadding * 2;
            setMeasuredDimension(mWidth, mHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Row-major placement: with 3 columns, index 4 goes to row 1, column 1.
            int row = i / columns;
            int column = i % columns;

            PopupMenuItem child = (PopupMenuItem) getChildAt(i);

            /* 左右位置与大小 */
            child.setItemPosition(getChildCount(), i, row, column);
            int left = gridPadding + column * child.getMeasuredWidth();
            // Only the horizontal position is offset by gridPadding; rows start at y = 0.
            int top = 0 + row * child.getMeasuredHeight();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        /* 绘制分割线 */
        if (getChildCount() > 0) {

            PopupMenuItem child = (PopupMenuItem) getChildAt(0);
            int itemWidth = child.getMeasuredWidth();
            int itemHeight = child.getMeasuredHeight();
            // For more than three children, one horizontal line runs under the first row and
            // columns − 1 vertical lines span all rows. Each line is shifted 0.67 × density, about
            // 2 px at density 3.
            if (getChildCount() > 3) {
                mPaint.setColor(0xff8d8d8d);
                canvas.drawLine(gridPadding, itemHeight + density * 0.67f, columns * itemWidth + gridPadding, itemHeight + density * 0.67f, mPaint);

                for (int i = 0; i < columns - 1; i++) {
                    canvas.drawLine(itemWidth * (i + 1) + density * 0.67f + gridPadding, 1, itemWidth * (i + 1) + density * 0.67f + gridPadding, itemHeight * rows - 1, mPaint);
                }
            } else if (3 == getChildCount()) {
                mPaint.setColor(0xff8d8d8d);
                canvas.drawLine(itemWidth + density * 0.67f + gridPadding, 0, itemWidth + density * 0.67f + gridPadding, itemHeight, mPaint);
                canvas.drawLine(itemWidth * 2 + density * 0.67f + gridPadding, 0, itemWidth * 2 + density * 0.67f + gridPadding, itemHeight, mPaint);
            } else if (2 == getChildCount()) {
                mPaint.setColor(0xff8d8d8d);
                canvas.drawLine(itemWidth + density * 0.67f + gridPadding, 0, itemWidth + density * 0.67f + gridPadding, itemHeight, mPaint);
            }
        }
    }
}
