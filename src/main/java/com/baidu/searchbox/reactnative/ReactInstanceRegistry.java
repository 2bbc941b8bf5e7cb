/*
 * Keeps one registry per process that maps each React Native bundle id to a ComboInfo entry
 * holding its config, its ReactInstanceManager and a loaded flag. Bundles enter through the add
 * methods, which either build and start a dedicated manager or load the bundle's file as a sub
 * bundle into the manager of the "box.rnplugin.base" entry. rebaseReactInstance reads the config's
 * priority number and decides whether to build, start, pool or swap managers. The idleInstances
 * pool links the two halves: priority 2 pre-starts a manager there, and a later priority 0 rebase
 * takes it. ComboInfo is passed to loadSubBundle as the listener that reports when the target
 * bundle finished loading.
 */
package com.baidu.searchbox.reactnative;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.reactnative.bundles.data.BundleManifest;
import com.baidu.searchbox.reactnative.bundles.model.BundleModelManager;
import com.baidu.searchbox.reactnative.modules.util.RNSearchBoxFontHelper;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.facebook.react.RNRuntime;
import com.facebook.react.ReactBundleInfo;
import com.facebook.react.ReactBundleLoaderListener;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.common.LifecycleState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reached only through getInstance or peekInstance because the constructor is private.
 */
public class ReactInstanceRegistry {

    public Context mContext;
    /**
     * Entries keyed by bundle id; an entry can exist with a null manager until a rebase or
     * setReactInstance supplies one.
     */
    public Map<String, ComboInfo> reactInstances;
    /**
     * Managers already told to create their context, held for reuse; priority 2 adds at most one
     * while the pool is empty, and takeIdleInstance removes from the front.
     */
    public List<ReactInstanceManager> idleInstances = new ArrayList<>();
    /**
     * Managers recorded per bundle id; the add methods treat an id as a duplicate only when it is
     * in both this map and reactInstances.
     */
    public Map<String, ReactInstanceManager> rnManagers = new HashMap<>();
    public static ReactInstanceRegistry instance;
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;
    public static String TAG = "RNInstanceManager";

    private ReactInstanceRegistry(Context context) {
        mContext = context;
        if (reactInstances == null) {
            reactInstances = new HashMap<>();
        }
    }

