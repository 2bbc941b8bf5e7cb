/*
 * Simulates a silent push by starting PushIntentService directly with the common push-message
 * action. The payload is a test command taken from resources.
 */
package com.baidu.searchbox.developer.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.push.PushIntentService;
import com.baidu.titan.runtime.Interceptable;

public class PushSilentClickListener implements View.OnClickListener {
    // Set by the Titan hotfix runtime; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final DebugPanelView host;

    public PushSilentClickListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46785, this, view) != null) {
            return;
        }
        Context ctx = view.getContext();
        Intent intent = new Intent("com.baidu.searchbox.action.common.PUSH_MESSAGE");
        // Setting the class name with this app's own package makes the intent explicit, so only
        // this service receives it.
        intent.setClassName(ctx.getPackageName(), PushIntentService.class.getName());
        // The command string is read through the panel's mContext. getBytes() with no argument
        // encodes it in the platform default charset.
        intent.putExtra("message", this.host.mContext.getString(R.string.testPushSilentCmd).getBytes());
        ctx.startService(intent);
    }
}
