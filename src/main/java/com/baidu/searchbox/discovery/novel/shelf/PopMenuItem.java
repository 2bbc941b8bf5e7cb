/*
 * Holds one popup menu entry: its type, title, order, enabled flag and icon. The icon is loaded
 * lazily from a resource id the first time it is asked for.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class PopMenuItem {
    public Drawable mIconDrawable;
    public boolean mEnabled = true;
    public int mIconResId;
    public Context mContext;
    public NovelShelfPopupMenu.PopMenuType mType;
    public String mTitle;
    public int mOrder;

    public PopMenuItem(Context ctx, NovelShelfPopupMenu.PopMenuType type, String title, int order) {
        mIconResId = 0;
        mContext = ctx;
        mType = type;
        mTitle = title;
        mOrder = order;
    }

    public NovelShelfPopupMenu.PopMenuType getType() {
        return mType;
    }

    public int getOrder() {
        return mOrder;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * The first call turns the stored id into a drawable and zeroes the id, so later calls return
     * the cached drawable; with neither set, the result is null.
     */
    public Drawable getIcon() {
        if (mIconDrawable != null) {
            return mIconDrawable;
        } else if (mIconResId != 0) {
            mIconDrawable = mContext.getResources().getDrawable(mIconResId);
            mIconResId = 0;
            return mIconDrawable;
        } else {
            return null;
        }
    }

    /**
     * Dropping the cached drawable makes the next getIcon load the new resource; id 0 leaves the
     * item with no icon.
     */
    public void setIcon(int resId) {
        mIconDrawable = null;
        mIconResId = resId;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
