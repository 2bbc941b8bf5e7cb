/*
 * Stores and reads push-registration values (user id, pass id, access token, channel id,
 * registration and bind times, an update flag) in the private shared-preferences file
 * com.baidu.searchbox.push_settings. It also exposes a config-backed merge switch and starts a
 * background notification-permission check. Every method first asks the static $ic hook: a
 * non-null result from it is returned, or for void methods replaces the body; otherwise the local
 * logic runs. Getters fall back to an empty string or 0 when a key was never written. Nothing is
 * cached, so each call reads the preferences again.
 */
package com.baidu.searchbox.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.BackgroundTaskRunner;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class PushUtil {
    /**
     * Optional static hook checked at the start of each method; while it is null, every method
     * runs its own body.
     */
    public static Interceptable $ic;
    /**
     * Follows the global debug flag; when true, reads and writes are logged together with the
     * values, tokens and ids included.
     */
    public static final boolean DEBUG = (AppContextHolder.GLOBAL_DEBUG & true);

    public static String getUserId(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null InterceptResult ends the method here, and its objValue is returned as the
            // user id.
            InterceptResult invokeL = interceptable.invokeL(37181, null, context);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }
        // Yields an empty string when user_id was never set; a null passed to putString removes
        // the key, so setUserId(null) also leads back to this empty default.
        SharedPreferences pushPre = context.getSharedPreferences("com.baidu.searchbox.push_settings", Context.MODE_PRIVATE);
        if (DEBUG) {
            Log.d("PushUtil", "getUserId: UserId =" + pushPre.getString("user_id", ""));
        }
        return pushPre.getString("user_id", "");
    }

    public static void setUserId(Context context, String userId) {
        Interceptable interceptable = $ic;
        // The body is skipped only when the hook exists and returns non-null; a null result from
        // the hook still lets the write happen.
        if (interceptable == null || interceptable.invokeLL(37177, null, context, userId) == null) {
            if (DEBUG) {
                Log.d("PushUtil", "setUserId: UserId =" + userId);
            }
            SharedPreferences.Editor editor = context.getSharedPreferences("com.baidu.searchbox.push_settings", Context.MODE_PRIVATE).edit();
            editor.putString("user_id", userId);
            // commit() writes synchronously before returning, so the value is on disk when
            // setUserId returns; its boolean result is not used.
            editor.commit();
        }
    }

    public static String getPassId(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(37182, null, context);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }
        // Same file and empty-string fallback as getUserId, keyed by pass_id.
        SharedPreferences pushPre = context.getSharedPreferences("com.baidu.searchbox.push_settings", Context.MODE_PRIVATE);
        if (DEBUG) {
            Log.d("PushUtil", "getPassId: PassId =" + pushPre.getString("pass_id", ""));
        }
        return pushPre.getString("pass_id", "");
    }

    public static void setPassId(Context context, String passId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(37178, null, context, passId) == null) {
            if (DEBUG) {
                Log.d("PushUtil", "setPassId: PassId =" + passId);
            }
            SharedPreferences.Editor editor = context.getSharedPreferences("com.baidu.searchbox.push_settings", Context.MODE_PRIVATE).edit();
            // A null passId removes the key, after which getPassId returns the empty default.
            editor.putString("pass_id", passId);
            editor.commit();
        }
    }

    public static void setPushAccessToken(Context context, String accessToken) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(37175, null, context, accessToken) == null) {
            if (DEBUG) {
                Log.d("PushUtil", "setPushAccessToken: accessToken =" + accessToken);
            }
            // Same write pattern as the other setters, under push_access_token; the token itself
            // reaches the log when DEBUG is on.
            SharedPreferences.Editor editor = context.getSharedPreferences("com.baidu.searchbox.push_settings", Context.MODE_PRIVATE).edit();
            editor.putString("push_access_token", accessToken);
            editor.commit();
        }
    }

    public static String getChannelId(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(37180, null, context);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }
        SharedPreferences pushPre = context.getSharedPreferences("com.baidu.searchbox.push_settings", Context.MODE_PRIVATE);
        if (DEBUG) {
            Log.d("PushUtil", "getChannelId: channelId =" + pushPre.getString("channel_id", ""));
        }
        // Empty string when no channel id has been stored yet.
        return pushPre.getString("channel_id", "");
    }

    public static void setChannelId(Context context, String channelId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(37176, null, context, channelId) == null) {
            if (DEBUG) {
                Log.d("PushUtil", "setChannelId: channelId =" + channelId);
            }
            SharedPreferences.Editor editor = context.getSharedPreferences("com.baidu.searchbox.push_settings", Context.MODE_PRIVATE).edit();
            // Overwrites any previous channel id, which changes the result of isChannelIdMatch.
            editor.putString("channel_id", channelId);
            editor.commit();
        }
    }

    /**
     * Returns false when the system setting is absent, since equals(null) is false. Example:
     * stored "abc" and setting "abc" give true; nothing stored ("") against a setting "abc" gives
     * false; both empty give true.
     */
    public static boolean isChannelIdMatch(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(37179, null, context);
            if (invokeL != null) {
                // The hook's booleanValue replaces the comparison entirely.
                return invokeL.booleanValue;
            }
        }
        // Compares the stored channel id with the one the push service wrote to system settings.
        return getChannelId(context)
                .equals(Settings.System.getString(context.getContentResolver(), "com.baidu.pushservice.channel_id"));
    }

    public static long getRegisterUserInfoTime(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(37183, null, context);
            if (invokeL != null) {
                return invokeL.longValue;
            }
        }
        SharedPreferences pushPre = context.getSharedPreferences("com.baidu.searchbox.push_settings", Context.MODE_PRIVATE);
        if (DEBUG) {
            Log.d("PushUtil", "getRegisterUseroInfoTime =" + pushPre.getLong("register_time", 0));
        }
        // 0 means no registration time has been recorded.
        return pushPre.getLong("register_time", 0);
    }

    public static void setRegisterUserInfoTime(Context context) {
        Interceptable interceptable = $ic;
        // Takes no time argument; the stored value is always the current wall-clock time in
        // milliseconds.
        if (interceptable == null || interceptable.invokeL(37184, null, context) == null) {
            SharedPreferences pushPre = context.getSharedPreferences("com.baidu.searchbox.push_settings", Context.MODE_PRIVATE);
            if (DEBUG) {
                // This currentTimeMillis call is separate from the one stored below, so the logged
                // value can differ slightly from the saved one.
                Log.d("PushUtil", "setRegisterUseroInfoTime :" + System.currentTimeMillis());
            }
            SharedPreferences.Editor editor = pushPre.edit();
            editor.putLong("register_time", System.currentTimeMillis());
            editor.commit();
        }
    }

    public static boolean isMergeMessageEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(37173, null);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        // Reads msg_merge through ConfigRequestBase with the application context, and merging
        // counts as enabled when the key is absent.
        return ConfigRequestBase.getBoolean(AppContextHolder.getAppContext(), "msg_merge", true);
    }

    public static void scheduleNotificationPermissionCheck() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(37174, null) == null) {
            // Each call hands a new NoticeUploadTask to BackgroundTaskRunner under the name
            // checkNotificationPermission.
            BackgroundTaskRunner.runTask(new NoticeUploadTask(), "checkNotificationPermission");
        }
    }

    public static void resetHuawei75UpdateFlag(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(37185, null, context) == null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("com.baidu.searchbox.push_settings", Context.MODE_PRIVATE).edit();
            // Writes an explicit false rather than removing the key, so readers see false even if
            // they use a different default.
            editor.putBoolean("push_update_huawei_7_5", false);
            editor.commit();
        }
    }

    public static void setBindDate(Context context, long newdate) {
        Interceptable interceptable = $ic;
        // The long is boxed into an Object array because invokeCommon takes its arguments as a
        // generic array.
        if (interceptable == null || interceptable.invokeCommon(37186, null, new Object[]{context, Long.valueOf(newdate)}) == null) {
            SharedPreferences pushPre = context.getSharedPreferences("com.baidu.searchbox.push_settings", Context.MODE_PRIVATE);
            if (DEBUG) {
                Log.d("PushUtil", "setBindDate :" + newdate);
            }
            SharedPreferences.Editor editor = pushPre.edit();
            // Stores the caller's value as given; no unit or range is checked here.
            editor.putLong("push_bind_date", newdate);
            editor.commit();
        }
    }
}
