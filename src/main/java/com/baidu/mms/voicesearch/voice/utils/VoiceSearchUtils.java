/*
 * Static helpers for voice search that read and edit query parameters in URL strings and in the
 * "url" field of JSONObjects, and that find the app's foreground activity by reflecting on
 * android.app.ActivityThread. The URL helpers share one parsing rule: a name counts only where it
 * begins a parameter. Because of that rule, getQueryParam, setCsrc and extractParamValue all land
 * on the same occurrence. appendQueryParam is reused by appendParamToUrl and setCsrc and always
 * keeps a "#" fragment at the end. Each public method first consults the static $ic hook, and when
 * that hook yields a result, the result is returned and the body is skipped.
 */
package com.baidu.mms.voicesearch.voice.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Fragment;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.SmallUpScreenFragment;
import com.baidu.mms.voicesearch.voice.SettingActivity;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.QAConfig;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceSearchUtils {
    /**
     * Interceptor hook shared by every public method. When it is non-null and its invoke call
     * returns a non-null InterceptResult, that result's value is returned instead of running the
     * method's own code.
     */
    public static Interceptable $ic;
    public static final boolean DEBUG;

    /**
     * Adds name=value to the query, placing it before any "#" fragment. An existing parameter of
     * the same name is left as it is, not replaced.
     */
    public static String appendQueryParam(String url, String name, String value) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(29867, null, url, name, value);
            if (invokeLLL != null) {
                return (String) invokeLLL.objValue;
            }
        }
        // A null or empty url is returned unchanged.
        if (!TextUtils.isEmpty(url)) {
            String paramStr = name + "=";
            int s = url.indexOf("?");
            // With no "?" the query is started fresh, so "a#top" with y=2 becomes "a?y=2#top".
            if (s < 0) {
                String appendStr = null;
                int f = url.indexOf("#");
                StringBuilder newUrl = f < 0 ? new StringBuilder(url) : new StringBuilder(url.substring(0, f));
                if (f >= 0) {
                    appendStr = url.substring(f);
                }
                newUrl.append("?").append(paramStr).append(value);
                if (appendStr != null) {
                    newUrl.append(appendStr);
                }
                url = newUrl.toString();
            } else if (url.indexOf("&" + paramStr, s) < 0 && url.indexOf("?" + paramStr, s) < 0) {
                String appendStr2 = null;
                int f2 = url.indexOf("#");
                StringBuilder newUrl2 = f2 < 0 ? new StringBuilder(url) : new StringBuilder(url.substring(0, f2));
                if (f2 >= 0) {
                    appendStr2 = url.substring(f2);
                    // url is cut before the fragment so the endsWith checks below look at the end
                    // of the query, not the end of the fragment.
                    url = url.substring(0, f2);
                }
                // The "&" is skipped when the query already ends in a separator. For example,
                // "a?x=1#top" with y=2 becomes "a?x=1&y=2#top".
                if (!url.endsWith("&") && !url.endsWith("?")) {
                    newUrl2.append("&");
                }
                newUrl2.append(paramStr).append(value);
                if (appendStr2 != null) {
                    newUrl2.append(appendStr2);
                }
                url = newUrl2.toString();
            }
        }
        return url;
    }

    /**
     * Returns the text after paramPrefix+paramStartMark, up to paramEndMark, "#" or the end of
     * url. It returns "" when any argument is empty or the parameter is absent.
     */
    public static String extractParamValue(String url, String paramPrefix, String paramStartMark, String paramEndMark) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(29868, null, new Object[]{url, paramPrefix, paramStartMark, paramEndMark});
            if (invokeCommon != null) {
                return (String) invokeCommon.objValue;
            }
        }
        String paramValue = "";
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(paramPrefix) && !TextUtils.isEmpty(paramStartMark) && !TextUtils.isEmpty(paramEndMark)) {
            String paramStartFlag = paramPrefix + paramStartMark;
            int startIndex = url.indexOf("?");
            // Without a "?" the whole string is searched, so plain "a=1&b=2" strings also work.
            if (startIndex == -1) {
                startIndex = 0;
            }
            int startIndex2 = indexOfParam(url, paramStartFlag, paramEndMark, startIndex);
            if (startIndex2 != -1) {
                int endIndex = url.indexOf(paramEndMark, startIndex2);
                int fragmentIndex = url.indexOf("#", startIndex2);
                // Whichever comes first, the end mark or the fragment, ends the value.
                if (fragmentIndex != -1 && (endIndex == -1 || fragmentIndex < endIndex)) {
                    endIndex = fragmentIndex;
                }
                if (endIndex != -1) {
                    // For "h?a=1&b=2#f" and "b", the match is at 6 and the "#" is at 9, so the
                    // value is substring(8, 9), which is "2".
                    paramValue = url.substring(paramStartFlag.length() + startIndex2, endIndex);
                } else {
                    paramValue = url.substring(paramStartFlag.length() + startIndex2);
                }
            }
        }
        return paramValue;
    }

    // Finds paramStartFlag only where it begins a parameter: at the start, after "?" or after paramEndMark.
    private static int indexOfParam(String url, String paramStartFlag, String paramEndMark, int fromIndex) {
        // A match at index 0 is accepted as is. Otherwise the loop moves past matches that sit
        // inside another name, so "b=" in "h?ab=1" is skipped and -1 results.
        int index = url.indexOf(paramStartFlag, fromIndex);
        while (index > 0 && url.charAt(index - 1) != '?' && !url.startsWith(paramEndMark, index - paramEndMark.length())) {
            index = url.indexOf(paramStartFlag, index + 1);
        }
        return index;
    }

    /**
     * A null data gives null. A missing or null "url" is stored as "" and nothing is appended, so
     * afterwards data always has a "url" key.
     */
    public static JSONObject appendParamToUrl(JSONObject data, String paramName, String paramValue) throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(29869, null, data, paramName, paramValue);
            if (invokeLLL != null) {
                return (JSONObject) invokeLLL.objValue;
            }
        }
        if (data == null) {
            return null;
        }
        if (data.isNull("url")) {
            data.put("url", "");
        }
        String url = data.optString("url");
        if (!TextUtils.isEmpty(url)) {
            url = appendQueryParam(url, paramName, paramValue);
            try {
                data.put("url", url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Looks up the tag in the platform FragmentManager and is true only when the fragment exists
     * and is a SmallUpScreenFragment.
     */
    public static boolean hasSmallUpScreenFragment(Activity curActivity) {
        Fragment smallUpScreenFragment;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(29870, null, curActivity);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        if (curActivity == null || (smallUpScreenFragment = curActivity.getFragmentManager().findFragmentByTag("SmallUpScreenFragmentTagName")) == null || !(smallUpScreenFragment instanceof SmallUpScreenFragment)) {
            return false;
        }
        return true;
    }

    public static String getQueryParam(String url, String name) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(29871, null, url, name);
            if (invokeLL != null) {
                return (String) invokeLL.objValue;
            }
        }
        // Standard query form: name=value pairs separated by "&".
        return extractParamValue(url, name, "=", "&");
    }

    public static boolean isSettingActivityTop() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29872, null);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        // The current activity is the first non-paused record found by getCurrentActivity.
        Activity curActivity = getCurrentActivity();
        if (curActivity == null || !(curActivity instanceof SettingActivity)) {
            return false;
        }
        return true;
    }

    // Finds the activity matching the top running task via ActivityThread.mActivities
    public static boolean isCurrentActivityTop(Context inContext) {
        Class<?> activitThreadClass;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(29873, null, inContext);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        AppLogger.e("Setting-Time", "start" + System.currentTimeMillis());
        ActivityManager am = (ActivityManager) inContext.getSystemService("activity");
        // Asks for at most one task, the most recent.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        boolean isTopBoolean = false;
        try {
            activitThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activitThreadClass.getMethod("currentActivityThread", new Class[0]).invoke(null, new Object[0]);
            Field activityRecordsField = activitThreadClass.getDeclaredField("mActivities");
            activityRecordsField.setAccessible(true);
            Map activityRecords = (Map) activityRecordsField.get(activityThread);
            Iterator iterator = activityRecords.values().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object activityRecord = iterator.next();
                Field activityField = activityRecord.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity curActivity = (Activity) activityField.get(activityRecord);
                // The first record whose class name matches ends the loop.
                if (taskInfo.size() > 0) {
                    if (taskInfo.get(0).topActivity.getClassName().equals(curActivity.getComponentName().getClassName())) {
                        isTopBoolean = hasSmallUpScreenFragment(curActivity);
                        break;
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e2) {
            e2.printStackTrace();
        } catch (NoSuchMethodException e3) {
            e3.printStackTrace();
        } catch (NoSuchFieldException e4) {
            e4.printStackTrace();
        } catch (IllegalAccessException e5) {
            e5.printStackTrace();
        } catch (Throwable th) {
            AppLogger.e("Setting-Time", "end" + System.currentTimeMillis());
            AppLogger.e("Setting-Time", "isTopBoolean" + isTopBoolean);
            throw th;
        }
        AppLogger.e("Setting-Time", "end" + System.currentTimeMillis());
        AppLogger.e("Setting-Time", "isTopBoolean" + isTopBoolean);
        return isTopBoolean;
    }

    public static <T> boolean isListEmpty(List<T> list) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(29876, null, list);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // Null and empty lists both count as empty.
        if (list == null || list.isEmpty() || list.size() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * data must not be null. The same object is changed in place and returned.
     */
    public static JSONObject setCsrc(JSONObject data, String csrc) {
        Interceptable interceptable = $ic;
        String url;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(29874, null, data, csrc);
            if (invokeLL != null) {
                return (JSONObject) invokeLL.objValue;
            }
        }
        if (!data.isNull("url") && !TextUtils.isEmpty(url = data.optString("url"))) {
            if (url.startsWith("search://")) {
                String oldCsrc = getQueryParam(url, "csrc");
                if (!TextUtils.isEmpty(oldCsrc)) {
                    int valueStart = indexOfParam(url, "csrc=", "&", Math.max(url.indexOf("?"), 0)) + "csrc=".length();
                    url = url.substring(0, valueStart) + csrc + url.substring(valueStart + oldCsrc.length());
                } else {
                    url = appendQueryParam(url, "csrc", csrc);
                }
                try {
                    data.put("url", url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (url.startsWith("http")) {
                JSONObject ap_v = data.optJSONObject("ap_v");
                if (ap_v != null) {
                    try {
                        ap_v.put("csrc", csrc);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        return data;
    }

    // Returns the first activity record in ActivityThread.mActivities that is not paused
    public static Activity getCurrentActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29875, null);
            if (invokeV != null) {
                return (Activity) invokeV.objValue;
            }
        }
        try {
            Class<?> activitThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activitThreadClass.getMethod("currentActivityThread", new Class[0]).invoke(null, new Object[0]);
            Field activityRecordsField = activitThreadClass.getDeclaredField("mActivities");
            activityRecordsField.setAccessible(true);
            Iterator iterator = ((Map) activityRecordsField.get(activityThread)).values().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object activityRecord = iterator.next();
                Class<?> activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
            // Null means every record is paused. Reflection errors also give null after being
            // logged.
            return null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e2) {
            e2.printStackTrace();
        } catch (NoSuchMethodException e3) {
            e3.printStackTrace();
        } catch (NoSuchFieldException e4) {
            e4.printStackTrace();
        } catch (IllegalAccessException e5) {
            e5.printStackTrace();
        }
        return null;
    }

    static {
        boolean debug = false;
        // ANDing with true leaves the flag unchanged, so DEBUG mirrors QAConfig.DEBUG.
        if (QAConfig.DEBUG & true) {
            debug = true;
        }
        DEBUG = debug;
    }
}
