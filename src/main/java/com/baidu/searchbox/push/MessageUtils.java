/*
 * Static helpers for the push message feature: process-wide flags that gate notifications and
 * clear unread counts when switched on, opening a message URL in a search page, light browser or
 * web page by message type, dispatching or probing in-app schemes with every failure reported as
 * false, and integer scaling and bit-field reads from a packed int. The flags are plain static
 * fields with no synchronization.
 */
package com.baidu.searchbox.push;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.BaiduMsgControl;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.plugin.api.IMPluginManager;
import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class MessageUtils {
    // Patch hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;
    /**
     * Fixed when the class loads; it gates the Log.i calls in the scheme helpers.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * Written by setBlocked and read through isBlocked, which shouldShowNotification uses.
     */
    public static boolean isBlocked = false;
    public static boolean isEnabled = true;
    /**
     * Written by setSuspended and read through isSuspended by shouldShowNotification.
     */
    public static boolean isSuspended = false;

    public static boolean shouldShowNotification() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(36855, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // True only when the IM plugin is not in the foreground and neither flag is set; going
        // through the getters means a patch on either one changes this answer too.
        return !IMPluginManager.isInForground() && !isBlocked() && !isSuspended();
    }

    public static void setBlocked(boolean blocked) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(36861, null, blocked) != null) {
            return;
        }
        // Blocking clears unread state in both BaiduMsgControl and the IM SDK before the flag
        // changes; unblocking leaves counts alone.
        if (blocked) {
            BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).clearUnread();
            ImSdkManager.getInstance(AppContextHolder.getAppContext()).clearUnreadCount();
        }
        isBlocked = blocked;
    }

    public static boolean isBlocked() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(36856, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return isBlocked;
    }

    public static boolean isSuspended() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(36857, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return isSuspended;
    }

    public static void setSuspended(boolean enable) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(36862, null, enable) != null) {
            return;
        }
        // Unlike setBlocked, suspending clears only the BaiduMsgControl unread state, not the IM
        // SDK count.
        if (true == enable) {
            BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).clearUnread();
        }
        isSuspended = enable;
    }

    public static void setEnabled(boolean enable) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(36863, null, enable) != null) {
            return;
        }
        isEnabled = enable;
    }

    public static void openMessageUrl(int type, String url, int switchState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(36860, null, new Object[]{type, url, switchState}) != null) {
            return;
        }
        // A null or empty url does nothing. Types 1, 2 and 3 choose the opener directly; any other
        // type, such as 0, falls back on switchState, where the enabled value opens the light
        // browser and any other value loads the url the same way as type 1.
        if (!TextUtils.isEmpty(url)) {
            if (3 == type) {
                Utility.loadSearchUrl(AppContextHolder.getAppContext(), url, false);
            } else if (2 == type) {
                LightBrowserActivity.startLightBrowserActivity(AppContextHolder.getAppContext(), url);
            } else if (1 == type) {
                Utility.loadUrl(AppContextHolder.getAppContext(), url, true, false);
            } else if (PushConstants.SwitchState.enabledValue == switchState) {
                LightBrowserActivity.startLightBrowserActivity(AppContextHolder.getAppContext(), url);
            } else {
                Utility.loadUrl(AppContextHolder.getAppContext(), url, true, false);
            }
        }
    }

    public static boolean invokeScheme(Context context, String scheme) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLL(36858, null, context, scheme);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        if (DEBUG) {
            Log.i("MessageUtils", "invokeScheme:" + scheme);
        }
        boolean result = false;
        // A null or empty scheme returns false without dispatching.
        if (TextUtils.isEmpty(scheme)) {
            return result;
        }
        // The scheme is parsed as a Uri and dispatched with source "inside"; an exception from
        // parsing or dispatching is caught and reported as false.
        try {
            return UnitedSchemeDispatcher.dispatch(context, Uri.parse(scheme), "inside");
        } catch (Exception e) {
            if (DEBUG) {
                Log.i("MessageUtils", "invokeScheme e:" + e);
            }
            return result;
        }
    }

    public static boolean isSchemeAvailable(Context context, String scheme) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLL(36859, null, context, scheme);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        if (DEBUG) {
            Log.i("MessageUtils", "isSchemeAvailable:" + scheme);
        }
        boolean result = false;
        if (TextUtils.isEmpty(scheme)) {
            return result;
        }
        // Same checks as invokeScheme, but canDispatch only asks whether the dispatcher could
        // handle the Uri, without running it.
        try {
            return UnitedSchemeDispatcher.canDispatch(context, Uri.parse(scheme), "inside");
        } catch (Exception e) {
            if (DEBUG) {
                Log.i("MessageUtils", "isSchemeAvailable e:" + e);
            }
            return result;
        }
    }

    public static int scaleByRatio(int value, int from, int to) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(36872, null, new Object[]{value, from, to});
            if (result != null) {
                return result.intValue;
            }
        }
        // Multiplying before dividing keeps the fraction until the final step, which truncates
        // toward zero: value 30, from 720, to 1080 gives 32400 / 720 = 45. A from of 0 throws
        // ArithmeticException, and a product beyond the int range wraps before the division.
        return (value * to) / from;
    }

    public static int getLowBit(int value) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(36864, null, value);
            if (result != null) {
                return result.intValue;
            }
        }
        // Bit 0: odd values give 1, even values give 0, e.g. 5 gives 1.
        return value & 1;
    }

    public static int getBit8(int value) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(36865, null, value);
            if (result != null) {
                return result.intValue;
            }
        }
        // Mask 256 is bit 8, so the shift yields 0 or 1; 511 gives 1.
        return (value & 256) >> 8;
    }

    public static boolean hasTypeFlags(int value) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(36866, null, value);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Mask 6144 covers bits 11 and 12 (2048 + 4096); true when either is set.
        return (value & 6144) != 0;
    }

    public static int getBits13to14(int value) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(36867, null, value);
            if (result != null) {
                return result.intValue;
            }
        }
        // Mask 24576 covers bits 13 and 14, so the result is 0 to 3; 16384 gives 2.
        return (value & 24576) >> 13;
    }

    public static int getBit15(int value) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(36868, null, value);
            if (result != null) {
                return result.intValue;
            }
        }
        // Mask 32768 is bit 15, so the result is 0 or 1.
        return (value & 32768) >> 15;
    }

    public static int getBits16to18(int value) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(36869, null, value);
            if (result != null) {
                return result.intValue;
            }
        }
        // Mask 458752 covers bits 16 to 18 (65536 + 131072 + 262144), so the result is 0 to 7;
        // 131072 gives 2.
        return (value & 458752) >> 16;
    }

    public static boolean isBit10Set(int value) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(36870, null, value);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // 1024 gives true, 2048 gives false.
        return ((value >> 10) & 1) != 0;
    }

    public static boolean isBitTypeOne(int value) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(36871, null, value);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // True only when bits 16 to 18 hold exactly 1: 65536 gives true, 196608 gives 3 and so
        // false. A patch on getBits16to18 also changes this result.
        return getBits16to18(value) == 1;
    }
}
