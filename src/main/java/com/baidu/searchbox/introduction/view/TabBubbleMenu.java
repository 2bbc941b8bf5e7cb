/*
 * Popup bubble anchored to a view and shown at the gravity and offset given by setPosition, then
 * dismissed after a timeout. showDelayed posts a TabBubbleShowTask that shows the menu and starts
 * the dismiss timer. Nothing here computes the position, so setPosition must run before the task
 * does, or gravity and offsets stay at zero. Each method first offers its call to the static $ic
 * hook and skips its body on a non-null result.
 */
package com.baidu.searchbox.introduction.view;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.android.ext.widget.menu.MenuPopup;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class TabBubbleMenu extends MenuPopup {
    public static Interceptable $ic;

    public IntroductionTabBubbleView tabBubbleView;
    public View mViewToAttach;
    public int offsetX;
    public int offsetY;
    public int mGravity;

    public TabBubbleMenu(View target) {
        super(target);
        this.mViewToAttach = target;
    }

    @Override
    protected View getMenuView(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(25073, this, context);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        // Built once and reused across shows.
        if (tabBubbleView == null) {
            tabBubbleView = new IntroductionTabBubbleView(context);
        }
        return tabBubbleView;
    }

    @Override
    protected void ensureMenuLoaded(View menuView, List<ExtMenuItem> itemList) {
        Interceptable interceptable = $ic;
        // The item list is unused; the content comes from the tab bubble's layout.
        if (interceptable == null || interceptable.invokeLL(25072, this, menuView, itemList) == null) {

        }
    }

    @Override
    protected void showMenu(PopupWindow popup) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(25078, this, popup) == null) {
            // Without an anchor, the popup is not shown.
            if (mViewToAttach != null) {
                popup.showAtLocation(mViewToAttach, mGravity, offsetX, offsetY);
            }
        }
    }

    /**
     * 设置自动消失
     */
    public void scheduleAutoDismiss() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(25069, this) == null) {
            // The 7000 ms count starts here, which the show task reaches right after show.
            dismissAfter(7000L);
        }
    }

    public void showDelayed() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(25070, this) == null) {
            if (mViewToAttach != null) {
                // A zero delay still defers the task to a later pass of the anchor's message queue
                // instead of running it now.
                mViewToAttach.postDelayed(new TabBubbleShowTask(this), 0L);
            }
        }
    }

    public void setPosition(int gravity, int x, int y) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = gravity;
            args[1] = x;
            args[2] = y;
            if (interceptable.invokeCommon(25076, this, args) != null) {
                return;
            }
        }
        // showMenu reads these at the next show; a later call does not move a popup that is
        // already showing.
        mGravity = gravity;
        offsetX = x;
        offsetY = y;
    }
}
