/*
 * First stage of the animated switch to the SMS login layout. When the outgoing animation ends, it
 * shows the SMS layout with its image container hidden, hides the outgoing view and animates the
 * incoming view in. A second-stage listener then takes over.
 */
package com.baidu.android.app.account;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.R;

public class SmsLoginAnimationListener extends BoxLoginActivity.AnimationEndListener {

    public final BoxLoginActivity activity;
    public final View fromView;
    public final View toView;

    public SmsLoginAnimationListener(BoxLoginActivity boxLoginActivity, View from, View to) {
        // Qualified superclass call binds the inner AnimationEndListener to this activity.
        boxLoginActivity.super(null);
        activity = boxLoginActivity;
        fromView = from;
        toView = to;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BoxLoginActivity.getSmsLoginLayout(activity).setVisibility(View.VISIBLE);
        View imageContainer = BoxLoginActivity.getSmsLoginLayout(activity).findViewById(R.id.login_sms_image_container);
        // INVISIBLE keeps the container's space until the title stage shows it.
        imageContainer.setVisibility(View.INVISIBLE);
        fromView.setVisibility(View.GONE);
        BoxLoginActivity.animateView(toView, true, new SmsLoginTitleAnimationListener(this, imageContainer));
    }
}
