/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. No JavaScript engine is loaded: no React context is ever created, so the
 * app's pages take their own fallback path.
 */
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.DevSupportManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike React Native's manager, which runs the bundle and builds a React context, this stub loads
 * nothing: getCurrentReactContext is always null and added listeners are never called.
 */
public class ReactInstanceManager {
    private final Application mApplication;
    private final String mJSBundleFile;
    private final List<ReactPackage> mPackages;
    private final List<ReactInstanceEventListener> mEventListeners = new ArrayList<>();
    private LifecycleState mLifecycleState;
    private ReactBundleInfo mBundleInfo;
    private boolean mHasStartedCreatingInitialContext;
    private Activity mCurrentActivity;
    private DefaultHardwareBackBtnHandler mDefaultBackButtonImpl;

    /** Told when a React context is ready; with no engine, it never is. */
    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private ReactInstanceManager(Builder builder) {
        mApplication = builder.mApplication;
        mJSBundleFile = builder.mJSBundleFile;
        mPackages = builder.mPackages;
        mLifecycleState = builder.mInitialLifecycleState;
        mBundleInfo = builder.mBundleInfo;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Starts creating the React context: with no JavaScript engine the attempt ends at once. */
    public void createReactContextInBackground() {
        mHasStartedCreatingInitialContext = true;
    }

    public boolean hasStartedCreatingInitialContext() {
        return mHasStartedCreatingInitialContext;
    }

    public boolean isContextCreateOnProgress() {
        return false;
    }

    public ReactContext getCurrentReactContext() {
        return null;
    }

    /** A sub-bundle needs a running engine, so it is never loaded. */
    public void loadSubBundle(String bundleFile, ReactBundleLoaderListener listener) {
        if (listener != null) {
            listener.onTargetBundleLoaded(false);
        }
    }

    public void updateBundleInfo(ReactBundleInfo bundleInfo) {
        mBundleInfo = bundleInfo;
    }

    public void onInstanceDevModeChanged(boolean isDevMode) {
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        mEventListeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        mEventListeners.remove(listener);
    }

    /**
     * Starts the React context again; the listener is told when it is ready. With no JavaScript
     * engine it never is, so the caller's own timeout decides.
     */
    public void recreateReactContextInBackgroundWithListener(ReactInstanceEventListener listener) {
        mHasStartedCreatingInitialContext = true;
        mEventListeners.add(listener);
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mCurrentActivity = activity;
        mDefaultBackButtonImpl = defaultBackButtonImpl;
        mLifecycleState = LifecycleState.RESUMED;
    }

    public void onHostPause(Activity activity) {
        mDefaultBackButtonImpl = null;
        mLifecycleState = LifecycleState.BEFORE_RESUME;
    }

    public void onHostDestroy(Activity activity) {
        if (activity == mCurrentActivity) {
            mCurrentActivity = null;
        }
        // React Native moves to BEFORE_CREATE only when the activity is its current one; this stub
        // does so for any activity.
        mLifecycleState = LifecycleState.BEFORE_CREATE;
    }

    /** No JavaScript takes the back press, so it goes straight to the host's default handling. */
    public void onBackPressed() {
        if (mDefaultBackButtonImpl != null) {
            mDefaultBackButtonImpl.invokeDefaultOnBackPressed();
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public DevSupportManager getDevSupportManager() {
        return () -> false;
    }

    public void showDevOptionsDialog() {
    }

    public void destroy() {
        mHasStartedCreatingInitialContext = false;
        mEventListeners.clear();
        mCurrentActivity = null;
        mDefaultBackButtonImpl = null;
    }

    public static class Builder {
        private Application mApplication;
        private String mJSMainModuleName;
        private String mJSBundleFile;
        private String mJSSubBundleFile;
        private boolean mUseDeveloperSupport;
        private boolean mSubBundleSupport;
        private boolean mUseGlobalQueueConfig;
        private LifecycleState mInitialLifecycleState;
        private ReactBundleInfo mBundleInfo;
        private final List<ReactPackage> mPackages = new ArrayList<>();

        public Builder setApplication(Application application) {
            mApplication = application;
            return this;
        }

        public Builder setJSMainModuleName(String jsMainModuleName) {
            mJSMainModuleName = jsMainModuleName;
            return this;
        }

        public Builder setUseDeveloperSupport(boolean useDeveloperSupport) {
            mUseDeveloperSupport = useDeveloperSupport;
            return this;
        }

        public Builder setInitialLifecycleState(LifecycleState state) {
            mInitialLifecycleState = state;
            return this;
        }

        public Builder setBundleInfo(ReactBundleInfo bundleInfo) {
            mBundleInfo = bundleInfo;
            return this;
        }

        public Builder setSubBundleSupport(boolean subBundleSupport) {
            mSubBundleSupport = subBundleSupport;
            return this;
        }

        public Builder setUseGlobalQueueConfig(boolean useGlobalQueueConfig) {
            mUseGlobalQueueConfig = useGlobalQueueConfig;
            return this;
        }

        public Builder addPackage(ReactPackage reactPackage) {
            // React Native adds the package without this check; here a null one is skipped.
            if (reactPackage != null) {
                mPackages.add(reactPackage);
            }
            return this;
        }

        public Builder setJSBundleFile(String jsBundleFile) {
            mJSBundleFile = jsBundleFile;
            return this;
        }

        public Builder setJSSubBundleFile(String jsSubBundleFile) {
            mJSSubBundleFile = jsSubBundleFile;
            return this;
        }

        /**
         * React Native's build throws when no application is set or, without developer support, no
         * bundle is given; this stub builds with any settings.
         */
        public ReactInstanceManager build() {
            return new ReactInstanceManager(this);
        }
    }
}
