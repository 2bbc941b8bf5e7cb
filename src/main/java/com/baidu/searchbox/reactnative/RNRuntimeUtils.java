/*
 * Static helpers that gate React Native use on Android. They check whether the device is eligible,
 * and they combine the global RNVersion with the RNSwitchManager flags to report the normal or
 * combo switch. They also attach or detach a view in an activity's content area on the UI thread.
 * Launch statistics and the AB sid are forwarded to handlers from TalosAbilityFactory, and those
 * helpers do nothing, or return a default, when the factory has no handler.
 */
package com.baidu.searchbox.reactnative;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.baidu.searchbox.rn.ability.OnTalosStatisticsUpdateListener;
import com.baidu.searchbox.rn.ability.OnTalosSwitchHandler;
import com.baidu.searchbox.rn.ability.TalosAbilityFactory;
import com.facebook.react.RNRuntime;
import com.facebook.react.bridge.UiThreadUtil;

public class RNRuntimeUtils {
    public static boolean isUnsupportedDevice() {
        // True only below KitKat with global debug off; debug builds treat every API level as
        // supported.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && !RNRuntime.GLOBAL_DEBUG;
    }

    public static void attachOrDetachView(Activity activity, final View view, boolean attach) {
        if (activity != null && view != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // The android.R.id.content frame goes to the runnable with the attach flag, and
                // the work is posted to the UI thread so callers may invoke this from any thread.
                ViewGroup container = (ViewGroup) window.findViewById(android.R.id.content);
                ViewAttachRunnable runnable = new ViewAttachRunnable(attach, container, view);
                UiThreadUtil.runOnUiThread(runnable);
            }
        }
    }

    public static boolean isNormalSwitchOn() {
        // Both the selected RNVersion and the manager's normal flag must agree, so
        // setComboSwitch(true) turns this off even while normalSwitch stays true.
        return TextUtils.equals(RNVersion.VERSION_NORMAL, RNVersion.version)
                && RNSwitchManager.getInstance().isNormalSwitch();
    }

    public static boolean isComboSwitchOn() {
        return TextUtils.equals(RNVersion.VERSION_COMBO, RNVersion.version)
                && RNSwitchManager.getInstance().isComboSwitch();
    }

    public static boolean isRNActiveOn() {
        return RNSwitchManager.getInstance().isRNActive();
    }

    public static void uploadLaunchStatus(String activity,
                                          String logHash,
                                          String status,
                                          boolean privacyChanged) {
        TalosAbilityFactory factory = TalosAbilityFactory.getInstance();
        OnTalosStatisticsUpdateListener statistics = factory.getStatisticsHandlerFetcher();
        if (statistics != null) {
            statistics.onTalosLaunchStatusUpload(activity, logHash, status, privacyChanged);
        }
    }

    public static String getABSid() {
        // The empty string is returned when no switch handler is registered.
        String absid = "";
        OnTalosSwitchHandler talosSwitchHandler = TalosAbilityFactory.getInstance().getTalosSwitchFetcher();
        if (talosSwitchHandler != null) {
            absid = talosSwitchHandler.getABSid();
        }
        return absid;
    }
}
