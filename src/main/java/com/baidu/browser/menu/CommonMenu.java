package com.baidu.browser.menu;

import android.content.Context;
import android.view.View;

import com.baidu.browser.StatParamsProvider;

import java.util.Iterator;
import java.util.List;

/**
 * The menu that a tool bar's menu button opens: a popup over the anchor view with the items that
 * {@link MenuItemRegistry} gives for the menu's style. Item clicks go to the item click listener;
 * the state listeners are told when the menu shows and when it is dismissed.
 */
public class CommonMenu {

    /** The color scheme of the menu's panels. */
    public enum MenuMode {
        DAY, NIGHT, DARK
    }

    /** Told when the menu shows or is dismissed. */
    public interface OnMenuStateChangeListener {
        void onMenuStateChanged(CommonMenu menu, boolean shown);
    }

    /** Told when the menu shows or is dismissed. */
    public interface StateChangeListener {
        void onStateChanged(CommonMenu menu, boolean isShowing);
    }

    /** The style of the picture browser's menu. */
    private static final int STYLE_PHOTOS = 1;

    private final CommonMenuPopup mPopup;
    private final List<CommonMenuItem> mItems;
    private MenuItemClickListener mItemClickListener;
    private OnMenuStateChangeListener mMenuStateChangeListener;
    private StateChangeListener mStateListener;
    private StatParamsProvider mExtHandler;
    private BaseMenuUrlProvider mStarUrlProvider;
    private String mStatisticPage;
    private boolean mStarred;

    public CommonMenu(Context context, View anchorView, int menuStyle) {
        mItems = MenuItemRegistry.getItemsForType(menuStyle);
        mPopup = new CommonMenuPopup(context, anchorView, menuStyle);
        mPopup.setMenu(this);
        mPopup.mainMenu.setOnItemClickListener((view, item) -> {
            boolean handled = mItemClickListener != null && mItemClickListener.onItemClick(view, item);
            dismiss();
            return handled;
        });
        mPopup.setOnDismissListener(() -> notifyStateChanged(false));
        mPopup.setItems(mItems);
    }

    public static boolean isPhotosStyle(int menuStyle) {
        return menuStyle == STYLE_PHOTOS;
    }

    public void show() {
        mPopup.showMenu();
        notifyStateChanged(true);
    }

    public void dismiss() {
        mPopup.dismissMenu(true);
    }

    public boolean isShowing() {
        return mPopup.isShowing();
    }

    /** Adds a sub menu panel, so that {@link #showSubMenu} can show it. */
    public void setMenuView(BaseMenuView view) {
        mPopup.addMenuView(view);
    }

    public void showSubMenu(BaseMenuView view) {
        mPopup.showSubMenu(view);
    }

    /** Adds the registry's item of that id at the index (or at the end). */
    public void addMenuItem(int itemId, int index) {
        CommonMenuItem item = MenuItemRegistry.getItemById(itemId);
        if (item == null) {
            return;
        }
        removeItems(item.getItemId());
        mItems.add(Math.max(0, Math.min(index, mItems.size())), item);
        mPopup.setItems(mItems);
    }

    public void removeMenuItem(int itemId) {
        removeItems(itemId);
        mPopup.setItems(mItems);
    }

    private void removeItems(int itemId) {
        for (Iterator<CommonMenuItem> it = mItems.iterator(); it.hasNext(); ) {
            if (it.next().getItemId() == itemId) {
                it.remove();
            }
        }
    }

    public void setNightEnable(boolean nightEnable) {
        mPopup.setNightEnable(nightEnable);
    }

    public void setMenuItemClickListener(MenuItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setMenuStateChangeListener(OnMenuStateChangeListener listener) {
        mMenuStateChangeListener = listener;
    }

    public void setMenuStateListener(StateChangeListener listener) {
        mStateListener = listener;
    }

    private void notifyStateChanged(boolean shown) {
        if (mMenuStateChangeListener != null) {
            mMenuStateChangeListener.onMenuStateChanged(this, shown);
        }
        if (mStateListener != null) {
            mStateListener.onStateChanged(this, shown);
        }
    }

    public void setStatisticSource(String source) {
        mPopup.setStatisticSource(source);
    }

    public void setStatisticPage(String page) {
        mStatisticPage = page;
    }

    /** Gives the statistics parameters of the menu's clicks. */
    public void setExtHandler(StatParamsProvider handler) {
        mExtHandler = handler;
    }

    public void setStarMenuProvider(BaseMenuUrlProvider provider) {
        mStarUrlProvider = provider;
    }

    public void setStarUrlMenuItem(BaseMenuUrlProvider provider) {
        mStarUrlProvider = provider;
    }

    public void setStarred(boolean starred) {
        mStarred = starred;
    }

    public void setStarChecked(boolean starred) {
        mStarred = starred;
    }

}
