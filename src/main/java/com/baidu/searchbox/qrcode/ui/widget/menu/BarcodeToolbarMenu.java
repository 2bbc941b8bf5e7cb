/*
 * Supplies a BdMenu popup with a BarcodeMenuView and places it near the bottom-right of the
 * attached view's parent. getMenuView creates the view, ensureMenuLoaded pushes the stored
 * rotation and then the items into it, and showMenu displays the PopupWindow with margins taken
 * from dimension resources. setRotation only records the angle, so a change takes effect the next
 * time ensureMenuLoaded runs.
 */
package com.baidu.searchbox.qrcode.ui.widget.menu;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.baidu.searchbox.qrcode.ui.FragmentView;
import com.baidu.searchbox.qrcode.utils.ResUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class BarcodeToolbarMenu extends BdMenu {
    // Hotfix hook; when set, it may handle a call instead of the code below.
    public static Interceptable $ic;

    public static final boolean DEBUG = FragmentView.GLOBAL_DEBUG;

    /**
     * Degrees passed to setRotateDegree; 0 until setRotation is called.
     */
    public int rotation;

    public BarcodeToolbarMenu(View viewToAttach) {
        super(viewToAttach);
    }

    @Override
    protected View getMenuView(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(40121, this, context);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        return new BarcodeMenuView(context);
    }

    @Override
    protected void ensureMenuLoaded(View menuView, List items) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(40120, this, menuView, items) != null) {
            return;
        }
        if (DEBUG)
            Log.d("BdContextMenu", "Ensure menu loaded!");

        // The cast holds only for views made by getMenuView.
        BarcodeMenuView contextMenuView = (BarcodeMenuView) menuView;
        contextMenuView.setRotateDegree(rotation);
        contextMenuView.layoutMenu(items);
    }

    @Override
    protected void showMenu(PopupWindow popupWindow) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(40126, this, popupWindow) != null) {
            return;
        }
        if (DEBUG)
            Log.d("BdContextMenu", "Show menu!");
        // The parent of mViewToAttach must be a View; its height is used to lift the popup above
        // it.
        int viewHeight = ((View) mViewToAttach.getParent()).getHeight();

        int resRight = ResUtils.getDimenResId(mContext,
                "barcode_more_menu_right_margin");
        int rightMargin = mContext.getResources().getDimensionPixelSize(resRight);
        int resHeight = ResUtils.getDimenResId(mContext,
                "barcode_more_menu_bottom_margin");
        int bottomMargin = mContext.getResources().getDimensionPixelSize(resHeight);

        // With BOTTOM|RIGHT gravity the offsets count in from the window's bottom-right corner.
        // Example: a parent 1000 px tall and a bottom margin of 40 px put the popup's bottom edge
        // 1040 px above the window bottom, rightMargin px in from the right edge.
        popupWindow.showAtLocation(mViewToAttach, Gravity.BOTTOM | Gravity.RIGHT, rightMargin, viewHeight + bottomMargin);
    }

    public void setRotation(int rotation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(40124, this, rotation) != null) {
            return;
        }
        this.rotation = rotation;
    }
}
