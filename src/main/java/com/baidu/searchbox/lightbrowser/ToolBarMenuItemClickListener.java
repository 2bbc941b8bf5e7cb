/*
 * Routes clicks on toolbar menu items to actions on the owning BottomToolBarActivity. The
 * activity's own click listener gets first refusal, and then the item id picks an action. Some
 * actions finish at once and report the click as handled. Others fill a shared Intent, which is
 * launched with slide animations only if it ends up naming a target component.
 */
package com.baidu.searchbox.lightbrowser;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.browser.menu.CommonMenuItem;
import com.baidu.browser.menu.MenuItemClickListener;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class ToolBarMenuItemClickListener implements MenuItemClickListener {
    public static Interceptable $ic;
    /**
     * Every menu action is delegated to this activity, which is fixed at construction.
     */
    public final BottomToolBarActivity activity;

    public ToolBarMenuItemClickListener(BottomToolBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(View view, CommonMenuItem item) {
        // A Titan patch may take over this method.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null result replaces the whole method with its boolean, while null falls
            // through to normal handling.
            InterceptResult result = interceptable.invokeLL(26825, this, view, item);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Only a true return stops dispatch here, so a listener returning false still lets the
        // switch below run.
        if (activity.mOnCommonMenuItemClickListener != null
                && activity.mOnCommonMenuItemClickListener.onItemClick(view, item)) {
            return true;
        }
        Context context = view.getContext();
        // The intent and list start empty and are passed to some process methods, which may fill
        // them in.
        Intent intent = new Intent();
        ArrayList<String> list = new ArrayList<String>();

        int itemId = item.getItemId();
        // Cases that return true handle the click fully, while cases that break leave the outcome
        // to the intent check after the switch.
        switch (itemId) {
            case 1:
                activity.doUrlCollection();
                return true;
            case 3:
                activity.processDownload(context, intent);
                break;
            case 6:
                activity.popUpFontSizeSettingWindow();
                return true;
            case 8:
                activity.processSettings(context, intent);
                break;
            case 9:
                activity.processReport("menu");
                return true;
            case 10:
                activity.processCopyUrl(context);
                return true;
            case 11:
                activity.processPictureMode(context, intent, list);
                break;
            case 12:
                activity.processPrivateMode(context, intent);
                break;
            case 13:
                activity.browserRefresh();
                return true;
            case 16:
                activity.processExit(context);
                return true;
            case 17:
                activity.finish();
                return true;
            case 28:
                activity.dismissMenu();
                Intent intentHome = new Intent(view.getContext(), MainActivity.class);
                intentHome.setAction("com.baidu.searchbox.action.HOME_TAB");
                intentHome.putExtra("goTop", true);
                view.getContext().startActivity(intentHome);
                activity.finish();
                return true;
            default:
                break;
        }

        // A component set during the switch means a screen was chosen; otherwise the click is
        // reported as unhandled.
        if (intent.getComponent() != null) {
            context.startActivity(intent);
            BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left, R.anim.slide_in_from_left,
                    R.anim.slide_out_to_right);
            return true;
        } else {
            return false;
        }
    }
}
