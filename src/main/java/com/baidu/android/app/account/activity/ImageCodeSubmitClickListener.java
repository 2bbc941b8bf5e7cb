/*
 * Submits the entered image code when the attached view is clicked. Verify types 2 and 3 go to
 * requestDynamicPwd; every other verify type, including unexpected values, goes to doLogin. The
 * clicked view itself is not used.
 */
package com.baidu.android.app.account.activity;

import android.view.View;

/**
 * The submit listener of the verify code.
 *
 */
public class ImageCodeSubmitClickListener implements View.OnClickListener {
    public final ImageCodeVerifyActivity activity;

    public ImageCodeSubmitClickListener(ImageCodeVerifyActivity activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        if (ImageCodeVerifyActivity.getVerifyType(activity) == 2
                || ImageCodeVerifyActivity.getVerifyType(activity) == 3) {
            ImageCodeVerifyActivity.requestDynamicPwd(activity);
        } else {
            ImageCodeVerifyActivity.doLogin(activity);
        }
    }
}
