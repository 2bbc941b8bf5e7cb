/*
 * Builds a developer screen: onCreate inflates the layout and fills the software-info text with a
 * CRLF-separated report. The report covers package, device, network, web kernel, location and
 * build details, and is also saved as softinfo.txt on external storage when that storage is
 * writable. onCreate then appends buttons and checkboxes to the MainRoot layout in a fixed order,
 * each wired to a listener object built with this activity. Helpers mirror a directory tree onto
 * external storage, delete trees recursively, read raw resources and assets, pick a local IPv4
 * address, and parse a plugin JSON file. Static accessors give outside code the handler, copy,
 * install and delete helpers.
 */
package com.baidu.searchbox.developer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.common.logging.Log;
import com.baidu.android.common.util.DeviceId;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.database.OemConfig;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.searchbox.plugins.kernels.webview.ZeusInstallHelper;
import com.baidu.searchbox.plugins.state.PluginState;
import com.baidu.searchbox.push.PushUtil;
import com.baidu.searchbox.util.CpuInfo;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.WebKitFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.channels.FileChannel;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Developer screen showing software and device information together with debug actions.
 */
public class AboutSettingsActivity extends BaseActivity {
    /**
     * Static hook checked at the top of most methods: when it is set and its call returns a
     * non-null result, the method stops at once, returning that result's value for non-void
     * methods instead of running its own body. Each method passes its own constant.
     */
    public static Interceptable $ic;
    public static final String TAG = AboutSettingsActivity.class.getSimpleName();
    /**
     * Gates the cuid log line, stack-trace printing in the resource and plugin-file readers, and
     * the install toast.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * Relative to the external storage root; with '/' as the separator this is
     * "baidu/searchbox/debug_megapp/plugin_infor.json".
     */
    public static final String pluginInfoPath = "baidu/searchbox/debug_megapp" + File.separator + "plugin_infor.json";

    /**
     * Returns null when the file is absent or cannot be read or parsed as JSON.
     */
    public static JSONObject getPluginInfo() {
        return readPluginInfoFile();
    }

    /**
     * Listener fields are built during construction with this activity, so they already exist when
     * onCreate passes them to the add helpers.
     */
    public View.OnClickListener copyDataToSdcardListener = new CopyDataClickListener(this);
    /**
     * Handed to other classes through getHandlerOf.
     */
    public Handler mHandler = new AboutHandler(this);
    public View.OnClickListener installKernelFromSdcardListener = new AboutSettingsWebViewClickListener(this);

    public View.OnClickListener zeusWebkitListener = new ZeusWebkitClickListener(this);

    public View.OnClickListener deleteConfigRestartListener = new AboutClearCacheClickListener(this);

    public View.OnClickListener clearCacheListener = new InitClearCacheClickListener(this);

    public View.OnClickListener serverCommandGrabberListener = new GrabbingClickListener(this);

    public View.OnClickListener uploadStatsListener = new UploadStatsClickListener(this);

    public View.OnClickListener checkApinfoListener = new CheckApinfoClickListener(this);

    public View.OnClickListener clearAllDataListener = new ClearAllDataListener(this);

    public View.OnClickListener clearCardBlacklistListener = new ClearBlacklistListener(this);

    public View.OnClickListener configFileListener = new OpenConfigWebListener(this);

    public View.OnClickListener pushSilentCmdListener = new SendPushTestListener(this);

    public CompoundButton.OnCheckedChangeListener batteryMonitorListener = new BatteryMonitorToggleListener(this);

    public View.OnClickListener pushMessageListener = new OpenPushHomeListener(this);

    public CompoundButton.OnCheckedChangeListener payFailCanAddCardListener = new PayFailCardToggleListener(this);

    public View.OnClickListener pluginCenterListener = new OpenPluginCenterListener(this);

    /**
     * The two layout sizes -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each
     * control spans the row and stacks below the previous one.
     */
    private void addCheckBox(String text, CompoundButton.OnCheckedChangeListener listener, boolean checked) {
        if (($ic != null) && ($ic.invokeCommon(45864, this, new Object[] { text, listener, Boolean.valueOf(checked), null }) != null)) {
            return;
        }

        // Needs the content view to be set first: MainRoot must be a LinearLayout in the inflated
        // layout, which onCreate ensures by calling setContentView before any add helper.
        LinearLayout home = (LinearLayout) this.findViewById(R.id.MainRoot);
        CheckBox checkBox = new CheckBox(this);
        checkBox.setText(text);
        // The state is set before the listener is attached, so the initial value from preferences
        // does not fire the listener.
        checkBox.setChecked(checked);
        checkBox.setOnCheckedChangeListener(listener);

        home.addView(checkBox, -1, -2);
    }

