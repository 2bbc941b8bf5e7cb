/*
 * Second stage of the switch to SMS login, run when the incoming view finishes animating. It sets
 * the SMS title, hides the normal layout, restores the views the first stage hid and records mode
 * 1. It also prefills the account input from the OAuth options when they carry an account name.
 */
package com.baidu.android.app.account;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.R;

public class SmsLoginTitleAnimationListener extends BoxLoginActivity.AnimationEndListener {

    public final SmsLoginAnimationListener smsAnimation;
    public final View imageContainer;

    public SmsLoginTitleAnimationListener(SmsLoginAnimationListener smsLoginAnimationListener, View imageContainer) {
        // The activity comes from the first-stage listener, so both stages share one activity.
        smsLoginAnimationListener.activity.super(null);
        smsAnimation = smsLoginAnimationListener;
        this.imageContainer = imageContainer;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BoxLoginActivity.setSmsLoginTitle(smsAnimation.activity, R.string.login_activity_login_title_bar_sms);
        BoxLoginActivity.getNormalLoginLayout(smsAnimation.activity).setVisibility(View.GONE);
        // Restores the outgoing view that the first stage set to GONE.
        smsAnimation.fromView.setVisibility(View.VISIBLE);
        imageContainer.setVisibility(View.VISIBLE);
        // 1: sms login mode
        BoxLoginActivity.setLoginMode(smsAnimation.activity, 1);
        // Skipped when the OAuth options are null or their account name is null or empty.
        if (BoxLoginActivity.getOAuthOptions(smsAnimation.activity) != null &&
                !TextUtils.isEmpty(BoxLoginActivity.OAuthOptions.getAccountName(BoxLoginActivity.getOAuthOptions(smsAnimation.activity)))) {
            BoxLoginActivity.getAccountInput(smsAnimation.activity).setText(BoxLoginActivity.OAuthOptions.getAccountName(BoxLoginActivity.getOAuthOptions(smsAnimation.activity)));
        }
    }
}
