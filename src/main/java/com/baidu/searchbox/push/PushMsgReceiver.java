package com.baidu.searchbox.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public class PushMsgReceiver extends BroadcastReceiver {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public static Context mContext = null;

    public static int retryCount = 0;

    public static long lastRetryTime = 0;

    public boolean bindPending = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(36592, this, context, intent) != null) {
            return;
        }
        if (DEBUG) Log.d("PushMsgReceiver", ">>> Receive intent: \r\n" + intent);
        mContext = context;
        String action = intent.getAction();

        // 对通知栏消息过期的处理
        if ("com.baidu.searchbox.action.common.NOTIFICATION.EXPIRE".equals(action)) {
            Intent newIntent = new Intent("com.baidu.searchbox.action.common.PUSH_MESSAGE_EXPIRE");
            newIntent.setClassName(context.getPackageName(), PushIntentService.class.getName());

            newIntent.putExtra("push", intent.getStringExtra("push"));
            newIntent.putExtra("id", intent.getIntExtra("id", 0));
            try {
                context.startService(newIntent);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else if ("com.baidu.searchbox.action.common.PUSH_NOTIFICATION_DELETE".equals(action)) {
            Intent newIntent = new Intent("com.baidu.searchbox.action.common.PUSH_CACHE_CLEAR");
            newIntent.setClassName(context.getPackageName(), PushIntentService.class.getName());
            newIntent.putExtras(intent);
            context.startService(newIntent);

            // UBC statistics
            int type = intent.getIntExtra("type", -1);
            int subtype = intent.getIntExtra("sub_type", -1);
            String msgId = intent.getStringExtra("msg_id");

            List<String> values = new ArrayList<String>();
            values.add(String.valueOf(type));
            values.add(String.valueOf(subtype));
            if (TextUtils.isEmpty(msgId)) {
                values.add(String.valueOf(-1));
            } else {
                values.add(msgId);
            }

            StatisticsHelper.onEvent(mContext, "012303", values);
        }
    }
}
