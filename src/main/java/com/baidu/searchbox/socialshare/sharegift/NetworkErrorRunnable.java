/*
 * Restores the popup's box state after a failed request. The open button and box text reappear,
 * the loading bar is hidden, and a network-error toast is shown, so the user can tap open again.
 */
package com.baidu.searchbox.socialshare.sharegift;

import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.ResourceUtils3;

/**
 * 请求网络行为失败或者通信失败时恢复开启按钮
 * <li> <code>run<code>  隐藏加载并提示网络错误
 */
public class NetworkErrorRunnable implements Runnable {
    public final SocialShareGiftPopupWindow popupWindow;

    public NetworkErrorRunnable(SocialShareGiftPopupWindow popup) {
        this.popupWindow = popup;
    }

    @Override
    public void run() {
        SocialShareGiftPopupWindow.getOpenButton(popupWindow).setVisibility(View.VISIBLE);
        SocialShareGiftPopupWindow.getBoxTextLayout(popupWindow).setVisibility(View.VISIBLE);
        SocialShareGiftPopupWindow.getLoadingBar(popupWindow).setVisibility(View.INVISIBLE);
        ResourceUtils3.showToast(AppContextHolder.getAppContext().getResources().getString(R.string.share_gift_network_error), true);
    }

}
