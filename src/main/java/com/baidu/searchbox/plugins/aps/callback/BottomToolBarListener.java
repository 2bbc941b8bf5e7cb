/*
 * Routes taps on a bottom tool bar either to the optional listeners passed in by the owner or to
 * built-in actions, and returns whether the tap was handled. onItemClick switches on the bar item
 * id. Back, share and home first dismiss the menu through the shared callback. The menu item opens
 * it, and unknown ids are left to the caller.
 */
package com.baidu.searchbox.plugins.aps.callback;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.baidu.browser.bottombar.BottomBarClickListener;
import com.baidu.browser.bottombar.BottomBarInfo;
import com.baidu.megapp.ma.MABottomToolBar;
import com.baidu.searchbox.MainActivity;

public class BottomToolBarListener implements BottomBarClickListener {

    public final BottomToolBarCallbackImpl bottomToolBarCallback;

    public final MABottomToolBar.OnCommonToolBarClickListener clickListener;

    public final MABottomToolBar.OnCommonToolBarItemClickListener itemClickListener;

    public BottomToolBarListener(BottomToolBarCallbackImpl bottomToolBarCallback
        , MABottomToolBar.OnCommonToolBarClickListener clickListener
        , MABottomToolBar.OnCommonToolBarItemClickListener itemClickListener) {

        this.bottomToolBarCallback = bottomToolBarCallback;
        this.clickListener = clickListener;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public boolean onItemClick(View view, BottomBarInfo info) {
        // Starts true, so every matched id counts as handled unless an item listener returns
        // false; only the default branch clears it.
        boolean intercept = true;
        switch (info.getItemId()) {
            case 1:
                if (BottomToolBarCallbackImpl.DEBUG) {
                    Log.d("BotToolBarCallbackImpl", "bottom tool bar item back clicked.");
                }
                // Dismissing before delegating closes the menu whichever path, listener or home
                // intent, ends up handling the tap.
                bottomToolBarCallback.dismissMenu();
                if (clickListener != null) {
                    clickListener.onBackClick();
                    break;
                }
                if (itemClickListener != null) {
                    // The item listener receives back as 1, and its return value becomes the
                    // result of onItemClick.
                    intercept = itemClickListener.onItemClick(1);
                    break;
                }
                // Without a listener, back and share fall through to going home.

            case 9:
                if (BottomToolBarCallbackImpl.DEBUG) {
                    Log.d("BotToolBarCallbackImpl", "bottom tool bar item share clicked.");
                }
                bottomToolBarCallback.dismissMenu();
                if (itemClickListener != null) {
                    // Share reaches the item listener as 2, not its bar id 9, so the listener's
                    // numbering differs from the bar's.
                    intercept = itemClickListener.onItemClick(2);
                    break;
                }

            case 2: {
                if (BottomToolBarCallbackImpl.DEBUG) {
                    Log.d("BotToolBarCallbackImpl", "bottom tool bar item home clicked.");
                }
                bottomToolBarCallback.dismissMenu();
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the view's context is
                // not an activity.
                Intent intent = new Intent(view.getContext(), MainActivity.class);
                intent.setAction("com.baidu.searchbox.action.HOME_TAB");
                intent.putExtra("goTop", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
                break;
            }

            case 6:
                if (BottomToolBarCallbackImpl.DEBUG) {
                    Log.d("BotToolBarCallbackImpl", "bottom tool bar item menu clicked.");
                }
                bottomToolBarCallback.showMenu();
                break;

            default:
                // Returning false lets the caller handle ids this switch does not know.
                intercept = false;
                break;
        }
        return intercept;
    }
}
