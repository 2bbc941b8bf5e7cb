/*
 * Forwards each received broadcast's "data" string extra to JavaScript as the "rn_event_msg"
 * device event, using the React context passed in at construction.
 */
package com.baidu.searchbox.reactnative;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.titan.runtime.Interceptable;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class RNBroadcastReceiver extends BroadcastReceiver {
    public static Interceptable $ic;
    public ReactApplicationContext mContext;

    public RNBroadcastReceiver(ReactApplicationContext reactApplicationContext) {
        this.mContext = reactApplicationContext;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        // When $ic is set and its invokeLL returns a non-null result, the handler body is skipped
        // and nothing is emitted.
        if (interceptable == null || interceptable.invokeLL(40445, this, context, intent) == null) {
            String stringExtra = intent.getStringExtra("data");
            intent.getAction();
            ReactApplicationContext reactApplicationContext = this.mContext;
            // With no context, the broadcast is dropped. A missing "data" extra is emitted as
            // null.
            if (reactApplicationContext != null) {
                reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("rn_event_msg", stringExtra);
            }
        }
    }
}
