package com.baidu.android.ext.widget.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** One entry of a popup menu: a fixed id, a title, an optional icon, enabled and checked states. */
public class ExtMenuItem {
    /** Called when a menu item is tapped. */
    public interface MenuItemClickListener {
        void onMenuItemClick(ExtMenuItem item);
    }

    /** Called when a menu item is tapped. */
    public interface OnItemClickListener {
        void onItemClick(ExtMenuItem item);
    }

    protected final Context mContext;
    private final int mId;
    private CharSequence mTitle;
    private Drawable mIcon;
    private int mIconResId;
    private boolean mEnabled = true;
    private boolean mChecked;
    private ExtMenu mMenu;
    private MenuItemClickListener mClickListener;

    public ExtMenuItem(Context context, int id, CharSequence title) {
        this(context, id, title, null);
    }

    public ExtMenuItem(Context context, int id, CharSequence title, Drawable icon) {
        mContext = context;
        mId = id;
        mTitle = title;
        mIcon = icon;
    }

    public int getItemId() {
        return mId;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public ExtMenuItem setTitle(CharSequence title) {
        mTitle = title;
        return this;
    }

    public ExtMenuItem setTitle(int titleId) {
        mTitle = mContext.getText(titleId);
        return this;
    }

    /** An icon given by resource id is loaded on first use. */
    public Drawable getIcon() {
        if (mIcon == null && mIconResId != 0) {
            mIcon = mContext.getResources().getDrawable(mIconResId);
            mIconResId = 0;
        }
        return mIcon;
    }

    public ExtMenuItem setIcon(int iconId) {
        mIcon = null;
        mIconResId = iconId;
        return this;
    }

    public ExtMenuItem setIcon(Drawable icon) {
        mIconResId = 0;
        mIcon = icon;
        return this;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    /** The menu this item was added to. */
    public ExtMenu getParentMenu() {
        return mMenu;
    }

    public void setMenu(ExtMenu menu) {
        mMenu = menu;
    }

    public MenuItemClickListener getOnClickListener() {
        return mClickListener;
    }

    public void setOnClickListener(MenuItemClickListener listener) {
        mClickListener = listener;
    }
}
