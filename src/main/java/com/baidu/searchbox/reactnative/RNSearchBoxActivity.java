/*
 * Abstract base activity that hosts a React Native root view for one bundle and component.
 * onCreate either reuses a delegate that PreloadManager and RNDelegateManager already prepared for
 * bundleId, or builds a new RNSearchBoxDelegate and loads the component with the intent extras as
 * launch options. Lifecycle, key, back and activity-result callbacks are forwarded to that
 * delegate when it exists, and back and key-up fall through to the platform when the delegate does
 * not consume them. A loading container is attached with visibility taken from the bundle
 * manifest, and its colour and the window background are reapplied on creation and on night-mode
 * change. Most methods first offer the call to $ic and skip their body when it returns non-null.
 */
package com.baidu.searchbox.reactnative;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.baidu.resources.color.ColorResources;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.reactnative.bundles.data.BundleManifest;
import com.baidu.searchbox.reactnative.bundles.model.BundleModelManager;
import com.baidu.searchbox.rn.ability.OnTalosMiniPlayerFetcher;
import com.baidu.searchbox.rn.ability.TalosAbilityFactory;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.common.logging.FLog;
import com.facebook.react.RNRuntime;
import com.facebook.react.ReactRootView;

public abstract class RNSearchBoxActivity extends BaseActivity implements RNSearchBoxDelegate.BackPressListener {
    public static Interceptable $ic = null;
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;
    /**
     * Used by onCreate to look up the preloaded delegate, the stored preload bundle and the
     * manifest. On the preload path it is overwritten by the stored bundle's rn_bundle_id.
     */
    public String bundleId = "";
    /**
     * Passed to a newly built delegate and compared with "ChangTingFeedTagPage" in onResume. On
     * the preload path it is overwritten by rn_component_name.
     */
    public String componentName = "";
    /**
     * Created in setupLoadingContainer. updateUI dereferences it, so it must exist before updateUI
     * runs.
     */
    public FrameLayout loadingContainer;
    public RNSearchBoxDelegate reactDelegate;
    public ReactRootView reactRootView;

