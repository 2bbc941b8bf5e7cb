/*
 * Receives the result of a captcha image request for the image code verify activity. On success
 * the returned image bytes are decoded and shown in the activity's verify image view; on failure
 * the server message is shown as a toast. The start and finish notifications only log, and only
 * when the activity's DEBUG flag is on.
 */
package com.baidu.android.app.account.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.sapi2.callback.SapiCallback;
import com.baidu.sapi2.result.GetCaptchaResult;

/**
 * The GetCaptchaCallback of the image code activity.
 *
 */
public class ImageCodeCaptchaCallback implements SapiCallback<GetCaptchaResult> {
    public final ImageCodeVerifyActivity activity;

    public ImageCodeCaptchaCallback(ImageCodeVerifyActivity activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess(GetCaptchaResult getCaptchaResult) {
        if (ImageCodeVerifyActivity.DEBUG) {
            Log.i("ImageCodeVerifyActivity", "getCaptcha onSuccess ");
        }

        // Decodes the whole captchaImage array, from offset 0 to its length, so the result and its
        // captchaImage are expected to be non-null here.
        Bitmap captchaBitmap = BitmapFactory.decodeByteArray(
                getCaptchaResult.captchaImage, 0, getCaptchaResult.captchaImage.length);
        ImageCodeVerifyActivity.getVerifyImageView(activity).setImageBitmap(captchaBitmap);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFailure(GetCaptchaResult getCaptchaResult) {
        if (ImageCodeVerifyActivity.DEBUG) {
            Log.i("ImageCodeVerifyActivity", "getCaptcha onFailure result:"
                    + getCaptchaResult);
        }
        // A null result still reaches this method; it is then only logged when DEBUG is on, and no
        // toast is shown.
        if (getCaptchaResult != null) {
            ToastBuilder.makeText(activity.getApplicationContext(), getCaptchaResult.getResultMsg()).show();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStart() {
        if (ImageCodeVerifyActivity.DEBUG) {
            Log.i("ImageCodeVerifyActivity", "getCaptcha onStart ");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFinish() {
        if (ImageCodeVerifyActivity.DEBUG) {
            Log.i("ImageCodeVerifyActivity", "getCaptcha onFinish ");
        }
    }
}
