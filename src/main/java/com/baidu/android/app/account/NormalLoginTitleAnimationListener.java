/*
 * Second stage of the switch to normal login, run when the incoming view finishes animating. It
 * sets the title, hides the SMS layout, restores the views the first stage hid and records mode 0.
 * It also prefills the account input from the OAuth options when they carry an account name.
 */
package com.baidu.android.app.account;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.R;

public class NormalLoginTitleAnimationListener extends BoxLoginActivity.AnimationEndListener {

    public final NormalLoginAnimationListener normalAnimation;
    public final View imageContainer;

    public NormalLoginTitleAnimationListener(NormalLoginAnimationListener normalLoginAnimationListener, View imageContainer) {
        // The activity is taken from the first-stage listener, so both stages act on the same
        // activity.
        normalLoginAnimationListener.activity.super(null);
        normalAnimation = normalLoginAnimationListener;
        this.imageContainer = imageContainer;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BoxLoginActivity.setNormalLoginTitle(normalAnimation.activity, R.string.login_activity_login_title_bar);
        BoxLoginActivity.getSmsLoginLayout(normalAnimation.activity).setVisibility(View.GONE);
        // Restores the outgoing view that the first stage set to GONE.
        normalAnimation.fromView.setVisibility(View.VISIBLE);
        imageContainer.setVisibility(View.VISIBLE);
        // 0: normal login mode
        BoxLoginActivity.setLoginMode(normalAnimation.activity, 0);
        // Skipped when there are no OAuth options or the account name is null or empty, leaving
        // the input's current text unchanged.
        if (BoxLoginActivity.getOAuthOptions(normalAnimation.activity) != null &&
                !TextUtils.isEmpty(BoxLoginActivity.OAuthOptions.getAccountName(BoxLoginActivity.getOAuthOptions(normalAnimation.activity)))) {
            BoxLoginActivity.getAccountInput(normalAnimation.activity).setText(BoxLoginActivity.OAuthOptions.getAccountName(BoxLoginActivity.getOAuthOptions(normalAnimation.activity)));
        }
    }
}
