/*
 * Builds a scrolling list of app, device, location, kernel and account details for the debug
 * screen. The constructor copies the DebugEnvironment from DebugRegistry into a static field,
 * wraps a SectionListLayout, then collects every group through getAllInfo and flattens the groups
 * into header and item rows in tag order. Most values come from that environment, so it must be
 * registered before the tab is built. Tapping a row opens a dialog showing the value, with a
 * button that passes it to ValueEditClickListener for copying.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.tools.develop.DebugEnvironment;
import com.baidu.searchbox.tools.develop.DebugRegistry;
import com.baidu.searchbox.tools.develop.listener.SectionListLayout.SectionClickListener;
import com.baidu.searchbox.tools.develop.listener.SectionListLayout.SectionItem;
import com.baidu.searchbox.util.CpuInfo;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

/**
 * <p>The basic info of application.
 *
 */
public class BasicInfoTab extends FrameLayout implements SectionClickListener {

    /**
     * Read once at class load; it only gates the per-tag log line in initData.
     */
    public static final boolean DEBUG = AppConfig.isDebug();

    public Context mContext;

    public SectionListLayout listView;

    /**
     * Static and overwritten by each new tab. The static helpers below also read it and throw a
     * NullPointerException when DebugRegistry holds no environment.
     */
    public static DebugEnvironment environment;

    /**
     * Construction method
     *
     * @param context
     *            Context
     */
    public BasicInfoTab(Context context) {
        super(context);
        mContext = context;
        environment = DebugRegistry.getEnvironment();

        // init must run first because initData hands its rows to listView, which init creates.
        init();
        initData();
    }

    public static Context getTabContext(BasicInfoTab tab) {
        return tab.mContext;
    }

    private void init() {

        listView = new SectionListLayout(mContext);
        listView.setOnSectionListViewListener(this);
        addView(listView);
    }

    private void initData() {
        ArrayList<SectionItem> sectionItems = new ArrayList<SectionItem>();

        HashMap<String, List<InfoItem>> allInfoMap = getAllInfo();
        // HashMap order is unspecified, so the tags are sorted; their letter prefixes A, B, C, D
        // and F fix the on-screen group order.
        List<String> tagList = new ArrayList<String>(allInfoMap.keySet());
        Collections.sort(tagList);
        for (int i = 0; i < tagList.size(); i++) {
            String tag = tagList.get(i);
            List<InfoItem> infoItemList = allInfoMap.get(tag);
            // Each group starts with a header row that has empty content and no title, followed by
            // one row per item, all carrying the group tag; the kernel group, for example, yields
            // three rows: the header, the browser kernel and the SDK version.
            SectionItem sectionItem = new SectionItem();
            sectionItem.content = "";
            sectionItem.header = true;
            sectionItem.sectionTitle = tag;
            sectionItems.add(sectionItem);
            for (int j = 0; j < infoItemList.size(); j++) {
                InfoItem infoItem = infoItemList.get(j);
                sectionItem = new SectionItem();
                sectionItem.title = infoItem.mTitle;
                sectionItem.content = infoItem.mContent;
                sectionItem.header = false;
                sectionItem.sectionTitle = tag;
                sectionItems.add(sectionItem);
            }
            if (DEBUG) {
                Log.d("DebugBasicInfoTab", "Add Tag " + tag);
            }
        }

        listView.setData(sectionItems);
    }

    /**
     * The keys are the group titles shown as section headers, and their leading letters drive the
     * sort in initData.
     */
    private HashMap<String, List<InfoItem>> getAllInfo() {
        HashMap<String, List<InfoItem>> allInfoList = new HashMap<String, List<InfoItem>>();
        allInfoList.put("A-应用信息", getAppInfo());
        allInfoList.put("B-设备信息", getDeviceInfo());
        allInfoList.put("C-定位信息", getLocationInfo());
        allInfoList.put("D-内核信息", getKernelInfo());
        allInfoList.put("F-帐号信息", getAccountInfoData());
        return allInfoList;
    }

