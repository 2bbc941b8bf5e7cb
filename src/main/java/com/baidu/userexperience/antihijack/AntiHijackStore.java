/*
 * Stores a few anti-hijack values in the private SharedPreferences file "bd_anti_hijack": a cuid
 * string, a py string with its time, an ss time, and a check count. Each public setter or getter
 * maps to one fixed key and goes through a private typed helper that opens the same file. Every
 * method first offers its arguments and a fixed id to the static $ic interceptable. A non-null
 * result replaces the method's own work: it supplies a getter's return value, or makes a setter
 * skip its write. Writes use apply(), so the in-memory value changes at once and the disk write
 * happens in the background.
 */
package com.baidu.userexperience.antihijack;

import android.content.Context;
import android.content.SharedPreferences.Editor;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class AntiHijackStore {

    /**
     * When null, every method runs its own body; when set, each method consults it before touching
     * the preferences.
     */
    public static Interceptable $ic;

    /**
     * Writes one long under key; apply() reports no failure to the caller, and a later getLongPref
     * for the same key sees the new value even before it reaches disk.
     */
    private static void putLongPref(Context context, String key, long value) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(19610, null, new Object[]{context, key, value}) == null) {
            Editor editor = context.getSharedPreferences("bd_anti_hijack", Context.MODE_PRIVATE).edit();
            editor.putLong(key, value);
            editor.apply();
        }
    }

    /**
     * Returns defaultValue when the key was never stored; SharedPreferences.getLong throws
     * ClassCastException if the key holds a non-long value.
     */
    private static long getLongPref(Context context, String pref, long defaultValue) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(19620, null, new Object[]{context, pref, defaultValue});
            if (invokeCommon != null) {
                return invokeCommon.longValue;
            }
        }
        return context.getSharedPreferences("bd_anti_hijack", Context.MODE_PRIVATE).getLong(pref, defaultValue);
    }

    /**
     * Passing null to putString removes the key, so getCuid afterwards returns "".
     */
    public static void setCuid(Context context, String cuid) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(19616, null, context, cuid) == null) {
            putStringPref(context, "k_cuid", cuid);
        }
    }

    /**
     * Overwrites the stored count rather than adding to it; callers that count must read
     * getCheckCount, change it and write it back.
     */
    public static void setCheckCount(Context context, int count) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(19606, null, context, count) == null) {
            putIntPref(context, "k_c_c", count);
        }
    }

    /**
     * Paired with getPyTime through the key "k_py_t"; the value is stored exactly as given, in
     * whatever unit the caller uses.
     */
    public static void setPyTime(Context context, long time) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(19607, null, new Object[]{context, time}) == null) {
            putLongPref(context, "k_py_t", time);
        }
    }

    public static void setSsTime(Context context, long time) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(19615, null, new Object[]{context, time}) == null) {
            putLongPref(context, "k_ss_t", time);
        }
    }

    /**
     * Paired with getPy through the key "k_py"; the time for this value is kept separately by
     * setPyTime.
     */
    public static void setPy(Context context, String py) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(19608, null, context, py) == null) {
            putStringPref(context, "k_py", py);
        }
    }

    public static String getPy(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(19605, null, context);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }
        // Defaults to "" rather than null, so an unset value reads as empty.
        return getStringPref(context, "k_py", "");
    }

    public static String getCuid(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(19617, null, context);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }
        return getStringPref(context, "k_cuid", "");
    }

    public static long getPyTime(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(19613, null, context);
            if (invokeL != null) {
                return invokeL.longValue;
            }
        }
        // Defaults to 0, so 0 is indistinguishable from "never recorded".
        return getLongPref(context, "k_py_t", 0);
    }

    public static long getSsTime(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(19618, null, context);
            if (invokeL != null) {
                return invokeL.longValue;
            }
        }
        return getLongPref(context, "k_ss_t", 0);
    }

    public static int getCheckCount(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(19619, null, context);
            if (invokeL != null) {
                return invokeL.intValue;
            }
        }
        // Defaults to 0 when no count has been stored yet.
        return getIntPref(context, "k_c_c", 0);
    }

    /**
     * Same write pattern as putLongPref but for strings; a null value removes the key.
     */
    private static void putStringPref(Context context, String pref, String value) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(19611, null, context, pref, value) == null) {
            Editor editor = context.getSharedPreferences("bd_anti_hijack", Context.MODE_PRIVATE).edit();
            editor.putString(pref, value);
            editor.apply();
        }
    }

    /**
     * Same write pattern as putLongPref but for ints; it is used only for the check count.
     */
    private static void putIntPref(Context context, String pref, int value) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(19609, null, context, pref, value) == null) {
            Editor editor = context.getSharedPreferences("bd_anti_hijack", Context.MODE_PRIVATE).edit();
            editor.putInt(pref, value);
            editor.apply();
        }
    }

    /**
     * Returns defaultValue when the key is absent; a key stored with another type makes getString
     * throw ClassCastException.
     */
    private static String getStringPref(Context context, String pref, String defaultValue) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(19614, null, context, pref, defaultValue);
            if (invokeLLL != null) {
                return (String) invokeLLL.objValue;
            }
        }
        return context.getSharedPreferences("bd_anti_hijack", Context.MODE_PRIVATE).getString(pref, defaultValue);
    }

    /**
     * Returns defaultValue when the key is absent; it is used only for the check count, with 0 as
     * the default.
     */
    private static int getIntPref(Context context, String pref, int defaultValue) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLI = interceptable.invokeLLI(19612, null, context, pref, defaultValue);
            if (invokeLLI != null) {
                return invokeLLI.intValue;
            }
        }
        return context.getSharedPreferences("bd_anti_hijack", Context.MODE_PRIVATE).getInt(pref, defaultValue);
    }
}
