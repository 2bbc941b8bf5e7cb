/*
 * Simulates a silent push by starting PushIntentService directly, with the push-message action and
 * the test command string as the payload.
 */
package com.baidu.searchbox.developer;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.push.PushIntentService;

public class SendPushTestListener implements View.OnClickListener {

    public final AboutSettingsActivity activity;

    public SendPushTestListener(AboutSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        Intent push_intent= new Intent("com.baidu.searchbox.action.common.PUSH_MESSAGE");
        push_intent.setClassName(context.getPackageName(),PushIntentService.class.getName());
        // The "message" extra is a byte array. getBytes with no argument encodes the string in the
        // platform default charset.
        push_intent.putExtra("message",activity.getString(R.string.testPushSilentCmd).getBytes());//push silent message
        context.startService(push_intent);
   }
}