    private List<InfoItem> getAppInfo() {
        List<InfoItem> appInfoList = new ArrayList<InfoItem>();
        try {
            // If the package can't be found, the outer catch skips every app row, and this group
            // comes back empty.
            final PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0);
            appInfoList.add(new InfoItem("包名：", mContext.getPackageName()));
            appInfoList.add(new InfoItem("版本信息：", packageInfo.versionName));
            // Nested so that a metadata lookup failure drops only the test-version row and the
            // remaining rows are still added.
            try {
                ApplicationInfo applicationInfo = mContext.getPackageManager()
                        .getApplicationInfo(mContext.getPackageName(),
                                PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    Bundle metaData = applicationInfo.metaData;
                    if (metaData != null) {
                        // Bundle.getString gives null when the key is absent, and the row is still
                        // added with that null content.
                        appInfoList.add(new InfoItem("提测版本：", metaData.getString("versionName")));
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            appInfoList.add(new InfoItem("版本代码：", packageInfo.versionCode + "(version code)"));
            appInfoList.add(new InfoItem("类型 I D：", environment.getTypeId()));
            appInfoList.add(new InfoItem("代码混淆：", String.valueOf(isObfuscated())));
            appInfoList.add(new InfoItem("生成时间：", environment.getBuildTime()));
            // loadAssetProperties returns an empty Properties when the asset can't be read, so
            // this row then shows {}.
            final Properties pluginSettings = loadAssetProperties("aloader/aloader.cfg");
            appInfoList.add(new InfoItem("插件信息：", pluginSettings.toString()));
            final String settingPath = AppConfig.getConfigFilePath();
            // A null path is shown as the text null; otherwise the getter is called again to
            // supply the value.
            appInfoList.add(new InfoItem("Searchbox配置文件：",
                    settingPath == null ? "null" : AppConfig.getConfigFilePath()));
            final String builtInSettingPath = AppConfig.getBuiltInConfigFilePath();
            appInfoList.add(new InfoItem("Searchbox配置文件(内置)：",
                    builtInSettingPath == null ? "null" : AppConfig.getBuiltInConfigFilePath()));

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appInfoList;
    }

    private List<InfoItem> getDeviceInfo() {
        List<InfoItem> deviceInfoList = new ArrayList<InfoItem>();

        // The display size is joined as width x height, for example 1080 and 1920 become
        // 1080x1920.
        final int width = DisplayUtils.getDisplayWidth(mContext);
        final int height = DisplayUtils.getDisplayHeight(mContext);
        final int density = DisplayUtils.getDensityDpi(mContext);
        String cuid = environment.getCuid();
        String encryptedUid = environment.getEncryptedUid();
        deviceInfoList.add(new InfoItem("CUID：", cuid));
        deviceInfoList.add(new InfoItem("加密UID：", encryptedUid));
        deviceInfoList.add(new InfoItem("CH_UID：", environment.getChannelUid()));
        deviceInfoList.add(new InfoItem("CH_CID：", environment.getChannelCid()));
        deviceInfoList.add(new InfoItem("IMEI：", environment.getImei()));
        deviceInfoList.add(new InfoItem("屏幕像素：", width + "x" + height));
        deviceInfoList.add(new InfoItem("屏幕密度：", String.valueOf(density)));
        deviceInfoList.add(new InfoItem("SDK版本：", String.valueOf(Build.VERSION.SDK_INT)));
        final String ipAddress = getLocalIpAddress();
        // Can be null when no non-loopback IPv4 address is found.
        deviceInfoList.add(new InfoItem("I P 地址：", ipAddress));
        deviceInfoList.add(new InfoItem("系统版本：", android.os.Build.VERSION.RELEASE));
        deviceInfoList.add(new InfoItem("制造厂商：", Build.MANUFACTURER));
        deviceInfoList.add(new InfoItem("手机型号：", Build.MODEL));
        final CpuInfo cpuInfo = CpuInfo.getInstance();
        // The CRLF puts the processor and the features on separate lines.
        deviceInfoList.add(new InfoItem("CPU 信息：",
                "Processor=" + cpuInfo.processor + "\r\nFeatures=" + cpuInfo.features));

        return deviceInfoList;
    }

    private List<InfoItem> getLocationInfo() {
        List<InfoItem> locationInfoList = new ArrayList<InfoItem>();
        locationInfoList.add(new InfoItem("APInfo：", environment.getApInfo()));
        locationInfoList.add(new InfoItem("定位结果: ", environment.getLocationResult()));

        return locationInfoList;
    }

    private List<InfoItem> getKernelInfo() {
        List<InfoItem> kernelInfoList = new ArrayList<InfoItem>();
        kernelInfoList.add(new InfoItem("浏览内核：", environment.getBrowserKernel()));
        kernelInfoList.add(new InfoItem("SDK 版本：", environment.getSdkVersion()));

        return kernelInfoList;
    }

    private List<InfoItem> getAccountInfoData() {
        List<InfoItem> accountInfoList = new ArrayList<InfoItem>();

        // Called before the three SDK getters below; this is the only call to initSdkInfo in this
        // tab.
        environment.initSdkInfo();

        accountInfoList.add(new InfoItem("sdk版本name：", environment.getSdkName()));
        accountInfoList.add(new InfoItem("sdk版本code：", environment.getSdkCode()));
        accountInfoList.add(new InfoItem("sdk环境信息：", environment.getSdkEnv()));

        return accountInfoList;
    }

    /**
     * Opens the named asset through the environment's app context and loads it as key/value
     * properties. On an IOException the stack trace is printed and whatever was loaded is
     * returned, so a missing file yields an empty set rather than an exception.
     */
    public static Properties loadAssetProperties(String fileAssetName) {
        Properties props = new Properties();
        try {
            InputStream is = environment.getAppContext().getAssets().open(fileAssetName);
            props.load(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return props;
    }

    /**
     * Starts from true and returns false only when the app context's own class declares a method
     * named isProguard. getDeclaredMethods excludes inherited methods, so a match in a superclass
     * does not count.
     */
    public static boolean isObfuscated() {
        boolean obfuscated = true;
        Class<?> mainClz = environment.getAppContext().getClass();
        final Method[] mainClzMethods = mainClz.getDeclaredMethods();
        for (Method method : mainClzMethods) {
            if (TextUtils.equals(method.getName(), "isProguard")) {
                obfuscated = false;
                break;
            }
        }
        return obfuscated;
    }

    /**
     * Walks each network interface and each of its addresses and returns the first one that is not
     * loopback and that the environment accepts as IPv4. It returns null when nothing matches or
     * when listing the interfaces throws a SocketException.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    final String ipv4 = inetAddress.getHostAddress();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (environment.isIPv4Address(ipv4)) {
                            return ipv4;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public void onSectionItemClick(SectionItem sectionItem, int position) {
        if (sectionItem != null) {
            // The regex strips ASCII colons, full-width colons and pipe characters, so the title
            // 包名： becomes 包名.
            final String title = sectionItem.title.replaceAll("[:|：]", "");
            final String value = sectionItem.content;
            // The confirm button has no listener and only closes the dialog; the copy button hands
            // the raw value to ValueEditClickListener.
            new BaseDialog.DialogBuilder(mContext).setTitle(title).setMessage(value)
                .setPositiveButton("确定", null)
                .setNegativeButton("复制", new ValueEditClickListener(this, value))
                .create()
                .show();
        }
    }

    /**
     * One title and content pair for a row; the content may be null when its source returns null.
     */
    public class InfoItem {
        public String mTitle;
        public String mContent;

        public InfoItem(String title, String content) {
            mTitle = title;
            mContent = content;
        }
    }
}
