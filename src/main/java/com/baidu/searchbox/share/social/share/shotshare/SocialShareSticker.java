/*
 * A sticker view for screenshot sharing that inflates an image, a bubble text label and an edit
 * box from named resources, and styles both text views with the same bubble background and text
 * color. Separate from its real layout position, the view keeps its own left, top, right and
 * bottom values. Callers set these with setBounds, fit them to a size with keepSizeWithin and read
 * them back through the getters. setTxtShow switches between showing the label and the edit box,
 * and a text watcher attached at construction receives edits.
 */
package com.baidu.searchbox.share.social.share.shotshare;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.resourceids.ResourceIds;
import com.baidu.searchbox.share.social.core.util.ShareResourceUtils;

/**
 * 截图分享中的表情贴纸，可显示文字或编辑文字
 */
public class SocialShareSticker extends LinearLayout {

    public ImageView mStickImage;

    public TextView mStickText;

    public EditText mEditText;

    public StickerTextListener mStrikerListener;

    /**
     * Bounds kept apart from the view's layout; only setBounds and keepSizeWithin change them
     * after construction.
     */
    public int mLeft;

    public int mTop;

    public int mRight;

    public int mBottom;

    /**
     * Static access to the edit box and listener of a given sticker, for code that holds only the
     * sticker.
     */
    public static EditText getEditText(SocialShareSticker sticker) {
        return sticker.mEditText;
    }

    public static StickerTextListener getStrikerListener(SocialShareSticker sticker) {
        return sticker.mStrikerListener;
    }

    public SocialShareSticker(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and looks up the child views, so the other fields
     * and methods depend on it.
     */
    public SocialShareSticker(Context context, AttributeSet set) {
        super(context, set);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(ShareResourceUtils
                        .getLayoutResId(context, "bdsocialshare_share_sticker"),
                this);
        mStickImage = (ImageView) findViewById(ShareResourceUtils.getIdResId(context, "bdsocialshare_share_sticker_img"));
        mStickText = (TextView) findViewById(ShareResourceUtils.getIdResId(context, "bdsocialshare_share_sticker_txt"));
        mEditText = (EditText) findViewById(ShareResourceUtils.getIdResId(context, "bdsocialshare_share_sticker_edit"));
        //白底黑字
        Drawable background = this.getContext().getApplicationContext()
                .getResources()
                .getDrawable(ResourceIds.DrawableIds.bdsocialshare_sticker_buddle);
        // The same Drawable object is set on both views, so both show one shared bubble.
        mStickText.setBackground(background);
        mEditText.setBackground(background);
        int colorId =
                this.getContext().getApplicationContext().getResources().getColor(ResourceIds
                        .ColorIds
                        .socialshare_image_editor_sticker_text);
        mStickText.setTextColor(colorId);
        mEditText.setTextColor(colorId);

        // Read during construction, before any layout pass, so these hold whatever the view
        // reports at that moment.
        mTop = getTop();
        mLeft = getLeft();
        mBottom = getBottom();
        mRight = getRight();

        mEditText.addTextChangedListener(new StickerTextWatcher(this));
    }

    /**
     * 按码点截取字符串，出错时返回空串
     */
    public static String substring(String str, int start, int length) {
        try {
            // Both start and length are code point counts from index 0, so length acts as an end
            // position. For "a😀b" with 1 and 2, the char range is 1 to 3, which gives "😀". A null
            // string or an out-of-range value falls into the catch and returns "".
            start = str.offsetByCodePoints(0, start);
            int end = str.offsetByCodePoints(0, length);
            return str.substring(start, end);
        } catch (Exception e) {
            return "";
        }
    }

    public void setOnStrikerListener(StickerTextListener listener) {
        mStrikerListener = listener;
    }

    public void setBounds(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;

    }

    /**
     * Resizes the stored bounds to startx wide and starty tall. Width is kept by the right edge.
     * If that would push left below zero, the box becomes 0..startx instead.
     */
    public void keepSizeWithin(int startx, int starty, int wmax, int hmax) {

        if (mRight - mLeft != startx) {
            if (mRight - startx < 0) {
                mLeft = 0;
                mRight = startx;
            } else {
                mLeft = mRight - startx;
            }
        }
        // Moves top up when growing downward would pass hmax. For top 500, bottom 560, starty 100
        // and hmax 550, 600 exceeds 550, so top becomes 460.
        if (mBottom - mTop != starty) {
            if (mTop + starty > hmax) {
                mTop = mBottom - starty;
            } else {
                mBottom = mTop + starty;
            }
        }
    }

    public int getLeftParam() {
        return mLeft;
    }

    public int getTopParam() {
        return mTop;
    }

    public int getRighttParam() {
        return mRight;
    }

    public int getBottomParam() {
        return mBottom;
    }

    public void setScale(float scale) {
        int defaultWidth = mStickImage.getWidth();
        int defaultHeight = mStickImage.getHeight();

    }

    /**
     * 返回表情左上角坐标
     */
    public int[] getStartPoint() {
        // Uses the real layout position, not the stored bounds.
        return new int[]{getLeft(), getTop()};
    }

    /**
     * 返回表情中心点坐标
     */
    public int[] getCenterPoint() {
        // Integer halves round down: left 100 with width 51 gives 125.
        return new int[]{getLeft() + getWidth() / 2, getTop() + getHeight() / 2};
    }

    public void setStickImage(int Source) {
        Drawable drawable = getContext().getApplicationContext().getResources().getDrawable(Source);
        mStickImage.setImageDrawable(drawable);
    }

    /**
     * 表情槽显示的文本内容
     */
    public void setStickTxt(String text) {
        mStickText.setText(text);
        // Whitespace-only text hides the label, but INVISIBLE still keeps its space in the layout.
        if (text == null || text.trim().length() == 0) {
            mStickText.setVisibility(View.INVISIBLE);
        } else {
            mStickText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 表情槽编辑框的文本内容
     */
    public void setStickEdit(String text) {
        mEditText.setText(text);
    }

    /**
     * 切换显示文本或编辑框
     */
    public void setTxtShow(Boolean show) {
        // The hidden view uses GONE, so it takes no space.
        if (show) {
            mStickText.setVisibility(View.VISIBLE);
            mEditText.setVisibility(View.GONE);
        } else {
            mStickText.setVisibility(View.GONE);
            mEditText.setVisibility(View.VISIBLE);
        }
    }

    public EditText getEditView() {
        return mEditText;
    }

}
