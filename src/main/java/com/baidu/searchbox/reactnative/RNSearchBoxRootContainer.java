/*
 * A FrameLayout that stacks a ReactRootView with optional loading and error views from the Talos
 * indicator fetcher, and starts a React instance for one bundle. init must run first: it stores
 * the bundle id, component name, delegate and launch options, builds and adds the views, and sets
 * up the loading view from the manifest. startReactInstance gets the bundle's
 * ReactInstanceManager, starts the application on the root view, registers itself as the instance
 * listener and posts a 3-second timeout runnable. onReactContextInitialized passes the outcome to
 * onInstanceInitStatus, which clears isInitializing, drops the listener and timeout, updates the
 * loading and error views, and uploads a launch status. The isInitializing flag ties the start and
 * the outcome together so that each start is handled once.
 */
package com.baidu.searchbox.reactnative;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.reactnative.bundles.data.BundleIdentity;
import com.baidu.searchbox.reactnative.bundles.data.BundleManifest;
import com.baidu.searchbox.reactnative.bundles.BundleManager;
import com.baidu.searchbox.reactnative.bundles.model.BundleModelManager;
import com.baidu.searchbox.rn.ability.OnTalosIndicatorFetcher;
import com.baidu.searchbox.rn.ability.TalosAbilityFactory;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.react.RNRuntime;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.views.ReactInstanceInitStatus;

public class RNSearchBoxRootContainer extends FrameLayout implements ReactInstanceManager.ReactInstanceEventListener {
    public static Interceptable $ic;
    public String bundleId;
    public String componentName;
    public OnTalosIndicatorFetcher indicatorFetcher;
    /**
     * True from startReactInstance until the first onInstanceInitStatus. It blocks a second start
     * while set and turns later status calls into no-ops.
     */
    public boolean isInitializing;
    public Bundle launchOptions;
    public View mLoadingView;
    public ReactRootView mReactRootView;
    public ReactInstanceManager reactInstanceManager;
    public RNSearchBoxDelegate reactDelegate;
    public View errorView;
    /**
     * Created once on the first start and reused afterwards, so removeCallbacks always targets the
     * same pending instance.
     */
    public Runnable timeoutRunnable;

    public RNSearchBoxRootContainer(Context context) {
        this(context, null);
    }

    public RNSearchBoxRootContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Views are added in the order loading, error, root view, then the debug indicator, so later
     * ones draw above earlier ones. The error view starts hidden. Must run before
     * startReactInstance, which relies on mReactRootView and the stored ids.
     */
    public void init(String str, String str2, RNSearchBoxDelegate rNSearchBoxDelegate, Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(40485, this, new Object[]{str, str2, rNSearchBoxDelegate, bundle, null}) == null) {
            this.indicatorFetcher = TalosAbilityFactory.getInstance().getTalosIndicatorFetcher();
            this.reactDelegate = rNSearchBoxDelegate;
            this.bundleId = str;
            this.componentName = str2;
            this.launchOptions = bundle;
            this.mReactRootView = new ReactRootView(getContext());
            if (this.indicatorFetcher != null) {
                this.errorView = this.indicatorFetcher.createErrorView();
                this.mLoadingView = this.indicatorFetcher.createLoadingView();
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = 17;
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams2.gravity = 17;
            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            if (this.mLoadingView != null) {
                addView(this.mLoadingView, layoutParams);
            }
            if (this.errorView != null) {
                addView(this.errorView, layoutParams2);
                this.errorView.setVisibility(View.GONE);
            }
            if (this.mReactRootView != null) {
                addView(this.mReactRootView, layoutParams3);
            }
            // Only in global debug mode, the delegate's indicator view is added on top with its
            // own layout params. Nothing is added when it returns null.
            if (RNRuntime.GLOBAL_DEBUG) {
                View createIndicatorView = this.reactDelegate.createIndicatorView();
                if (createIndicatorView != null) {
                    addView(createIndicatorView, createIndicatorView.getLayoutParams());
                }
            }
            // This runs last because it needs mLoadingView added and launchOptions stored in order
            // to tag and register the view.
            setupLoadingView();
        }
    }

