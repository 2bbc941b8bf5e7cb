package com.baidu.browser.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.baidu.browser.bottombar.BadgeInfo;
import com.baidu.browser.bottombar.NewType;

/**
 * One entry of the common menu: its id, day and night titles and icons, whether it is enabled,
 * and the "new" tip or badge it shows.
 */
public class CommonMenuItem {
    private final int mItemId;
    private final int mTitleResId;
    private final int mNightTitleResId;
    private final int mIconResId;
    private final int mNightIconResId;
    private final boolean mEnable;
    private NewType mNewType = NewType.NO_TIP;
    private int mTipCount;
    public BadgeInfo badgeInfo;

    public CommonMenuItem(int itemId, int titleResId, int nightTitleResId, int iconResId,
            int nightIconResId, boolean enable) {
        mItemId = itemId;
        mTitleResId = titleResId;
        mNightTitleResId = nightTitleResId;
        mIconResId = iconResId;
        mNightIconResId = nightIconResId;
        mEnable = enable;
    }

    /** A fresh item with the same values, so that the registry's own item is never changed. */
    public static CommonMenuItem copy(CommonMenuItem item) {
        if (item == null) {
            return null;
        }
        CommonMenuItem copy = new CommonMenuItem(item.mItemId, item.mTitleResId, item.mNightTitleResId,
                item.mIconResId, item.mNightIconResId, item.mEnable);
        copy.mNewType = item.mNewType;
        copy.mTipCount = item.mTipCount;
        copy.badgeInfo = item.badgeInfo;
        return copy;
    }

    public int getItemId() {
        return mItemId;
    }

    public String getTitle(Context context) {
        return context.getString(mTitleResId);
    }

    public String getNightTitle(Context context) {
        return context.getString(mNightTitleResId);
    }

    public int getIconResId() {
        return mIconResId;
    }

    public int getNightIconResId() {
        return mNightIconResId;
    }

    public Drawable getIcon(Context context) {
        return context.getResources().getDrawable(mIconResId);
    }

    public Drawable getNightIcon(Context context) {
        return context.getResources().getDrawable(mNightIconResId);
    }

    public boolean isEnable() {
        return mEnable;
    }

    public NewType getNewType() {
        return mNewType;
    }

    public int getTipCount() {
        return mTipCount;
    }
}
