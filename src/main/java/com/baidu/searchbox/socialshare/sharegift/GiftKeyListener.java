/*
 * Swallows the back key's down event while the gift popup is showing, so back does not pass
 * through. Up events, other keys, and any key while the popup is hidden return false and are
 * handled elsewhere.
 */
package com.baidu.searchbox.socialshare.sharegift;

import android.view.KeyEvent;
import android.view.View;

/**
 * 物理返回键的监听，弹窗展示时拦截返回键
 */
public class GiftKeyListener implements View.OnKeyListener {
    public final SocialShareGiftPopupWindow popupWindow;

    public GiftKeyListener(SocialShareGiftPopupWindow popup) {
        this.popupWindow = popup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK
                && popupWindow.isShowing();
    }
}
