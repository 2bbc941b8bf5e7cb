/*
 * Builds a vertical overflow popup menu for a MenuSource, anchored to the given view, with its
 * width taken from a dimension resource. getMenuView creates the CommonOverflowMenuView and keeps
 * it in menuView. ensureMenuLoaded caps its height and lays out the items. showMenu places the
 * popup using the gravity and offsets stored by setPosition. If setPosition is not called before
 * showing, the zero defaults are used.
 */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.android.ext.widget.menu.MenuSource;
import com.baidu.searchbox.common.res.R;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class CommonOverflowMenu extends MenuSource {
    // Runtime patch hook; when set, it may take over the methods of this class.
    public static Interceptable $ic;
    /**
     * Null until getMenuView runs; after that it holds the most recently built view.
     */
    public CommonOverflowMenuView menuView;

    public CommonOverflowMenu(View viewToAttach) {
        super(viewToAttach);
        setMenuWidth(viewToAttach.getResources().getDimensionPixelSize(R.dimen.discovery_feedback_width));
    }

    @Override
    protected View getMenuView(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(8783, this, context);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        CommonOverflowMenuView menuView = new CommonOverflowMenuView(context);
        menuView.setOrientation(LinearLayout.VERTICAL);
        // Each call replaces the field, so only the latest view is kept.
        this.menuView = menuView;
        return menuView;
    }

    /**
     * These three fields stay 0 until setPosition is called.
     */
    public int mGravity;
    public int offsetX;
    public int offsetY;

    public void setPosition(int gravity, int offsetX, int offsetY){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = gravity;
            args[1] = offsetX;
            args[2] = offsetY;
            if (interceptable.invokeCommon(8787, this, args) != null) {
                return;
            }
        }
        this.mGravity = gravity;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    protected void ensureMenuLoaded(View menuView, List<ExtMenuItem> menuItems) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(8782, this, menuView, menuItems) != null) {
            return;
        }
        // A view of any other type, such as one returned by the patch hook, is left without items.
        if (menuView instanceof CommonOverflowMenuView) {
            final CommonOverflowMenuView overflowMenu = (CommonOverflowMenuView) menuView;
            // The height cap is set before layout so it applies to these items.
            overflowMenu.setMaxHeightRes(R.dimen.bd_action_bar_menu_max_height);
            overflowMenu.layoutMenu(menuItems);
        }
    }

    @Override
    protected void showMenu(PopupWindow window) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8788, this, window) != null) {
            return;
        }
        // The popup is shown first and only then given its animation style, because a style set on
        // a showing window takes effect only through a later update.
        window.showAtLocation(mViewToAttach, mGravity,offsetX , offsetY);
        if(window.isShowing()){
            window.setAnimationStyle(R.style.brower_menu);
            // Width and height of -1 leave the current size unchanged, and true forces the update
            // to apply.
            window.update(offsetX,offsetY,-1,-1,true);
        }
    }
}
