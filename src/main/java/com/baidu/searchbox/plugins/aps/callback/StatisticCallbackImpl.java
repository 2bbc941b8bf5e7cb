/*
 * Records plugin download, install, invoke and uninstall events for the host. It turns the integer
 * codes the plugin framework passes in into the string or int codes PluginDebug expects and, for
 * some download failures and for installs, into StatisticsHelper events. Each method first offers
 * the call to the static $ic interceptor with a numeric id and a boxed params array, returning its
 * booleanValue if it answers. Otherwise the method maps its inputs, logs them when DEBUG is true,
 * records them and returns true; only addInstallPluginSpeedStatisticInHost can return false. The
 * Context arguments go unused on the default paths, which use AppContextHolder's application
 * context.
 */
package com.baidu.searchbox.plugins.aps.callback;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.aps.base.callback.StatisticCallback;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.feed.tts.FeedTTSExternalHandler;
import com.baidu.searchbox.music.callback.MusicExternalHandler;
import com.baidu.searchbox.personalcenter.robotnews.RobotNewsObservable;
import com.baidu.searchbox.plugins.PluginInvokeArgs;
import com.baidu.searchbox.plugins.utils.PluginDebug;
import com.baidu.searchbox.plugins.utils.PluginRealtimeChecker;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class StatisticCallbackImpl implements NoProGuard, StatisticCallback {

    /**
     * Optional interceptor shared by all instances; while null, every method runs its own body.
     */
    public static Interceptable $ic;
    public static final String TAG = "StatisticCallbackImpl";
    /**
     * Gates only the Log.d and Log.e calls; recording happens regardless.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    @Override
    public boolean addCheckDownloadApkStatisticInHost(Context context, int downloadResultCode, String packageName, long installVersion, String fileMd5, long fileSize) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Seven slots for six values, so params[6] stays null; the int and long arguments are
            // autoboxed.
            Object[] params = new Object[7];
            params[0] = context;
            params[1] = downloadResultCode;
            params[2] = packageName;
            params[3] = installVersion;
            params[4] = fileMd5;
            params[5] = fileSize;
            InterceptResult interceptResult = interceptable.invokeCommon(35576, this, params);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // Codes 1 to 4 each name a failure reason; any other code, including a success code,
        // leaves error null, and nothing is recorded.
        String error = null;
        if (downloadResultCode == 1) {
            error = "apk_illegal";
        } else if (downloadResultCode == 3) {
            error = "md5_illegal";
        } else if (downloadResultCode == 2) {
            error = "packagename_illegal";
        } else if (downloadResultCode == 4) {
            error = "increment_illegal";
        }

        if (!TextUtils.isEmpty(error)) {
            // The list sent with event 018505 holds, in order, a reason code, the file MD5, the
            // file size and the reason text. The reason code is not the input code: 1 gives "1", 3
            // gives "2", 2 gives "3" and 4 gives "4". Example: downloadResultCode 3 with fileSize
            // 2048 yields ["2", fileMd5, "2048", "md5_illegal"].
            ArrayList<String> statisticList = new ArrayList<String>();
            if (downloadResultCode == 1) {
                statisticList.add("1");
            } else if (downloadResultCode == 3) {
                statisticList.add("2");
            } else if (downloadResultCode == 2) {
                statisticList.add("3");
            } else {
                statisticList.add("4");
            }
            statisticList.add(fileMd5);
            statisticList.add(String.valueOf(fileSize));
            statisticList.add(error);

            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "018505", statisticList);
            // Also records a download statistic with status "4", passing the reason text in the
            // slot where addDownloadStatisticInHost passes the MD5.
            PluginDebug.addDownloadStatistic("4", packageName, String.valueOf(installVersion), error);
        }
        return true;
    }

    @Override
    public boolean addDownloadStartStatisticInHost(Context context, int downloadFrom, String packageName, long installVersion) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[5];
            params[0] = context;
            params[1] = downloadFrom;
            params[2] = packageName;
            params[3] = installVersion;
            InterceptResult interceptResult = interceptable.invokeCommon(35577, this, params);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        if (DEBUG) {
            Log.d(TAG, "addDownloadStartStatisticInHost: statusCode=" + downloadFrom + ", packageName="
                    + packageName);
        }
        // downloadFrom 1 is recorded as "1"; every other value, including 0 and negatives, as "0".
        PluginDebug.addDownloadStartStatistic(downloadFrom == 1 ? "1" : "0", packageName, String.valueOf(installVersion));
        return true;
    }

    @Override
    public boolean addDownloadStatisticInHost(Context context, int statusCode, String packageName, long installVersion, String fileMd5) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[6];
            params[0] = context;
            params[1] = statusCode;
            params[2] = packageName;
            params[3] = installVersion;
            params[4] = fileMd5;
            InterceptResult interceptResult = interceptable.invokeCommon(35578, this, params);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        if (DEBUG) {
            Log.d(TAG, "addDownloadStatisticInHost: statusCode=" + statusCode + ", packageName="
                    + packageName);
        }
        // Maps the status code to PluginDebug's code: 1 to "0", 3 to "3", 4 to "2", 5 to "5", 21
        // to "10" and 22 to "11". Any other code, such as 2, leaves statistic null, so nothing is
        // recorded, yet true is still returned.
        String statistic = null;
        switch (statusCode) {
            case 1: {
                statistic = "0";
                break;
            }
            case 4: {
                statistic = "2";
                break;
            }
            case 21: {
                statistic = "10";
                break;
            }
            case 22: {
                statistic = "11";
                break;
            }
            case 3: {
                statistic = "3";
                break;
            }
            case 5: {
                statistic = "5";
                break;
            }
        }
        if (!TextUtils.isEmpty(statistic)) {
            PluginDebug.addDownloadStatistic(statistic, packageName, String.valueOf(installVersion), fileMd5);
        }
        return true;
    }

    @Override
    public boolean addInstallPluginSpeedStatisticInHost(String eventId, String slogId, String packageName, long installVersion, boolean isSuccess, boolean isPlugin) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[7];
            params[0] = eventId;
            params[1] = slogId;
            params[2] = packageName;
            params[3] = installVersion;
            params[4] = isSuccess;
            params[5] = isPlugin;
            InterceptResult interceptResult = interceptable.invokeCommon(35579, this, params);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // Becomes true only once PluginDebug.addInstallSpeedStatistic has returned, so false means
        // eventId was null.
        boolean isUploadSuccessfully = false;

        if (DEBUG) {
            // Prints isSuccess and isPlugin under the labels shown in the text.
            Log.d(TAG, "addInstallPluginSpeedStatisticInHost: event = " + eventId + ", slogID = " + slogId + ", pkgname = " + packageName
                  + ", installVersion = " + installVersion + ", isWifi = " + isSuccess + ", isPatch = " + isPlugin);
        }

        // Null is the one rejected eventId; an empty string still passes through to PluginDebug.
        if (null == eventId) {
            if (DEBUG) {
                Log.e(TAG, "addInstallPluginSpeedStatisticInHost: event has WRONG name!");
            }

        } else {
            PluginDebug.addInstallSpeedStatistic(eventId, slogId, packageName, installVersion,
                                    isSuccess, isPlugin);
            isUploadSuccessfully = true;
        }

        return isUploadSuccessfully;
    }

    @Override
    public boolean addInvokePluginSpeedStatisticInHost(Context context, long invokeTime, String packageName, String className, String methodName, boolean isInited, int errorCode, long installVersion) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[9];
            params[0] = context;
            params[1] = invokeTime;
            params[2] = packageName;
            params[3] = className;
            params[4] = methodName;
            params[5] = isInited;
            params[6] = errorCode;
            params[7] = installVersion;
            // Nine slots for eight values; params[8] stays null.
            InterceptResult interceptResult = interceptable.invokeCommon(35581, this, params);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        if (DEBUG) {
            Log.d(TAG, "addInvokePluginSpeedStatisticInHost: packageName=" + packageName
                    + ", methodName=" + className + ", duration=" + invokeTime + "ms, isPluginInited=" + isInited + ", installVersion=" + installVersion);
        }
        // No value is mapped here; every argument except context goes to PluginDebug as received.
        PluginDebug.addInvokeSpeedStatistic(invokeTime, packageName, className, methodName, isInited, errorCode, installVersion);
        return true;
    }

    @Override
    public boolean addInstallStatisticInHost(Context context, int installResult, String packageName, String errorMessage, long installVersion) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[6];
            params[0] = context;
            params[1] = installResult;
            params[2] = packageName;
            params[3] = errorMessage;
            params[4] = installVersion;
            InterceptResult interceptResult = interceptable.invokeCommon(35580, this, params);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        if (DEBUG) {
            Log.d(TAG, "addInstallStatisticInHost: result=" + installResult + ", packageName="
                    + packageName + ", failReason=" + errorMessage);
        }

        // Only results 1 and 2 are recorded; any other value just returns true. Result 1 is
        // reported as "true" in the event list and "0" to PluginDebug, result 2 as "false" and
        // "1".
        if (installResult == 1 || installResult == 2) {
            ArrayList<String> statistic = new ArrayList<String>();
            statistic.add(packageName);
            statistic.add(installResult == 1 ? "true" : "false");
            statistic.add(errorMessage);
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "018504", statistic);
            // Event 018504 goes out even for an empty package name, but the PluginDebug record
            // needs one. Its last argument comes from PluginRealtimeChecker for that package.
            // Example: result 1, package "p", null message, version 7 gives the list ["p", "true",
            // null] and PluginDebug arguments "0", "p", null, "7".
            if (!TextUtils.isEmpty(packageName)) {
                PluginDebug.addInstallStatistic(installResult == 1 ? "0" : "1", packageName, errorMessage, String.valueOf(installVersion), PluginRealtimeChecker.isRealtimeUpload(packageName));
            }
        }
        return true;
    }

    @Override
    public boolean addInvokePluginStatisticInHost(Context context, int invokeResult, String packageName, String className, String methodName, int errorCode, Object[] args, boolean isDebug, long installVersion) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Ten slots for nine values; params[9] stays null.
            Object[] params = new Object[10];
            params[0] = context;
            params[1] = invokeResult;
            params[2] = packageName;
            params[3] = className;
            params[4] = methodName;
            params[5] = errorCode;
            params[6] = args;
            params[7] = isDebug;
            params[8] = installVersion;
            InterceptResult interceptResult = interceptable.invokeCommon(35582, this, params);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        if (DEBUG) {
            Log.d(TAG, "addInvokePluginStatisticInHost: result=" + invokeResult + ", packageName="
                    + packageName + ", methodName=" + className + ", from=" + methodName);
        }

        // One fixed package and method-name pair triggers extra side effects before recording:
        // InvokeDumi interrupts are posted to the feed TTS and music handlers, and
        // RobotNewsObservable is notified. TextUtils.equals against a literal never matches null,
        // so a null packageName skips this.
        if (TextUtils.equals(packageName, "com.baidu.robot")
                && TextUtils.equals(className, "callXiaoDu")) {
            FeedTTSExternalHandler.postInterruptEvent("InvokeDumi");
            MusicExternalHandler.postInterrupt("InvokeDumi");
            RobotNewsObservable.getInstance().notifyRobotInvoked();
        }
        // The target plugin's name and package are read from the invoke args through
        // PluginInvokeArgs; installVersion is passed as a string, and the final argument is always
        // 0.
        String target = PluginInvokeArgs.getPluginName(args);
        String targetPackageName = PluginInvokeArgs.getPackageName(args);
        PluginDebug.addInvokeStatistic(AppContextHolder.getAppContext(), invokeResult, packageName, className, methodName, target, targetPackageName, isDebug, String.valueOf(installVersion), 0);
        return true;
    }

    @Override
    public boolean addUninstallStatisticInHost(Context context, int uninstallResult, String packageName, long installVersion) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[5];
            params[0] = context;
            params[1] = uninstallResult;
            params[2] = packageName;
            params[3] = installVersion;
            InterceptResult interceptResult = interceptable.invokeCommon(35583, this, params);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        if (DEBUG) {
            Log.d(TAG, "addUninstallStatisticInHost: statusCode=" + uninstallResult + ", packageName="
                    + packageName);
        }
        // Starts as the raw result, but every branch overwrites it: 1 becomes 0, 3 becomes 2, and
        // any other value, including 2, becomes 1.
        int status = uninstallResult;
        if (uninstallResult == 1) {
            status = 0;
        } else if (uninstallResult == 3) {
            status = 2;
        } else {
            status = 1;
        }
        PluginDebug.addUninstallStatistic(status, packageName, String.valueOf(installVersion));
        return true;
    }
}
