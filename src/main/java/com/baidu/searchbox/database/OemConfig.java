/*
 * Holds one process-wide set of OEM channel switches, each seeded from FeatureFlags integer
 * constants and, for most of them, overridden once from a JSON channel file read through
 * OEMChannelManager. Most getters trigger that read lazily before answering. The read runs at most
 * once per instance under the instance lock, and the oemChannelRead flag records that it has run.
 * The two data-flow-dialog switches also use DefaultPrefs, so a value saved there is used in place
 * of the channel file. The channel name comes either from that file or, when usePackageChannel is
 * set, from a per-package file whose path a platform class returns through reflection.
 */
package com.baidu.searchbox.database;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.oem.OEMChannel;
import com.baidu.android.oem.OEMChannelManager;
import com.baidu.searchbox.FeatureFlags;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.prefs.DefaultPrefs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 *
 * 加载OEM渠道配置，默认值来自 {@link FeatureFlags}
 */
public final class OemConfig {

    /**
     * The bitwise and with true leaves the value equal to GLOBAL_DEBUG. It gates every Log.d and
     * printStackTrace call in this class.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    /**
     * Set from getApplicationContext in the constructor, so the singleton never keeps the Context
     * it was created with.
     */
    public Context mContext;

    /**
     * Volatile so that the unlocked first check in getInstance sees a fully constructed object.
     */
    public static volatile OemConfig instance = null;

    public final String typeId;         //类型ID FeatureFlags.featureFlagB
    /**
     * The constructor seeds these flags. readOemChannel overwrites most of them when the channel
     * file is present and oem_global_switch is off. usePackageChannel, createSpeechShortcut,
     * createBdShortcut and walletShowDefault are never overwritten there.
     */
    public boolean autoRefreshDing;     //是否自动刷新Ding FeatureFlags.featureFlagC
    public boolean needCreateShortcut;  //是否创建快捷方式 FeatureFlags.featureFlagD
    public boolean createBarcodeShortcut; //是否开启条码扫描快捷方式 FeatureFlags.featureFlagE
    public boolean guardEnable; //是否启用守护 FeatureFlags.featureFlagY
    public boolean googleMarket;    // FeatureFlags.featureFlagArc
    public boolean usePackageChannel; //是否按包名解析渠道 FeatureFlags.featureFlagArd

    public boolean showDataFlowDialog;  //是否显示流量提示框 FeatureFlags.featureFlagI
    public boolean dataFlowDialogChecked; //流量提示框默认是否勾选 FeatureFlags.featureFlagJ
    public boolean quitKillProcess; //点击退出时是否关闭整个进程 FeatureFlags.featureFlagH

    public boolean showEncodeChannel; //是否显示编码形式的渠道号 FeatureFlags.featureFlagG

    public boolean createVideoShortcut; //是否开启影音快捷方式 FeatureFlags.featureFlagK

    public boolean createNovelShortcut; //是否开启阅读快捷方式 FeatureFlags.featureFlagL

    public boolean createSpeechShortcut;//是否开启语音快捷方式 FeatureFlags.featureFlagS

    public boolean createScannerShortcut; //是否开启扫描快捷方式 FeatureFlags.featureFlagAra

    public boolean createBdShortcut;//是否开启百度快捷方式 FeatureFlags.featureFlagP

    public boolean appsNavigation;   //是否支持应用导航 FeatureFlags.featureFlagQ

    public boolean pushMsg;   //是否支持接收推送消息 FeatureFlags.featureFlagM

    public boolean lifePlusShortcut; //是否显示生活+快捷方式 FeatureFlags.featureFlagZ

    public boolean fastSearch; //是否开启快速搜索 FeatureFlags.featureFlagR

    public boolean supportMultiWindows;// 是否支持多窗口 FeatureFlags.featureFlagN

    public boolean walletShowDefault;// 钱包坑位默认是否展示 FeatureFlags.featureFlagArb

    // 各产品默认是否显示
    public final Map<String, Boolean> productSwitches = new HashMap<String, Boolean>();

    /**
     * 是否已读取过OEM渠道信息
     */
    public volatile boolean oemChannelRead = false;

    /**
     * 渠道名称,默认为空
     */
    public String channelName = "";

