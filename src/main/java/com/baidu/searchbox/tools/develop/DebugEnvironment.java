package com.baidu.searchbox.tools.develop;

import android.content.Context;
import android.view.View;

/**
 * <p>DebugEnvironment abstract class.
 *
 */
public abstract class DebugEnvironment {
    /**
     * Returns the app context.<br>
     */
    public abstract Context getAppContext();
    /**
     * Returns the cuid.<br>
     */
    public abstract String getCuid();
    /**
     * Returns the imei.<br>
     */
    public abstract String getImei();
    /**
     * Returns the encrypted uid.<br>
     */
    public abstract String getEncryptedUid();
    /**
     * Returns the channel uid.<br>
     */
    public abstract String getChannelUid();
    /**
     * Returns the channel cid.<br>
     */
    public abstract String getChannelCid();
    /**
     * Returns the build time.<br>
     */
    public abstract String getBuildTime();
    /**
     * Returns the application packaging type id.<br>
     */
    public abstract String getTypeId();
    /**
     * Returns the sdk version.<br>
     */
    public abstract String getSdkVersion();
    /**
     * Returns the browser kernel.<br>
     */
    public abstract String getBrowserKernel();
    /**
     * Returns the sdk name.<br>
     */
    public abstract String getSdkName();
    /**
     * Returns the sdk code.<br>
     */
    public abstract String getSdkCode();
    /**
     * Returns the sdk environment.<br>
     */
    public abstract String getSdkEnv();
    /**
     * Returns the sdk detail.<br>
     */
    public abstract String getSdkDetail();
    /**
     * Returns the ap info.<br>
     */
    public abstract String getApInfo();
    /**
     * Returns the location result.<br>
     */
    public abstract String getLocationResult();
    /**
     * BasicInfoTab calls this just before reading getSdkName, getSdkCode and getSdkEnv, so those
     * values can be filled in here.
     */
    public abstract void initSdkInfo();
    public abstract void openOnekeyUpload();
    public abstract void throwNativeCrash();
    public abstract void startTracing();
    public abstract void stopTracing();
    public abstract void showToolsPanel();
    /**
     * BasicInfoTab shows the first non-loopback address for which this returns true, so whatever
     * it accepts is what appears as the device IP.
     */
    public abstract boolean isIPv4Address(String input);
    public abstract void saveConfig(String config);
    public abstract void openConfigPage(View view);
    public abstract void deleteConfig(View view);
    public abstract void activateConfig(View view);
    public abstract void clearAllData(View view);
    public abstract void browseDataFiles(View view);
    public abstract void clearImageCache(View view);
    public abstract void fetchServerCommand(View view);
    public abstract void openBlockCanary(View view);
    public abstract void uploadUserStats(View view);
}
