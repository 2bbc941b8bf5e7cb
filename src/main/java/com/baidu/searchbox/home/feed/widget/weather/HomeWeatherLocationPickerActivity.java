/*
 * Hosts the weather location picker page in a hybrid web view whose HTML template lives on the
 * device's disk instead of being fetched. loadLocalUrl hands the disk work to TemplateCopyTask on
 * a background executor. That task calls back into deleteWeatherTemplateIfNeeded,
 * checkTemplateUpdate and copyAndUnzipLandingTemplate so that files/template/weather holds a
 * complete, current copy unpacked from the bundled assets. postLoadLocalTemplate then hops to the
 * UI thread to load it. The page talks back through WeatherPickerJavaScriptInterface, registered
 * in initJS; when a location is chosen, onSelected saves it to shared preferences and sends a
 * local broadcast.
 */
package com.baidu.searchbox.home.feed.widget.weather;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.baidu.android.common.util.PermissionStatistic;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.home.HybridActivity;
import com.baidu.searchbox.lightbrowser.LightBrowserWebView;
import com.baidu.searchbox.util.FileUtils2;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.Utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home Weather Location Picker Activity
 */
public class HomeWeatherLocationPickerActivity extends HybridActivity {
    /**
     * Name under which the bridge is exposed to page scripts; WeatherPickerJavaScriptInterface
     * reuses the same value.
     */
    public static String JAVASCRIPT_INTERFACE_NAME = "Bdbox_android_feed";
    /**
     * On-disk layout under getFilesDir() is template/weather/, holding landing_weather.html,
     * package.json and a non-empty static/ directory; the assets hold weather/package.json and
     * weather/weather.zip.
     */
    public static final String WEATHER_PICKER_DIR = "weather";
    public static final String TEMPLATE_NAME = "landing_weather.html";
    /**
     * JSON key read from both package.json copies when comparing the bundled and the extracted
     * template versions.
     */
    public static final String KEY_VERSION = "version";
    public static final String STATIC_DIR_NAME = "static";
    public static String PACKAGE_JSON_FILE_NAME = "package.json";
    public static final String TEMPLATE_FILE_NAME = "template";
    /**
     * The zip is copied from assets into template/ and unpacked there, and the loader then expects
     * template/weather/landing_weather.html, so the archive has to unpack into a weather
     * directory.
     */
    public static final String TEMPLATE_ZIP_FILE = "weather.zip";
    /**
     * Same value as WEATHER_PICKER_DIR; TemplateCopyTask uses it when building the template path.
     */
    public static final String MODE_NAME = "weather";
    public WeatherPickerJavaScriptInterface mWeatherPickerJavaScriptInterface;
    public long mBeforeLoadUrlTime;
    /**
     * Set by onSelected and cleared on each onResume, so it only reflects a pick made since the
     * page last came to the front.
     */
    public boolean hasPicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNextPendingTransition(R.anim.slide_in_from_bottom, R.anim.hold, R.anim.hold, R.anim.slide_out_to_bottom);
        super.onCreate(savedInstanceState);
        dismissToolBar();
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        showActionBar(true);
        // The right-side menu slot becomes a plain close button: its background is cleared, the
        // close icon is set, and clicks go to onActionBarBackPressed through
        // ActionBarBackListener; the left view is hidden.
        if (getBdActionBar() != null) {
            getBdActionBar().setLeftFirstViewVisibility(false);
            getBdActionBar().setRightMenuVisibility(View.VISIBLE);
            getBdActionBar().findViewById(R.id.titlebar_right_menu).setBackgroundResource(0);
            getBdActionBar().setRightMenuImageSrc(R.drawable.multi_tab_manager_close_selector);
            getBdActionBar().findViewById(R.id.titlebar_right_menu).setOnClickListener(new ActionBarBackListener(this));
        }
    }

    /** Declared here so the close button's listener in this package can reach it. */
    @Override
    protected void onActionBarBackPressed() {
        super.onActionBarBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hasPicked = false;
    }

    @Override
    public void hideLoadingView() {
        super.hideLoadingView();
        hideLoading();
    }

    @Override
    protected void onInitLightBrowser() {
        // Replaces the base hook without calling super; the only setup done here is registering
        // the bridge.
        initJS();
    }

    @Override
    protected String getHost() {
        // Returns the simple class name, "HomeWeatherLocationPickerActivity".
        return HomeWeatherLocationPickerActivity.class.getSimpleName();
    }

    private void initJS() {
        final LightBrowserWebView lightBrowserWebView = mLightBrowserView.getLightBrowserWebView();
        // The bridge keeps this activity so that a set action from the page can call onSelected
        // and close the screen; the interface is added before the template URL is loaded, so the
        // page can see it.
        mWeatherPickerJavaScriptInterface = new WeatherPickerJavaScriptInterface(this, lightBrowserWebView.getWebView());
        lightBrowserWebView.getWebView().addJavascriptInterface(mWeatherPickerJavaScriptInterface, JAVASCRIPT_INTERFACE_NAME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sync process
     * 1、Judging whether there is a copy, no copy, copy the offline resources from assets.
     * 2、Copied, compare the version number, if greater than the new version, copy.
     * 3、load templates
     */
    @Override
    protected void loadLocalUrl() {
        // Records the start time and then leaves the UI thread; TemplateCopyTask does the file
        // work and later posts the actual URL load, so nothing is loaded synchronously here.
        mBeforeLoadUrlTime = System.currentTimeMillis();
        TaskExecutor.execute(new TemplateCopyTask(this), "CopyWeatherPickerZipFile");
    }

    /**
     * Deletes the extracted weather template directory when it is incomplete.
     *
     * @return whether the directory was deleted
     */
    final boolean deleteWeatherTemplateIfNeeded() {
        // The path is <files>/template/weather. The check runs only when that directory exists; an
        // absent directory returns false and is left for the copy path to create.
        String weatherParentAbsolutePath = getFilesDir().getAbsolutePath() + File.separator + TEMPLATE_FILE_NAME;
        String realWeatherAbsolutePath = weatherParentAbsolutePath + File.separator + WEATHER_PICKER_DIR;
        File weatherTemplate = new File(realWeatherAbsolutePath);
        File staticDirFile = new File(realWeatherAbsolutePath + File.separator + STATIC_DIR_NAME);
        File htmlFile = new File(realWeatherAbsolutePath + File.separator + TEMPLATE_NAME);
        File packageJsonFile = new File(realWeatherAbsolutePath + File.separator + PACKAGE_JSON_FILE_NAME);
        boolean deleteSuccess = false;
        if (weatherTemplate != null && weatherTemplate.exists() && weatherTemplate.isDirectory()) {
            final long beginTime = System.currentTimeMillis();


            // Any one missing piece marks the copy as incomplete: no HTML file, no package.json,
            // no static directory, or a static directory with no entries. For example, a copy
            // whose static/ is empty is removed whole, so the next step unpacks a fresh one.
            if (htmlFile == null || !htmlFile.exists() || !htmlFile.isFile() ||
                    packageJsonFile == null || !packageJsonFile.exists() || !packageJsonFile.isFile() ||
                    staticDirFile == null || !staticDirFile.exists() || !staticDirFile.isDirectory() ||
                    staticDirFile.list() == null || staticDirFile.list().length <= 0) {
                // This is the only branch that can return true, and it passes on whatever
                // FileUtils2.deleteFile reports.
                deleteSuccess = FileUtils2.deleteFile(weatherTemplate);

            } else if (DEBUG) {
                // The timing log is written only when the existing copy is kept.
                Log.e("LightBrowserActivity", "deleteWeatherTemplateIfNeeded time = " + (System.currentTimeMillis() - beginTime));
            }
        }
        return deleteSuccess;
    }

    /**
     * 检查模板更新
     */
    final void checkTemplateUpdate(String weatherParentAbsolutePath) {
        long assetVersion = getAssetTemplateVersion();
        long localVersion = getLocalTemplateVersion();
        if (DEBUG) {
            Log.d("LightBrowserActivity", "assetVersion = " + assetVersion);
            Log.d("LightBrowserActivity", "localVersion = " + localVersion);
        }
        // Only a strictly newer asset version triggers re-extraction: asset 5 against local 4
        // copies, while 4 against 4 keeps the local copy. A failed read yields -1, so an
        // unreadable asset never replaces a readable local copy.
        if (assetVersion > localVersion) {
            copyAndUnzipLandingTemplate(weatherParentAbsolutePath);
        }
    }

    /**
     * 获取本地模板版本号
     */
    private long getLocalTemplateVersion() {
        // Stays -1 when the directory or package.json is missing or unreadable; a package.json
        // without a version key yields 0 from optLong.
        long templateVersion = -1;
        String weatherAbsolutePath = getFilesDir().getAbsolutePath() + File.separator + TEMPLATE_FILE_NAME;
        File templateFileDir = new File(weatherAbsolutePath);
        if (templateFileDir.exists() && templateFileDir.isDirectory()) {
            weatherAbsolutePath += File.separator + WEATHER_PICKER_DIR;
            File weatherModeDir = new File(weatherAbsolutePath);
            if (weatherModeDir.exists() && weatherModeDir.isDirectory()) {
                weatherAbsolutePath += File.separator + PACKAGE_JSON_FILE_NAME;
                File packageJsonFile = new File(weatherAbsolutePath);
                if (packageJsonFile.exists()) {
                    String jsonStr = null;
                    try {
                        jsonStr = Utility.streamToString(new FileInputStream(packageJsonFile));
                        try {
                            JSONObject json = new JSONObject(jsonStr);
                            templateVersion = json.optLong(KEY_VERSION);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return templateVersion;
    }

    /**
     * 获取偶埋模板的版本号
     */
    private long getAssetTemplateVersion() {
        // Asset path weather/package.json, read from the app's bundled assets, not from the
        // extracted copy.
        String templateConfigJsonPath = WEATHER_PICKER_DIR + File.separator + PACKAGE_JSON_FILE_NAME;
        String jsonStr = null;
        try {
            jsonStr = Utility.streamToString(getAssets().open(templateConfigJsonPath, AssetManager.ACCESS_UNKNOWN));
            try {
                JSONObject json = new JSONObject(jsonStr);
                // A missing key gives 0; a failed read or parse falls through to -1.
                return json.optLong(KEY_VERSION);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
        return -1;
    }

    /**
     * 解析模板压缩包
     */
    public boolean copyAndUnzipLandingTemplate(String weatherParentAbsolutePath) {
        boolean unzipSuccess = false;
        // An empty path returns false without touching the disk; otherwise the parent directory is
        // created when absent.
        if (!TextUtils.isEmpty(weatherParentAbsolutePath)) {
            File fileDir = new File(weatherParentAbsolutePath);
            if (!fileDir.exists() || !fileDir.isDirectory()) fileDir.mkdirs();

            // The bundled zip is copied into the parent directory, unpacked there, and then
            // deleted; true is returned only if both the copy and the unzip succeed, and a failed
            // unzip leaves the copied zip in place.
            String zipFilePath = weatherParentAbsolutePath + File.separator + TEMPLATE_ZIP_FILE;
            // 拷贝Zip
            if (Utility.extractFileFromAsset(getAssets(), WEATHER_PICKER_DIR + File.separator + TEMPLATE_ZIP_FILE, weatherParentAbsolutePath + File.separator + TEMPLATE_ZIP_FILE)) {
                // 从Zip中解压
                if (Utility.unzipFile(zipFilePath, weatherParentAbsolutePath)) {
                    Utility.deleteFile(new File(zipFilePath));
                    unzipSuccess = true;
                }
            }
        }
        return unzipSuccess;
    }

    /**
     * 获取模板成功，使用Webview加载本地模板HTML
     */
    final void postLoadLocalTemplate(String weatherParentAbsolutePath) {
        if (!TextUtils.isEmpty(weatherParentAbsolutePath)) {
            String templatePath = "file://" + weatherParentAbsolutePath + File.separator + WEATHER_PICKER_DIR + File.separator + TEMPLATE_NAME;
            Runnable runnable = new LoadLocalUrlTask(this, templatePath);
            // Called from the background copy task, so the load is posted to the UI thread, where
            // WebView calls belong.
            Utility.runOnUiThread(runnable);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Reports permission results through PermissionStatistic; the base implementation is not
        // called.
        PermissionStatistic.PermissionUBCEvent ubcEvent = new PermissionStatistic.PermissionUBCEvent();
        for (int i = 0; i < permissions.length; i++) {
            ubcEvent.mType = PermissionStatistic.permissionToUBCType(permissions[i]);
            ubcEvent.mValue = grantResults[i] == PackageManager.PERMISSION_GRANTED ? "allow" : "deny";
        }
        PermissionStatistic.onPermissionUBCEvent(ubcEvent);
    }

    public void onSelected(String selectedCode, String label, int mode) {
        // Runs when the page submits a choice. Code, label and mode are written with commit, which
        // writes synchronously, under the same keys the bridge uses in its JSON, before the flag
        // is set and the broadcast goes out.
        PreferenceUtils2.getSharedPreferences(null)
                .edit()
                .putString(WeatherPickerJavaScriptInterface.SELECT_CODE, selectedCode)
                .putString(WeatherPickerJavaScriptInterface.SELECT_LABEL, label)
                .putInt(WeatherPickerJavaScriptInterface.SELECT_MODE, mode)
                .commit();
        hasPicked = true;
        // Local broadcast only, so receivers have to be registered with LocalBroadcastManager in
        // this process; the "selected" extra is always true.
        Intent intent = new Intent("com.baidu.searchbox.home.feed.widget.weather.ACTION_PICK_CITY");
        intent.putExtra("selected", true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
