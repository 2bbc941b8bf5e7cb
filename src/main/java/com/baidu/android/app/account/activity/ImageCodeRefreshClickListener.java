/*
 * Reloads the captcha through refreshCaptcha when the attached view is clicked, the same method
 * the login and dynamic password callbacks call after a captcha error; it logs first when DEBUG is
 * on.
 */
package com.baidu.android.app.account.activity;

import android.view.View;

import com.baidu.android.common.logging.Log;

/**
 * The refresh listener of the image code activity.
 *
 */
public class ImageCodeRefreshClickListener implements View.OnClickListener {

    public final ImageCodeVerifyActivity activity;

    public ImageCodeRefreshClickListener(ImageCodeVerifyActivity activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        if (ImageCodeVerifyActivity.DEBUG) {
            Log.i("ImageCodeVerifyActivity", "mVerifyImageView onclick");
        }
        activity.refreshCaptcha();
    }
}
