/*
 * Click handler for the bottom bar. A tap on item 9 first closes a showing popup bubble and
 * records that; a custom listener then gets first refusal, and only clicks it does not consume
 * reach the built-in handling of ids 1, 2, 6 and 8. The result is true only when built-in handling
 * ran.
 */
package com.baidu.searchbox.lightbrowser;

import android.content.Intent;
import android.view.View;

import com.baidu.browser.bottombar.BottomBarClickListener;
import com.baidu.browser.bottombar.BottomBarInfo;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.feature.CommentMonitor;
import com.baidu.searchbox.socialshare.sharegift.SocialShareGiftManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

public class ToolbarItemClickListener implements BottomBarClickListener {
    public static Interceptable $ic;
    public final BottomToolBarActivity activity;

    public ToolbarItemClickListener(BottomToolBarActivity bottomToolBarActivity) {
        this.activity = bottomToolBarActivity;
    }

    @Override // com.baidu.browser.bottombar.BottomBarClickListener
    public boolean onItemClick(View view, BottomBarInfo bottomBarInfo) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(26819, this, view, bottomBarInfo)) != null) {
            return invokeLL.booleanValue;
        }
        // Closing the bubble also calls recordBubbleShow(2) on SocialShareGiftManager and sends
        // UBC event "266", whatever item handling follows.
        if (bottomBarInfo.getItemId() == 9 && this.activity.mPopupBubble != null && this.activity.mPopupBubble.isShowing()) {
            this.activity.mPopupBubble.dismiss();
            SocialShareGiftManager.getInstance().recordBubbleShow(2);
            UBC.onEvent("266");
        }
        // Fall back to the default handling unless a custom listener consumed the click
        boolean notHandled = this.activity.mOnCommonToolItemClickListener != null ? !this.activity.mOnCommonToolItemClickListener.onItemClick(view, bottomBarInfo) : true;
        if (notHandled) {
            // Id 1 goes back, 2 goes home, 6 opens the menu and 8 adds the page to favorites; any
            // other id returns false.
            switch (bottomBarInfo.getItemId()) {
                case 1:
                    this.activity.onToolbarBackPressed();
                    return true;
                case 2:
                    this.activity.dismissMenu();
                    // The menu is dismissed, MainActivity is started with the HOME_TAB action and
                    // goTop set to true, and then this activity finishes, so Back does not return
                    // to it.
                    Intent intent = new Intent(view.getContext(), MainActivity.class);
                    intent.setAction("com.baidu.searchbox.action.HOME_TAB");
                    intent.putExtra("goTop", true);
                    view.getContext().startActivity(intent);
                    this.activity.finish();
                    return true;
                case 6:
                    this.activity.showMenu();
                    return true;
                case 8:
                    this.activity.doUrlCollection();
                    // Besides collecting the URL, this records "clc_fav" with value 1 in
                    // CommentMonitor when that key is tracked.
                    CommentMonitor.getInstance(this.activity).putIfTracked("clc_fav", 1L);
                    return true;
                default:
                    return false;
            }
        }
        // Reached when the custom listener consumed the click, so a consumed click still reports
        // false.
        return false;
    }
}
