/*
 * Draws one fixed-size popup menu cell with a centred icon above centred white text, plus a press
 * highlight whose rounded corners depend on where the cell sits among the menu's items. The
 * constructor loads the icon, reads every size from dimension resources and builds eight corner
 * shapes once. setItemPosition gives onDraw the total and position that pick the shape, and
 * without it the total stays 0 and no highlight is drawn. release recycles the icon, and after
 * that onDraw draws only the text.
 */
package com.baidu.searchbox.fileviewer.pop;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import com.baidu.searchbox.fileviewer.FileViewerResources;

public class PopupMenuItem extends BasePopupItem {
    public String mText;
    public Bitmap mIcon;
    public Paint mPaint;
    public int mWidth;
    public int mHeight;
    public int pressColor;
    /**
     * Number of items in the menu and this item's zero-based index, both set by setItemPosition;
     * onDraw's highlight cases cover totals 1 to 7 only.
     */
    public int totalItems = 0;
    public int mPosition = 0;

    public float textSize;
    public float padding;
    public float textMarginTop;

    /**
     * Highlight shapes by index: 0 top-left, 1 top-right, 2 bottom-left and 3 bottom-right corner
     * rounded, 4 both left corners, 5 both right corners, 6 all four, 7 none.
     */
    public ShapeDrawable[] cornerShapes;

    public PopupMenuItem(Context ctx, int drawableId, int textId, int itemId) {
        this(ctx, drawableId, ctx.getResources().getString(textId), itemId);
    }

    @SuppressWarnings("deprecation")
    public PopupMenuItem(Context ctx, int drawable, String text, int itemId) {
        super(ctx);
        setId(itemId);

        Resources res = ctx.getResources();

        String drawableType = res.getResourceTypeName(drawable);
        // The icon is loaded only for a drawable-type resource; any other type leaves mIcon null
        // and the cell shows text alone.
        if ("drawable".equals(drawableType)) {
            Drawable item = this.getResources().getDrawable(drawable);
            this.mIcon = PopDrawUtils.drawableToBitmap(item);
        }
        this.mText = text;
        this.mWidth = res.getDimensionPixelSize(FileViewerResources.DimenResources.popup_menu_item_width);
        this.mHeight = res.getDimensionPixelSize(FileViewerResources.DimenResources.popup_menu_item_height);
        this.textSize = res.getDimension(FileViewerResources.DimenResources.popup_menu_item_text_size);
        this.padding = res.getDimension(FileViewerResources.DimenResources.popup_menu_item_padding);
        this.textMarginTop = res.getDimension(FileViewerResources.DimenResources.popup_menu_item_text_margin_top);

        // RoundRectShape takes eight radii as x,y pairs in the order top-left, top-right,
        // bottom-right, bottom-left, so outerR3 (last pair set) rounds bottom-left and outerR4
        // (third pair) rounds bottom-right.
        int popup_menu_item_corner = (int) this.getResources().getDimension(FileViewerResources.DimenResources.popup_menu_item_corner);
        float[] outerR1 = new float[] { popup_menu_item_corner, popup_menu_item_corner, 0, 0, 0, 0, 0, 0 };
        float[] outerR2 = new float[] { 0, 0, popup_menu_item_corner, popup_menu_item_corner, 0, 0, 0, 0 };
        float[] outerR3 = new float[] { 0, 0, 0, 0, 0, 0, popup_menu_item_corner, popup_menu_item_corner };
        float[] outerR4 = new float[] { 0, 0, 0, 0, popup_menu_item_corner, popup_menu_item_corner, 0, 0 };
        float[] outerR5 = new float[] { popup_menu_item_corner, popup_menu_item_corner, 0, 0, 0, 0, popup_menu_item_corner, popup_menu_item_corner };
        float[] outerR6 = new float[] { 0, 0, popup_menu_item_corner, popup_menu_item_corner, popup_menu_item_corner, popup_menu_item_corner, 0, 0 };
        float[] outerR7 = new float[] { popup_menu_item_corner, popup_menu_item_corner, popup_menu_item_corner, popup_menu_item_corner, popup_menu_item_corner, popup_menu_item_corner, popup_menu_item_corner, popup_menu_item_corner };
        float[] outerR8 = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };

        this.cornerShapes = new ShapeDrawable[8];
        cornerShapes[0] = new ShapeDrawable(new RoundRectShape(outerR1, null, null));
        cornerShapes[1] = new ShapeDrawable(new RoundRectShape(outerR2, null, null));
        cornerShapes[2] = new ShapeDrawable(new RoundRectShape(outerR3, null, null));
        cornerShapes[3] = new ShapeDrawable(new RoundRectShape(outerR4, null, null));
        cornerShapes[4] = new ShapeDrawable(new RoundRectShape(outerR5, null, null));
        cornerShapes[5] = new ShapeDrawable(new RoundRectShape(outerR6, null, null));
        cornerShapes[6] = new ShapeDrawable(new RoundRectShape(outerR7, null, null));
        cornerShapes[7] = new ShapeDrawable(new RoundRectShape(outerR8, null, null));
        setPadding(0, 0, 0, 0);
        setBackgroundColor(0x00000000);

