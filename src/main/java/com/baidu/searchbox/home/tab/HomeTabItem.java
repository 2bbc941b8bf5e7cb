package com.baidu.searchbox.home.tab;

import android.graphics.drawable.Drawable;

/**
 * One tab of the home tab bar: its tag, its normal look (icon, text, text color, background) and,
 * for a tab that changes look while its page is in a second state, the selected icon and text.
 */
public class HomeTabItem {
    private final String mTag;
    private final Drawable mImageDrawable;
    private final String mText;
    private final int mTextColor;
    private final Drawable mBackgroundDrawable;
    private final Drawable mSelectedImage;
    private final String mSelectedText;

    public HomeTabItem(String tag, Drawable imageDrawable, String text, int textColor,
            Drawable backgroundDrawable, Drawable selectedImage, String selectedText) {
        mTag = tag;
        mImageDrawable = imageDrawable;
        mText = text;
        mTextColor = textColor;
        mBackgroundDrawable = backgroundDrawable;
        mSelectedImage = selectedImage;
        mSelectedText = selectedText;
    }

    public String getTag() {
        return mTag;
    }

    public Drawable getImageDrawable() {
        return mImageDrawable;
    }

    public String getText() {
        return mText;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public Drawable getBackgroundDrawable() {
        return mBackgroundDrawable;
    }

    public Drawable getSelectedImage() {
        return mSelectedImage;
    }

    public String getSelectedText() {
        return mSelectedText;
    }
}