    /**
     * The lock makes the check and creation a single step, so two callers cannot each build a
     * registry; the context of the first caller fixes mContext, and later contexts are ignored.
     */
    public static ReactInstanceRegistry getInstance(Context context) {

        synchronized (ReactInstanceRegistry.class) {
            if (instance == null) {
                instance = new ReactInstanceRegistry(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * Unlike getInstance, this never creates the registry and returns null until getInstance has
     * run once.
     */
    public static ReactInstanceRegistry peekInstance() {

        synchronized (ReactInstanceRegistry.class) {
            return instance;
        }
    }

    /**
     * Builds a dedicated manager from the config, starts creating its React context in the
     * background, stores the entry, then preloads custom fonts for the bundle.
     */
    public void addBundle(String bundleId, ReactBundleConfig bundleConfig) {
        if (!TextUtils.isEmpty(bundleId)) {
            // An id present in only one of the two maps is not a duplicate, so a fresh entry and
            // manager replace the old entry.
            if (reactInstances.containsKey(bundleId) && rnManagers.containsKey(bundleId)) {
                if (DEBUG) {
                    Log.d(TAG, "mReactInstances size=" + reactInstances.size() + ", mRNManagers size=" + rnManagers.size() + ", " +
                            "mReactInstances has contain the bundleId:" + bundleId);
                }
                return;
            }

            ComboInfo comboInfo = new ComboInfo();
            comboInfo.bundleId = bundleId;
            comboInfo.bundleConfig = bundleConfig;

            comboInfo.instanceManager = createInstanceManager(mContext, bundleConfig);
            // rnManagers is only updated for a manager that has not begun creating its context,
            // which is the expected state right after build.
            if (!comboInfo.instanceManager.hasStartedCreatingInitialContext()) {
                comboInfo.instanceManager.createReactContextInBackground();
                rnManagers.put(bundleId, comboInfo.instanceManager);
            }

            reactInstances.put(comboInfo.bundleId, comboInfo);

            // 预加载 RN 定制字体
            RNSearchBoxFontHelper.preloadRNFontsIfNeeded(comboInfo.bundleId);

        }
    }

    /**
     * Stores the entry without building anything and leaves the manager choice to
     * rebaseReactInstance, which looks the entry up by the config's own bundle id.
     */
    public void addBundleWithIndex(int index, String bundleId, ReactBundleConfig bundleConfig){

        if (!TextUtils.isEmpty(bundleId)) {
            if (reactInstances.containsKey(bundleId) && rnManagers.containsKey(bundleId)) {
                if (DEBUG) {
                    Log.d(TAG, "mReactInstances size=" + reactInstances.size() + ", mRNManagers size=" + rnManagers.size() + ", " +
                            "mReactInstances has contain the bundleId:" + bundleId);
                }
                return;
            }

            ComboInfo comboInfo = new ComboInfo();
            comboInfo.bundleId = bundleId;
            comboInfo.bundleConfig = bundleConfig;

            rnManagers.put(bundleId, comboInfo.instanceManager);

            reactInstances.put(comboInfo.bundleId, comboInfo);

            rebaseReactInstance(bundleConfig.getBundleId());

            // 预加载 RN 定制字体
            RNSearchBoxFontHelper.preloadRNFontsIfNeeded(comboInfo.bundleId);
        }

    }

    /**
     * A target bundle gets its own started manager and is marked loaded at once; otherwise, with
     * useBaseBundle, the bundle file is loaded into the base entry's manager. With neither flag
     * the entry is stored with no manager.
     */
    public void addBundleWithFlags(boolean isTargetBundle, boolean useBaseBundle, String bundleId, ReactBundleConfig bundleConfig) {
        if (!TextUtils.isEmpty(bundleId)) {

            if (reactInstances.containsKey(bundleId) && rnManagers.containsKey(bundleId)) {
                return;
            }

            ComboInfo comboInfo = new ComboInfo();
            comboInfo.bundleId = bundleId;
            comboInfo.bundleConfig = bundleConfig;

            if (isTargetBundle) {
                comboInfo.targetBundleLoaded = true;
                comboInfo.instanceManager = createInstanceManager(mContext, bundleConfig);
                if (!comboInfo.instanceManager.hasStartedCreatingInitialContext()) {
                    comboInfo.instanceManager.createReactContextInBackground();

                    rnManagers.put(bundleId, comboInfo.instanceManager);
                }
            } else if (useBaseBundle) {
                // If the base entry is missing or has no manager yet, the sub bundle is silently
                // not loaded, but the entry is still registered below.
                ComboInfo baseCombo = getComboInfo("box.rnplugin.base");
                if (baseCombo != null && baseCombo.instanceManager != null) {
                    baseCombo.instanceManager.loadSubBundle(bundleConfig.getJSBundleFile(), comboInfo);
                }
            }

            reactInstances.put(comboInfo.bundleId, comboInfo);

            // 预加载 RN 定制字体
            RNSearchBoxFontHelper.preloadRNFontsIfNeeded(comboInfo.bundleId);
        }
    }

    /**
     * Skipped once targetBundleLoaded is true, so a bundle that already finished loading is not
     * loaded into the base manager a second time.
     */
    public void loadIntoBaseInstance(String bundleId, ComboInfo comboInfo) {
        if (!TextUtils.isEmpty(bundleId) && comboInfo != null
                && !comboInfo.targetBundleLoaded) {
            ReactBundleConfig bundleConfig = comboInfo.bundleConfig;
            ComboInfo baseCombo = getComboInfo("box.rnplugin.base");
            if (baseCombo != null && baseCombo.instanceManager != null) {
                ReactInstanceManager reactInstanceManager = baseCombo.instanceManager;
                reactInstanceManager.loadSubBundle(bundleConfig.getJSBundleFile(), comboInfo);
            }
        }
    }

    /**
     * True for any registered id, even one whose entry has no manager yet.
     */
    public boolean hasBundle(String reactComponent) {
        return reactInstances.containsKey(reactComponent);
    }

    public ComboInfo getComboInfo(String bundleId) {
        return reactInstances.get(bundleId);
    }

    private ReactInstanceManager createInstanceManager(Context context, ReactBundleConfig bundleConfig) {
        return buildInstanceBuilder(context, bundleConfig).build();
    }

    /**
     * Every manager starts in BEFORE_RESUME, and sub bundle support follows the config's developer
     * support flag.
     */
    private ReactInstanceManager.Builder buildInstanceBuilder(Context context, ReactBundleConfig bundleConfig) {
        ReactInstanceManager.Builder builder = ReactInstanceManager.builder()
                .setApplication((Application) context.getApplicationContext())
                .setJSMainModuleName(bundleConfig.getJSMainModuleName())
                .setUseDeveloperSupport(bundleConfig.getUseDeveloperSupport())
                .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
                .setBundleInfo(BundleManifest.toReactBundleInfo(bundleConfig.getBundle()))
                .setSubBundleSupport(bundleConfig.isDeveloperSupportEnabled())
                .setUseGlobalQueueConfig(bundleConfig.getUseGlobalQueueConfig());
        for (ReactPackage reactPackage : bundleConfig.getPackages()) {
            builder.addPackage(reactPackage);
        }

        String jsBundleFile = bundleConfig.getJSBundleFile();
        // Empty file paths are not passed on, so the builder keeps its own defaults for them.
        if (!TextUtils.isEmpty(jsBundleFile)) {
            builder.setJSBundleFile(jsBundleFile);
        }

        String subBundleFile = bundleConfig.getBundleFilePath();
        if (!TextUtils.isEmpty(subBundleFile)) {
            builder.setJSSubBundleFile(subBundleFile);
        }

        return builder;
    }

    /**
     * Overwrites any entry for the id without building or starting a manager.
     */
    public void putComboInfo(String bundleId, ComboInfo info) {
        reactInstances.put(bundleId, info);
    }


    /**
     * Returns the live map, so changes by the caller affect the registry directly.
     */
    public Map<String, ComboInfo> getReactInstances() {
        return reactInstances;
    }


    /**
     * Destroys pooled managers first, then lets each entry destroy its own manager and drop its
     * config before the map is emptied.
     */
    public void destroyAll() {
        for(int i = 0; i < idleInstances.size(); i++) {
            ReactInstanceManager manager = idleInstances.get(i);
            if (manager != null)
                manager.destroy();
        }
        idleInstances.clear();
        if (!reactInstances.isEmpty()) {
            Iterator<Map.Entry<String, ComboInfo>> iterator = reactInstances.entrySet().iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    ComboInfo info = iterator.next().getValue();
                    if (info != null) {
                        info.onDestroy();
                    }
                }
                reactInstances.clear();
            }
        }
    }

    /**
     * Does nothing for an empty id, an unknown id or an entry without a config; otherwise acts on
     * the config's priority as below.
     */
    public void rebaseReactInstance(String bundleId) {
        if (!TextUtils.isEmpty(bundleId)) {
            if (!reactInstances.containsKey(bundleId)) {
                if (DEBUG) {
                    Log.d("RNCombo", "rebaseRNInstance: mReactInstances do not contain " + bundleId);
                }
                return;
            }
            ComboInfo info = reactInstances.get(bundleId);
            if (info == null || info.bundleConfig == null) {
                if (DEBUG) {
                    Log.d("RNCombo", "rebaseRNInstance: comboInfo == null || comboInfo.info == null, bundleId=" + bundleId);
                }
                return;
            }
            if (DEBUG) {
                Log.d("RNCombo", "rebaseReactInstance: bundleId=" + bundleId + ", prior=" + info.bundleConfig.getPriority());
            }
            // Priority 0 means the bundle should run now: its manager is started and its bundle
            // file is loaded as a sub bundle, with the entry as listener.
            if (info.bundleConfig.getPriority() == 0) {

                if (info.instanceManager == null) {
                    info.instanceManager = createInstanceManager(mContext, info.bundleConfig);
                }
                // The feed tab bundle keeps its manager; it is started and loaded only once, the
                // first time its manager has not yet begun.
                if (TextUtils.equals(info.bundleId, "box.rnplugin.feedtab")) {
                    if (!info.instanceManager.hasStartedCreatingInitialContext()) {
                        info.instanceManager.createReactContextInBackground();
                        info.instanceManager.loadSubBundle(info.bundleConfig.getBundleFilePath(), info);
                    }
                } else {
                    // Example: a bundle whose manager already started is rebased with one pooled
                    // manager; the old one is destroyed, the pooled one loads the bundle file and
                    // becomes the entry's manager.
                    if (info.instanceManager.hasStartedCreatingInitialContext()) {
                        // A started manager is destroyed before reuse. If the idle pool is empty,
                        // a new manager is built and started in its place.
                        info.instanceManager.destroy();
                        // Returns null on an empty pool, which leads to the build-and-start branch
                        // below.
                        ReactInstanceManager reused = takeIdleInstance();
                        if (reused != null) {
                            reused.loadSubBundle(info.bundleConfig.getBundleFilePath(), info);
                            info.instanceManager = reused;
                        } else {
                            info.instanceManager = createInstanceManager(mContext, info.bundleConfig);
                            info.instanceManager.createReactContextInBackground();
                            info.instanceManager.loadSubBundle(info.bundleConfig.getBundleFilePath(), info);
                        }

                        // Rebases the base bundle's entry as well, so that entry is handled again
                        // by its own priority.
                        rebaseReactInstance("box.rnplugin.base");
                    } else {
                        info.instanceManager.createReactContextInBackground();
                        info.instanceManager.loadSubBundle(info.bundleConfig.getBundleFilePath(), info);
                    }
                }
            } else if (info.bundleConfig.getPriority() == 1) {
                // Priority 1 only builds the manager; starting it is left to a later call.
                if (info.instanceManager == null) {
                    info.instanceManager = createInstanceManager(mContext, info.bundleConfig);
                }
            } else if (info.bundleConfig.getPriority() == 2) {
                // Priority 2 keeps a warm manager ready: built from this bundle's config, pooled
                // and started, but not attached to the entry.
                if (idleInstances.isEmpty()) {
                    ReactInstanceManager instanceManager = createInstanceManager(mContext, info.bundleConfig);
                    idleInstances.add(instanceManager);
                    instanceManager.createReactContextInBackground();
                    if (DEBUG) {
                        Log.d("RNCombo", "createInstance: mIdleInstance size=" + idleInstances.size());
                    }
                }
            } else if (info.bundleConfig.getPriority() == 3) {
                // Priority 3 builds and starts a manager once; an existing manager is left as is.
                if (info.instanceManager == null) {
                    info.instanceManager = createInstanceManager(mContext, info.bundleConfig);
                    if (!info.instanceManager.hasStartedCreatingInitialContext()) {
                        info.instanceManager.createReactContextInBackground();
                    }
                } else {
                    if (DEBUG) {
                        Log.i("RNCombo", "HN bundle : " + bundleId + " is already initialized");
                    }
                }
            } else if (info.bundleConfig.getPriority() == 4) {
                // Priority 4 builds a manager once without starting it.
                if (info.instanceManager == null) {
                    info.instanceManager = createInstanceManager(mContext, info.bundleConfig);
                } else {
                    if (DEBUG) {
                        Log.i("RNCombo", "HN normal bundle : " + bundleId + " is already initialized");
                    }
                }
            } else {
                // Any other priority value changes nothing.
                if (DEBUG) {
                    Log.i("RNCombo", "bundle : " + bundleId + " contained undefined prior : " + info.bundleConfig.getPriority());
                }
            }
        }
    }

    /**
     * remove(0) throws on an empty list; the catch turns that into a null result so callers can
     * fall back to building a manager.
     */
    public ReactInstanceManager takeIdleInstance() {
        ReactInstanceManager manager;
        try {
            manager = idleInstances.remove(0);
            if (DEBUG) {
                Log.d("RNCombo", "getIdleInstance: mIdleInstance size=" + idleInstances.size());
            }
        } catch (IndexOutOfBoundsException ioob) {
            ioob.printStackTrace();
            manager = null;
        }
        return manager;
    }

    /**
     * Attaches a manager supplied by the caller to an existing entry; unknown ids, entries without
     * a config and a null manager are ignored.
     */
    public void setReactInstance(String bundleId, ReactInstanceManager instance) {
        if (!TextUtils.isEmpty(bundleId) && instance != null) {
            ComboInfo info = reactInstances.get(bundleId);
            if (info != null && info.bundleConfig != null) {
                info.instanceManager = instance;
                // The per-bundle debug flag is read from the "debug_rn_sp" preferences keyed by
                // bundle id and defaults to false.
                boolean isDebug = PreferenceUtils2.getPreferences("debug_rn_sp").getBoolean(bundleId, false);
                info.instanceManager.onInstanceDevModeChanged(isDebug);

                // Setting priority 0 makes a later rebase treat this bundle as one that must run
                // now.
                info.bundleConfig.setPriority(0);
                if (DEBUG) {
                    Log.i(TAG, "Target bundle : " + bundleId + "'s priority change to " + info.bundleConfig.getPriority());
                }
                instance.loadSubBundle(info.bundleConfig.getBundleFilePath(), info);
                reactInstances.put(bundleId, info);
            }
        }
    }

    /**
     * False for an empty id, an unknown id or an entry without a config.
     */
    public boolean isPriorityOne(String bundleId) {
        if (!TextUtils.isEmpty(bundleId)) {
            ComboInfo info = reactInstances.get(bundleId);
            return info != null && info.bundleConfig != null &&
                    info.bundleConfig.getPriority() == 1;
        }
        return false;
    }

    /**
     * Inner class, so each entry is tied to the registry that created it; it also acts as the load
     * listener given to loadSubBundle.
     */
    public class ComboInfo implements ReactBundleLoaderListener {
        public String bundleId;
        public boolean targetBundleLoaded;
        public ReactBundleConfig bundleConfig;
        public ReactInstanceManager instanceManager;
        public String jsBundlePath;

        /**
         * Clears the entry's state and destroys its manager, so the same entry can be destroyed
         * twice without a second destroy call on the manager.
         */
        public void onDestroy() {
            jsBundlePath = null;
            bundleConfig = null;
            targetBundleLoaded = false;
            if (instanceManager != null) {
                instanceManager.destroy();
                instanceManager = null;
            }
        }

        @Override
        public void onTargetBundleLoaded(boolean success) {
            this.targetBundleLoaded = success;
        }

        @Override
        public ReactBundleInfo getReactBundleInfo() {
            // Uses the config's manifest when a config exists; only when the config is null, as
            // after onDestroy, is the manifest looked up by bundle id. A config without a manifest
            // yields null.
            ReactBundleInfo reactBundleInfo = null;
            if (bundleConfig != null) {
                BundleManifest manifest = bundleConfig.getBundle();
                if (manifest != null) {
                    reactBundleInfo = BundleManifest.toReactBundleInfo(manifest);
                }
            } else if (!TextUtils.isEmpty(bundleId)) {
                String bundleId = this.bundleId;
                BundleManifest manifest = BundleModelManager.getInstance().getBundleInfo(bundleId);
                if (manifest != null) {
                    reactBundleInfo = BundleManifest.toReactBundleInfo(manifest);
                }
            }
            return reactBundleInfo;
        }
    }
}