    public ReactRootView getReactRootView() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(40493, this)) == null) {
            return this.mReactRootView;
        }
        return (ReactRootView) invokeV.objValue;
    }

    /**
     * Ignored unless a start is in progress. It ends that start by removing the listener and the
     * pending timeout, then hides the loading view before acting on the status.
     */
    public void onInstanceInitStatus(ReactInstanceInitStatus reactInstanceInitStatus) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(40484, this, reactInstanceInitStatus) != null) {
            return;
        }
        if (this.isInitializing) {
            this.isInitializing = false;
            this.reactInstanceManager.removeReactInstanceEventListener(this);
            removeCallbacks(this.timeoutRunnable);
            if (this.mLoadingView != null) {
                this.mLoadingView.setVisibility(View.GONE);
                if (this.indicatorFetcher != null) {
                    this.indicatorFetcher.handleEndStatus(this.mLoadingView);
                }
            }
            // On success the error view is hidden and the manager is resumed with the delegate's
            // activity, with the delegate as the back-button handler. Failure and overtime both
            // show the error view and differ only in the uploaded label. Any other status only
            // hides loading.
            if (reactInstanceInitStatus == ReactInstanceInitStatus.INSTANCE_INIT_SUCCESS) {
                if (this.errorView != null) {
                    this.errorView.setVisibility(View.GONE);
                }
                this.reactInstanceManager.onHostResume(this.reactDelegate.getPlainActivity(), this.reactDelegate);
                RNRuntimeUtils.uploadLaunchStatus(this.bundleId, BundleIdentity.resolveChannelId(this.componentName, this.launchOptions), "Auto_Retry_Success", true);
            } else if (reactInstanceInitStatus == ReactInstanceInitStatus.INSTANCE_INIT_FAIL) {
                if (this.errorView != null) {
                    this.errorView.setVisibility(View.VISIBLE);
                }
                RNRuntimeUtils.uploadLaunchStatus(this.bundleId, BundleIdentity.resolveChannelId(this.componentName, this.launchOptions), "Auto_Retry_Fail", false);
            } else if (reactInstanceInitStatus == ReactInstanceInitStatus.INSTANCE_INIT_OVER_TIME) {
                if (this.errorView != null) {
                    this.errorView.setVisibility(View.VISIBLE);
                }
                RNRuntimeUtils.uploadLaunchStatus(this.bundleId, BundleIdentity.resolveChannelId(this.componentName, this.launchOptions), "Auto_Retry_Over_Time", false);
            }
        }
    }

    public void startReactInstance() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(40486, this) == null) {
            // A call made while a start is already in progress is ignored.
            if (!this.isInitializing) {
                this.isInitializing = true;
                this.reactInstanceManager = BundleManager.getInstance().getReactInstanceManager(this.bundleId);
                if (this.reactInstanceManager != null) {
                    // The application is attached to the root view before the context is recreated
                    // with this as listener, so that onReactContextInitialized can report the
                    // outcome of this start.
                    this.mReactRootView.startReactApplication(this.reactInstanceManager, this.componentName, this.launchOptions);
                    this.reactInstanceManager.recreateReactContextInBackgroundWithListener(this);
                    if (this.mLoadingView != null) {
                        this.mLoadingView.setVisibility(View.VISIBLE);
                        if (this.indicatorFetcher != null) {
                            this.indicatorFetcher.handleStartStatus(this.mLoadingView);
                        }
                    }
                    if (this.errorView != null) {
                        this.errorView.setVisibility(View.GONE);
                    }
                    // This reports the retry attempt itself. Success or failure is reported later
                    // from onInstanceInitStatus.
                    RNRuntimeUtils.uploadLaunchStatus(this.bundleId, BundleIdentity.resolveChannelId(this.componentName, this.launchOptions), "Auto_Retry", false);
                    if (this.timeoutRunnable == null) {
                        this.timeoutRunnable = new InitTimeoutRunnable(this);
                    }
                    // Report a timeout if the instance is not ready within 3 seconds
                    removeCallbacks(this.timeoutRunnable);
                    // The runnable is removed first, so only one delayed timeout is pending per
                    // start.
                    postDelayed(this.timeoutRunnable, 3000L);
                } else {
                    // Without a manager for the bundle, the start ends at once on the error view.
                    this.isInitializing = false;
                    showErrorPage();
                }
            }
        }
    }

    @Override
    public void onReactContextInitialized(ReactContext reactContext) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(40494, this, reactContext) == null) {
            // A null context is treated as a failed initialization.
            if (reactContext == null) {
                onInstanceInitStatus(ReactInstanceInitStatus.INSTANCE_INIT_FAIL);
            } else {
                onInstanceInitStatus(ReactInstanceInitStatus.INSTANCE_INIT_SUCCESS);
            }
        }
    }

    private void setupLoadingView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(40487, this) == null) {
            boolean z = false;
            BundleManifest manifest = BundleModelManager.getInstance().getBundleInfo(this.bundleId);
            if (manifest != null) {
                // The loading view is visible only when the manifest's nativeLoading is exactly "1".
                // A missing manifest hides it.
                z = TextUtils.equals(manifest.nativeLoading, "1");
            }
            if (this.mLoadingView != null) {
                if (z) {
                    this.mLoadingView.setVisibility(View.VISIBLE);
                    if (this.indicatorFetcher != null) {
                        this.indicatorFetcher.handleStartStatus(this.mLoadingView);
                    }
                } else {
                    this.mLoadingView.setVisibility(View.GONE);
                }
                // The view's hashCode is written into the launch options as loading_view_id and
                // also used as the key in LoadingViewModule, so the id in the options matches the
                // stored view.
                if (this.launchOptions != null) {
                    this.launchOptions.putInt("loading_view_id", this.mLoadingView.hashCode());
                }
                LoadingViewModule.getInstance().putView(this.mLoadingView.hashCode(), this.mLoadingView);
            }
        }
    }

    /**
     * This only switches visibility. It does not touch isInitializing or the timeout, so
     * startReactInstance clears the flag itself before calling it.
     */
    public void showErrorPage() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(40497, this) == null) {
            if (this.mLoadingView != null) {
                this.mLoadingView.setVisibility(View.GONE);
            }
            if (this.errorView != null) {
                this.errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    public View getErrorView() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(40491, this)) == null) {
            return this.errorView;
        }
        return (View) invokeV.objValue;
    }

    public View getLoadingView() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(40492, this)) == null) {
            return this.mLoadingView;
        }
        return (View) invokeV.objValue;
    }
}
