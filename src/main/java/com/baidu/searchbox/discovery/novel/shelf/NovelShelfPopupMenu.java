/*
 * Builds and shows a dropdown popup menu anchored to a view. The constructor creates a vertical
 * LinearLayout and wraps it in a focusable PopupWindow. setMenuItems stores the items, and show()
 * rebuilds one row per item, opens the window below the anchor, then moves it so its right edge
 * lines up with the anchor's. Taps on a row go to a MenuItemClickListener that holds this menu and
 * the item. The listeners stored here are exposed through static accessors.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.PopupWindow;
import com.baidu.searchbox.R;

import java.util.List;

public class NovelShelfPopupMenu {

    public interface ItemClickListener {
        void onItemClick(PopMenuItem item);
    }

    public enum PopMenuType {
        POP_MENU_EDIT,

    }

    public interface DismissListener {
        void onDismiss();
    }

    public Context mContext;
    public Resources mResources;

    public PopupWindow popupWindow;

    public View anchorView;
    public LinearLayout menuLayout;

    public List<PopMenuItem> menuItems;
    public ItemClickListener itemClickListener;
    public DismissListener dismissListener;

    public int menuWidth;
    public int itemHeight;
    public int textColor;

    public static ItemClickListener getItemClickListener(NovelShelfPopupMenu menu) {
        return menu.itemClickListener;
    }

    public static DismissListener getDismissListener(NovelShelfPopupMenu menu) {
        return menu.dismissListener;
    }

    public NovelShelfPopupMenu(View targetView) {
        // mContext must be set before createMenuLayout, which reads it; mResources is assigned
        // only afterwards, so createMenuLayout gets its resources through mContext.
        mContext = targetView.getContext();
        anchorView = targetView;
        createMenuLayout();

        mResources = mContext.getResources();
        menuWidth = mResources.getDimensionPixelSize(R.dimen.novel_dimens_123dp);
        itemHeight = mResources.getDimensionPixelSize(R.dimen.novel_dimens_39dp);
        textColor = mResources.getColor(R.color.novel_color_000000);

        // The window's width comes from menuWidth, and its height wraps the rows.
        popupWindow = new PopupWindow(menuLayout, menuWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Making the content view focusable in touch mode lets key events reach the
        // PopupMenuKeyListener set on it.
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setOnKeyListener(new PopupMenuKeyListener(this));
    }

    private void createMenuLayout() {
        menuLayout = new LinearLayout(mContext);
        menuLayout.setLayoutParams(new LinearLayout.LayoutParams(menuWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        menuLayout.setFocusable(true);
        menuLayout.setFocusableInTouchMode(true);
        menuLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.novel_shelf_pop_menu_bg));
        menuLayout.setGravity(Gravity.CENTER);
    }

    /**
     * Runs on every show(), replacing any items added by an earlier show().
     */
    private void addMenuItems(List<PopMenuItem> menuItems) {
        menuLayout.removeAllViews();
        if (menuItems != null && menuItems.size() > 0) {
            for (PopMenuItem item : menuItems) {
                menuLayout.addView(createItemView(item));
            }
        }
    }

    /**
     * A null list and an empty list both count as zero items.
     */
    private int getItemCount() {
        return (menuItems != null && !menuItems.isEmpty()) ? menuItems.size() : 0;
    }

    private LinearLayout createItemView(PopMenuItem item) {
        LinearLayout itemLayout = new LinearLayout(mContext);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        // The dimension is already in pixels, so it is applied with COMPLEX_UNIT_PX; the default
        // unit would scale it a second time.
        float textSize = mResources.getDimensionPixelSize(R.dimen.novel_dimens_12dp);
        int leftPadding = mResources.getDimensionPixelSize(R.dimen.novel_dimens_14dp);
        int rightPadding = mResources.getDimensionPixelSize(R.dimen.novel_dimens_14dp);
        int drawablePadding = mResources.getDimensionPixelSize(R.dimen.novel_dimens_14dp);

        TextView tv = new TextView(mContext);
        tv.setText(item.getTitle());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(leftPadding, 0, rightPadding, 0);
        tv.setEnabled(item.isEnabled());

        if (item.getIcon() != null) {
            Drawable d = item.getIcon();
            if (d != null) {
                // setCompoundDrawables draws with the drawable's current bounds, unlike
                // setCompoundDrawablesWithIntrinsicBounds, so the bounds are set here first.
                d.setBounds(0, 0, d.getIntrinsicWidth(),
                        d.getIntrinsicHeight());
            }
            tv.setCompoundDrawables(item.getIcon(), null, null, null);
            tv.setCompoundDrawablePadding(drawablePadding);
        }

        tv.setTextColor(textColor);
        // Each row gets its own listener, which holds this menu and the tapped item.
        tv.setOnClickListener(new MenuItemClickListener(this, item));
        itemLayout.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight));

        // add divider between item
        if (item.getOrder() != getItemCount() - 1) {
            // A 1px divider goes under every item whose order is not the last index. For example,
            // three items with orders 0, 1 and 2 get dividers under 0 and 1. This relies on each
            // item's order matching its position in the list.
            View v = new View(mContext);
            v.setBackgroundResource(R.color.novel_color_f1dcd0);
            itemLayout.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    1));
        }

        return itemLayout;
    }

    public void setOnPopMenuItemClickListener(ItemClickListener l) {
        this.itemClickListener = l;
    }

    public void setMenuItems(List<PopMenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    public void show() {
        // Rows are rebuilt from the current list on every show, so a setMenuItems call between
        // shows takes effect.
        addMenuItems(menuItems);
        popupWindow.showAsDropDown(anchorView, 0, 0);
        // The animation style and position are only adjusted when the window actually opened.
        if (popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.style.novel_shelf_popup_menu);
            updatePosition();
        }
    }

    protected void updatePosition() {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        int dimen10 = mResources.getDimensionPixelSize(R.dimen.novel_dimens_10dp);
        // Right-aligns the menu with the anchor. For example, an anchor at x 900 with width 60 and
        // a 300px menu gives newX 660.
        int newX = location[0] + anchorView.getWidth() - menuWidth;
        // Places the menu 10dp below the anchor's bottom edge.
        int newY = location[1] + anchorView.getHeight() + dimen10;
        popupWindow.update(newX, newY, -1, -1);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
