/*
 * Routes toolbar menu clicks for a BaseToolBarFragment host. The host's own listener gets the
 * first chance, and the switch on item id runs only when that listener is absent or returns false.
 * Some ids call a host action and consume the click at once. Others let the host fill a shared
 * Intent, which is then launched with a slide transition if it ends up with a component. Any other
 * id, or an Intent left without a component, returns false.
 */
package com.baidu.searchbox.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.browser.menu.CommonMenuItem;
import com.baidu.browser.menu.MenuItemClickListener;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;

import java.util.ArrayList;

public class BaseToolBarMenuItemClickListener implements MenuItemClickListener {

    public final BaseToolBarFragment host;

    public BaseToolBarMenuItemClickListener(BaseToolBarFragment host) {
        this.host = host;
    }

    @Override
    public boolean onItemClick(View view, CommonMenuItem item) {
        // A true result from the host listener means it handled the click, so the code falls
        // through to the final return true.
        if (host.mOnCommonMenuItemClickListener == null
                || !host.mOnCommonMenuItemClickListener.onItemClick(view, item)) {
            final Context context = view.getContext();
            // This Intent is handed to the process methods below, and the component check after
            // the switch depends on what they set on it.
            Intent intent = new Intent();
            ArrayList<String> cusIDs = new ArrayList<String>();
            switch (item.getItemId()) {
                case 9: {
                    host.processReport("menu");
                    return true;
                }
                case 16: {
                    host.processExit(context);
                    return true;
                }
                case 3: {
                    host.processDownload(context, intent);
                    // Cases that break instead of returning go on to the launch check, so the host
                    // method decides whether anything opens.
                    break;
                }
                case 8: {
                    host.processSettings(context, intent);
                    break;
                }
                case 1: {
                    host.doUrlCollection();
                    return true;
                }
                case 12:
                    host.processPrivateMode(context, intent);
                    break;
                case 11: {
                    host.processPictureMode(context, intent, cusIDs);
                    break;
                }
                case 6:
                    host.popUpFontSizeSettingWindow();
                    return true;
                case 28: {
                    toGoTop(view);
                    return true;
                }
                case 10: {
                    host.processCopyUrl(context);
                    return true;
                }
                case 13:
                    host.browserRefresh();
                    return true;
                case 17:
                    host.finish();
                    return true;
            }

            // An id with no case, such as 5, leaves the Intent empty, so the method returns false
            // and the caller treats the click as unhandled.
            if (null != intent.getComponent()) {
                context.startActivity(intent);
                // This is set right after the launch so the new screen slides in from the right
                // and slides out the same way when closed.
                BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left,
                        R.anim.slide_in_from_left,
                        R.anim.slide_out_to_right);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Dismisses the menu, opens MainActivity with the home-tab action and a goTop flag, and then
     * calls the host's finish.
     */
    private void toGoTop(View view) {
        host.dismissMenu();
        Intent intent = new Intent(view.getContext(), MainActivity.class);
        intent.setAction("com.baidu.searchbox.action.HOME_TAB");
        intent.putExtra("goTop", true);
        view.getContext().startActivity(intent);
        host.finish();
    }

}