        this.mPaint = new Paint();
        this.mPaint.setAntiAlias(true);
        this.pressColor = res.getColor(FileViewerResources.ColorResources.searhbox_popup_item_press);
    }

    public String getText() {
        return this.mText;
    }

    @Override
    protected void release() {
        if (this.mIcon != null) {
            this.mIcon.recycle();
        }
        super.release();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs, so the cell is always the dimension-resource size
        // whatever room the parent offers.
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * Only the total and position are kept; they select the highlight shape in onDraw.
     */
    public void setItemPosition(int total, int position, int width, int height) {
        this.totalItems = total;
        this.mPosition = position;
    }

    public void drawCornerShape(int index, Canvas canvas) {
        // Bounds are reset on every draw so the shape follows the view's current size.
        Rect bounds = new Rect(0, 0, getWidth(), getHeight());
        cornerShapes[index].setBounds(bounds);
        cornerShapes[index].getPaint().setColor(pressColor);
        cornerShapes[index].draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int action = getAction();

        // The press highlight is drawn only when getAction returns 0; any other value draws just
        // the icon and text.
        if (action == 0) {
            mPaint.setColor(pressColor);

            // For totals 4 to 6, positions 0, 1 and 2 get top-left, no rounding and top-right; the
            // chain below adds the higher positions.
            if (totalItems > 3 && totalItems < 7) {
                if (mPosition == 0) {
                    this.drawCornerShape(0, canvas);
                } else if (1 == mPosition) {
                    this.drawCornerShape(7, canvas);
                } else if (2 == mPosition) {
                    this.drawCornerShape(1, canvas);
                }
            }
            // Example: with 5 items, position 3 maps to index 2 (bottom-left rounded) and position
            // 4 to index 7 (square); with 7 items, position 3 rounds top-right and position 4
            // bottom-left.
            if (1 == totalItems) {
                this.drawCornerShape(6, canvas);
            } else if (2 == totalItems) {
                if (mPosition == 0) {
                    this.drawCornerShape(4, canvas);
                } else {
                    this.drawCornerShape(5, canvas);
                }
            } else if (3 == totalItems) {
                if (mPosition == 0) {
                    this.drawCornerShape(4, canvas);
                } else if (1 == mPosition) {
                    this.drawCornerShape(7, canvas);
                } else if (2 == mPosition) {
                    this.drawCornerShape(5, canvas);
                }
            } else if (4 == totalItems) {
                if (3 == mPosition) {
                    this.drawCornerShape(2, canvas);
                }
            } else if (5 == totalItems) {
                if (3 == mPosition) {
                    this.drawCornerShape(2, canvas);
                } else if (4 == mPosition) {
                    this.drawCornerShape(7, canvas);
                }
            } else if (6 == totalItems) {
                if (3 == mPosition) {
                    this.drawCornerShape(2, canvas);
                } else if (4 == mPosition) {
                    this.drawCornerShape(7, canvas);
                } else if (5 == mPosition) {
                    this.drawCornerShape(3, canvas);
                }
            } else if (7 == totalItems) {
                if (mPosition == 0) {
                    this.drawCornerShape(0, canvas);
                } else if (3 == mPosition) {
                    this.drawCornerShape(1, canvas);
                } else if (4 == mPosition) {
                    this.drawCornerShape(2, canvas);
                } else {
                    this.drawCornerShape(7, canvas);
                }
            }

        }

        Typeface tf = mPaint.getTypeface();
        int viewWidth = getWidth();

        int contentHeight = 0;
        // The recycled check keeps the icon from being drawn after release has recycled it.
        if (mIcon != null && (!mIcon.isRecycled())) {
            // contentHeight is an int, so fractions are cut at each step; an icon 48 px high with
            // padding 10.5 gives 58, and textMarginTop 6.7 then makes 64.
            contentHeight += ((int) (mIcon.getHeight() + padding));
            mPaint.setColorFilter(null);
            // Centres the icon horizontally with a shift instead of division; a view 200 wide with
            // an icon 48 wide gives x = 152 >> 1 = 76, and the top is offset by padding.
            canvas.drawBitmap(mIcon, ((viewWidth - mIcon.getWidth()) >> 1), padding, null);
        }
        contentHeight += textMarginTop;
        mPaint.setColorFilter(null);
        mPaint.setTypeface(tf);
        // The colour is set back to white here because the highlight branch above may have left
        // pressColor on the paint.
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(textSize);
        float textWidth = mPaint.measureText(mText);
        float textHeight = getTextHeight(mPaint, textSize);
        // The text's vertical position is the icon block plus the top margin, plus a baseline
        // offset computed from the font's line height.
        int textTop = (int) (contentHeight + PopDrawUtils.computeTextBaseline(
                (int) textHeight, mPaint));
        canvas.drawText(mText, (viewWidth - textWidth) / 2, textTop, mPaint);
    }

    private float getTextHeight(Paint paint, final float defaultHeight) {
        // Line height is bottom minus top of the font metrics, which includes the font's full
        // extent above and below the baseline; the passed text size is used only if the paint or
        // its metrics are missing.
        if (paint != null && paint.getFontMetrics() != null) {
            return paint.getFontMetrics().bottom - paint.getFontMetrics().top;
        }
        return defaultHeight;
    }

}