    // 流量提示框相关配置是否已读取
    public boolean dataFlowDialogRead = false;
    /**
     * Both flags are read and set only while holding this instance's lock, so each pref lookup
     * runs once per instance.
     */
    public boolean dataFlowDialogCheckRead = false;

    /**
     * Each boolean is true when its FeatureFlags constant is nonzero. walletShowDefault is the
     * exception and needs exactly 1: a value of 2 gives false there but true for the other fields.
     */
    private OemConfig(Context context){
        mContext = context.getApplicationContext();
        typeId = String.valueOf(FeatureFlags.featureFlagB);
        autoRefreshDing = FeatureFlags.featureFlagC != 0;
        needCreateShortcut = FeatureFlags.featureFlagD != 0;
        createBarcodeShortcut = FeatureFlags.featureFlagE != 0;
        guardEnable = FeatureFlags.featureFlagY != 0;
        googleMarket = FeatureFlags.featureFlagArc != 0;
        usePackageChannel =FeatureFlags.featureFlagArd != 0;
        showDataFlowDialog = FeatureFlags.featureFlagI != 0;
        dataFlowDialogChecked = FeatureFlags.featureFlagJ != 0;
        quitKillProcess = FeatureFlags.featureFlagH != 0;
        showEncodeChannel = FeatureFlags.featureFlagG != 0;
        createVideoShortcut = FeatureFlags.featureFlagK != 0;
        createNovelShortcut = FeatureFlags.featureFlagL != 0;
        createSpeechShortcut = FeatureFlags.featureFlagS != 0;
        createScannerShortcut = FeatureFlags.featureFlagAra != 0;
        createBdShortcut = FeatureFlags.featureFlagP != 0;
        appsNavigation = FeatureFlags.featureFlagQ != 0;
        pushMsg = FeatureFlags.featureFlagM != 0;
        lifePlusShortcut = FeatureFlags.featureFlagZ != 0;
        fastSearch = FeatureFlags.featureFlagR != 0;
        supportMultiWindows = FeatureFlags.featureFlagN != 0;
        walletShowDefault = FeatureFlags.featureFlagArb == 1;

        // 初始化productSwitches
        // key = product name ; value 默认是否显示
        productSwitches.put("zhangshangbaidu", false);
        // isProductEnabled looks names up in this map. A name that is absent counts as disabled,
        // like the first entry, which is stored as false.
        productSwitches.put("appsearch", true);
        productSwitches.put("baidubrowser", true);
        productSwitches.put("baidushurufa", true);
        productSwitches.put("baiduscreenlock", true);
        productSwitches.put("baidusmartcalendar", true);
        productSwitches.put("baiduditu", true);
        productSwitches.put("baidudiweishi", true);
    }
    
    /**
     * Double-checked locking creates the instance once. The context is used only by the call that
     * creates it and is ignored after that; a null context on that first call throws in the
     * constructor.
     */
    public static OemConfig getInstance(Context context) {
        if(instance == null){
            synchronized (OemConfig.class) {
                if(instance == null){
                    instance = new OemConfig(context);
                }
            }
        }
        return instance;
    }

    /**
     * 只读取一次OEM渠道信息
     */
    private void readOemChannelOnce(){
        // The flag is set once reading ends, even when it fails, so a failed or partial read is
        // never retried in this process. The lock is reentrant, so the call from
        // isShowDataFlowDialog, which already holds it, cannot deadlock.
        if(!oemChannelRead){
            synchronized (this){
                // Checked again under the lock, because another thread may have finished the read
                // while this one waited.
                if(!oemChannelRead){
                    try {
                        readOemChannel();
                    } finally {
                        oemChannelRead = true;
                    }
                }
            }
        }else{
            if(DEBUG) {
                Log.d("OEMConfiguartion", "already read oem channel");
            }
        }
    }

