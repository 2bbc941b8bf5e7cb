/*
 * Handles the claim button. Each tap logs UBC event 268 with the value "2", then either starts the
 * gift request or sends the user to log in.
 */
package com.baidu.searchbox.socialshare.sharegift;

import android.view.View;

import com.baidu.searchbox.socialshare.ShareUbcHelper;
import com.baidu.ubc.UBC;

/**
 * 领取流程
 * <li> <code>checkLogin<code>  检查登录状态
 * <li> <code>triggerExit<code>  触发无领取结果消失
 * <li> <code>triggerFetch<code>  触发领取结果的网络请求
 */
public class GiftOkClickListener implements View.OnClickListener {
    public final SocialShareGiftPopupWindow popupWindow;

    public GiftOkClickListener(SocialShareGiftPopupWindow popup) {
        this.popupWindow = popup;
    }

    @Override
    public void onClick(View v) {
        UBC.onEvent("268", ShareUbcHelper.createShareUbcValue(SocialShareGiftManager.getInstance().shareContent, "ok", "2"));
        // 检查登录态，没登录则执行登录
        if (SocialShareGiftPopupWindow.checkLogin(popupWindow)) {
            // When logged in, triggerExit runs before triggerFetch. Otherwise only the login path
            // runs, and this click makes no request.
            SocialShareGiftPopupWindow.triggerExit(popupWindow);
            SocialShareGiftPopupWindow.triggerFetch(popupWindow);
        } else {
            SocialShareGiftPopupWindow.triggerLogin(popupWindow);
        }
    }

}
