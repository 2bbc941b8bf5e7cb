/*
 * Handler bound to the given looper that drives the SMS verification screen. Message 0x01 is a
 * one-second countdown tick, and message 0x02 carries a received code into the code field. The
 * resend listener starts the countdown, and the SMS receiver posts the 0x02 messages.
 */
package com.baidu.android.app.account.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * 获取短信验证码按钮倒计时，并填入收到的验证码
 */
public class SmscodeCountdownHandler extends Handler {
    public final SmscodeVerifyActivity activity;

    public SmscodeCountdownHandler(SmscodeVerifyActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0x01:
                SmscodeVerifyActivity.decreaseCountDown(activity);
                // The decrement comes before the check. Starting from 60, the ticks show 59 down
                // to 1, and the 60th tick swaps the label for the resend button.
                if (SmscodeVerifyActivity.getCountDown(activity) > 0) {
                    SmscodeVerifyActivity.getCountDownText(activity)
                            .setText(SmscodeVerifyActivity.getCountDown(activity) + SmscodeVerifyActivity.getCountDownSuffix(activity));
                    activity.mHandler.sendEmptyMessageDelayed(0x01, 1000L);
                } else {
                    SmscodeVerifyActivity.getCountDownText(activity).setVisibility(View.GONE);
                    SmscodeVerifyActivity.getResendButton(activity).setVisibility(View.VISIBLE);
                }
                break;
            case 0x02:
                SmscodeVerifyActivity.getSmsCodeEdit(activity).setText(msg.obj.toString());
                break;
            default:
                break;
        }
    }
}