    /**
     * Called by the delegate as its BackPressListener. It goes straight to the platform back
     * handling, bypassing this class's onBackPressed, so the delegate is not asked a second time.
     */
    @Override
    public void handleBack() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(40450, this) == null) {
            super.onBackPressed();
        }
    }

    protected abstract boolean getUseDeveloperSupport();

    @Override
    protected void onCreate(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(40457, this, bundle) == null) {
            super.onCreate(bundle);
            // In developer-support mode on API 23 or later without overlay permission, this opens
            // the overlay settings and warns, but creation of the screen still continues.
            if (getUseDeveloperSupport() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION"));
                FLog.w("React", "Overlay permissions needs to be granted in order for react native apps to run in dev mode");
                Toast.makeText(this, "Overlay permissions needs to be granted in order for react native apps to run in dev mode", Toast.LENGTH_LONG).show();
            }
            Bundle extras = null;
            // A preloaded delegate is looked up only once the preload manager reports it is
            // loaded. Otherwise reactDelegate stays null and a new one is built below.
            if (PreloadManager.getInstance().isLoaded()) {
                this.reactDelegate = RNDelegateManager.getInstance().getDelegate(this.bundleId);
            }
            if (this.reactDelegate != null) {
                if (DEBUG) {
                    Log.d("ReactPreload", "Preload: RNContainer has been opened");
                }
                // On the preload path, extras come from the stored preload bundle rather than the
                // intent. The stored entry is then removed, so each preload is consumed once.
                extras = PreloadManager.getInstance().getBundle(this.bundleId);
                if (extras != null) {
                    this.bundleId = extras.getString("rn_bundle_id");
                    this.componentName = extras.getString("rn_component_name");
                }
                PreloadManager.getInstance().removeBundle(this.bundleId);
            } else {
                if (getIntent() != null && getIntent().getExtras() != null) {
                    extras = getIntent().getExtras();
                }
                // Launch options are a copy of the intent extras, and stay empty when the intent
                // has none.
                Bundle launchOptions = new Bundle();
                if (extras != null) {
                    launchOptions.putAll(extras);
                }
                this.reactDelegate = new RNSearchBoxDelegate(this, this.bundleId, this.componentName);
                // The first argument is true whenever global debug mode is off.
                this.reactDelegate.loadComponent(!RNRuntime.GLOBAL_DEBUG, this.componentName, launchOptions);
            }
            // rn_input_mode is read from whichever extras were used. The value -1, which is also
            // the default when the key is absent or there are no extras, leaves the window's soft
            // input mode unchanged.
            int i = extras != null ? extras.getInt("rn_input_mode", -1) : -1;
            if (i != -1) {
                getWindow().setSoftInputMode(i);
            }
            this.reactDelegate.setActivity(this);
            this.reactDelegate.setBackPressListener(this);
            this.reactRootView = this.reactDelegate.getReactRootView();
            // If the root view already sits inside a parent, that parent becomes the content view.
            // Setting a view that already has a parent as content would throw.
            ViewGroup viewGroup = (ViewGroup) this.reactRootView.getParent();
            if (viewGroup != null) {
                setContentView(viewGroup);
            } else {
                setContentView(this.reactRootView);
            }
            // The loading container must be created before updateUI, which sets its background
            // colour.
            setupLoadingContainer();
            updateUI();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(40460, this, intent) == null) {
            super.onNewIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(40463, this) == null) {
            super.onResume();
            // The hook runs after the platform resume and before the delegate is resumed.
            onResumeHook();
            if (this.reactDelegate != null) {
                this.reactDelegate.onResume(this, this.componentName, this.reactRootView);
            }
            // This applies only to the ChangTingFeedTagPage component. If the mini player fetcher
            // reports its player as showing, the player is shown again on this activity.
            if (TextUtils.equals(this.componentName, "ChangTingFeedTagPage")) {
                OnTalosMiniPlayerFetcher talosMiniPlayerFetcher = TalosAbilityFactory.getInstance().getTalosMiniPlayerFetcher();
                if (talosMiniPlayerFetcher.isShowing()) {
                    if (DEBUG) {
                        Log.d("RNSearchBoxActivity", "——> onResume:  add Mini Player ");
                    }
                    talosMiniPlayerFetcher.showPlayer(this, false, talosMiniPlayerFetcher.getChangTingPageConstant());
                }
            }
        }
    }

    @Override
    protected void onStart() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(40464, this) == null) {
            super.onStart();
            if (this.reactDelegate != null) {
                this.reactDelegate.onStart(this.reactRootView);
            }
        }
    }

    @Override
    protected void onStop() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(40465, this) == null) {
            super.onStop();
            if (this.reactDelegate != null) {
                this.reactDelegate.onStop(this.reactRootView);
            }
        }
    }

    @Override
    protected void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(40462, this) == null) {
            super.onPause();
            if (this.reactDelegate != null) {
                this.reactDelegate.onPause(this, this.reactRootView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(40458, this) == null) {
            super.onDestroy();
            if (this.reactDelegate != null) {
                this.reactDelegate.onDestroy(this, this.reactRootView);
            }
        }
    }

    @Override
    public void onActivityResult(int i, int resultCode, Intent intent) {
        Interceptable interceptable = $ic;
        // Unlike the other lifecycle overrides, this one forwards only to the delegate and does
        // not call the superclass.
        if (interceptable == null || interceptable.invokeCommon(40455, this, new Object[]{Integer.valueOf(i), Integer.valueOf(resultCode), intent, null}) == null) {
            if (this.reactDelegate != null) {
                this.reactDelegate.onActivityResult(i, resultCode, intent);
            }
        }
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        InterceptResult invokeIL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeIL = interceptable.invokeIL(40459, this, i, keyEvent)) == null) {
            // Returns true when the delegate consumes the key-up, and otherwise the superclass
            // result. With no delegate, only the superclass decides.
            if ((this.reactDelegate == null || !this.reactDelegate.onKeyUp(i, keyEvent)) && !super.onKeyUp(i, keyEvent)) {
                return false;
            }
            return true;
        }
        return invokeIL.booleanValue;
    }

    @Override
    public void onBackPressed() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(40456, this) == null) {
            // Platform back handling runs only when there is no delegate or the delegate reports
            // it did not handle the press.
            if (this.reactDelegate == null || !this.reactDelegate.onBackPressed()) {
                super.onBackPressed();
            }
        }
    }

    /**
     * Apart from offering the call to $ic, whose result is ignored, this does nothing.
     */
    private void onResumeHook() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(40448, this);
        }
    }

    @Override
    public void onNightModeChanged(boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(40461, this, z) == null) {
            super.onNightModeChanged(z);
            // Reapplies the mask and window background colours after the mode switch.
            updateUI();
        }
    }

    /**
     * The container is created fresh on each call and is visible only when the manifest allows a
     * night mask.
     */
    private void setupLoadingContainer() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(40449, this) == null) {
            this.loadingContainer = new FrameLayout(this);
            boolean z = false;
            BundleManifest manifest = BundleModelManager.getInstance().getBundleInfo(this.bundleId);
            if (manifest != null) {
                // The night mask container is visible only when the manifest's needNightMask is
                // exactly "1". A missing manifest hides it.
                z = TextUtils.equals(manifest.needNightMask, "1");
            }
            if (z) {
                this.loadingContainer.setVisibility(View.VISIBLE);
            } else {
                this.loadingContainer.setVisibility(View.GONE);
            }
            RNRuntimeUtils.attachOrDetachView(this, this.loadingContainer, true);
        }
    }

    /**
     * Called from onCreate after setupLoadingContainer, and again on each night-mode change.
     */
    private void updateUI() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(40468, this) == null) {
            this.loadingContainer.setBackgroundColor(getResources().getColor(ColorResources.Color.rn_night_mode_mask_bg));
            getWindow().setBackgroundDrawableResource(ColorResources.Color.rn_activity_bg);
        }
    }
}
