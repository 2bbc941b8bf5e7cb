/*
 * Builds a vertical white popup menu for a MenuSource, anchored to the given view. Its width is
 * read once from a dimension resource, then kept in menuWidth and given to the base class.
 * getMenuView creates the CommonWhiteMenuView and stores it, and ensureMenuLoaded lays out the
 * items. showMenu places the popup using the gravity and offsets from setPosition, which default
 * to zero. getWidth and getWhiteMenuView expose the stored width and view.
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

public class CommonWhiteMenu extends MenuSource {
    // Runtime patch hook; when set, it may take over the methods of this class.
    public static Interceptable $ic;
    /**
     * Null until getMenuView runs; each later call replaces it with the new view.
     */
    public CommonWhiteMenuView menuView;
    /**
     * Read once at construction and also passed to setMenuWidth, so getWidth returns the same
     * width the base class was given.
     */
    public final int menuWidth;

    public CommonWhiteMenu(View viewToAttach) {
        super(viewToAttach);
        menuWidth = viewToAttach.getResources().getDimensionPixelSize(R.dimen.home_skin_setting_menu_width);
        setMenuWidth(menuWidth);
    }

    @Override
    protected View getMenuView(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(9870, this, context);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        CommonWhiteMenuView menuView = new CommonWhiteMenuView(context);
        menuView.setOrientation(LinearLayout.VERTICAL);
        this.menuView = menuView;
        return menuView;
    }

    /**
     * These three fields stay 0 until setPosition is called, and showMenu reads whatever they hold
     * at that moment.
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
            if (interceptable.invokeCommon(9872, this, args) != null) {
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
        if (interceptable != null && interceptable.invokeLL(9869, this, menuView, menuItems) != null) {
            return;
        }
        // A view of any other type, such as one returned by the patch hook, is left without items;
        // unlike the overflow menu, no height cap is set here.
        if (menuView instanceof CommonWhiteMenuView) {
            CommonWhiteMenuView overflowMenu = (CommonWhiteMenuView) menuView;
            overflowMenu.layoutMenu(menuItems);
        }
    }

    @Override
    protected void showMenu(PopupWindow window) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9873, this, window) != null) {
            return;
        }
        // The popup is shown first and only then given its animation style, because a style set on
        // a showing window takes effect only through a later update.
        window.showAtLocation(mViewToAttach, mGravity,offsetX , offsetY);
        if(window.isShowing()){
            window.setAnimationStyle(R.style.skin_menu_style);
            // Width and height of -1 leave the current size unchanged, and true forces the update
            // to apply.
            window.update(offsetX,offsetY,-1,-1,true);
        }
    }

    /**
     * Returns the cached width without touching the view, so it works before the menu has ever
     * been built.
     */
    public int getWidth(){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9871, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return menuWidth;
    }

    public CommonWhiteMenuView getWhiteMenuView(){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9867, this);
            if (result != null) {
                return (CommonWhiteMenuView) result.objValue;
            }
        }
        // Both branches return the field as is, so the result is null until getMenuView has been
        // called.
        return menuView == null ? null : menuView;
    }
}
