/*
 * Wraps two preference stores behind typed get, put and remove methods. Methods whose names end in
 * a digit take a prefType, while putBoolean, getBoolean, putInt and getInt pass prefType 0. Every
 * call resolves its store through PrefStore.getPrefs and forwards key, value and default
 * unchanged. As in the other helpers, each method first offers the call to the static $ic
 * interceptor and, if it returns a non-null result, uses that result instead of the body.
 */
package com.baidu.searchbox.home.feed.video.helper;

import com.baidu.searchbox.common.preference.PreferenceStore;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 视频相关的sp读写：prefType为0时使用视频sp，否则使用小视频sp
 */
public final class VideoPrefs {
    public static Interceptable $ic = null;

    /**
     * Nothing is cached here, so each read and write goes straight to the store that prefType
     * selects.
     */
    public static void putString2(String key, String value, int prefType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(20502, null, key, value, prefType) == null) {
            PrefStore.getPrefs(prefType).putString(key, value);
        }
    }

    /**
     * The default is handed to the selected store's lookup as given.
     */
    public static String getString3(String key, String def, int prefType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLI = interceptable.invokeLLI(20503, null, key, def, prefType);
            if (invokeLLI != null) {
                return (String) invokeLLI.objValue;
            }
        }
        return PrefStore.getPrefs(prefType).getString(key, def);
    }

    /**
     * Shorthand for putBoolean2 with prefType 0; FreeTrafficTip uses this pair to remember that a
     * tip was shown.
     */
    public static void putBoolean(String key, boolean value) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(20506, null, key, value) == null) {
            putBoolean2(key, value, 0);
        }
    }

    public static void putBoolean2(String key, boolean value, int prefType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(20496, null, new Object[]{key, value, prefType}) == null) {
            PrefStore.getPrefs(prefType).putBoolean(key, value);
        }
    }

    /**
     * Reads only the prefType 0 store, so a flag written through putBoolean2 with a nonzero
     * prefType is not seen here.
     */
    public static boolean getBoolean(String key, boolean def) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLZ = interceptable.invokeLZ(20500, null, key, def);
            if (invokeLZ != null) {
                return invokeLZ.booleanValue;
            }
        }
        return getBoolean2(key, def, 0);
    }

    public static boolean getBoolean2(String key, boolean def, int prefType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(20499, null, new Object[]{key, def, prefType});
            if (invokeCommon != null) {
                return invokeCommon.booleanValue;
            }
        }
        return PrefStore.getPrefs(prefType).getBoolean(key, def);
    }

    /**
     * Shorthand for putInt2 with prefType 0.
     */
    public static void putInt(String key, int value) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(20507, null, key, value) == null) {
            putInt2(key, value, 0);
        }
    }

    public static void putInt2(String key, int value, int prefType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(20504, null, new Object[]{key, value, prefType}) == null) {
            PrefStore.getPrefs(prefType).putInt(key, value);
        }
    }

    /**
     * Reads only the prefType 0 store, matching putInt.
     */
    public static int getInt(String key, int def) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLI = interceptable.invokeLI(20501, null, key, def);
            if (invokeLI != null) {
                return invokeLI.intValue;
            }
        }
        return getInt3(key, def, 0);
    }

    /**
     * RefreshCounter reads its daily count through this method with a default of 1 and adds one to
     * the result.
     */
    public static int getInt3(String key, int def, int prefType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(20505, null, new Object[]{key, def, prefType});
            if (invokeCommon != null) {
                return invokeCommon.intValue;
            }
        }
        return PrefStore.getPrefs(prefType).getInt(key, def);
    }

    /**
     * RefreshCounter stores the last refresh time here in epoch milliseconds.
     */
    public static void putLong2(String key, long value, int prefType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(20495, null, new Object[]{key, value, prefType}) == null) {
            PrefStore.getPrefs(prefType).putLong(key, value);
        }
    }

    public static long getLong2(String key, long def, int prefType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(20498, null, new Object[]{key, def, prefType});
            if (invokeCommon != null) {
                return invokeCommon.longValue;
            }
        }
        return PrefStore.getPrefs(prefType).getLong(key, def);
    }

    /**
     * Removes the key only from the selected store; the same key in the other store is left in
     * place.
     */
    public static void remove2(String key, int prefType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(20497, null, key, prefType) == null) {
            PrefStore.getPrefs(prefType).remove(key);
        }
    }

    /**
     * PreferenceStore subclass named by a store tag; the two instances used are created by
     * PrefHolder.
     */
    private static class PrefStore extends PreferenceStore {
        public static Interceptable $ic;

        /**
         * Java initializes this holder on first access, which happens on the first getPrefs call,
         * and creates both stores at that moment; the language runs class initialization once,
         * even when several threads race.
         */
        private static final class PrefHolder {
            public static Interceptable $ic;
            public static final PrefStore videoPrefs = new PrefStore("com.baidu.searchbox.video.pref");
            public static final PrefStore miniPrefs = new PrefStore("com.baidu.searchbox.videomini.pref");

            public static PrefStore getVideoPrefs() {
                return videoPrefs;
            }

            public static PrefStore getMiniPrefs() {
                return miniPrefs;
            }
        }

        public PrefStore(String tag) {
            super(tag);
        }

        public static PrefStore getPrefs(int prefType) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeI = interceptable.invokeI(20489, null, prefType);
                if (invokeI != null) {
                    return (PrefStore) invokeI.objValue;
                }
            }

            // Any prefType other than 0, including negative values, selects the second store, so
            // prefType 1 and prefType -1 share it.
            return prefType == 0 ? PrefHolder.getVideoPrefs() : PrefHolder.getMiniPrefs();
        }
    }
}
