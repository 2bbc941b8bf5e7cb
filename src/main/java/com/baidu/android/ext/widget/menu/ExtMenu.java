package com.baidu.android.ext.widget.menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup menu attached to a view. Subclasses make the menu view (getMenuView), put the items in
 * it (ensureMenuLoaded) and place the popup (showMenu). A tap on an item dismisses the menu and
 * calls the click listener.
 */
public abstract class ExtMenu {
    private static final long AUTO_DISMISS_DELAY = 5000L;

    public final View mViewToAttach;
    public final Context mContext;
    public final Resources mResources;
    public final List<ExtMenuItem> mItems = new ArrayList<>();
    public View mMenuView;
    public PopupWindow mPopupWindow;
    private int mMenuWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private ExtMenuItem.MenuItemClickListener mMenuItemClickListener;
    private ExtMenuItem.OnItemClickListener mOnItemClickListener;
    private MenuVisibilityListener mVisibilityListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public ExtMenu(View viewToAttach) {
        mViewToAttach = viewToAttach;
        mContext = viewToAttach.getContext();
        mResources = viewToAttach.getResources();
        mMenuView = getMenuView(mContext);
    }

    protected abstract View getMenuView(Context context);

    protected abstract void ensureMenuLoaded(View menuView, List<ExtMenuItem> items);

    protected abstract void showMenu(PopupWindow popupWindow);

    public View getView() {
        return mMenuView;
    }

    public void setMenuWidth(int width) {
        mMenuWidth = width;
    }

    public void setPopupSize(int width) {
        setMenuWidth(width);
    }

    public ExtMenuItem add(int id, CharSequence title, android.graphics.drawable.Drawable icon) {
        return addMenuItem(new ExtMenuItem(mContext, id, title, icon));
    }

    public ExtMenuItem add(int id, CharSequence title) {
        return add(id, title, null);
    }

    public ExtMenuItem add(int id, int titleId) {
        return add(id, mResources.getText(titleId), null);
    }

    public ExtMenuItem add(int id, int titleId, int iconId) {
        return add(id, mResources.getText(titleId), mResources.getDrawable(iconId));
    }

    public ExtMenuItem addItem(int id, int titleId, int iconId) {
        return add(id, titleId, iconId);
    }

    public ExtMenuItem addItem(int id, int titleId) {
        return add(id, titleId);
    }

    public ExtMenuItem addMenuItem(int id, int titleId, int iconId) {
        return add(id, titleId, iconId);
    }

    public ExtMenuItem addTextItem(int id, int titleId) {
        return add(id, titleId);
    }

    public ExtMenuItem addMenuItem(ExtMenuItem item) {
        item.setMenu(this);
        mItems.add(item);
        return item;
    }

    /** The first item with this id, or null. */
    public ExtMenuItem findItem(int id) {
        for (ExtMenuItem item : mItems) {
            if (item.getItemId() == id) {
                return item;
            }
        }
        return null;
    }

    public void removeItem(int id) {
        ExtMenuItem item = findItem(id);
        if (item != null) {
            mItems.remove(item);
        }
    }

    public void clear() {
        mItems.clear();
    }

    public List<ExtMenuItem> getItems() {
        return mItems;
    }

    public void setMenuItemClickListener(ExtMenuItem.MenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    public void setOnMenuItemClickListener(ExtMenuItem.MenuItemClickListener listener) {
        setMenuItemClickListener(listener);
    }

    public void setItemClickListener(ExtMenuItem.MenuItemClickListener listener) {
        setMenuItemClickListener(listener);
    }

    public void setOnItemClickListener(ExtMenuItem.MenuItemClickListener listener) {
        setMenuItemClickListener(listener);
    }

    public void setOnItemClickListener(ExtMenuItem.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnMenuVisibilityListener(MenuVisibilityListener listener) {
        mVisibilityListener = listener;
    }

    /** Called by the menu view when item is tapped: dismisses the menu, then calls the listeners. */
    public void onItemClicked(ExtMenuItem item) {
        if (!item.isEnabled()) {
            return;
        }
        dismiss();
        if (item.getOnClickListener() != null) {
            item.getOnClickListener().onMenuItemClick(item);
        }
        if (mMenuItemClickListener != null) {
            mMenuItemClickListener.onMenuItemClick(item);
        }
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(item);
        }
    }

    /** Redraws the items after they changed. */
    public void notifyMenuSetChanged() {
        if (isShowing()) {
            ensureMenuLoaded(mMenuView, mItems);
        }
    }

    public void updateMenuItem(ExtMenuItem item) {
        notifyMenuSetChanged();
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void show() {
        dismiss();
        if (mVisibilityListener != null) {
            mVisibilityListener.onShowMenu();
        }
        ensureMenuLoaded(mMenuView, mItems);
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(mMenuView, mMenuWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mHandler.removeCallbacks(mDismissRunnable);
                    if (mVisibilityListener != null) {
                        mVisibilityListener.onDismissMenu();
                    }
                }
            });
        }
        mPopupWindow.setWidth(mMenuWidth);
        showMenu(mPopupWindow);
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    /** Dismisses the showing menu after a few seconds. */
    public void scheduleAutoDismiss() {
        dismissAfter(AUTO_DISMISS_DELAY);
    }

    /** Dismisses the showing menu after delayMillis, replacing an earlier scheduled dismiss. */
    public void dismissAfter(long delayMillis) {
        mHandler.removeCallbacks(mDismissRunnable);
        mHandler.postDelayed(mDismissRunnable, delayMillis);
    }
}
