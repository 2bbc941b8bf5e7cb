/*
 * Settings screen for deep protection that shows one of three states and acts on a single button.
 * On each resume it asks SafeUrlManager for the current status, passing a listener built on this
 * activity. The static accessors expose protectMode, protectRequested and the three refresh
 * methods, which restyle the top banner, scan view, texts and button. Pressing the button either
 * offers an install dialog (mode 0) or opens the cleaner app (modes 1 and 2), and records the time
 * unless a time was already recorded in the last ten minutes. Every method defers to the $ic hook
 * when the hook returns a non-null result.
 */
package com.baidu.searchbox;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.safeurl.SafeUrlManager;
import com.baidu.searchbox.safeurl.security.ProtectUtils;
import com.baidu.searchbox.safeurl.security.SafeUrlStatistics;
import com.baidu.searchbox.safeurl.view.ScanView;
import com.baidu.searchbox.ui.SelectorButton;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class DeepProtectionActivity extends NativeBottomNavigationActivity implements View.OnClickListener {
    // Runtime patch hook; when set, it may take over the calls below.
    public static Interceptable $ic;
    public SelectorButton actionButton;
    public TextView descText;
    public RelativeLayout rootLayout;
    public TextView scanText;
    public ScanView scanView;
    /**
     * onClick acts on the values 0, 1 and 2: 0 leads to the install dialog, and 1 and 2 lead to
     * the cleaner app. It stays 0 until setProtectMode is called.
     */
    public int protectMode;
    /**
     * Set true on a button press in mode 1 or 2; nothing in this class sets it back to false.
     */
    public boolean protectRequested;
    /**
     * Cached by init() in onCreate; the refresh methods read it, so they must not run before
     * onCreate.
     */
    public Resources mResources;
    public TextView mTitleView;
    public LinearLayout topLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(35206, this, savedInstanceState) != null) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_protection);
        // init() runs before initViews() so that mResources is set before any view is styled,
        // although initViews itself calls getResources() directly.
        init();
        initViews();
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(35203, this) != null) {
            return;
        }
        this.mResources = getResources();
    }

    private void initViews() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(35204, this) != null) {
            return;
        }
        this.rootLayout = (RelativeLayout) findViewById(R.id.internet_security_root);
        this.topLayout = (LinearLayout) findViewById(R.id.internet_security_deep_protection_top);
        this.mTitleView = (TextView) findViewById(R.id.internet_security_title);
        this.scanView = (ScanView) findViewById(R.id.internet_security_scan);
        this.scanText = (TextView) findViewById(R.id.security_scan_text);
        this.actionButton = (SelectorButton) findViewById(R.id.internet_security_deep_protection_btn);
        this.descText = (TextView) findViewById(R.id.internet_security_deep_protection_des);
        this.mTitleView.setText(getResources().getString(R.string.security_internet_deep_protection));
        this.actionButton.setOnClickListener(this);
        this.mTitleView.setTextColor(getResources().getColor(R.color.internet_security_title));
        this.actionButton.setTextColor(getResources().getColor(R.color.internet_security_deep_protection_btn_text));
        // The blue button background is the starting look; refreshNotInstalled and refreshDisabled
        // switch it to orange, and refreshEnabled switches it back to blue.
        this.actionButton.setBackground(getResources().getDrawable(R.drawable.internet_security_btn_blue_shape));
        this.scanText.setTextColor(getResources().getColor(R.color.internet_security_scan_result_text));
        this.descText.setTextColor(getResources().getColor(R.color.internet_security_deep_protection_text));
        this.rootLayout.setBackgroundColor(getResources().getColor(R.color.internet_security_bg));
    }

    @Override
    protected void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(35207, this) != null) {
            return;
        }
        super.onResume();
        // Runs on every resume, so the screen state is checked again each time the user comes
        // back, for example after returning from the cleaner app.
        SafeUrlManager.getInstance().checkWeishiStatus(new DeepProtectionSwitchListener(this));
    }

    // Accessors used by the deep protection state callback.
    public static int setProtectMode(DeepProtectionActivity activity, int mode) {
        // Returns the mode it stored, so the caller can use the assignment as an expression.
        activity.protectMode = mode;
        return mode;
    }

    public static void refreshNotInstalledState(DeepProtectionActivity activity) {
        activity.refreshNotInstalled();
    }

    /**
     * Reads protectRequested without resetting it.
     */
    public static boolean isProtectRequested(DeepProtectionActivity activity) {
        return activity.protectRequested;
    }

    public static boolean checkRecentlyProtected(DeepProtectionActivity activity) {
        return activity.isRecentlyProtected();
    }

    public static void refreshEnabledState(DeepProtectionActivity activity) {
        activity.refreshEnabled();
    }

    public static void refreshDisabledState(DeepProtectionActivity activity) {
        activity.refreshDisabled();
    }

    /**
     * Warning banner with an install button and the off description; it differs from
     * refreshDisabled only in the button text and the description.
     */
    void refreshNotInstalled() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(35209, this) != null) {
            return;
        }
        this.topLayout.setBackgroundColor(this.mResources.getColor(R.color.internet_security_scan_warning_bg));
        this.scanView.showOffState();
        this.scanText.setText(this.mResources.getString(R.string.security_internet_deep_protection_off_top_des));
        this.actionButton.setBackground(this.mResources.getDrawable(R.drawable.internet_security_btn_orange_shape));
        this.actionButton.setText(this.mResources.getString(R.string.security_internet_deep_protection_btn_install));
        this.descText.setText(this.mResources.getString(R.string.security_internet_deep_protection_off_des));
    }

    /**
     * Same warning look as the not-installed state, but the button offers to open and the
     * description uses the on text.
     */
    void refreshDisabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(35210, this) != null) {
            return;
        }
        this.topLayout.setBackgroundColor(this.mResources.getColor(R.color.internet_security_scan_warning_bg));
        this.scanView.showOffState();
        this.scanText.setText(this.mResources.getString(R.string.security_internet_deep_protection_off_top_des));
        this.actionButton.setBackground(this.mResources.getDrawable(R.drawable.internet_security_btn_orange_shape));
        this.actionButton.setText(this.mResources.getString(R.string.security_internet_deep_protection_btn_open));
        this.descText.setText(this.mResources.getString(R.string.security_internet_deep_protection_on_des));
    }

    /**
     * Normal banner, the scan view in its on state, and a blue button that offers to view.
     */
    void refreshEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(35211, this) != null) {
            return;
        }
        this.topLayout.setBackgroundColor(this.mResources.getColor(R.color.internet_security_scan_bg));
        this.scanView.showOnState();
        this.scanText.setText(this.mResources.getString(R.string.security_internet_deep_protection_on_top_des));
        this.actionButton.setBackground(this.mResources.getDrawable(R.drawable.internet_security_btn_blue_shape));
        this.actionButton.setText(this.mResources.getString(R.string.security_internet_deep_protection_btn_see));
        this.descText.setText(this.mResources.getString(R.string.security_internet_deep_protection_on_des));
    }

    @Override
    protected int getToolBarStyle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(35202, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return 3;
    }

    @Override
    protected int getToolBarMenuStyle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(35201, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return 0;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(35205, this, view) != null) {
            return;
        }
        // Only the deep protection button is handled; clicks from any other view fall through and
        // do nothing.
        switch (view.getId()) {
            case R.id.internet_security_deep_protection_btn:
                SafeUrlStatistics.statThirdClick();
                // While protectMode is still 0, whether the status was never set or was set to 0,
                // a press opens the install dialog.
                if (this.protectMode == 0) {
                    showInstallDialog();
                    return;
                } else if (this.protectMode == 1 || this.protectMode == 2) {
                    this.protectRequested = true;
                    ProtectUtils.launchCleanerApp(this);
                    // The time is written only if none was recorded in the last ten minutes, so
                    // repeated presses within that window keep the first timestamp.
                    if (!isRecentlyProtected()) {
                        recordProtectTime();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    private void recordProtectTime() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(35212, this) != null) {
            return;
        }
        // Stores wall-clock time in milliseconds, which isRecentlyProtected reads back.
        PreferenceUtils2.setLong("last_protect_time", System.currentTimeMillis());
    }

    private boolean isRecentlyProtected() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(35213, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        long lastTime = PreferenceUtils2.getLong("last_protect_time", 0);
        // 600000 ms is ten minutes; for example, a time stored 5 minutes ago gives true, while one
        // stored 12 minutes ago, or none at all (0), gives false.
        if (lastTime > 0 && System.currentTimeMillis() - lastTime < 600000) {
            return true;
        }
        return false;
    }

    private void showInstallDialog() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(35214, this) != null) {
            return;
        }
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        // The negative button is given a null listener, and the positive one runs
        // DeepProtectionHelpClickListener with this activity.
        builder.setTitle(R.string.security_internet_deep_protection_dialog_title).setMessage(R.string.security_internet_deep_protection_dialog_message).setPositiveButton(R.string.security_internet_deep_protection_dialog_positive_button, new DeepProtectionHelpClickListener(this)).setNegativeButton(R.string.security_internet_deep_protection_dialog_negative_button, null);
        builder.create().show();
    }
}
