/*
 * Switches the popup from its box state to a result state once a claim result arrives. It hides
 * the loading bar, then chooses the win or no-gift branch from isWin. It starts the text and image
 * enter animations on the chosen views, makes that layout visible while hiding the other two, and
 * fills it with the result's images and text. Only the win layout receives a button title.
 */
package com.baidu.searchbox.socialshare.sharegift;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.baidu.searchbox.R;

/**
 * 领取到结果或者无结果的动画
 * <li> <code>run<code>  展示对应结果的布局和动画
 */
public class GiftResultRunnable implements Runnable {
    public final SocialShareGiftPopupWindow popupWindow;
    public final ShareGiftInfo giftInfo;

    public GiftResultRunnable(SocialShareGiftPopupWindow popup, ShareGiftInfo info) {
        this.popupWindow = popup;
        this.giftInfo = info;
    }

    @Override
    public void run() {
        // Hidden in both branches, since a result of either kind ends the loading state.
        SocialShareGiftPopupWindow.getLoadingBar(popupWindow).setVisibility(View.INVISIBLE);
        // TextUtils.equals accepts null, so only the exact string "1" counts as a win. Values such
        // as "0", "" or null take the no-gift branch.
        if (TextUtils.equals(giftInfo.isWin, "1")) {
            SocialShareGiftPopupWindow.getGiftTextLayout(popupWindow).startAnimation(AnimationUtils.loadAnimation(SocialShareGiftPopupWindow.getContext(popupWindow), R.anim.social_share_text_enter_anim));
            SocialShareGiftPopupWindow.getGiftCheckLayout(popupWindow).startAnimation(AnimationUtils.loadAnimation(SocialShareGiftPopupWindow.getContext(popupWindow), R.anim.social_share_text_enter_anim));
            SocialShareGiftPopupWindow.getGiftForeground(popupWindow).startAnimation(AnimationUtils.loadAnimation(SocialShareGiftPopupWindow.getContext(popupWindow), R.anim.social_share_image_enter_anim));
            SocialShareGiftPopupWindow.getGiftLayout(popupWindow).setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden layouts' space, so the visible one does
            // not shift.
            SocialShareGiftPopupWindow.getBoxLayout(popupWindow).setVisibility(View.INVISIBLE);
            SocialShareGiftPopupWindow.getNoGiftLayout(popupWindow).setVisibility(View.INVISIBLE);
            popupWindow.setGiftContent(giftInfo.bgImage, giftInfo.giftImage, giftInfo.mTitle, giftInfo.mDescription, giftInfo.buttonTitle);
        } else {
            SocialShareGiftPopupWindow.getNoGiftTextLayout(popupWindow).startAnimation(AnimationUtils.loadAnimation(SocialShareGiftPopupWindow.getContext(popupWindow), R.anim.social_share_text_enter_anim));
            SocialShareGiftPopupWindow.getNoGiftForeground(popupWindow).startAnimation(AnimationUtils.loadAnimation(SocialShareGiftPopupWindow.getContext(popupWindow), R.anim.social_share_image_enter_anim));
            SocialShareGiftPopupWindow.getNoGiftLayout(popupWindow).setVisibility(View.VISIBLE);
            SocialShareGiftPopupWindow.getGiftLayout(popupWindow).setVisibility(View.INVISIBLE);
            SocialShareGiftPopupWindow.getBoxLayout(popupWindow).setVisibility(View.INVISIBLE);
            // buttonTitle is not passed here, so the no-gift view gets no button label from the
            // response.
            popupWindow.setNoGiftContent(giftInfo.bgImage, giftInfo.giftImage, giftInfo.mTitle, giftInfo.mDescription);
        }
    }

}
