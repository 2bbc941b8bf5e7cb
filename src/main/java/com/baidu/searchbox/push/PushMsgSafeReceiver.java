package com.baidu.searchbox.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.baidu.performance.SpeedStats;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.List;

public class PushMsgSafeReceiver extends PushMessageReceiver {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public static Context mContext = null;

    // 重试次数
    public static int bindRetryCount = 0;

    // 重试时间
    public static long lastBindRetryTime = 0;

    @Override
    public void onBind(Context context, int errorCode, String appId, String userId, String channelId,
            String requestId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[7];
            args[0] = context;
            args[1] = errorCode;
            args[2] = appId;
            args[3] = userId;
            args[4] = channelId;
            args[5] = requestId;
            if (interceptable.invokeCommon(36595, this, args) != null) {
                return;
            }
        }
        if (DEBUG)
            Log.d("PushMsgSafeReceiver", "PushMsgSafeReceiver>>> onBind:" + errorCode + "_" + appId + "_" + userId + "_"
                    + channelId + "_" + requestId);

        SpeedStats.getInstance().resetStartFromLauncher();

        mContext = context;
        if (errorCode == 0) {
            ImSdkManager.getInstance(mContext).registerNotify(channelId, userId,
                    "YOUR_IM_APP_ID");

            if (!PushUtil.getChannelId(mContext).equals(channelId)
                    || !PushUtil.getUserId(mContext).equals(userId)) {
                PushUtil.setChannelId(mContext, channelId);
                PushUtil.setUserId(mContext, userId);
            } else {
                return;
            }
            // start IntentService to regist user info
            Intent i = new Intent("com.baidu.searchbox.action.common.REGIST_USER_INFO");
            i.setClassName(context.getPackageName(), PushIntentService.class.getName());
            context.startService(i);
            // save the bind success date
            PushUtil.setBindDate(mContext, System.currentTimeMillis());
            PushUtil.resetHuawei75UpdateFlag(mContext);
        } else {
            if (System.currentTimeMillis() - lastBindRetryTime > 100 * 60 * 1000) {
                bindRetryCount = 0;
            }
            if (bindRetryCount < 3) {
                PushUtil.setPushAccessToken(mContext, "");
                PushServiceManager.getInstance(mContext).bind();
                lastBindRetryTime = System.currentTimeMillis();
                bindRetryCount++;
            } else {
                PushUtil.setBindDate(mContext, 0);
            }
            // 绑定失败，记录ubc统计，记录失败source，type为bind_failed
            HashMap<String, String> ubcData = new HashMap<String, String>();
            ubcData.put("type", "bind_failed");
            ubcData.put("from", "push");
            ubcData.put("source", String.valueOf(errorCode));
            UBC.onEvent("522", ubcData);
        }
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = context;
            args[1] = errorCode;
            args[2] = requestId;
            if (interceptable.invokeCommon(36602, this, args) != null) {
                return;
            }
        }
    }

    @Override
    public void onSetTags(Context context, int errorCode, List<String> sucessTags,
            List<String> failTags, String requestId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[6];
            args[0] = context;
            args[1] = errorCode;
            args[2] = sucessTags;
            args[3] = failTags;
            args[4] = requestId;
            if (interceptable.invokeCommon(36601, this, args) != null) {
                return;
            }
        }
    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> sucessTags,
            List<String> failTags, String requestId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[6];
            args[0] = context;
            args[1] = errorCode;
            args[2] = sucessTags;
            args[3] = failTags;
            args[4] = requestId;
            if (interceptable.invokeCommon(36596, this, args) != null) {
                return;
            }
        }
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = context;
            args[1] = errorCode;
            args[2] = tags;
            args[3] = requestId;
            if (interceptable.invokeCommon(36597, this, args) != null) {
                return;
            }
        }
    }

    @Override
    public void onMessage(Context context, String message, String customContentString) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeLLL(36598, this, context, message, customContentString) != null) {
            return;
        }
        try {
            if (DEBUG)
                Log.d("PushMsgSafeReceiver", "PushMsgSafeReceiver>>> onMessage:" + message + "_"
                        + customContentString);

            Intent showIntent = new Intent("com.baidu.searchbox.action.common.PUSH_MESSAGE");
            showIntent.setClassName(context.getPackageName(), PushIntentService.class.getName());
            showIntent.putExtra("message", message);
            context.startService(showIntent);
        } catch (Exception e) {
            if (DEBUG)
                e.printStackTrace();
        }
    }

    @Override
    public void onNotificationClicked(Context context, String title, String description,
            String customContentString) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = context;
            args[1] = title;
            args[2] = description;
            args[3] = customContentString;
            if (interceptable.invokeCommon(36600, this, args) != null) {
                return;
            }
        }
        if (DEBUG)
            Log.d("PushMsgSafeReceiver", "onNotificationClicked>> params:" + title + "_"
                    + description + "_" + customContentString);
        TaskExecutor
                .execute(new OpenClickedNotificationTask(this, customContentString), "notify_dispatcher");
    }

    @Override
    public void onNotificationArrived(Context context, String title, String description,
            String customContentString) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = context;
            args[1] = title;
            args[2] = description;
            args[3] = customContentString;
            if (interceptable.invokeCommon(36599, this, args) != null) {
                return;
            }
        }
    }
}
