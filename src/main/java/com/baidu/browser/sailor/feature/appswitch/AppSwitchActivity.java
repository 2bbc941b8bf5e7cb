package com.baidu.browser.sailor.feature.appswitch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.util.HostResourceUtils;

import org.json.JSONArray;

import java.io.File;

/**
 * Asks which app opens a link (the intent in {@link Intent#EXTRA_INTENT}, or the one that started
 * it): the apps that can, under a first row that offers the browser, downloading and installing
 * it when it is not there. A choice kept "always" opens its app at once next time.
 */
public class AppSwitchActivity extends Activity {
    private static final String BROWSER_PACKAGE = "com.baidu.browser.apps";

    private Context mHostContext;
    private Intent mTargetIntent;
    private ListView mAppListView;
    private CheckBox mAlwaysCheckBox;
    private Button mLaunchButton;
    private Button mDownloadButton;
    private RadioButton mBrowserRadioButton;
    private BdSquareProgressView mProgressView;
    private Handler mHandler;
    private String mSelectedPackage = "";
    /** 1: not started, 2: downloading, 3: paused, 4: downloaded. */
    private int mDownloadState = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHostContext = this;
        mTargetIntent = getIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        if (mTargetIntent == null && getIntent().getData() != null) {
            // Started for the link itself: its own intent, no longer aimed at this screen.
            mTargetIntent = new Intent(getIntent()).setComponent(null);
        }
        if (mTargetIntent == null) {
            finish();
            return;
        }
        String always = getSharedPreferences(AppSwitchUtils.processName, Context.MODE_PRIVATE)
                .getString("always_package", "");
        if (!TextUtils.isEmpty(always) && isPackageInstalled(this, always)) {
            mTargetIntent.setPackage(always);
            try {
                startActivity(mTargetIntent);
            } catch (Exception e) {
                BdLog.e(e.toString());
            }
            finish();
            return;
        }

        setContentView(HostResourceUtils.getResourceId(this, "sailor_appswitch_main_activity", "layout"));
        mHandler = new DownloadHandler(this);
        mAppListView = (ListView) findViewById(HostResourceUtils.getIdResourceId(this, "sailor_appswitch_activityList"));
        mAlwaysCheckBox = (CheckBox) findViewById(HostResourceUtils.getIdResourceId(this, "sailor_appswitch_btnAlways"));
        mLaunchButton = (Button) findViewById(HostResourceUtils.getIdResourceId(this, "sailor_appswitch_btnok"));
        mLaunchButton.setEnabled(false);
        mLaunchButton.setOnClickListener(new LaunchClickListener(this));

        View header = getLayoutInflater().inflate(
                HostResourceUtils.getResourceId(this, "sailor_appswitch_list_header", "layout"), mAppListView, false);
        mBrowserRadioButton = (RadioButton) header.findViewById(
                HostResourceUtils.getIdResourceId(this, "sailor_appswitch_ListHead_BtnRadio"));
        mDownloadButton = (Button) header.findViewById(HostResourceUtils.getIdResourceId(this, "sailor_appswitch_btnDownload"));
        mProgressView = (BdSquareProgressView) header.findViewById(
                HostResourceUtils.getIdResourceId(this, "sailor_appswitch_downloadIndicator"));
        mProgressView.setVisibility(View.GONE);
        mDownloadButton.setOnClickListener(new ButtonClickListener(this));
        if (isPackageInstalled(this, BROWSER_PACKAGE)) {
            mDownloadButton.setVisibility(View.GONE);
        } else if (isApkDownloaded(this)) {
            mDownloadState = 4;
            mDownloadButton.setText(HostResourceUtils.getStringResId(this, "sailor_appswitch_btn_install"));
        } else {
            mBrowserRadioButton.setVisibility(View.GONE);
            mDownloadButton.setText(HostResourceUtils.getStringResId(this, "sailor_appswitch_btn_downlaod"));
        }
        mAppListView.addHeaderView(header);
        mAppListView.setAdapter(new AppSwitchAdapter(this, mTargetIntent));
        mAppListView.setOnItemClickListener(new AppItemClickListener(this));
    }

    /** Downloads the browser's package from the link the app switch configuration gives it. */
    public void startDownload() {
        String url = browserDownloadUrl();
        if (TextUtils.isEmpty(url) || !AppSwitchUtils.isOnWifi(this)) {
            return;
        }
        mDownloadState = 2;
        mDownloadButton.setText(HostResourceUtils.getStringResId(this, "sailor_appswitch_btn_downlaoding"));
        mProgressView.setVisibility(View.VISIBLE);
        BdDownloadHelper.getInstance(this).start(url, new DownloadStateListener(this));
    }

    public void pauseDownload() {
        BdDownloadHelper.getInstance(this).pause();
    }

    public void resumeDownload() {
        startDownload();
    }

    private String browserDownloadUrl() {
        String configJson = getSharedPreferences(AppSwitchUtils.processName, Context.MODE_PRIVATE)
                .getString("CONFIG_JSON", "");
        try {
            JSONArray items = new JSONArray(configJson);
            for (int i = 0; i < items.length(); i++) {
                ConfigItem item = ConfigParser.parse(items.getJSONObject(i));
                if (BROWSER_PACKAGE.equals(item.packageName)) {
                    return item.link;
                }
            }
        } catch (Exception e) {
            BdLog.e(e.toString());
        }
        return null;
    }

    static boolean isPackageInstalled(AppSwitchActivity activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    static boolean isApkDownloaded(AppSwitchActivity activity) {
        return BdDownloadHelper.getInstance(activity).isDownloadSuccess();
    }

    /** Hands the downloaded package to the system's installer. */
    static void installBrowser(AppSwitchActivity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(AppSwitchUtils.apkPath)),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.mHostContext.startActivity(intent);
        } catch (Exception e) {
            BdLog.e(e.toString());
        }
    }

    static Context getHostContext(AppSwitchActivity activity) {
        return activity.mHostContext;
    }

    static Intent getTargetIntent(AppSwitchActivity activity) {
        return activity.mTargetIntent;
    }

    static ListView getAppListView(AppSwitchActivity activity) {
        return activity.mAppListView;
    }

    static CheckBox getAlwaysCheckBox(AppSwitchActivity activity) {
        return activity.mAlwaysCheckBox;
    }

    static Button getLaunchButton(AppSwitchActivity activity) {
        return activity.mLaunchButton;
    }

    static Button getDownloadButton(AppSwitchActivity activity) {
        return activity.mDownloadButton;
    }

    static RadioButton getBrowserRadioButton(AppSwitchActivity activity) {
        return activity.mBrowserRadioButton;
    }

    static BdSquareProgressView getProgressView(AppSwitchActivity activity) {
        return activity.mProgressView;
    }

    static Handler getHandler(AppSwitchActivity activity) {
        return activity.mHandler;
    }

    static String getSelectedPackage(AppSwitchActivity activity) {
        return activity.mSelectedPackage;
    }

    static void setSelectedPackage(AppSwitchActivity activity, String packageName) {
        activity.mSelectedPackage = packageName;
    }

    static int getDownloadState(AppSwitchActivity activity) {
        return activity.mDownloadState;
    }

    static void setDownloadState(AppSwitchActivity activity, int state) {
        activity.mDownloadState = state;
    }
}
