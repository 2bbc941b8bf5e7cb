/*
 * Decides whether a React Native bundle can run and how, and registers or launches it through
 * ReactInstanceRegistry. Stored manifests from BundleModelManager are checked against the runtime
 * version range and the file's MD5, then turned into ReactBundleConfig objects. registerBundles
 * walks every database record and registers each bundle according to the normal, combo or standard
 * switch state. loadRNBundle checks device, manifest, component, A/B switch, required version and
 * instance state in that order, and stops at the first failure. Each outcome is written as a
 * status string into lastLoadStatus, and recordLoadStatus copies it per bundle id into
 * loadStatusMap. refreshBundles gates all of this on the native libraries loading.
 */
package com.baidu.searchbox.reactnative.bundles;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.reactnative.RNDebugConfig;
import com.baidu.searchbox.reactnative.ReactBundleConfig;
import com.baidu.searchbox.reactnative.ReactInstanceRegistry;
import com.baidu.searchbox.reactnative.RNSwitchManager;
import com.baidu.searchbox.reactnative.RNRuntimeUtils;
import com.baidu.searchbox.reactnative.RNSoLoader;
import com.baidu.searchbox.reactnative.RNVersion;
import com.baidu.searchbox.reactnative.bundles.preset.PresetBundleTask;
import com.baidu.searchbox.reactnative.bundles.data.BundleIdentity;
import com.baidu.searchbox.reactnative.bundles.data.BundleManifest;
import com.baidu.searchbox.reactnative.bundles.data.BundleRecord;
import com.baidu.searchbox.reactnative.bundles.db.RNDBControl;
import com.baidu.searchbox.reactnative.bundles.model.BundleModelManager;
import com.baidu.searchbox.reactnative.bundles.model.RNUtils;
import com.baidu.searchbox.rn.ability.OnTalosBundleUpdateFetcher;
import com.baidu.searchbox.rn.ability.OnTalosStatisticsUpdateListener;
import com.baidu.searchbox.rn.ability.TalosAbilityFactory;
import com.facebook.react.RNRuntime;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.shell.MainReactPackage;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BundleManager {
    /**
     * Mirrors the runtime's global debug flag. It gates every log line and also changes how
     * isRNEnabled decides whether component names are checked.
     */
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;
    private static final String TAG = "BundleManager";

    /**
     * Built lazily by getInstance on the first call and then reused by every later call.
     */
    public static BundleManager sInstance;

    // 最近一次加载状态
    public String lastLoadStatus = "RN_Bundle_Load_Success";
    // 记录每个bundle id的加载状态
    public Map<String, String> loadStatusMap = new HashMap<>();

    /**
     * The class lock is taken on every call, not only the first, so concurrent first callers
     * cannot build two instances.
     */
    public static BundleManager getInstance() {

        synchronized (BundleManager.class) {

            if (sInstance == null) {

                sInstance = new BundleManager();
            }

            return sInstance;
        }
    }

    /**
     * Only resolves the path. The file may not exist yet, which is why callers test File.exists
     * before using it.
     */
    public static String getBundlePath(String bundleID) {
        return BundleModelManager.getInstance().getBundlePath(bundleID);
    }

    /**
     * Returns null unless the manifest exists, passes isBundleValid and the bundle file is on
     * disk. The config loads just this one file with main module "index.android".
     */
    public ReactBundleConfig createStandardInfo(String bundleId) {
        BundleManifest manifest = BundleModelManager.getInstance().getBundleInfo(bundleId);
        if (manifest != null && isBundleValid(manifest)) {
            // 下载完成的bundle文件
            String jsBundle = getBundlePath(bundleId);
            if (new File(jsBundle).exists()) {
                ReactBundleConfig.Builder builder = new ReactBundleConfig().newBuilder();
                builder.setBundleId(bundleId)
                        .setBundle(manifest)
                        .setJSBundleFile(jsBundle)
                        .setJSMainModuleName("index.android");
                // In normal mode only the base bundle gets the main and ability packages. Other
                // bundles are later loaded into the base bundle's instance by loadRNBundle, so
                // they register none of their own.
                if (RNRuntimeUtils.isNormalSwitchOn()) {
                    //normal形态加载多个bundle 只有主bundle需要注册package
                    if (TextUtils.equals(bundleId,
                            "box.rnplugin.base")) {
                        builder.addPackage(new MainReactPackage())
                                .addPackage(TalosAbilityFactory.getInstance().getReactPackage());
                    }
                } else {
                    builder.addPackage(new MainReactPackage())
                            .addPackage(TalosAbilityFactory.getInstance().getReactPackage());
                }
                return builder.build();
            }

        }

        return null;
    }

    /**
     * The manifest checks match createStandardInfo, but the file layout depends on mode. Mode 2
     * (logged as combo) may stack the base bundle under this one, and mode 0 loads the single
     * file. Any other mode leaves standardInfo null, so a valid manifest still yields null.
     */
    public ReactBundleConfig createInfo(int mode, String bundleId) {
        BundleManifest manifest = BundleModelManager.getInstance().getBundleInfo(bundleId);
        if (manifest != null && isBundleValid(manifest)) {
            ReactBundleConfig.Builder builder = new ReactBundleConfig().newBuilder();
            builder.setBundleId(bundleId)
                    .setBundle(manifest)
                    .setJSMainModuleName("index.android");
            ReactBundleConfig standardInfo = null;
            boolean normalEnable = RNRuntimeUtils.isNormalSwitchOn();
            if (normalEnable) {
                //normal形态加载多个bundle 只有主bundle需要注册package
                if (TextUtils.equals(bundleId,
                        "box.rnplugin.base")) {
                    builder.addPackage(new MainReactPackage())
                            .addPackage(TalosAbilityFactory.getInstance().getReactPackage());
                }
            } else {
                builder.addPackage(new MainReactPackage())
                        .addPackage(TalosAbilityFactory.getInstance().getReactPackage());
            }
            // Computed once before the switch because both branches need this bundle's own path.
            String jsBundle = getBundlePath(bundleId);
            switch (mode) {
                case 2:
                    // An empty or non-numeric prior stays -1. An explicit "-1" is also treated as
                    // unset and falls back to the defaults below.
                    int prior = -1;
                    String pior = manifest.prior;
                    if (!TextUtils.isEmpty(pior)){
                        try {
                            prior = Integer.valueOf(pior);
                        } catch (NumberFormatException e) {
                            prior = -1;
                        }
                    }

                    // 未配置优先级时按bundle id取默认值
                    if (prior == -1){
                        // Example: feedtab with prior "abc" fails parsing, gets -1 and then 0.
                        // feedhn with no prior gets 3. Any id not listed gets 1.
                        switch (bundleId){
                            case "box.rnplugin.base":
                                prior = 2;
                                break;
                            case "box.rnplugin.feedhn":
                            case "box.rnplugin.myattentiontab":
                                prior = 3;
                                break;
                            case "box.rnplugin.feedtab":
                                prior = 0;
                                break;
                            default:
                                prior = 1;
                                break;
                        }
                    }
                    // The resolved priority is stored on the config, so the registry and the debug
                    // log below see the same value.
                    builder.setPriority(prior);
                    builder.setUseGlobalQueueConfig(false);
                    // 优先级为3或4时只加载自身bundle,并关闭devsupport
                    if (prior == 3 || prior == 4) {
                        // No base bundle is layered here, so the extra bundle path is cleared, and
                        // unlike the other branch no existence check is done.
                        builder.setJSBundleFile(jsBundle);
                        builder.setBundleFilePath(null);
                        builder.setDeveloperSupportEnabled(false);
                        standardInfo = builder.build();
                    } else {
                        // Any other priority, for example 0, 1, 2 or a parsed 5, uses the base
                        // bundle as the main JS file and loads this bundle on top of it.
                        String baseBundle = getBundlePath("box.rnplugin.base");
                        // 检查combo形态依赖的bundle 有任何一个不存在都返回null
                        if (new File(baseBundle).exists() && new File(jsBundle).exists()) {
                            builder.setJSBundleFile(baseBundle);
                            // For the base bundle both paths are equal, so no second file is set
                            // and the same file is not loaded twice.
                            if (!TextUtils.equals(baseBundle, jsBundle)) {
                                builder.setBundleFilePath(jsBundle);
                            }
                            builder.setDeveloperSupportEnabled(true);
                            standardInfo = builder.build();
                        }
                    }
                    break;
                case 0:
                    // Mode 0 sets no priority and no queue flag. It builds only when this bundle's
                    // own file exists.
                    if (new File(jsBundle).exists()) {
                        builder.setJSBundleFile(jsBundle);
                        standardInfo = builder.build();
                    }
                    break;
            }

            if (DEBUG) {
                if (standardInfo != null) {
                    Log.d("RNCombo", "createRNSearchboxInfo success: bundleId=" + standardInfo.getBundleId() + ", prior=" + standardInfo.getPriority());
                } else {
                    Log.d("RNCombo", "createRNSearchboxInfo fail: bundleId=" + bundleId);
                }
            }

            return standardInfo;

        }

        return null;
    }

    /**
     * Valid means both checks pass: the runtime's RNVersion lies within the manifest's min/max
     * range, and the file's MD5 matches bundleFileMd5. Failing either returns false, and so does a
     * null manifest.
     */
    private boolean isBundleValid(BundleManifest manifest) {

        if (manifest != null) {

            if (!RNUtils.isBetweenMinAndMax(RNVersion.version,
                    manifest.rnMinVer,
                    manifest.rnMaxVer)) {
                if (DEBUG) Log.d(TAG, "bundle version check failed.\n"
                        + " rnVersion:" + RNVersion.version
                        + " rnMinVer:" + manifest.rnMinVer
                        + " rnMaxVer:" + manifest.rnMaxVer);
            } else {
                // The path comes from manifest.bundleId, not from the id the caller looked up.
                String bundlePath = BundleModelManager.getInstance().getBundlePath(manifest.bundleId);
                File file = new File(bundlePath);
                if (RNUtils.checkBundleMd5(file, manifest.bundleFileMd5)) {
                    return true;
                } else {
                    if (DEBUG) Log.d(TAG, "check bundle file md5 fail");
                }
            }
        }
        return false;
    }

    /**
     * Registers a single-file config through addBundle. It returns false without touching the
     * registry when the config cannot be built.
     */
    public boolean initStandardInstance(String bundleId) {
        ReactBundleConfig standInfo = createStandardInfo(bundleId);
        if(standInfo != null){
          ReactInstanceRegistry.getInstance(RNRuntime.getAppContext()).addBundle(bundleId, standInfo);
          if(DEBUG){
            Log.d(TAG, "initRNSearchBoxInstanceManager " + bundleId + " success");
          }
          return true;
        }else{
          if(DEBUG){
            Log.d(TAG, "initRNSearchBoxInstanceManager " + bundleId + " fail");
          }
          return false;
        }
    }

    /**
     * The A/B switch is consulted only when createInstance is true. Either the component or the
     * bundle id being enabled lets registration proceed.
     */
    public boolean initInstance(String bundleId, String componentName, boolean createInstance, ReactInstanceManager.ReactInstanceEventListener listener) {
        boolean pass = true;
        if (createInstance) {
            pass = (RNSwitchManager.getInstance().isRNEnabled(componentName) || RNSwitchManager.getInstance().isRNEnabled(bundleId));
        }
        if (pass) {
            if (RNRuntimeUtils.isComboSwitchOn()) {
            }
            // Registration always goes through mode 2 here, whichever switch is on.
            return initInstanceWithMode(2, bundleId);
        }
        return false;
    }

    /**
     * Mode 0 and any unknown mode, such as 1, both build a single-file config and call addBundle.
     * Only mode 2 builds through createInfo and registers with addBundleWithIndex, passing the
     * mode along.
     */
    public boolean initInstanceWithMode(int mode, String bundleId) {
        switch (mode) {
            case 0:
                ReactBundleConfig standInfo = createStandardInfo(bundleId);
                if(standInfo != null){
                    ReactInstanceRegistry.getInstance(RNRuntime.getAppContext()).addBundle(bundleId, standInfo);
                    if(DEBUG){
                        Log.d(TAG, "mode: standard, initRNSearchBoxInstanceManager " + bundleId + " success");
                    }
                    return true;
                }else{
                    if(DEBUG){
                        Log.d(TAG, "mode: standard, initRNSearchBoxInstanceManager " + bundleId + " fail");
                    }
                    return false;
                }
            case 2:
                ReactBundleConfig comboInfo = createInfo(mode, bundleId);
                if(comboInfo != null){
                    ReactInstanceRegistry.getInstance(RNRuntime.getAppContext()).addBundleWithIndex(mode, bundleId, comboInfo);
                    if(DEBUG){
                        Log.d(TAG, "mode: combo, init RNSearchBoxInstanceManager " + bundleId + " success");
                    }
                    return true;
                }else{
                    if(DEBUG){
                        Log.d(TAG, "mode: combo, init RNSearchBoxInstanceManager " + bundleId + " fail");
                    }
                    return false;
                }
            default:
                ReactBundleConfig defaultInfo = createStandardInfo(bundleId);
                if(defaultInfo != null){
                    ReactInstanceRegistry.getInstance(RNRuntime.getAppContext()).addBundle(bundleId, defaultInfo);
                    if(DEBUG){
                        Log.d(TAG, "default: initRNSearchBoxInstanceManager " + bundleId + " success");
                    }
                    return true;
                }else{
                    if(DEBUG){
                        Log.d(TAG, "default: initRNSearchBoxInstanceManager " + bundleId + " fail");
                    }
                    return false;
                }
        }
    }

    /**
     * Returns true at once, without building a config, when the registry already holds the id.
     * This makes repeated calls for the same bundle cheap. The second flag passed to
     * addBundleWithFlags is always false here.
     */
    public boolean initInstanceIfAbsent(boolean isBaseBundle, String bundleId){
        if(!ReactInstanceRegistry.getInstance(RNRuntime.getAppContext()).hasBundle(bundleId)){
            ReactBundleConfig standInfo = createStandardInfo(bundleId);
            if(standInfo != null){
                ReactInstanceRegistry.getInstance(RNRuntime.getAppContext()).addBundleWithFlags(isBaseBundle, false, bundleId, standInfo);
                if(DEBUG){
                    Log.d(TAG, "initRNSearchBoxInstanceManager " + bundleId + " success");
                }
                return true;
            }else{
                if(DEBUG){
                    Log.d(TAG, "initRNSearchBoxInstanceManager " + bundleId + " fail");
                }
                return false;
            }
        }

        return true;
    }

    /**
     * An empty record list returns true. Records that are null, have no manifest or have no
     * component names are skipped and do not change the result.
     */
    public boolean registerBundles() {
        List<BundleRecord> recordList = RNDBControl.getInstance().getAllBundleRecords();
        if (DEBUG) {
            Log.d("RNCombo", "registerInfos size=" + recordList.size());
        }
        // Uses &= rather than &&, so each registration call still runs after an earlier failure;
        // one failure makes the whole result false.
        boolean result = true;
        for (int i = 0; i < recordList.size(); i++) {
            BundleRecord bi = recordList.get(i);
            if (bi != null) {
                // Keeps the database's lastSummary in step with the record's version before
                // registering.
                if (!TextUtils.equals(bi.lastSummary, bi.version)) {
                    //记录的版本与当前版本不一致时同步更新
                    bi.lastSummary = bi.version;
                    RNDBControl.getInstance().updateBundleRecord(bi);
                }
                BundleManifest pi = BundleModelManager.getInstance().getBundleInfo(bi.bundleId);
                List<String> componentNameList = null;
                if (pi != null) {
                    componentNameList = pi.componentNames;
                }
                if (componentNameList != null && !componentNameList.isEmpty()) {
                    // Registration runs once per component name. In normal mode later passes
                    // return early, while combo and standard mode rebuild and re-register the
                    // config for each component that passes.
                    for (int j = 0; j < componentNameList.size(); j++) {
                        String comp = componentNameList.get(j);

                        // Precedence is normal, then combo, then standard, so only one switch
                        // state applies even if several are on.
                        if (RNRuntimeUtils.isNormalSwitchOn()) {
                            boolean isBaseBundle = false;
                            //归类为主bundle
                            if (TextUtils.equals(bi.bundleId, "box.rnplugin.base")) {
                                isBaseBundle = true;
                            }
                            result &= initInstanceIfAbsent(isBaseBundle, bi.bundleId);
                        } else if (RNRuntimeUtils.isComboSwitchOn()) {
                            // In combo mode the base bundle is registered whatever its A/B switch
                            // says, because other bundles may stack on top of it.
                            if (TextUtils.equals(bi.bundleId, "box.rnplugin.base") || isRNMode(bi.bundleId, comp)) {
                                result &= initInstanceWithMode(2, bi.bundleId);
                            }
                        } else {
                            if(isRNMode(bi.bundleId, comp)){
                                result &= initStandardInstance(bi.bundleId);
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Pushes a JSON extra with component name and bundle id into RNSwitchManager under both keys
     * before reading the switch. It returns true when either key is enabled. If building the JSON
     * fails, it returns false without updating the switches.
     */
    private boolean isRNMode(String bundleId, final String compName) {
        boolean switchB = false;
        JSONObject extra = new JSONObject();
        try {
            extra.put("rn_component_name", compName);
            extra.put("rn_bundle_id", bundleId);
        } catch (JSONException e) {
            if (DEBUG) {
                Log.d(TAG, "json parse failed");
            }
            return switchB;
        }
        RNSwitchManager.getInstance().updateSwitch(bundleId, extra.toString());
        RNSwitchManager.getInstance().updateSwitch(compName, extra.toString());

        switchB = RNSwitchManager.getInstance().isRNEnabled(compName) || RNSwitchManager.getInstance().isRNEnabled(bundleId);
        if (DEBUG) {
            Log.d("RNCombo", "isRNMode: bundleId=" + bundleId + ", compName=" + compName + ", ABswitch=" + switchB);
        }
        return switchB;
    }

    /**
     * An empty id returns null without a lookup. A null id is passed on to
     * findReactInstanceManager.
     */
    public ReactInstanceManager getReactInstanceManager(String bundleId) {
        return "".equals(bundleId) ? null : findReactInstanceManager(bundleId);
    }

    public ReactInstanceManager findReactInstanceManager(String bundleId) {
        // The registry holds a ComboInfo only for ids registered earlier, for example through
        // registerBundles. An unregistered id yields null.
        ReactInstanceRegistry.ComboInfo comboInfo = ReactInstanceRegistry.getInstance(RNRuntime.getAppContext()).getComboInfo(bundleId);
        if (comboInfo != null) {
            return comboInfo.instanceManager;
        } else {
            if (DEBUG) Log.d(TAG, bundleId + ",RN调起失败:comboInfo = null");
        }
        return null;
    }

    public ReactContext getReactContext(String bundleId) {
        // Also null when the manager exists but has not finished creating its React context.
        ReactInstanceManager instanceManager = findReactInstanceManager(bundleId);
        if (instanceManager != null) {
            return instanceManager.getCurrentReactContext();
        }
        return null;
    }

    /**
     * 加载RN业务bundle
     *
     * @param bundleId      rn bundle对应的id
     * @param componentName 主入口组件id
     * @param params        透传参数
     * @return 加载结果
     */
    public BundleIdentity loadRNBundle(String bundleId, String componentName, Bundle params) {

        // Every early return sets lastLoadStatus and ident.version to the same status string. Only
        // the in-progress case returns with flagged true.
        BundleIdentity ident = new BundleIdentity();
        ident.bundleId = bundleId;
        //模块名称解析
        ident.moduleName = BundleIdentity.resolveChannelId(componentName, params);

        //判断系统版本是否小于4.4
        if (RNRuntimeUtils.isUnsupportedDevice()) {
            lastLoadStatus = "Under_KitKat";
            if (DEBUG) Log.i(TAG, bundleId + ", RN调起失败:系统版本小于4.4,使用RN形态失败");
            ident.flagged = false;
            ident.version = "Under_KitKat";
            return ident;
        }

        BundleManifest packageInfo = BundleModelManager.getInstance().getBundleInfo(bundleId);
        if (packageInfo == null) {
            if (DEBUG) Log.i(TAG, bundleId + ", RN调起失败:packageVersionInfo = null");
            lastLoadStatus = "No_Target_Package_Info";
            ident.flagged = false;
            ident.version = "No_Target_Package_Info";
            return ident;
        }

        // In release builds the component must be listed in the manifest. In debug builds
        // RNDebugConfig can turn this check off.
        if (isRNEnabled() && !packageInfo.componentNames.contains(componentName)) {
            if (DEBUG) Log.i(TAG, bundleId + ", RN调起失败:" + componentName + "not exists");
            lastLoadStatus = "No_Target_Component_Exist";
            ident.flagged = false;
            ident.version = "No_Target_Component_Exist";
            return ident;
        }

        //使用业务开关判断形态
        try {

            // Switches are refreshed with this launch's ids before being read. A JSON failure only
            // prints the stack trace, and the stale switch values are read as they are.
            JSONObject extra = new JSONObject();
            extra.put("rn_bundle_id", bundleId);
            extra.put("rn_component_name", componentName);

            RNSwitchManager.getInstance().updateSwitch(componentName, extra.toString());
            RNSwitchManager.getInstance().updateSwitch(bundleId, extra.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Fails only when both the component and the bundle switch are off.
        if (!RNSwitchManager.getInstance().isRNEnabled(componentName) && !RNSwitchManager.getInstance().isRNEnabled(bundleId)) {
            lastLoadStatus = "SwitchFail";
            if (DEBUG) Log.i(TAG, bundleId + ", RN调起失败:AB业务开关选择使用非RN形态");
            ident.flagged = false;
            ident.version = "SwitchFail";
            return ident;
        }
        //bundle版本比较工作

        String version = packageInfo.version;

        // The check runs only when the caller passes a non-empty BUNDLE_VERSION. Example: local
        // "12" with required "15" fails, while "15" with required "12" passes. A value that does
        // not parse, such as "1.2", gives the same Lower_Bundle_Version status.
        if (params != null) {
            String requiredVersion = params.getString("BUNDLE_VERSION");
            if (!TextUtils.isEmpty(requiredVersion)) {
                try {
                    int localV = Integer.valueOf(version);
                    int requireV = Integer.valueOf(requiredVersion);
                    //比较失败
                    if (localV < requireV) {
                        if (DEBUG) Log.i(TAG, bundleId + ", RN调起失败: current bundle version : " + version + " target bundle version : " + requiredVersion);
                        lastLoadStatus = "Lower_Bundle_Version";
                        ident.flagged = false;
                        ident.version = "Lower_Bundle_Version";
                        return ident;
                    }
                } catch (Exception e) {
                    if (DEBUG) Log.i(TAG, bundleId + ", RN调起失败: current bundle version : " + version + " target bundle version : " + requiredVersion);
                    lastLoadStatus = "Lower_Bundle_Version";
                    ident.flagged = false;
                    ident.version = "Lower_Bundle_Version";
                    return ident;
                }
            }
        }

        // In normal mode business bundles run inside the base bundle's instance, so that instance
        // is the one checked.
        String bid = RNRuntimeUtils.isNormalSwitchOn() ? "box.rnplugin.base" : bundleId;
        ReactInstanceManager reactInstanceManager = BundleManager.getInstance().findReactInstanceManager(bid);

        //RN容器初始化失败1:reactInstanceManager == null
        if (reactInstanceManager == null) {
            if (DEBUG) Log.i(TAG, bundleId + ", RN调起失败:reactInstanceManager = null");
            lastLoadStatus = "Instance_Manager_Is_Null";
            ident.flagged = false;
            ident.version = "Instance_Manager_Is_Null";
            return ident;
        }

        //RN容器初始化失败2:reactInstanceManager  getCurrentReactContext() == null
        if (reactInstanceManager.getCurrentReactContext() == null) {

            // Background context creation is started at most once. When the registry marks this
            // bundle as priority one, the manager is also stored against it.
            if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
                reactInstanceManager.createReactContextInBackground();
                if(ReactInstanceRegistry.peekInstance().isPriorityOne(bundleId)){
                    ReactInstanceRegistry.peekInstance().setReactInstance(bundleId, reactInstanceManager);
                }
            }

            // While creation is still running the launch counts as accepted (flagged true) but not
            // yet ready. If nothing is running and no context exists, it is reported as an init
            // failure.
            if (reactInstanceManager.isContextCreateOnProgress()) {
                if (DEBUG) Log.i(TAG, bundleId + ", RN调起失败:reactInstanceManager初始化中");
                lastLoadStatus = "Instance_Init_On_Progress";
                ident.flagged = true;
                ident.version = "Instance_Init_On_Progress";
            } else {
                if (DEBUG) Log.i(TAG, bundleId + ", RN调起失败:reactInstanceManager初始化失败");
                lastLoadStatus = "Instance_Init_Fail";
                ident.flagged = false;
                ident.version = "Instance_Init_Fail";
            }
            return ident;
        }

        //normal形态下加载业务bundle
        if(RNRuntimeUtils.isNormalSwitchOn()) {
            // The business bundle must have a registered config of its own, which
            // loadIntoBaseInstance then loads into the base instance. targetBundleLoaded is read
            // only after that call to see whether loading worked.
            ReactInstanceRegistry.ComboInfo businessInfo = ReactInstanceRegistry.peekInstance().getComboInfo(bundleId);
            if(businessInfo == null || businessInfo.bundleConfig == null){
                if (DEBUG) Log.d(TAG, bundleId + ", RN调起失败: 业务bundle加载失败, businessInfo获取失败");
                lastLoadStatus = "Load_Sub_Bundle_Fail";
                ident.flagged = false;
                ident.version = "Load_Sub_Bundle_Fail";
                return ident;
            }

            ReactInstanceRegistry.peekInstance().loadIntoBaseInstance(bundleId, businessInfo);
            if(!businessInfo.targetBundleLoaded){
                if (DEBUG) Log.i(TAG, bundleId + ", RN调起失败: 业务bundle加载失败, load fail");
                lastLoadStatus = "Load_Sub_Bundle_Fail";
                ident.flagged = false;
                ident.version = "Load_Sub_Bundle_Fail";
                return ident;
            }
        }

        if (DEBUG) Log.i(TAG, "bundleId:" + bundleId + ", compName:" + componentName + " RN业务OK");
        // Reached only when every check passed, with the context ready and, in normal mode, the
        // sub-bundle loaded.
        lastLoadStatus = "RN_Bundle_Load_Success";

        ident.flagged = true;
        ident.version = "RN_Bundle_Load_Success";

        return ident;
    }

    /**
     * Always true in release builds. In debug builds it follows RNDebugConfig's check-component
     * flag.
     */
    private boolean isRNEnabled() {
        return !DEBUG || RNDebugConfig.getInstance().isCheckCompName();
    }

    /**
     * A manifest with updateType "1" counts as a forced update. A missing manifest gives false.
     */
    public boolean isForceUpdate(String bundleId) {
        BundleManifest packageInfo = BundleModelManager.getInstance().getBundleInfo(bundleId);
        return packageInfo != null && TextUtils.equals(packageInfo.updateType, "1");
    }

    public String getBundleValue(String bundleId, String key) {
        return BundleModelManager.getInstance().getBundleValue(bundleId, key);
    }

    /**
     * The value key comes from the database. A null or empty key returns "" without reading any
     * value.
     */
    public String getBundleContent(String bundleId) {
        String key = RNDBControl.getInstance().getBundleKey(bundleId);
        return !TextUtils.isEmpty(key) ? getBundleValue(bundleId, key) : "";
    }

    /**
     * Reads the bundle and component ids from the Intent extras and passes all extras as params,
     * so BUNDLE_VERSION can come from the launching Intent. It returns flagged, so an in-progress
     * launch also reports true.
     */
    public boolean loadFromIntent(Intent context) {
        if (context == null) {
            return false;
        }
        String bundleId = context.getStringExtra("rn_bundle_id");
        BundleIdentity ident = loadRNBundle(bundleId, context.getStringExtra("rn_component_name"), context.getExtras());

        // Must come after loadRNBundle because it copies whatever lastLoadStatus that call just
        // set.
        recordLoadStatus(bundleId);
        //上报调起状态
        RNRuntimeUtils.uploadLaunchStatus(bundleId, ident.moduleName, ident.version, ident.flagged);
        return ident.flagged;
    }

    /**
     * Returns null for an id whose status was never recorded.
     */
    public String getLoadStatus(String bundleId) {
        return loadStatusMap.containsKey(bundleId) ? loadStatusMap.get(bundleId) : null;
    }

    /**
     * True only when the recorded status for this id is the init-failure string.
     */
    public boolean isInitFailed(String bundleId) {
        return TextUtils.equals(getLoadStatus(bundleId), "Instance_Init_Fail");
    }

    public boolean isInitOnProgress(String bundleId) {
        return TextUtils.equals(bundleId, "Instance_Init_On_Progress");
    }

    /**
     * Null or empty ids are not recorded, but lastLoadStatus still holds their result.
     */
    public void recordLoadStatus(String bundleId) {
        if (!TextUtils.isEmpty(bundleId)) {
            loadStatusMap.put(bundleId, lastLoadStatus);
        }
    }

    /**
     * Does nothing when the native library check fails. Otherwise it loads preset bundles, reloads
     * manifest info, turns the normal switch off and combo on, posts UpdateCompleteRunnable to the
     * UI thread, and finally asks the update fetcher, if one exists, to refresh the bundle list.
     */
    public void refreshBundles() {

        if (checkSoLoadState()) {

            PresetBundleTask.getInstance().loadPresetIfNeeded();

            BundleModelManager.getInstance().reloadBundleInfo();

            RNSwitchManager.getInstance().setNormalSwitch(false);
            RNSwitchManager.getInstance().setComboSwitch(true);

            UiThreadUtil.runOnUiThread(new UpdateCompleteRunnable(this));

            OnTalosBundleUpdateFetcher talosBundleUpdateFetcher = TalosAbilityFactory.getInstance().getTalosBundleUpdateFetcher();

            if(talosBundleUpdateFetcher != null) {

                talosBundleUpdateFetcher.updateBundleList();
            }
        }
    }

    /**
     * Returns false on unsupported devices, and when an earlier library load failure has been
     * recorded, without retrying. A fresh load attempt that fails reports "RN_So_Load_Fail" to the
     * statistics listener when one exists. Only a successful load returns true.
     */
    private boolean checkSoLoadState() {

        boolean result = false;

        if(!RNRuntimeUtils.isUnsupportedDevice()) {

            if (!RNSoLoader.getSoLoaderStatus()) {

                if (DEBUG) Log.i(TAG, "上一次soLoader的失败导致再次进框切换到NA");
            } else if (!RNSoLoader.loadReactNativeJni()) {
                OnTalosStatisticsUpdateListener statisticsUpdateListener = TalosAbilityFactory.getInstance().getStatisticsHandlerFetcher();
                if (statisticsUpdateListener != null) {
                    statisticsUpdateListener.onTalosSoLoadStatusUpload("RN_So_Load_Fail");
                }
                if (DEBUG) Log.i(TAG, "RN所依赖的so加载失败,采用降级方案");
            } else {
                result = true;
            }
        }

        return result;
    }


}
