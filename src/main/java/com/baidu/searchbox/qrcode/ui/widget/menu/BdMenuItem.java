/*
 * Holds the data of one menu entry: id, title, icon, flags, an extra object, a tool type and a
 * click listener. BdMenu sets the owning menu and the listener when the item is added. The setters
 * only store values and none of them notifies the menu, so the menu view learns of a change only
 * through the menu's notify methods.
 */
package com.baidu.searchbox.qrcode.ui.widget.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.searchbox.qrcode.config.ToolType;

public class BdMenuItem {
    public Context mContext;
    public final int mId;
    public CharSequence mTitle;
    public Drawable mIconDrawable;
    /**
     * Zero means no pending icon resource, leaving mIconDrawable as the only icon source.
     */
    public int mIconResId = 0;
    public Object mExtObject;
    public boolean mEnabled = true;
    /**
     * Stored only; nothing in this class acts on the checked or enabled flags.
     */
    public boolean mChecked = false;
    public ToolType mToolType;
    public BdMenu mMenu;
    public boolean mShowTip = false;

    public OnItemClickListener mOnClickListener;

    public BdMenuItem(Context context, int id, CharSequence title, Drawable icon, Object obj) {
        mContext = context;
        mId = id;

        mTitle = title;
        mIconDrawable = icon;
        mExtObject = obj;
    }

    public Drawable getIcon() {
        // A set drawable wins; otherwise a pending resource id is loaded once, cached in
        // mIconDrawable and cleared, so later calls skip the lookup.
        if (mIconDrawable != null) {
            return mIconDrawable;
        } else if (mIconResId != 0) {
            Drawable dr = mContext.getResources().getDrawable(mIconResId);
            mIconResId = 0;
            mIconDrawable = dr;
            return dr;
        }
        return null;
    }

    public int getItemId() {
        return mId;
    }

    public BdMenu getMenu() {
        return mMenu;
    }

    public OnItemClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public ToolType getToolType() {
        return mToolType;
    }

    public Object getmExtObject() {
        return mExtObject;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public BdMenuItem setIcon(int iconRes) {
        // Clearing the drawable makes the next getIcon load this resource.
        mIconDrawable = null;
        mIconResId = iconRes;

        return this;
    }

    public BdMenuItem setIcon(Drawable icon) {
        mIconResId = 0;
        mIconDrawable = icon;

        return this;
    }

    public void setMenu(BdMenu menu) {
        mMenu = menu;
    }

    public void setOnClickListener(OnItemClickListener l) {
        mOnClickListener = l;
    }

    public void setShowTip(boolean showTip) {
        mShowTip = showTip;

    }

    public BdMenuItem setTitle(int title) {
        // The current title is passed as the default, so an id of zero or one with no text keeps
        // it.
        mTitle = mContext.getResources().getText(title, mTitle);
        return this;
    }

    public BdMenuItem setTitle(CharSequence title) {
        mTitle = title;
        return this;

    }

    public BdMenuItem setToolType(ToolType tooType) {
        mToolType = tooType;
        return this;
    }

    public void setmExtObject(Object mExtObject) {
        this.mExtObject = mExtObject;
    }

    public boolean showTip() {
        return mShowTip;
    }

    /** Hears a click on a menu item. */
    public interface OnItemClickListener {
        void onClick(View view, BdMenuItem item);
    }
}
