/*
 * Helpers for the follow feature: statistics events, a one-time display flag, relative date
 * labels, a login gate, light browser launches and the VIP badge. The three stat methods all feed
 * sendUbcEvent, which attaches a fixed "from" value and the current login state to each event.
 * markShowComplete and isShowComplete share one boolean in the "follow_sp_file_name" preferences
 * file, and this code only ever sets it to true. formatRelativeDate chooses a label by comparing
 * local day numbers and uses getWeekdayName for the weekday case. Every method first asks the
 * static $ic hook; a non-null hook result stands in for the method's result and skips its body.
 */
package com.baidu.searchbox.follow;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.push.MessageUtils2;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class FollowUtils {
    public static Interceptable $ic;
    /**
     * Gates the debug log calls in this class.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    private static final String TAG = "FollowUtils";

    public static void statFollowClick(String type) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16875, null, type) == null) {
            // page is null here, so the event carries only type, from and source.
            sendUbcEvent("567", type, null);
        }
    }

    public static void statInterestClick(String type) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16874, null, type) == null) {
            sendUbcEvent("372", type, null);
        }
    }

    public static void statExploreSwitch(boolean open) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(16872, null, open) == null) {
            // The switch state goes out as the page value: open sends "1", closed sends "2", under
            // the same event id that statInterestClick uses, with type "explore".
            String value;
            if (open) {
                value = "1";
            } else {
                value = "2";
            }
            sendUbcEvent("372", "explore", value);
        }
    }

    public static void sendUbcEvent(String event, String type, String page) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(16864, null, event, type, page) == null) {
            HashMap<String, String> map = new HashMap<>();
            BoxAccountManager instance = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
            // Null or empty type and page are left out of the map rather than sent empty; for
            // example, sendUbcEvent(e, "x", null) sends {type=x, from=follow, source=login} for a
            // logged-in user.
            if (!TextUtils.isEmpty(type)) {
                map.put("type", type);
            }
            if (!TextUtils.isEmpty(page)) {
                map.put("page", page);
            }
            map.put("from", "follow");
            if (instance.isLogin()) {
                map.put("source", "login");
            } else {
                map.put("source", "unlogin");
            }
            UBC.onEvent(event, map);
        }
    }

    public static void markShowComplete(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16870, null, context) == null) {
            if (DEBUG) {
                Log.d(TAG, "setShowComplete =");
            }
            SharedPreferences.Editor editor = context.getSharedPreferences("follow_sp_file_name", Context.MODE_PRIVATE).edit();
            editor.putBoolean("interest_show_complete", true);
            // commit writes synchronously on the calling thread, so the flag is persisted before
            // this method returns.
            editor.commit();
        }
    }

    public static boolean isShowComplete(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(16871, null, context);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Returns false until markShowComplete has run for this app's preferences.
        boolean isShowComplete = context.getSharedPreferences("follow_sp_file_name", Context.MODE_PRIVATE).getBoolean("interest_show_complete", false);
        if (DEBUG) {
            Log.d(TAG, "isShowComplete=" + isShowComplete);
        }
        return isShowComplete;
    }

    /**
     * Formats a timestamp as a time for today, "yesterday", a weekday within the last week, or a short date otherwise.
     */
    public static String formatRelativeDate(long time) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(16869, null, new Object[]{time});
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // The current time is read once, so nowDays and the "today" checks below all use the same
        // instant.
        long curTime = System.currentTimeMillis();
        Calendar toCal = Calendar.getInstance(MessageUtils2.getLocale());
        toCal.setTimeInMillis(time);
        Date toDate = toCal.getTime();
        Calendar nowCal = Calendar.getInstance(MessageUtils2.getLocale());
        nowCal.setTimeInMillis(curTime);
        // Day numbers come from integer division of local epoch millis (UTC plus the zone offset)
        // by 86,400,000, so days split at local midnight.
        long toDays = (time + toCal.getTimeZone().getOffset(time)) / 86400000;
        long nowDays = (curTime + nowCal.getTimeZone().getOffset(curTime)) / 86400000;
        if (toDays == nowDays) {
            // The clock time is formatted with the default time zone, matching the local day
            // split above.
            return new SimpleDateFormat("HH:mm", MessageUtils2.getLocale()).format(toDate);
        }
        // Worked example: with nowDays 100, toDays 99 gives the "yesterday" label.
        if (toDays == nowDays - 1) {
            return "昨天";
        }
        // Only dates 2 to 6 local days back get a weekday name; with nowDays 100 that is toDays 94
        // through 98. Day 93 or earlier, and any future day (toDays above nowDays), fall through
        // to the yy-MM-dd date.
        if (toDays < nowDays - 1 && toDays > nowDays - 7) {
            // Field 7 is Calendar.DAY_OF_WEEK, numbered 1 for Sunday through 7 for Saturday, which
            // matches getWeekdayName's cases.
            return getWeekdayName(toCal.get(7));
        }
        return new SimpleDateFormat("yy-MM-dd", MessageUtils2.getLocale()).format(toDate);
    }

    public static final String getWeekdayName(int dayInWeek) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(16873, null, dayInWeek);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Any value outside 1 to 7 returns null.
        switch (dayInWeek) {
            case 1:
                return "星期日";
            case 2:
                return "星期一";
            case 3:
                return "星期二";
            case 4:
                return "星期三";
            case 5:
                return "星期四";
            case 6:
                return "星期五";
            case 7:
                return "星期六";
            default:
                return null;
        }
    }

    /**
     * Starts the login flow if the user is not logged in; returns whether it was started.
     */
    public static boolean loginIfNeeded(Context appContext, String source, BoxAccountManager.OnLoginResultListener loginResultListener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(16866, null, appContext, source, loginResultListener);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The account manager always comes from the global app context; the caller's context is
        // used only to start the login UI.
        BoxAccountManager manager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
        if (!manager.isLogin()) {
            LoginParams params = new LoginParams.Builder().setLoginSrc(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN, "native", source)).build();
            manager.login(appContext, params, loginResultListener);
            // true means a login flow was started and the listener will get its result. When the
            // user is already logged in, the listener is never passed on and false is returned.
            return true;
        }
        if (DEBUG) {
            Log.d(TAG, "login! do not show login view");
        }
        return false;
    }

    public static void openLightBrowserA() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16867, null) == null) {
            // The configured start URL is concatenated into the intent string of a command JSON;
            // openLightBrowserB differs only in using the second configured URL.
            Utility.invokeCommand(AppContextHolder.getAppContext(), "{\"intent\":\"intent:#Intent;B.bdsb_append_param=true;S.bdsb_light_start_url=" + AppConfig.getFirstLightStartUrl() + ";end\",\"min_v\":\"1\",\"mode\":\"0\",\"class\":\"com.baidu.searchbox.lightbrowser.LightBrowserActivity\"}");
        }
    }

    public static void openLightBrowserB() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16868, null) == null) {
            Utility.invokeCommand(AppContextHolder.getAppContext(), "{\"intent\":\"intent:#Intent;B.bdsb_append_param=true;S.bdsb_light_start_url=" + AppConfig.getSecondLightStartUrl() + ";end\",\"min_v\":\"1\",\"mode\":\"0\",\"class\":\"com.baidu.searchbox.lightbrowser.LightBrowserActivity\"}");
        }
    }

    public static void setVipIcon(Context context, ImageView vipIcon, String vipLevel) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(16865, null, context, vipIcon, vipLevel) == null) {
            // The null check must come before the switch, because switching on a null String
            // throws NullPointerException.
            if (vipLevel == null) {
                vipIcon.setVisibility(View.INVISIBLE);
                return;
            }
            // Levels "1", "2", "3" and "10" show a matching drawable. Any other value, like null,
            // hides the icon with INVISIBLE, so the view keeps its layout space.
            switch (vipLevel) {
                case "1":
                    vipIcon.setVisibility(View.VISIBLE);
                    vipIcon.setImageResource(R.drawable.follow_vip_golden);
                    vipIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.follow_vip_golden));
                    return;
                case "2":
                    vipIcon.setVisibility(View.VISIBLE);
                    vipIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.follow_vip_blue));
                    return;
                case "3":
                    vipIcon.setVisibility(View.VISIBLE);
                    vipIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.follow_vip_yellow));
                    return;
                case "10":
                    vipIcon.setVisibility(View.VISIBLE);
                    vipIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.follow_vip_authentication));
                    return;
                default:
                    vipIcon.setVisibility(View.INVISIBLE);
                    return;
            }
        }
    }
}