    private void readOemChannel() {
        // All channel switches come from this one OEMChannel object. Its two string arguments are
        // passed through as they stand.
        final OEMChannel oemChannel = OEMChannelManager.getInstance(mContext, "baidusearch", "ro.com.baidu.searchbox").getOEMChannel();
        // With no channel file, the else branch records oem_channel_so as false.
        // isShowDataFlowDialog then skips the prefs lookup and keeps the FeatureFlags default.
        if(oemChannel.hasChannelFile()) {
            String channelInfo = "";
            try {
                // A failure here is swallowed. channelInfo stays empty, the JSON step is skipped,
                // and every field keeps its default.
                channelInfo = oemChannel.getChannelInfo();
            } catch (Exception e) {
                if(DEBUG){
                    Log.d("OEMConfiguartion", "read channel info error");
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(channelInfo)) {
                try {
                    // A malformed string jumps to the catch below with no field changed. An
                    // exception partway through keeps any overrides already applied.
                    JSONObject channel = new JSONObject(channelInfo);
                    if (channel.has("CHANNEL")) {
                        String value = channel.getString("CHANNEL");
                        if(!TextUtils.isEmpty(value)){
                            if(DEBUG){
                                Log.d("OEMConfiguartion", "channel = " + value);
                            }
                            // The channel name is applied whatever oem_global_switch says. When
                            // CHANNEL is missing or empty, channelName stays "".
                            setChannel(value);
                        }
                    }

                    // 全局开关打开时写入默认的流量提示框配置，否则用渠道信息覆盖各开关
                    boolean oemGlobalSwitch = DefaultPrefs.getInstance().getBoolean("oem_global_switch", false);
                    if(DEBUG){
                        Log.d("OEMConfiguartion", "oemGlobalSwitch = " + oemGlobalSwitch);
                    }
                    // When oem_global_switch is on, the FeatureFlags defaults are written to prefs
                    // as decimal strings, for example "0" or "1". None of the fields below are
                    // touched.
                    if(oemGlobalSwitch){
                        DefaultPrefs.getInstance().putString("data_flow_dialog", String.valueOf(FeatureFlags.featureFlagI));
                        DefaultPrefs.getInstance().putString("data_flow_dialog_check", String.valueOf(FeatureFlags.featureFlagJ));
                    } else {
                        // Each override below uses the same rule. A missing key or an empty string
                        // keeps the default, "0" gives false, and any other text gives true. For
                        // example "1", "2" and even "false" all set the field to true.
                        if (channel.has("OEM_SWITCH_SHOW_FLOW_DIALOG")) {
                            String value = channel.getString("OEM_SWITCH_SHOW_FLOW_DIALOG");
                            if(!TextUtils.isEmpty(value)){
                                showDataFlowDialog = !value.equals("0");
                                // The raw value is saved so that isShowDataFlowDialog can answer
                                // from prefs later without reading the channel file.
                                DefaultPrefs.getInstance().putString("data_flow_dialog", value);
                            }
                        }
                        if (channel.has("OEM_SWITCH_FLOW_DIALOG_DEFAULT")) {
                            String value = channel.getString("OEM_SWITCH_FLOW_DIALOG_DEFAULT");
                            if(!TextUtils.isEmpty(value)){
                                dataFlowDialogChecked = !value.equals("0");
                                // Saved under the key that isDataFlowDialogCheckChoose checks
                                // first.
                                DefaultPrefs.getInstance().putString("data_flow_dialog_check", value);
                            }
                        }
                        if (channel.has("OEM_SWITCH_DING")) {
                            String value = channel.getString("OEM_SWITCH_DING");
                            if(!TextUtils.isEmpty(value)){
                                autoRefreshDing = !value.equals("0");
                            }
                        }
                        if (channel.has("OEM_SWITCH_SHORTCUT")) {
                            String value = channel.getString("OEM_SWITCH_SHORTCUT");
                            if(!TextUtils.isEmpty(value)){
                                needCreateShortcut = !value.equals("0");
                            }
                        }
                        if (channel.has("OEM_SWITCH_SCANNER_SHORTCUT")) {
                            String value = channel.getString("OEM_SWITCH_SCANNER_SHORTCUT");
                            if(!TextUtils.isEmpty(value)){
                                createScannerShortcut = !value.equals("0");
                            }
                        }
                        if (channel.has("OEM_SWITCH_BARCODE_SHORTCUT")) {
                            String value = channel.getString("OEM_SWITCH_BARCODE_SHORTCUT");
                            if(!TextUtils.isEmpty(value)){
                                createBarcodeShortcut = !value.equals("0");
                            }
                        }
                        if (channel.has("OEM_SWITCH_LIFEPLUS_SHORTCUT")) {
                            String value = channel.getString("OEM_SWITCH_LIFEPLUS_SHORTCUT");
                            if(!TextUtils.isEmpty(value)){
                                lifePlusShortcut = !value.equals("0");
                            }
                        }

                        if(channel.has("OEM_SWITCH_VIDEO_SHORTCUT")){
                            String value = channel.getString("OEM_SWITCH_VIDEO_SHORTCUT");
                            if(!TextUtils.isEmpty(value)){
                                createVideoShortcut = !value.equals("0");
                            }
                        }
                        if(channel.has("OEM_SWITCH_NOVEL_SHORTCUT")){
                            String value = channel.getString("OEM_SWITCH_NOVEL_SHORTCUT");
                            if(!TextUtils.isEmpty(value)){
                                createNovelShortcut = !value.equals("0");
                            }
                        }
                        if(channel.has("OEM_SWITCH_KILL_PROCESS")){
                            String value = channel.getString("OEM_SWITCH_KILL_PROCESS");
                            if(!TextUtils.isEmpty(value)){
                                quitKillProcess = !value.equals("0");
                            }
                        }
                        if(channel.has("OEM_SWITCH_DISPLAY_CHANNEL")){
                            String value = channel.getString("OEM_SWITCH_DISPLAY_CHANNEL");
                            if(!TextUtils.isEmpty(value)){
                                showEncodeChannel = !value.equals("0");
                            }
                        }
                        if(channel.has("OEM_SWITCH_PUSH_MSG")){
                            String value = channel.getString("OEM_SWITCH_PUSH_MSG");
                            if(!TextUtils.isEmpty(value)){
                                pushMsg = !value.equals("0");
                            }
                        }
                        if(channel.has("OEM_SWITCH_FAST_SEARCH")){
                            String value = channel.getString("OEM_SWITCH_FAST_SEARCH");
                            if(!TextUtils.isEmpty(value)){
                                fastSearch = !value.equals("0");
                            }
                        }
                        if(channel.has("OEM_SWITCH_SUPPORT_MULTIWINDOWS")){
                            String value = channel.getString("OEM_SWITCH_SUPPORT_MULTIWINDOWS");
                            if(!TextUtils.isEmpty(value)){
                                supportMultiWindows = !value.equals("0");
                            }
                        }
                        if(channel.has("OEM_SWITCH_APPS_NAVIGATION")){
                            String value = channel.getString("OEM_SWITCH_APPS_NAVIGATION");
                            if(!TextUtils.isEmpty(value)){
                                appsNavigation = !value.equals("0");
                            }
                        }
                        if(channel.has("OEM_SWITCH_GUARD_ENABLE")){
                            String value = channel.getString("OEM_SWITCH_GUARD_ENABLE");
                            if(!TextUtils.isEmpty(value)){
                                guardEnable = !value.equals("0");
                            }
                        }
                        if (channel.has("OEM_SWITCH_GOOGLEMARKET")) {
                            String value = channel.getString("OEM_SWITCH_GOOGLEMARKET");
                            if(!TextUtils.isEmpty(value)){
                                // googleMarket set here makes isProductEnabled return false for
                                // every product, once this read has run.
                                googleMarket = !value.equals("0");
                            }
                        }
                    }
                } catch (Exception e) {
                    if(DEBUG){
                        Log.d("OEMConfiguartion", "parse channel info json error");
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Only the missing-file case writes false. isShowDataFlowDialog reads this key with a
            // default of true, so a value that was never written still allows the prefs lookup.
            DefaultPrefs.getInstance().putBoolean("oem_channel_so", false);
            if(DEBUG) {
                Log.d("OEMConfiguartion", "This so:" + DefaultPrefs.getInstance().getBoolean("oem_channel_so", false));
            }
        }
    }

    private void setChannel(String value) {
        channelName = value;
    }

    /**
     * With usePackageChannel set, the per-package file is read again on every call and channelName
     * is ignored. Otherwise the channel read is triggered first, and the result is channelName,
     * which is "" when the file gave no CHANNEL.
     */
    public String getChannel(){
        String channel;
        if(usePackageChannel){
            // 从MIUI渠道文件中按包名读取渠道号
            channel = readChannelFromMiui(mContext.getPackageName());
        }else{
            readOemChannelOnce();
            channel = channelName;
        }
        return channel;
    }

    /**
     * googleMarket overrides the map and gives false for every name. An unknown name gives false.
     * No channel read is triggered here, so an override of googleMarket shows only after some
     * other getter has run the read.
     */
    public boolean isProductEnabled(String productName) {
        boolean isEnabled = false;
        Boolean switcher = productSwitches.get(productName);
        if(DEBUG){
            Log.d("OEMConfiguartion", "productname:" + productName + ", value="
                    + switcher);
        }
        if (!googleMarket) {
            isEnabled = switcher == null ? false : switcher;
        } else {
            isEnabled = false;
        }
        return isEnabled;
    }

    /**
     * typeId is final and never taken from the channel file, so no read is needed.
     */
    public String getTypeId(){
        if(DEBUG) {
            Log.d("OEMConfiguartion", "getTypeid:" + typeId);
        }
        return typeId;
    }

    /**
     * This getter and most of the others below run the one-time read first, so the value they
     * return already includes any channel-file override.
     */
    public boolean isAutoRefreshDing(){
        readOemChannelOnce();
        if(DEBUG) {
            Log.d("OEMConfiguartion", "isAutoRefreshDing:" + autoRefreshDing);
        }
        return autoRefreshDing;
    }

    public boolean isNeedCreateShortcut(){
        readOemChannelOnce();
        if(DEBUG) {
            Log.d("OEMConfiguartion", "isNeedCreateShortcut:" + needCreateShortcut);
        }
        return needCreateShortcut;
    }

    public boolean isCreateBarcodeShortcut(){
        readOemChannelOnce();
        if(DEBUG) {
            Log.d("OEMConfiguartion", "isCreateBarcodeShortcut:" + createBarcodeShortcut);
        }
        return createBarcodeShortcut;
    }

    //SharedPreferences中的配置优先于默认配置
    public boolean isShowDataFlowDialog(){
        // The lock is taken for the whole method, so the flag check and the nested
        // readOemChannelOnce happen together for each caller.
        synchronized (this){
            if(!dataFlowDialogRead){
                // Set before the lookups, so the pref is consulted once per instance and later
                // pref changes are not seen.
                dataFlowDialogRead = true;
                boolean oemGlobalSwitch = DefaultPrefs.getInstance().getBoolean("oem_global_switch", false);
                boolean oemChannelSo = DefaultPrefs.getInstance().getBoolean("oem_channel_so", true);
                if (DEBUG) {
                    Log.d("OEMConfiguartion", "oemChannelSo is exist:" + oemChannelSo);
                }
                // Example: global switch off, oem_channel_so never written (defaults to true),
                // data_flow_dialog saved as "0": the result is false and the channel file is not
                // read. With global switch on, the FeatureFlags default is returned.
                if(!oemGlobalSwitch && oemChannelSo) {
                    String value = DefaultPrefs.getInstance().getString("data_flow_dialog", "");
                    if(TextUtils.isEmpty(value)){
                        // 如果没有则从oemchannelso读取
                        readOemChannelOnce();
                    } else {
                        // Same rule as the channel file: only "0" means false.
                        showDataFlowDialog = value.equals("0") ? false: true;
                    }
                }
            }
            if(DEBUG) {
                Log.d("OEMConfiguartion", "isShowDataFlowDialog:" + showDataFlowDialog);
            }
            return showDataFlowDialog;
        }
    }

    /**
     * Works like isShowDataFlowDialog but does not check oem_channel_so. When the global switch is
     * off, a saved data_flow_dialog_check value is used first, and the channel read is the
     * fallback.
     */
    public boolean isDataFlowDialogCheckChoose(){
        synchronized (this){
            if(!dataFlowDialogCheckRead){
                dataFlowDialogCheckRead = true;
                boolean oemGlobalSwitch = DefaultPrefs.getInstance().getBoolean("oem_global_switch", false);
                if(!oemGlobalSwitch) {
                    String value = DefaultPrefs.getInstance().getString("data_flow_dialog_check", "");
                    if(TextUtils.isEmpty(value)){
                        // 如果没有则从oemchannelso读取
                        readOemChannelOnce();
                    } else {
                        dataFlowDialogChecked = value.equals("0") ? false: true;
                    }
                }
            }
            if(DEBUG) {
                Log.d("OEMConfiguartion", "isDataFlowDialogCheckChoose:" + dataFlowDialogChecked);
            }
            return dataFlowDialogChecked;
        }
    }

    public boolean isQuitKillProcess() {
        readOemChannelOnce();
        if(DEBUG) {
            Log.d("OEMConfiguartion", "isQuitKillProcess:" + quitKillProcess);
        }
        return quitKillProcess;
    }

    public boolean isShowEncodeChannel() {
        readOemChannelOnce();
        if(DEBUG) {
            Log.d("OEMConfiguartion", "isShowEncodeChannel:" + showEncodeChannel);
        }
        return showEncodeChannel;
    }

    public boolean isCreateVideoShortcut() {
        readOemChannelOnce();
        if(DEBUG) {
            Log.d("OEMConfiguartion", "isCreateVideoShortcut:" + createVideoShortcut);
        }
        return createVideoShortcut;
    }

    public boolean isCreateNovelShortcut() {
        readOemChannelOnce();
        if(DEBUG) {
            Log.d("OEMConfiguartion", "isCreateNovelShortcut:" + createNovelShortcut);
        }
        return createNovelShortcut;
    }

    /**
     * A failure at any step returns "": a missing class or method, a null path, or an unreadable
     * file. Only the first line of the file is used. An empty file makes readLine return null, and
     * that null is returned.
     */
    public String readChannelFromMiui(String packageName) {
        String channel = "";
        try {
            Class<?> c = Class.forName("miui.os.MiuiInit");
            Method getMiuiChannelPath = c.getMethod("getMiuiChannelPath", String.class);
            // The method is invoked with a null receiver, so it must be static. The String cast
            // assumes that it returns a path.
            String result = (String) getMiuiChannelPath.invoke(null, packageName);
            if (DEBUG) {
                Log.d("OEMConfiguartion", "load tn from result "
                        + " path = " + result);
            }
            FileInputStream fis = new FileInputStream(new File(result));
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            channel = br.readLine();
            fis.close();
            br.close();
            if (DEBUG) {
                Log.d("OEMConfiguartion", "load tn from miui "
                        + "result, tn = " + channel);
            }
        } catch (Exception e) {
            channel = "";
            if(DEBUG){
                Log.d("OEMConfiguartion", "MIUI erro channel");
                e.printStackTrace();
            }
        }
        return channel;
    }

    public boolean isCreateScannerShortcut() {
        readOemChannelOnce();
        if(DEBUG) {
            Log.d("OEMConfiguartion", "isCreateNovelShortcut:" + createScannerShortcut);
        }
        return createScannerShortcut;
    }

    public boolean isCreateSpeechShortcut() {
        readOemChannelOnce();
        if(DEBUG) {
            Log.d("OEMConfiguartion", "mIsCreateSpeechShortcut:" + createSpeechShortcut);
        }
        return createSpeechShortcut;
    }

    public boolean isCreateBdShortcut() {
        readOemChannelOnce();
        if(DEBUG) {
            Log.d("OEMConfiguartion", "isCreateBdShortcut:" + createBdShortcut);
        }
        return createBdShortcut;
    }

    public boolean isOpenFastSearch() {
        readOemChannelOnce();
        if(DEBUG) {
            Log.d("OEMConfiguartion", "isOpenFastSearch:" + fastSearch);
        }
        return fastSearch;
    }

    public boolean isCreateLifePlusShortcut(){
        readOemChannelOnce();
        if(DEBUG) {
            Log.d("OEMConfiguartion", "isCreateLifePlusShortcut:" + lifePlusShortcut);
        }
        return lifePlusShortcut;
    }

    public boolean isSupportMultiWindows() {
        readOemChannelOnce();
        if(DEBUG) {
            Log.d("OEMConfiguartion", "isSupportMutiWindows:" + supportMultiWindows);
        }
        return supportMultiWindows;
    }

    /**
     * No channel read is triggered, so an override from the file is seen only once some other
     * getter has run the read.
     */
    public boolean isGoogleMarket(){
        if(DEBUG) {
            Log.d("OEMConfiguartion", "mIsGoogleMarket:" + googleMarket);
        }
        return googleMarket;
    }


    public boolean isWalletShow(){
        // A value saved under my_wallet_switch takes priority. walletShowDefault is only the
        // fallback, and the channel file plays no part.
        boolean available = DefaultPrefs.getInstance().getBoolean("my_wallet_switch", walletShowDefault);
        if(DEBUG) {
            Log.d("OEMConfiguartion", "isWalletShow:" + walletShowDefault + ", available:" + available);
        }
        return available;
    }
}
