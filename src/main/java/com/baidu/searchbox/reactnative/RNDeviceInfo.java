/*
 * Fills a caller-supplied Bundle with device, app and runtime values under fixed string keys, such
 * as the app version, OS details, network type, dpi and night mode. Callers use one shared
 * instance from getInstance. addDeviceInfo relies on two private helpers: one turns the active
 * connection into a numeric code and one reads the dev flag from the bundle's manifest.
 */
package com.baidu.searchbox.reactnative;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.reactnative.bundles.data.BundleManifest;
import com.baidu.searchbox.reactnative.bundles.model.BundleModelManager;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.util.AppVersionUtils;
import com.facebook.react.RNRuntime;

/**
 * 收集容器版本、系统版本等设备信息并写入 Bundle
 */
public class RNDeviceInfo {
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;
    public RNDeviceInfo() {}

    /**
     * The holder class is loaded only on the first call, so the JVM builds the instance lazily and
     * exactly once.
     */
    public static RNDeviceInfo getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * init must be non-null, and any key it already holds under these names is overwritten. Every
     * value is a String, dpi included, except isNightMode, which is a boolean.
     */
    public void addDeviceInfo(String bundleId, Bundle init) {
        // 百度 app 版本，从版本工具获取的是四段式的版本号
        init.putString("bba_app_version", AppVersionUtils.readFourDotVersionName());
        // API 版本
        init.putString("rn_api_level", "5.0");
        // 是否是调试版
        init.putString("is_dev", getDevFlag(bundleId));
        // 系统版本
        init.putString("osVersion", Build.VERSION.RELEASE);
        // 手机型号
        init.putString("phoneModel", Build.MODEL);
        // RN 版本
        init.putString("rnVersion", RNVersion.version);
        // 手机制造厂
        init.putString("manufacturer", Build.MANUFACTURER);
        // 网络类型
        init.putString("network", getNetworkType());
        // dpi 信息
        init.putString("dpi", String.valueOf(DisplayUtils.getDensityDpi(null)));
        // sid 信息
        init.putString("sid", RNRuntimeUtils.getABSid());
        // cuid 信息
        init.putString("cuid", RNRuntime.getRNContext().getPhoneCUID());
        // 夜间模式
        init.putBoolean("isNightMode", NightModeHelper.isNightMode());
    }

    /**
     * Codes are "0" with no connected network, "2" for Wi-Fi, "1" for mobile data and "-1" for any
     * other connected type, for example Ethernet.
     */
    private String getNetworkType() {
        NetworkInfo activeNetwork = NetworkUtils.getActiveNetworkInfo(null);
        String netType = "0";
        if (activeNetwork != null && activeNetwork.isConnected()) {
            switch (activeNetwork.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                netType = "2";
                break;
            case ConnectivityManager.TYPE_MOBILE:
                netType = "1";
                break;
            default:
                netType = "-1";
            }
        }
        return netType;
    }

    private String getDevFlag(String bundleId) {
        BundleManifest manifest = BundleModelManager.getInstance().getBundleInfo(bundleId);
        // An empty string means no manifest is registered for bundleId.
        return null == manifest ? "" : manifest.isDev;
    }

    private static final class SingletonHolder {
        public static final RNDeviceInfo INSTANCE = new RNDeviceInfo();

        public static RNDeviceInfo getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }
}
