/*
 * Runs the light search activity as a standalone web app. It reads manifest info from the
 * launching intent, caches it by app id, and covers the content with a splash in the manifest
 * background color showing the app name and icon. The splash is hidden 1.5 s after creation:
 * SplashHideTask fades it and SplashRemoveTask then detaches it. On resume, the recent-tasks entry
 * takes the manifest name, icon and opaque theme color. A new intent with the same start URL only
 * replaces the stored intent, while a different URL reloads and re-caches the manifest before the
 * parent handles it.
 */
package com.baidu.browser.webapps;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.browser.search.LightSearchActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.browser.webapps.data.ManifestCache;
import com.baidu.searchbox.browser.webapps.data.ManifestInfo;
import com.baidu.searchbox.browser.webapps.util.IntentExtras;

/**
 * 独立应用搜索的启动类
 * 特性
 *  <ul>
 *      <li>启动默认animation</li>
 *      <li>提供splash</li>
 *  </ul>
 */
public class WebAppsSearchActivity extends LightSearchActivity {
    public static final int SPLASH_SCREEN_DISMISS_DELAY_MS = 1500; // 1.5s
    public static final int APP_NAME_FONT_COLOR = Color.WHITE;

    public static final int DEFAULT_ANIM = 0;
    public static final int NO_ANIM = -1;

    /**
     * The handler is bound to the main looper, so the splash tasks run on the UI thread. finish
     * removes every pending callback on it.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public ViewGroup mSplashScreen;
    public ManifestInfo mManifestInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The manifest is read before super.onCreate, so mManifestInfo is already set while the
        // parent's creation runs.
        mManifestInfo = ManifestInfo.fromIntent(getIntent());
        ManifestCache.put(mManifestInfo.appId, mManifestInfo);
        super.onCreate(savedInstanceState);
        setPendingTransition(DEFAULT_ANIM, DEFAULT_ANIM, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        // The splash is added after the parent's setup as the last child of the content root, so
        // it draws above what the parent created.
        initializeSplashScreen();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTaskDescription();
    }

    @Override
    protected void handleIntent(Intent intent, Bundle savedInstanceState) {
        // After a restart, the saved state stack is restored instead of running the launch
        // intent's search a second time.
        if (savedInstanceState != null) {
            mStateController.restoreState(savedInstanceState);
        } else {
            handleIntentForSearch(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Relaunching the same web app keeps the current page and only stores the new intent. A
        // different start URL goes through the full reload.
        if (isStartUrlEquals(intent)) {
            setIntent(intent);
        } else {
            mManifestInfo = ManifestInfo.fromIntent(intent);
            ManifestCache.put(mManifestInfo.appId, mManifestInfo);
            super.onNewIntent(intent);
        }
    }

    private boolean isStartUrlEquals(Intent intent) {
        // TextUtils.equals treats two nulls as equal, so a missing key_url matches a null start
        // URL.
        return TextUtils.equals(mManifestInfo.startUrl, IntentExtras.getStringExtraOrDefault(intent, "key_url"));
    }

    private void initializeSplashScreen() {
        // Alpha is dropped from the manifest color, for example 0x80FF0000 becomes 0xFFFF0000.
        int backgroundColor = getOpaqueColor((int) mManifestInfo.backgroundColor);
        mSplashScreen = new FrameLayout(this);
        mSplashScreen.setBackgroundColor(backgroundColor);
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
        rootView.addView(mSplashScreen);
        // The hide task is posted before the widgets are inflated. Inflation runs synchronously on
        // the main thread, so the task cannot run before the splash is filled.
        mHandler.postDelayed(new SplashHideTask(this), SPLASH_SCREEN_DISMISS_DELAY_MS);
        initializeSplashScreenWidgets(backgroundColor);
    }

    private void initializeSplashScreenWidgets(int backgroundColor) {
        LayoutInflater inflater = LayoutInflater.from(this);
        ViewGroup splashLayout = (ViewGroup) inflater.inflate(
                R.layout.webapp_splash_screen, mSplashScreen, true);
        TextView appNameText = (TextView) splashLayout.findViewById(R.id.webapp_splash_screen_name);
        ImageView splashIcon = (ImageView) splashLayout.findViewById(R.id.webapp_splash_screen_icon);
        // Set the app name and icon.
        appNameText.setText(mManifestInfo.name);
        // Only the icon view is null-checked. The name view is expected in the layout.
        if (splashIcon != null) {
            splashIcon.setImageBitmap(mManifestInfo.icon);
        }
        appNameText.setTextColor(APP_NAME_FONT_COLOR);
    }

    final void hideSplashScreen() {
        if (mSplashScreen != null) {
            // ViewPropertyAnimator starts on its own and fades the splash to transparent before
            // SplashRemoveTask detaches it. Once the reference is cleared, later calls do nothing.
            mSplashScreen.animate().alpha(0f).withEndAction(new SplashRemoveTask(this));
        }
    }

    /**
     * Creates a task description to set the title, icon, and color of the
     * Activity based on the values in the current manifest info.
     */
    private void updateTaskDescription() {
        setTaskDescription(this, mManifestInfo.name, mManifestInfo.icon, getOpaqueColor((int) mManifestInfo.themeColor));
    }

    /**
     * Simple wrapper function for setting task description on Android L.
     */
    public static void setTaskDescription(Activity activity, String label, Bitmap icon, int color) {
        // Task description require non-transparent color
        assert Color.alpha(color) == 255;
        // Below Lollipop the call does nothing. The assert above is only checked when assertions
        // are enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.setTaskDescription(new ActivityManager.TaskDescription(label, icon, color));
        }
    }

    public static Bitmap decodeBitmapFromString(String iconString) {
        Bitmap iconBitmap = null;
        // A null or empty string gives a null bitmap, and BitmapFactory also returns null when the
        // bytes are not an image.
        if (!TextUtils.isEmpty(iconString)) {
            byte[] decodedString = Base64.decode(iconString, Base64.DEFAULT);
            iconBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        }
        return iconBitmap;
    }

    /**
     * Drops the alpha channel of a color, since a TaskDescription requires an opaque color.
     *
     * @param color the color to make opaque
     * @return A color without  any alpha channel (i.e. no transparency)
     */
    public static int getOpaqueColor(int color) {
        // Color.rgb always sets alpha to 255.
        return Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override
    public void finish() {
        // A null token removes every pending callback and message, so a queued SplashHideTask does
        // not run after finish.
        mHandler.removeCallbacksAndMessages(null);
        super.finish();
    }

}
