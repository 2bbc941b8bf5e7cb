/*
 * Lets the hardware back key close the share menu: a BACK key-down while the popup shows runs its
 * animated dismiss and consumes the event.
 */
package com.baidu.searchbox.share.social.share.uiwithlayout;

import android.view.KeyEvent;
import android.view.View;

public class ShareMenuKeyListener implements View.OnKeyListener {
    public final ShareMenuPopup popupMenu;

    public ShareMenuKeyListener(ShareMenuPopup popupMenu) {
        this.popupMenu = popupMenu;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean consumed = false;

        if(event.getAction() == KeyEvent.ACTION_DOWN){
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if(popupMenu.isShowing()) {
                        popupMenu.dismiss();
                        consumed = true;
                    }
                    break;
            }
        }

        // Other keys, key-up events and BACK while the popup is hidden return false, so the view's
        // default handling still runs.
        return consumed;
    }
}
