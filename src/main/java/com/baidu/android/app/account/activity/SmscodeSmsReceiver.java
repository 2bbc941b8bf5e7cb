/*
 * Broadcast receiver, owned by one verification activity, that watches incoming SMS broadcasts. It
 * sends a code parsed from each message to the activity's handler as a 0x02 message, which fills
 * the code field. Broadcasts with any other action are ignored.
 */
package com.baidu.android.app.account.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;

/**
 * 监听接受短信广播，过滤出验证码
 */
public class SmscodeSmsReceiver extends BroadcastReceiver {
    public final SmscodeVerifyActivity activity;

    public SmscodeSmsReceiver(SmscodeVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmscodeVerifyActivity.DEBUG) {
            Log.i("SmsReceiverActivity", "onReceive action:" + intent.getAction());
        }
        if (TextUtils.equals(intent.getAction(), "android.provider.Telephony.SMS_RECEIVED")) {
            SmsMessage[] code = null;
            // Any exception while reading the PDUs, such as missing extras or a malformed PDU, is
            // caught and only logged in DEBUG, so a bad SMS does not crash the receiver.
            try {
                Bundle bundle = intent.getExtras();
                Object[] pdus = (Object[]) bundle.get("pdus");
                code = new SmsMessage[pdus.length];

                // Each PDU is parsed and posted on its own. A message split into several parts
                // posts one code per part, and the field keeps the last one handled.
                for (int i = 0; i < pdus.length; i++) {
                    code[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);

                    String authCode = SmscodeVerifyActivity.parseSmsCode(activity, code[i].getMessageBody());
                    if (null != activity.mHandler) {
                        Message message = activity.mHandler.obtainMessage();
                        message.obj = authCode;
                        message.what =0x02;
                        activity.mHandler.sendMessage(message);
                    }
                }
            } catch (Exception e) {
                if (SmscodeVerifyActivity.DEBUG) {
                    Log.e("SmsReceiverActivity", "onreceive e:" + e);
                }
            }
        }
    }
}
