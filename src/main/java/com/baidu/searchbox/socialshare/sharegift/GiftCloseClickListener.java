/*
 * Closes the gift popup when clicked, then has the shared manager run the stored bottom-button
 * command with the popup's context. The popup is dismissed before the command runs.
 */
package com.baidu.searchbox.socialshare.sharegift;

import android.view.View;

/**
 * 按钮点击事件
 * <li> <code>dismiss<code>  消失
 * <li> <code>invokeButtonCommand<code>  执行底部按钮路由
 */
public class GiftCloseClickListener implements View.OnClickListener {
    public final SocialShareGiftPopupWindow popupWindow;

    public GiftCloseClickListener(SocialShareGiftPopupWindow popup) {
        this.popupWindow = popup;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        SocialShareGiftManager.getInstance().invokeButtonCommand(SocialShareGiftPopupWindow.getContext(popupWindow));
    }

}
