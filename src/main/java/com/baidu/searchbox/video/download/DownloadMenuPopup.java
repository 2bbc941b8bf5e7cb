/*
 * Shows a vertical overflow-style menu in a popup attached to a view, at a gravity and offset
 * stored by setPosition. The overridden hooks supply the menu view, fill it with items and display
 * the popup, and showMenu reads the stored position each time it runs. Until setPosition is
 * called, gravity and both offsets are 0.
 */
package com.baidu.searchbox.video.download;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.baidu.android.ext.widget.menu.BaseMenuPopup;
import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.CommonOverflowMenuView;

import java.util.List;

public class DownloadMenuPopup extends BaseMenuPopup {

    /**
     * Public fields, so the placement can also be set directly; showMenu reads them as they are at
     * show time.
     */
    public int mGravity;
    public int offsetX;
    public int offsetY;

    public DownloadMenuPopup (View viewToAttach) {
        super(viewToAttach);
        // The width comes from a dimension resource converted to whole pixels, so it scales with
        // screen density.
        int width = viewToAttach.getResources().getDimensionPixelSize(
                R.dimen.video_download_popupwindow_width);
        setMenuWidth(width);
    }

    public void setPosition(int gravity, int x, int y) {
        mGravity = gravity;
        offsetX = x;
        offsetY = y;
    }

    @Override
    protected View getMenuView(Context context) {
        CommonOverflowMenuView menuView = new CommonOverflowMenuView(context);
        menuView.setOrientation(LinearLayout.VERTICAL);
        return menuView;
    }

    @Override
    protected void ensureMenuLoaded(View menuView, List<ExtMenuItem> menuItems) {
        // Only a CommonOverflowMenuView gets items; any other view type is left empty without
        // error.
        if (menuView instanceof CommonOverflowMenuView) {
            CommonOverflowMenuView vdmv = (CommonOverflowMenuView) menuView;
            vdmv.setMaxHeightRes(R.dimen.bd_action_bar_menu_max_height);
            vdmv.layoutMenu(menuItems);
        }
    }

    @Override
    protected void showMenu(PopupWindow popupWindow) {
        // The popup must be showing before update can act, so the animation style is set only
        // after the show succeeds.
        popupWindow.showAtLocation(mViewToAttach,mGravity,offsetX,offsetY);
        if(popupWindow.isShowing()){
            popupWindow.setAnimationStyle(R.style.brower_menu);
            // Passing -1 for width and height keeps the current size, and the update also applies
            // the animation style set just above.
            popupWindow.update(offsetX,offsetY,-1,-1,true);
        }
    }
}
