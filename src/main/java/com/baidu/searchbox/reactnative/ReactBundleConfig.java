/*
 * Holds the settings for one React Native bundle, filled in through the inner Builder and then
 * read by getters. Each Builder creates its own fresh instance, and every setter writes straight
 * into that instance. getUseDeveloperSupport works out developer support at call time. It reads
 * the global debug flag, looks up the bundle manifest by bundleId, and checks the "debug_rn_sp"
 * preferences. Because Builder is a non-static inner class, a Builder can only be obtained from an
 * existing instance via newBuilder.
 */
package com.baidu.searchbox.reactnative;

import android.os.Bundle;

import com.baidu.searchbox.reactnative.bundles.data.BundleManifest;
import com.baidu.searchbox.reactnative.bundles.model.BundleModelManager;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.facebook.react.RNRuntime;
import com.facebook.react.ReactPackage;

import java.util.ArrayList;
import java.util.List;

/**
 * Configuration of a React Native bundle, created through {@link Builder}.
 */
public class ReactBundleConfig {

    public String jsBundleName = null;
    public Bundle mLaunchOptions = null;
    public String bundleId = null;
    public BundleManifest bundle = null;
    public String mJSMainModuleName = null;
    public String jsBundleFile = null;
    public String bundleFilePath = null;
    public String debugServerUrl = null;
    /**
     * Only isDeveloperSupportEnabled returns this flag; getUseDeveloperSupport decides from
     * preferences instead.
     */
    public boolean developerSupportEnabled;
    /**
     * Holds the last result of getUseDeveloperSupport. The missing-manifest path returns false and
     * leaves it unchanged.
     */
    public boolean developerSupportCached = false;
    public List<ReactPackage> packages = new ArrayList<>();
    /**
     * Stays -1 until a priority is set through the Builder or setPriority.
     */
    public int mPriority = -1;
    public boolean mUseGlobalQueueConfig;

    /**
     * build returns the same object the setters filled, so setter calls made after build still
     * change the returned config.
     */
    public class Builder {

        public ReactBundleConfig config = new ReactBundleConfig();

        public Builder setBundle(BundleManifest bundle) {
            config.bundle = bundle;
            return this;
        }

        public Builder addPackage(ReactPackage rp) {
            // Null packages are skipped, so the Builder never puts null into the packages list.
            if (rp != null) {
                config.packages.add(rp);
            }
            return this;
        }

        public Builder setPriority(int priority) {
            config.mPriority = priority;
            return this;
        }

        public Builder setUseGlobalQueueConfig(boolean value) {
            config.mUseGlobalQueueConfig = value;
            return this;
        }

        public Builder setDeveloperSupportEnabled(boolean value) {
            config.developerSupportEnabled = value;
            return this;
        }

        public Builder setBundleId(String bundleId) {
            config.bundleId = bundleId;
            return this;
        }

        public Builder setJSMainModuleName(String moduleName) {
            config.mJSMainModuleName = moduleName;
            return this;
        }

        public Builder setJSBundleFile(String jsBundleFile) {
            config.jsBundleFile = jsBundleFile;
            return this;
        }

        public Builder setBundleFilePath(String bundleFilePath) {
            config.bundleFilePath = bundleFilePath;
            return this;
        }

        public ReactBundleConfig build() {
            return config;
        }

    }

    public String getBundleId() {
        return bundleId;
    }

    public BundleManifest getBundle() {
        return bundle;
    }

    public String getJSMainModuleName() {
        return mJSMainModuleName;
    }

    public String getJSBundleFile() {
        return jsBundleFile;
    }

    public String getBundleFilePath() {
        return bundleFilePath;
    }

    public int getPriority() {
        return mPriority;
    }

    /**
     * @param priority the new priority of the bundle
     */
    public void setPriority(int priority) {
        this.mPriority = priority;
    }

    public boolean getUseGlobalQueueConfig() {
        return mUseGlobalQueueConfig;
    }

    public boolean isDeveloperSupportEnabled() {
        return developerSupportEnabled;
    }

    /**
     * Returns false whenever global debug is off. Otherwise it returns false when no manifest
     * exists for bundleId, true when the manifest lists no components, and otherwise whether any
     * component name or the bundleId is flagged true in "debug_rn_sp".
     */
    public boolean getUseDeveloperSupport() {
        if (!RNRuntime.GLOBAL_DEBUG) {
            developerSupportCached = false;
            return developerSupportCached;
        } else {
            BundleManifest bundleManifest = BundleModelManager.getInstance().getBundleInfo(this.getBundleId());
            if (bundleManifest == null) {
                return false;
            }
            List<String> componentNames = bundleManifest.componentNames;
            // A null or empty component list turns developer support on without reading any
            // preference.
            if (componentNames == null || componentNames.isEmpty()) {
                developerSupportCached = true;
                return developerSupportCached;
            } else {
                // The loop stops at the first flagged component. With names [a, b] where only b is
                // true, it returns true after reading b.
                for (int i = 0; i < componentNames.size(); i++) {
                    String componentName = componentNames.get(i);
                    developerSupportCached = PreferenceUtils2.getPreferences("debug_rn_sp")
                            .getBoolean(componentName, false);
                    if (developerSupportCached) {
                        break;
                    }
                }
                // The bundleId key is checked only when no component name was flagged.
                if (!developerSupportCached) {
                    //If sharedPreference exists with the value of this Bundle ID
                    developerSupportCached = PreferenceUtils2.getPreferences("debug_rn_sp")
                            .getBoolean(this.getBundleId(), false);
                }
                return developerSupportCached;
            }
        }
    }

    public List<ReactPackage> getPackages() {
        return packages;
    }

    /**
     * The returned Builder fills a new, separate config, not this one.
     */
    public Builder newBuilder() {
        return new Builder();
    }

}
