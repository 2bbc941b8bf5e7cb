/*
 * Holds player-wide settings as static fields with built-in defaults, which are overwritten at
 * class initialization from a Java properties file named cyberplayer.pro in the app's files
 * directory. loadConfig reads the file and runs one loader per setting. Each loader reads its key
 * through readInt, readLong or readString, which keep the current value when the key is absent or
 * cannot be parsed. logLevel from the same file gates the log helpers, which wrap
 * android.util.Log. Each method body runs only when the static interceptor $ic is null or returns
 * null.
 */
package com.baidu.cyberplayer.core;

import android.util.Log;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class PlayerConfig {
    public static Interceptable $ic = null;

    public static int httpDns = 0;
    public static int pipeline = 3;

    /**
     * The default of 1 lets only logError and logException through; higher values enable more
     * levels, as traced in logVerbose.
     */
    public static int logLevel = 1;

    public static int reservedValue = -1;

    public static int reservedFlag = 1;

    public static int reservedSwitch = 1;

    public static long fileCacheMinSize = 512000;

    public static long fileCacheMaxSize = Long.MAX_VALUE;

    public static long cacheSize = 5242880;

    public static int maxFrames = 1500;

    public static String downloadServer = "";

    public static int prefetch = 0;

    public static int reservedToggle = 1;

    static {
        // Runs on first use of the class, for example the first log call from HwVideoRender's
        // constructor, so settings are in place before any reader sees them; calling loadConfig
        // again rereads the file and overwrites the fields.
        loadConfig();
    }

    public static void loadConfig() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16055, null) == null) {
            Properties properties = new Properties();
            // Try-with-resources closes the stream on every path. A missing file lands in
            // FileNotFoundException and every field keeps its default, and a read failure inside
            // load skips all the loaders.
            try (FileInputStream in = new FileInputStream(AppRuntime.getAppContext().getFilesDir().getAbsolutePath() + "/cyberplayer.pro")) {
                properties.load(in);
                // Each loader catches its own parse errors, so one bad value does not stop the
                // loaders after it.
                loadLogLevel(properties);
                loadSecondReservedOption(properties);
                loadFirstReservedOption(properties);
                loadThirdReservedOption(properties);
                loadPipeline(properties);
                loadFileCacheMin(properties);
                loadFileCacheMax(properties);
                loadCacheSize(properties);
                loadMaxFrames(properties);
                loadFourthReservedOption(properties);
                loadDownloadServer(properties);
                loadHttpDns(properties);
                loadPrefetch(properties);
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            }
        }
    }

    private static void loadPipeline(Properties properties) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16058, null, properties) == null) {
            // The current field value is passed as the fallback, so a missing key leaves the
            // built-in default of 3.
            pipeline = readInt(properties, "pipeline", pipeline);
        }
    }

    private static void loadFileCacheMin(Properties properties) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16060, null, properties) == null) {
            fileCacheMinSize = readLong(properties, "filecache_min_size", fileCacheMinSize);
        }
    }

    private static void loadFileCacheMax(Properties properties) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16062, null, properties) == null) {
            fileCacheMaxSize = readLong(properties, "filecache_max_size", fileCacheMaxSize);
        }
    }

    private static void loadCacheSize(Properties properties) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16064, null, properties) == null) {
            cacheSize = readLong(properties, "cache_size", cacheSize);
        }
    }

    private static void loadMaxFrames(Properties properties) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16066, null, properties) == null) {
            maxFrames = readInt(properties, "max_frames", maxFrames);
        }
    }

    private static void loadHttpDns(Properties properties) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16067, null, properties) == null) {
            httpDns = readInt(properties, "httpdns", httpDns);
        }
    }

    private static void loadPrefetch(Properties properties) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16068, null, properties) == null) {
            prefetch = readInt(properties, "prefetch", prefetch);
        }
    }

    private static void loadLogLevel(Properties properties) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16069, null, properties) == null) {
            // Same rule as readInt, written inline: a non-numeric logLevel such as "high" throws
            // NumberFormatException, which is caught and leaves logLevel unchanged.
            if (properties != null) {
                try {
                    String property = properties.getProperty("logLevel");
                    if (property != null) {
                        logLevel = Integer.parseInt(property);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    private static void loadFirstReservedOption(Properties properties) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16070, null, properties) == null) {
        }
    }

    private static void loadSecondReservedOption(Properties properties) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16071, null, properties) == null) {
        }
    }

    private static void loadThirdReservedOption(Properties properties) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16072, null, properties) == null) {
        }
    }

    private static void loadFourthReservedOption(Properties properties) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16073, null, properties) == null) {
        }
    }

    private static void loadDownloadServer(Properties properties) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16074, null, properties) == null) {
            // The fallback is the literal passed here rather than the field's current value, so a
            // missing download_server key resets the field instead of keeping a prior value.
            downloadServer = readString(properties, "download_server", "");
        }
    }

    private static long readLong(Properties properties, String key, long defaultValue) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(16053, null, new Object[]{properties, key, Long.valueOf(defaultValue)})) != null) {
            return invokeCommon.longValue;
        }
        // Used when the interceptor supplies no value. For example, filecache_min_size=1048576
        // yields 1048576, while a missing key or "abc" returns defaultValue, which is 512000 when
        // called from loadFileCacheMin.
        if (properties != null) {
            try {
                String property = properties.getProperty(key);
                if (property != null) {
                    defaultValue = Long.parseLong(property);
                }
            } catch (Exception e) {
            }
        }
        return defaultValue;
    }

    private static int readInt(Properties properties, String key, int defaultValue) {
        InterceptResult invokeLLI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLI = interceptable.invokeLLI(16052, null, properties, key, defaultValue)) != null) {
            return invokeLLI.intValue;
        }
        // Same as readLong but with Integer.parseInt; a value past the int range, such as
        // 3000000000, fails to parse and keeps the default.
        if (properties != null) {
            try {
                String property = properties.getProperty(key);
                if (property != null) {
                    defaultValue = Integer.parseInt(property);
                }
            } catch (Exception e) {
            }
        }
        return defaultValue;
    }

    private static String readString(Properties properties, String key, String defaultValue) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(16054, null, properties, key, defaultValue)) != null) {
            return (String) invokeLLL.objValue;
        }
        if (properties != null) {
            try {
                // getProperty with a default already returns defaultValue for a missing key; the
                // catch only guards the lookup itself.
                defaultValue = properties.getProperty(key, defaultValue);
            } catch (Exception e) {
            }
        }
        return defaultValue;
    }

    public static void logVerbose(String tag, String msg) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(16056, null, tag, msg) == null) {
            // Thresholds: 7 - logLevel must be at most 2 for verbose, 3 for debug, 4 for info, 5
            // for warn and 6 for error. With logLevel 1 the result is 6, so only error and
            // exception messages print; logLevel 4 gives 3, so debug and above print; only
            // logLevel 5 or more enables verbose.
            if (7 - logLevel <= 2) {
                Log.v(tag, msg);
            }
        }
    }

    public static void logDebug(String tag, String msg) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(16059, null, tag, msg) == null) {
            if (7 - logLevel <= 3) {
                Log.d(tag, msg);
            }
        }
    }

    public static void logInfo(String tag, String msg) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(16061, null, tag, msg) == null) {
            // With logLevel 3 the result is 4, the lowest logLevel at which info messages print.
            if (7 - logLevel <= 4) {
                Log.i(tag, msg);
            }
        }
    }

    public static void logWarn(String tag, String msg) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(16063, null, tag, msg) == null) {
            if (7 - logLevel <= 5) {
                Log.w(tag, msg);
            }
        }
    }

    public static void logError(String tag, String msg) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(16065, null, tag, msg) == null) {
            if (7 - logLevel <= 6) {
                Log.e(tag, msg);
            }
        }
    }

    public static void logException(String tag, String msg, Throwable throwable) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(16057, null, tag, msg, throwable) == null) {
            // Uses the error threshold, so exception messages print whenever plain errors do, with
            // the throwable's stack trace added.
            if (7 - logLevel <= 6) {
                Log.e(tag, msg, throwable);
            }
        }
    }
}