    private void addButtonWithState(String title, View.OnClickListener listener, boolean enabled) {
        if (($ic != null) && ($ic.invokeCommon(45863, this, new Object[] { title, listener, Boolean.valueOf(enabled), null }) != null)) {
            return;
        }

        LinearLayout home = (LinearLayout) this.findViewById(R.id.MainRoot);

        Button b = new Button(this);
        b.setText(title);
        b.setOnClickListener(listener);
        home.addView(b, -1, -2);

        // The enabled flag is applied after the button is already in the layout.
        b.setEnabled(enabled);
    }

    private void addButton(String title, View.OnClickListener listener) {
        if (($ic != null) && ($ic.invokeLL(45862, this, title, listener) != null)) {
            return;
        }

        LinearLayout home = (LinearLayout) this.findViewById(R.id.MainRoot);

        Button b = new Button(this);
        b.setText(title);
        b.setOnClickListener(listener);
        home.addView(b, -1, -2);
    }

    /**
     * Returns false only when the runtime class declares a method named "isProguard"; otherwise
     * true. Its result is the last line of the software report.
     */
    private boolean isProguardBuild() {
        if ($ic != null) {
            InterceptResult invokeV = $ic.invokeV(45855, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        // getClass gives the runtime class, and getDeclaredMethods lists only methods declared
        // there, not inherited ones.
        Method[] methods = getClass().getDeclaredMethods();
        for (Method method : methods) {
            if (TextUtils.equals(method.getName(), "isProguard")) {
                return false;
            }
        }
        return true;
    }

    private String buildSoftwareInfo() {
        if ($ic != null) {
            InterceptResult invokeV = $ic.invokeV(45856, this);
            if (invokeV != null) {
                return (String)invokeV.objValue;
            }
        }
        // Report lines end with "\r\n"; labels come from string resources or literals.
        StringBuilder sb = new StringBuilder("");
        try {
            // If this lookup throws, the rest of this block (version through plugins) is skipped,
            // but the metadata and build sections below are still appended.
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);

            sb.append(getString(R.string.package_name)).append(getPackageName()).append("\r\n");
            sb.append(getString(R.string.version_name)).append(pi.versionName).append("\r\n");
            sb.append(getString(R.string.version_code)).append(pi.versionCode).append("\r\n");

            String cuid = UrlProcessor.getInstance(this).getUid();
            if (DEBUG) {
                Log.i(TAG, "cuid=" + cuid);
            }
            sb.append("cuid:").append(cuid).append("\r\n");

            sb.append("CH_UID: ").append(PushUtil.getUserId(this)).append("\r\n");
            sb.append("CH_CID: ").append(PushUtil.getChannelId(this)).append("\r\n");
            sb.append("IMEI: ").append(DeviceId.getIMEI(this)).append("\r\n");

            int width = Utility.getDisplayWidth(this);
            int height = Utility.getDisplayHeight(this);
            int density = Utility.getDensityDpi(this);
            sb.append("screem: ").append(width).append("x").append(height).append("\r\n");
            sb.append("density: ").append(density).append("\r\n");
            sb.append("sdk version: ").append(Build.VERSION.SDK_INT).append("\r\n");
            sb.append("ip: ").append(getLocalIpAddress()).append("\r\n");
            sb.append("os version: ").append(Build.VERSION.RELEASE).append("\r\n");
            sb.append("manufacturer : ").append(Build.MANUFACTURER).append("\r\n");
            sb.append("model: ").append(Build.MODEL).append("\r\n");
            sb.append("Zeus SDK version: ").append(WebKitFactory.getSdkVersionName()).append("\r\n");
            sb.append("Zeus Cur Engine:").append(
                    WebViewKernelManager.isBlinkKernel() ? "ENGINE_BLINK" : "ENGINE_ORIGINAL")
                    .append(" (version:").append(WebViewKernelManager.getKernelVersion(this)).append(")\r\n");
            CpuInfo cpuInfo = CpuInfo.getCpuInfo();
            sb.append("cpu(processor=").append(cpuInfo.processor).append(", features=").append(cpuInfo.features).append(")\r\n");

            sb.append(UrlProcessor.getInstance(this).getApInfo(true, 8, "UTF-8")).append("\r\n");

            // 位置信息
            SearchBoxLocationManager.LocationInfo locationInfo =
                    SearchBoxLocationManager.getInstance(this).getLocationInfo();
            // The location line is added only when the location manager has a fix object.
            if (locationInfo != null) {
                sb.append("standard LBS SDK: ").append(locationInfo.toString()).append("\r\n");
            }

            // 插件
            sb.append("Plugins: ").append(loadAssetProperties("aloader/aloader.cfg").toString()).append("\r\n");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {
            // A second lookup with GET_META_DATA reads the "versionName" meta-data entry; if the
            // key is absent, getString returns null and "null" is appended.
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if(ai != null && ai.metaData != null){
                String versionName = ai.metaData.getString("versionName");
                sb.append(getString(R.string.icafe_version_name)).append(versionName).append("\r\n");
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        sb.append(getString(R.string.type_id)).append(OemConfig.getInstance(getApplicationContext()).getTypeId()).append("\r\n");
        sb.append(getString(R.string.config_file)).append("\r\n").append(AppConfig.getConfigFilePath()).append("\r\n");
        sb.append(getString(R.string.config_file_internal)).append("\r\n").append(AppConfig.getInternalConfigFilePath()).append("\r\n");
        // readRawResource may return null, which StringBuilder appends as the text "null".
        sb.append(getString(R.string.compile_time)).append(readRawResource(R.raw.release_date)).append("\r\n");
        sb.append(getString(R.string.ci_build_number)).append(readRawResource(R.raw.hudson_build_version)).append("\r\n");
        sb.append(getString(R.string.is_proguard)).append(isProguardBuild()).append("\r\n");

        String result = sb.toString();
        // Writing the file overwrites any earlier softinfo.txt using the platform default charset;
        // write errors are only printed, and the report is returned either way.
        File sdcard = Environment.getExternalStorageDirectory();
        if (sdcard.canWrite()) {
            File f = new File(sdcard.getPath() + "/softinfo.txt");
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(f);
                out.write(result.getBytes());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                Utility.closeSafely(out);
            }
        }
        return result;
    }

    /**
     * Returns false when external storage is not writable, when any subdirectory copy returns
     * false, or when any exception occurs.
     */
    private boolean copyDirectory(File dirs) {
        if ($ic != null) {
            InterceptResult result = $ic.invokeL(45885, this, dirs);
            if (result != null) {
                return result.booleanValue;
            }
        }

        boolean result = true;
        try {
            File sdcard = Environment.getExternalStorageDirectory();
            File files[] = dirs.listFiles();
            if (!sdcard.canWrite()) {
                return false;
            }

            // Subdirectory results are AND-ed, so one false stays false; a copyFile IOException
            // jumps to the catch, ending the loop with false.
            for (File file : files) {
                if (file.isDirectory()) {
                    result &= copyDirectory(file);
                } else if (file.isFile()) {
                    copyFile(file);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    // Mirrors the file under external storage at the same absolute path.
    private void copyFile(File oldFile) throws IOException {
        if (($ic != null) && ($ic.invokeL(45888, this, oldFile) != null)) {
            return;
        }

        File sdcard = Environment.getExternalStorageDirectory();
        // Example: external root /storage/emulated/0 and source /data/data/app/files/a.txt give
        // /storage/emulated/0/data/data/app/files/a.txt.
        File f = new File(sdcard.getPath() + oldFile.getAbsolutePath());
        // An existing copy is removed first, so each run replaces it rather than appending.
        if (f.exists()) {
            f.delete();
        }

        // Builds the mirrored parent path the same way; mkdirs creates every missing level.
        File dirs = new File(sdcard.getPath() + oldFile.getParent());
        dirs.mkdirs();

        f.createNewFile();

        FileInputStream in = new FileInputStream(oldFile);
        FileOutputStream out = new FileOutputStream(f);
        FileChannel iFC = in.getChannel();
        FileChannel oFC = out.getChannel();

        // A single transfer from position 0 for the input's full size copies the file contents.
        oFC.transferFrom(iFC, 0, iFC.size());
        iFC.close();
        oFC.close();

        Utility.closeSafely(out);
        Utility.closeSafely(in);
    }

    /**
     * Deletes depth-first and returns true only if every entry and the target itself were deleted;
     * a null argument returns false.
     */
    private static boolean deleteDir(File dir) {
        if ($ic != null) {
            InterceptResult result = $ic.invokeL(45870, null, dir);
            if (result != null) {
                return result.booleanValue;
            }
        }

        if (dir != null) {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                // Stops at the first child that fails, leaving later children and the directory in
                // place.
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
            // Works for plain files too: a non-directory skips the loop and is deleted directly.
            return dir.delete();
        }
        return false;
    }

    private String readRawResource(int id) {
        if ($ic != null) {
            InterceptResult result = $ic.invokeI(45872, this, id);
            if (result != null) {
                return (String) result.objValue;
            }
        }

        InputStream is = null;
        try {
            Resources res = getResources();
            is = res.openRawResource(id);
            if (is != null) {
                // The buffer is sized from available() and filled by one read; e.g. a 10-byte
                // resource gives a 10-byte buffer decoded with the default charset.
                int size = is.available();
                byte[] buffer = new byte[size];
                int readSize = is.read(buffer);
                if (readSize > 0) {
                    return new String(buffer);
                }
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } finally {
            Utility.closeSafely(is);
        }
        // Null means the resource was empty, unreadable or threw during reading.
        return null;
    }

    static String getLocalIpAddress() {
        if ($ic != null) {
            InterceptResult result = $ic.invokeV(45876, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }

        try {
            // Walks every interface and its addresses in enumeration order and returns the first
            // match.
            for (Enumeration<NetworkInterface> networkInterface = NetworkInterface.getNetworkInterfaces(); networkInterface.hasMoreElements();) {
                NetworkInterface intf = networkInterface.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    String ipAddress = inetAddress.getHostAddress();
                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(ipAddress)) {
                        return ipAddress;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        // Null when nothing matched or the interface listing threw SocketException.
        return null;
    }

    private void installZeusKernel() {
        if ($ic != null && $ic.invokeV(45857, this) != null)
            return;

        WebViewKernelManager mgr = WebViewKernelManager.getInstance(AboutSettingsActivity.this);
        // The plugin state is set to DOWNLOADED before the install call, even when no file name is
        // found.
        mgr.setPluginState(PluginState.DOWNLOADED);
        String fileName = new ZeusInstallHelper(this).getApkFileName();
        // The toast appears only in debug builds, and only when a pending file name exists.
        if (DEBUG && !TextUtils.isEmpty(fileName))
            ToastBuilder.makeText(getApplicationContext(), "尝试安装内核: " + fileName + "，请回首页或插件中心查看安装状态。").setDuration(3).show();
        if (!TextUtils.isEmpty(fileName)){
            // Installs from ZeusInstallHelper.INSTALL_DIR joined with the pending file name.
            mgr.installPlugin(null, ZeusInstallHelper.INSTALL_DIR + "/" + fileName);
        }
    }

    public static void testApinfo(Context context,String url) {
        if (($ic != null) && ($ic.invokeLL(45868, null, context, url) != null))
            return;

        // Runs the query on a background executor under the name "TestApinfo" and returns
        // immediately.
        com.baidu.searchbox.common.executor.TaskExecutor.execute(new LocationQueryTask(context, url), "TestApinfo");
    }

    private Properties loadAssetProperties(String file) {
        if ($ic != null) {
            InterceptResult result = $ic.invokeL(45882, this, file);
            if (result != null) {
                return (Properties) result.objValue;
            }
        }

        // An unreadable asset still yields a Properties object, just an empty one.
        Properties properties = new Properties();
        try {
            InputStream is = getAssets().open(file);
            properties.load(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return properties;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle bundle) {
        if (($ic != null) && ($ic.invokeL(45883, this, bundle) != null)) {
            return;
        }

        // The layout must be set before the text view lookup and the add helpers, which all search
        // it.
        super.setContentView(R.layout.about_settings);
        TextView softInfo = (TextView) this.findViewById(R.id.softwareInfo);
        // The report is built on the calling thread here, including the external-storage write and
        // the network interface walk.
        softInfo.setText(buildSoftwareInfo());

        // Controls appear on screen in the order of these calls.
        addButton("配置文件", configFileListener);
        addButton("删除配置文件并重启", deleteConfigRestartListener);
        addButton("一键清除全部数据", clearAllDataListener);
        addButton("一键清除本地卡片黑名单", clearCardBlacklistListener);
        addButton("拷贝数据至sdcard", copyDataToSdcardListener);
        addButton("初始化清除缓存按钮", clearCacheListener);
        addButton("从SD卡安装浏览内核", installKernelFromSdcardListener);
        addButton("主动运行一次serverCommandGrabber接口", serverCommandGrabberListener);
        addButton("上传用户统计接口", uploadStatsListener);
        // The label embeds AppConfig's activation validity value; its listener is created inline
        // rather than held in a field.
        addButton("激活配置文件并重启(" + AppConfig.getActivationValidity() + "内有效)", new AboutSettingsActionListener(this));

        addButton("checkApinfo", checkApinfoListener);
        addButton("PushSilentCmd", pushSilentCmdListener);
        // Initial check state comes from the default preferences key
        // "key_switch_battery_monitor_service", false when unset.
        addCheckBox("电量监控Service", batteryMonitorListener,
                PreferenceManager.getDefaultSharedPreferences(this).getBoolean("key_switch_battery_monitor_service", false));

        // Its label depends on the stored webkit preference at creation time.
        addWebkitToggle();

        addButton("推送消息", pushMessageListener);
        // Initial state reads the "PAY_FAIL_CAN_ADD_CARD" preference, false when unset.
        addCheckBox("pay_fail_can_add_card", payFailCanAddCardListener, PreferenceManager.getDefaultSharedPreferences(this).getBoolean("PAY_FAIL_CAN_ADD_CARD", false));
        addButton("插件中心", pluginCenterListener);
        addButton("插件飘新", new PluginMarkReadClickListener(this));
        addButton("打开插件调用插件", new LaunchTestPluginListener(this));
        addButton("异常捕获检测", new ExceptionCatchTestListener(this));
        addButton("打开广告", new OpenReaderAdsListener(this));
        addButton("插件正式入口", new PluginInvokeClickListener(this));
        addButton("发起定位请求", new LocationRequestClickListener(this));

        // The base class onCreate runs only after the whole view tree is built.
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        if (($ic != null) && ($ic.invokeV(45884, this) != null)) {
            return;
        }

        super.onDestroy();
    }


    /**
     * Static accessors let code outside this class reach private state and helpers through a given
     * activity instance.
     */
    public static Handler getHandlerOf(AboutSettingsActivity atv) {
        return atv.mHandler;
    }

    public static boolean copyDirectoryOf(AboutSettingsActivity atv, File dirs) {
        return atv.copyDirectory(dirs);
    }

    public static void runInstallZeusKernel(AboutSettingsActivity atv) {
        atv.installZeusKernel();
    }

    public static boolean deleteDirectory(File dir) {
        return deleteDir(dir);
    }

    private void addWebkitToggle() {
        if ($ic != null) {
            InterceptResult invokeV = $ic.invokeV(45858, this);
            if (invokeV != null) {
                return;
            }
        }
        // A true "USE_SYS_WEBKIT" gives the label "use zeus webkit", otherwise "don't use zeus
        // webkit"; either way the button is enabled and uses zeusWebkitListener.
        boolean use = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("USE_SYS_WEBKIT", false);
        if (use) {
            addButtonWithState("use zeus webkit", zeusWebkitListener,true);
        }else {
            addButtonWithState("don't use zeus webkit", zeusWebkitListener,true);
        }
    }

    private static JSONObject readPluginInfoFile() {
        if ($ic != null) {
            InterceptResult invokeV = $ic.invokeV(45859, null);
            if (invokeV != null) {
                return (JSONObject) invokeV.objValue;
            }
        }
        // Example: with external root /storage/emulated/0 this is
        // /storage/emulated/0/baidu/searchbox/debug_megapp/plugin_infor.json.
        File infoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + pluginInfoPath);
        BufferedReader reader = null;
        JSONObject jsonInfo = null;
        if (infoFile.exists()) {
            try {
                FileInputStream inputStream = new FileInputStream(infoFile);
                reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                String line;
                StringBuilder builder = new StringBuilder();
                // Lines are joined without separators, so line breaks disappear before parsing.
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                // Any read or parse failure leaves jsonInfo null; stack traces print only when
                // DEBUG is set.
                jsonInfo = new JSONObject(builder.toString());
            } catch (FileNotFoundException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            } catch (UnsupportedEncodingException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            } finally {
                // Closing the reader also closes the wrapped file stream.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Null when the file is absent or any read, decode or parse step failed.
        return jsonInfo;
    }
}
