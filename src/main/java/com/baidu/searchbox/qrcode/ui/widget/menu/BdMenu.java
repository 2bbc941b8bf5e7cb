/*
 * Builds an ordered list of menu items and shows them in a popup window anchored through a view.
 * The constructor takes the context and resources from that view and asks the subclass for its
 * menu view, which must implement OnMenuSetChangedListener. Add and remove calls only edit the
 * list. show() hands the list to the subclass through ensureMenuLoaded, creates the popup once,
 * and posts a MenuShowTask so the subclass's showMenu runs later on the view's message queue. Item
 * clicks, key releases and popup dismissal reach the caller's listeners through small helper
 * classes that hold this menu.
 */
package com.baidu.searchbox.qrcode.ui.widget.menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.baidu.searchbox.qrcode.ui.FragmentView;
import com.baidu.searchbox.qrcode.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BdMenu {

    public final View mViewToAttach;
    public Context mContext;
    public Resources mResources;

    /**
     * Holds BdMenuItem objects in insertion order; the list is raw, so every reader casts each
     * element.
     */
    public List mItems;
    public View mMenuView;
    public BdMenuItem.OnItemClickListener mMenuItemClickListener;
    public BdMenuStateChangeListener mStateChangeListener;
    public View.OnKeyListener mKeyClickListener;
    /**
     * Read as each item is added, so changing it later leaves the listeners of earlier items as
     * they were.
     */
    public boolean mDismissOnClick = true;
    /**
     * Null until the first show(), then reused by every later show.
     */
    public PopupWindow mPopupWindow;

    public BdMenu(final View viewToAttach) {
        mViewToAttach = viewToAttach;
        mContext = mViewToAttach.getContext();
        mResources = mViewToAttach.getResources();
        mItems = new ArrayList();

        // Runs from this base constructor, so a subclass getMenuView sees its own fields before
        // their initializers have run.
        prepareMenuView(mContext);
    }

    protected BdMenuItem addInternal(final int id, final CharSequence title, final Drawable icon, Object ext) {

        final BdMenuItem item = new BdMenuItem(mContext, id, title, icon, ext);
        item.setMenu(this);

        // With dismissal on, the forwarder closes the menu and then calls whatever listener is set
        // at click time; with it off, the item keeps the listener set at this moment, or null if
        // none is set yet.
        if (mDismissOnClick) {
            item.setOnClickListener(new MenuItemClickForwarder(this));
        } else {
            item.setOnClickListener(mMenuItemClickListener);
        }

        mItems.add(item);

        return item;
    }

    public BdMenuItem add(final int id, final int titleId, final int iconId) {
        final String title = mResources.getString(titleId);
        final Drawable icon = mResources.getDrawable(iconId);

        return addInternal(id, title, icon, null);
    }

    public BdMenuItem add(final int id, final int itemId) {

        return addInternal(id, mResources.getString(itemId), null, null);
    }

    public BdMenuItem add(final int id, final CharSequence itemTitle) {

        return addInternal(id, itemTitle, null, null);
    }

    public BdMenuItem add(final int id, final CharSequence itemTitle, final Drawable drawable) {

        return addInternal(id, itemTitle, drawable, null);
    }

    public BdMenuItem add(final int id, final CharSequence itemTitle, final Drawable drawable, Object ext) {
        return addInternal(id, itemTitle, drawable, ext);
    }

    public BdMenuItem findItem(int menuItemId) {
        int position = findItemIndex(menuItemId);
        // Duplicate ids resolve to the first match, since findItemIndex stops at the first hit.
        return position > -1 ? (BdMenuItem) mItems.get(position) : null;
    }

    public void clear() {
        mItems.clear();
    }

    public int findItemIndex(int menuItemId) {
        final int size = mItems.size();
        for (int i = 0; i < size; i++) {
            BdMenuItem item = (BdMenuItem) mItems.get(i);
            if (item.getItemId() == menuItemId) {
                return i;
            }
        }

        return -1;
    }

    protected void setDismissOnClick(boolean dismiss) {
        mDismissOnClick = dismiss;
    }

    public void removeItem(final int id) {
        // An unknown id gives -1, which removeItemAt ignores, so nothing is removed.
        removeItemAt(findItemIndex(id));
    }

    public void removeItemAt(final int index) {
        if (index >= 0 && index < mItems.size()) {
            mItems.remove(index);
        }

    }

    protected void prepareMenuView(Context context) {
        mMenuView = getMenuView(context);
        // Checked once here so the casts in the two notify methods cannot fail later.
        if (!(mMenuView instanceof OnMenuSetChangedListener)) {
            throw new IllegalArgumentException(
                    "The view returned by getMenuView() MUST implement OnMenuSetChangedListener!");
        }

        // MenuKeyListener reads mKeyClickListener at key time, so setOnKeyListener may be called
        // after construction.
        mMenuView.setOnKeyListener(new MenuKeyListener(this));
    }

    protected View getView() {
        return mMenuView;
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            try {
                // Any exception from dismissal is swallowed and logged only when the global debug
                // flag is on.
                mPopupWindow.dismiss();
            } catch (Exception e) {
                if (FragmentView.GLOBAL_DEBUG) {
                    Log.w("PopupWindow", "Exception", e);
                }
            }
        }
    }

    public void notifyMenuItemUpdated(BdMenuItem menuItem) {
        ((OnMenuSetChangedListener) mMenuView).onMenuItemUpdated(menuItem);
    }

    public void notifyMenuSetChanged() {
        ((OnMenuSetChangedListener) mMenuView).onMenuSetChanged();
    }

    protected abstract void ensureMenuLoaded(View menuView, List items);

    protected abstract View getMenuView(Context context);

    public boolean isShowing() {
        return mPopupWindow == null ? false : mPopupWindow.isShowing();
    }

    protected abstract void showMenu(PopupWindow popupWindow);

    public void setMenuItemClickListener(BdMenuItem.OnItemClickListener l) {
        mMenuItemClickListener = l;
    }

    public void setMenuStateChangeListener(BdMenuStateChangeListener l) {
        mStateChangeListener = l;
    }

    public void setOnKeyListener(View.OnKeyListener l) {
        mKeyClickListener = l;
    }

    public void show() {
        if (mStateChangeListener != null) {
            mStateChangeListener.onShowMenu();
        }
        // Items go to the subclass before the popup is created or shown, so the menu view is
        // filled first.
        ensureMenuLoaded(mMenuView, mItems);

        // Closes a popup still showing from an earlier call, which reports onDismissMenu through
        // MenuDismissListener after onShowMenu has already fired.
        dismiss();

        if (mPopupWindow == null) {
            int width = ResUtils.getDimenResId(mContext, "barcode_menu_item_width");
            int popupWidth = mContext.getResources().getDimensionPixelSize(width);
            // Focusable popup sized to the menu view's own content; created once and kept for
            // later shows.
            mPopupWindow = new PopupWindow(mMenuView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setTouchable(true);
            mPopupWindow.setOnDismissListener(new MenuDismissListener(this));
        }

        if (mViewToAttach == null) {
            if (mStateChangeListener != null) {
                mStateChangeListener.onDismissMenu();
            }
        } else {
            // Posting runs showMenu after the current work on the view's message queue rather than
            // inside this call, so isShowing may still be false right after show returns.
            mViewToAttach.post(new MenuShowTask(this));
            mMenuView.postInvalidate();
        }
    }

    public void toggle() {
        // A hidden or never-created popup leads to show; a showing one is dismissed.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            dismiss();

        } else {
            show();
        }
    }

    /** The menu view hears through this when the items or one item change. */
    public interface OnMenuSetChangedListener {
        void onMenuSetChanged();

        void onMenuItemUpdated(BdMenuItem item);
    }

    /** Hears when the menu is shown and dismissed. */
    public interface BdMenuStateChangeListener {
        void onShowMenu();

        void onDismissMenu();
    }
}
