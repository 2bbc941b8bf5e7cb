/*
 * Shows a debug detail page for one plugin whose package name and local path arrive as intent
 * extras, and closes at once when the package name is missing. onCreate registers a status
 * listener with PluginViewFactory, and onDestroy unregisters it. initViews builds a vertical stack
 * of info containers and action buttons, and each button's handler is a separate listener class
 * constructed with this activity. The public static accessors hand those helpers the activity's
 * containers, handler, busy flag and private methods. Plugin groups load on a background executor,
 * and views by plugin type are posted back to the main thread through mHandler.
 */
package com.baidu.searchbox.developer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.dynamic.download.db.InstallFileType;
import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.SearchboxApplication;
import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.plugins.aps.callback.NetDataCallbackImpl;
import com.baidu.searchbox.plugins.aps.download.callback.DynaDLNetInit;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件详情页
 *
 * 展示插件基本信息
 * 展示网络获取的信息
 * 展示本地安装的信息
 * 提供安装、清除、打开等操作
 */
public class DebugPluginActivity extends ActionBarBaseActivity {
    public static final boolean DEBUG =
            AppContextHolder.GLOBAL_DEBUG & true;

    /**
     * Read from the "package_name" extra. Null or empty makes onCreate finish without building any
     * views.
     */
    public String mPackageName;

    /**
     * Read from the "local_path" extra and never checked. When it is absent the basic info line
     * reads "localPath:null", because string concatenation turns null into "null".
     */
    public String localPath;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread. Runnables posted here therefore run where views can be changed.
     */
    public Handler mHandler = new Handler();

    //插件状态等监听
    public PluginViewFactory.PluginStatusListener pluginStatusListener = new DebugPluginCallbackImpl(this);

    //控件设置
    public LinearLayout container, basicInfoContainer, installedContainer, uninstalledContainer, networkDataContainer,
    pluginTypesContainer, installedTypeContainer, downloadingTypeContainer, updatableTypeContainer;
    /**
     * Assigned once in initViews. These fields stay null if onCreate finishes early.
     */
    public View installedCheckButton, uninstalledCheckButton, networkFetchButton, installPluginButton, clearPluginButton, openPluginButton, dbCheckButton;

    /**
     * Nothing in this class reads or writes it except the isBusy and setBusy accessors.
     */
    public boolean busy = false;

    /**
     * Each static accessor below either returns a field or forwards to the private method of the
     * same name on the given activity.
     */
    public static String getPluginPackageName(DebugPluginActivity activity) {
        return activity.mPackageName;
    }

    public static void showInstalledPlugin(DebugPluginActivity activity, Plugin plugin) {
        activity.showInstalledPlugin(plugin);
    }

    public static void fetchPackageInfo(DebugPluginActivity activity, String pkgName) {
        activity.fetchPackageInfo(pkgName);
    }

    /**
     * Returns the value it stored, so a caller can set the flag and test it in one expression.
     */
    public static boolean setBusy(DebugPluginActivity activity, boolean busy) {
        activity.busy = busy;
        return busy;
    }

    /**
     * Starts the background load of plugin groups. See the private refreshPluginInfo.
     */
    public static void refreshPluginInfo(DebugPluginActivity activity) {
        activity.refreshPluginInfo();
    }

    public static void showDownloadingPlugin(DebugPluginActivity activity, Plugin plugin) {
        activity.showDownloadingPlugin(plugin);
    }

    /**
     * Callers use this to post work onto the main thread.
     */
    public static Handler getHandler(DebugPluginActivity activity) {
        return activity.mHandler;
    }

    public static void showUpdatablePlugin(DebugPluginActivity activity, Plugin plugin) {
        activity.showUpdatablePlugin(plugin);
    }

    public static LinearLayout getInstalledTypeContainer(DebugPluginActivity activity) {
        return activity.installedTypeContainer;
    }

    public static LinearLayout getDownloadingTypeContainer(DebugPluginActivity activity) {
        return activity.downloadingTypeContainer;
    }

    public static LinearLayout getUpdatableTypeContainer(DebugPluginActivity activity) {
        return activity.updatableTypeContainer;
    }

    public static LinearLayout getInstalledContainer(DebugPluginActivity activity) {
        return activity.installedContainer;
    }

    public static String getLocalPath(DebugPluginActivity activity) {
        return activity.localPath;
    }

    public static LinearLayout getUninstalledContainer(DebugPluginActivity activity) {
        return activity.uninstalledContainer;
    }

    public static boolean isBusy(DebugPluginActivity activity) {
        return activity.busy;
    }

    public static LinearLayout getNetworkDataContainer(DebugPluginActivity activity) {
        return activity.networkDataContainer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before findViewById. Otherwise container would be null and
        // initViews would fail.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.debug_plugin_layout);
        container = (LinearLayout) findViewById(R.id.debug_plugin_container);
        setActionBarTitle("插件详情");

        Intent intent = getIntent();
        // Both fields stay null if there is no intent, and the empty check below then finishes the
        // activity.
        if(intent != null) {
            mPackageName = intent.getStringExtra("package_name");
            localPath = intent.getStringExtra("local_path");
        }

        if(TextUtils.isEmpty(mPackageName)) {
            // A finish() call in onCreate skips onResume, so refreshBasicInfo never runs against
            // the null basicInfoContainer.
            finish();
        } else {
            // The listener is registered only on the valid path. It is paired with the unregister
            // call in onDestroy.
            PluginViewFactory.registerStatusListener(pluginStatusListener);
            initViews();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so the factory drops its hold on this listener as
        // the activity goes away.
        PluginViewFactory.unregisterStatusListener(pluginStatusListener);
        super.onDestroy();
    }

    private void initViews() {
        // A single params object gives every section full width and content height. The order of
        // the addView calls below fixes the order on screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //1.基本信息
        basicInfoContainer = PluginViewFactory.createContainer(this);
        // This container is left empty here. refreshBasicInfo fills it on every onResume.
        container.addView(basicInfoContainer, layoutParams);

        //2.1检测已安装的插件信息按钮
        installedCheckButton = PluginViewFactory.createButton(this, "检查已安装的插件包信息", installedClickListener);
        container.addView(installedCheckButton, layoutParams);
        //2.2已安装的插件信息
        installedContainer = PluginViewFactory.createContainer(this);
        // Stays empty until the installed-check listener puts content in it.
        container.addView(installedContainer, layoutParams);

        //3.1检测未安装的插件信息按钮
        uninstalledCheckButton = PluginViewFactory.createButton(this, "检查未安装的插件包信息", uninstalledClickListener);
        container.addView(uninstalledCheckButton, layoutParams);
        //3.2未安装的插件信息
        uninstalledContainer = PluginViewFactory.createContainer(this);
        container.addView(uninstalledContainer, layoutParams);

        //4.1获取网络数据
        networkFetchButton = PluginViewFactory.createButton(this, "获取网络数据", networkClickListener);
        container.addView(networkFetchButton, layoutParams);
        //4.2网络数据信息
        networkDataContainer = PluginViewFactory.createContainer(this);
        // Holds the results of the network fetch started by networkClickListener.
        container.addView(networkDataContainer, layoutParams);

        //5.安装插件
        installPluginButton = PluginViewFactory.createButton(this, "安装插件", installClickListener);
        container.addView(installPluginButton, layoutParams);

        //6.清除插件
        clearPluginButton = PluginViewFactory.createButton(this, "清除插件", clearClickListener);
        container.addView(clearPluginButton, layoutParams);

        //7.打开插件
        openPluginButton = PluginViewFactory.createButton(this, "打开插件", openClickListener);
        container.addView(openPluginButton, layoutParams);
        //8.db检测
        dbCheckButton = PluginViewFactory.createButton(this, "检查数据库中插件信息", dbCheckClickListener);
        container.addView(dbCheckButton, layoutParams);

        //9.插件类型容器
        pluginTypesContainer = PluginViewFactory.createContainer(this);
        // A nested container that groups the three type sections below it.
        container.addView(pluginTypesContainer, layoutParams);
        //9.1已安装插件类型
        installedTypeContainer = PluginViewFactory.createContainer(this);
        // The three type containers show in this order: installed, downloading, updatable.
        pluginTypesContainer.addView(installedTypeContainer, layoutParams);
        //9.2下载中插件类型
        downloadingTypeContainer = PluginViewFactory.createContainer(this);
        pluginTypesContainer.addView(downloadingTypeContainer,layoutParams);
        //9.3可更新插件类型
        updatableTypeContainer = PluginViewFactory.createContainer(this);
        pluginTypesContainer.addView(updatableTypeContainer, layoutParams);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume, so the section always matches the current field values.
        refreshBasicInfo();
    }

    private void refreshBasicInfo() {
        // Clearing first stops repeated resumes from stacking duplicate info views.
        basicInfoContainer.removeAllViews();
        List<String> infos = new ArrayList<String>();
        infos.add("packageName:" + mPackageName);
        infos.add("localPath:" + localPath);

        // createInfoView may return null. In that case the section simply stays empty.
        View basicView = PluginViewFactory.createInfoView(this,"基本信息", infos);
        if(basicView != null) {
            basicInfoContainer.addView(basicView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Field initializers run while the activity is constructed, before onCreate. So every listener
     * field is non-null by the time initViews passes it to createButton, even though it is
     * declared further down.
     */
    public View.OnClickListener installedClickListener = new DebugPluginInfoClickListener(this);

    public View.OnClickListener uninstalledClickListener = new UninstalledPluginClickListener(this);

    private void refreshPluginInfo() {
        // Runs DebugPluginGroupLoadRunnable off the main thread under the task name
        // "refreshPluginInfo". Any view work it triggers goes through the show methods, which post
        // to mHandler.
        TaskExecutor.execute(new DebugPluginGroupLoadRunnable(this),
                "refreshPluginInfo");
    }

    private void showInstalledPlugin(Plugin plugin) {
        // The view is built on the calling thread. Only attaching it is handed to
        // DebugPluginInstallViewRunnable, which runs on the main thread through mHandler.
        View installedView = PluginViewFactory.createPluginView(this, "插件类型-已安装", plugin);
        mHandler.post(new DebugPluginInstallViewRunnable(this, installedView));
    }

    private void showDownloadingPlugin(Plugin plugin) {
        // Same pattern as showInstalledPlugin, but with the downloading label and
        // DebugPluginDownloadViewRunnable.
        View downloadView = PluginViewFactory.createPluginView(this, "插件类型-下载中", plugin);
        mHandler.post(new DebugPluginDownloadViewRunnable(this, downloadView));
    }

    private void showUpdatablePlugin(Plugin plugin) {
        // Same pattern again, with the updatable label and DebugPluginUpdateViewRunnable.
        View updateView = PluginViewFactory.createPluginView(this, "插件类型-可更新", plugin);
        mHandler.post(new DebugPluginUpdateViewRunnable(this, updateView));
    }

    public View.OnClickListener networkClickListener = new NetworkFetchClickListener(this);

    public View.OnClickListener installClickListener = new DebugPluginUnavailableClickListener(this);

    public View.OnClickListener clearClickListener = new DebugPluginClearClickListener(this);

    public View.OnClickListener openClickListener = new DebugPluginLoadTargetClickListener(this);

    public View.OnClickListener dbCheckClickListener = new DebugPluginRefreshClickListener(this);

    //通过网络获取单个插件数据
    private void fetchPackageInfo(String pkgName){
        // A null or empty name returns quietly, without a toast or any network call.
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        ToastBuilder.makeText(AppContextHolder.getAppContext(), "开始获取网络数据").setDuration(3).showToast();
        PackageInfoCallback packageInfoCallback = new PackageInfoCallback(this);
        // PackageInfoCallback is wrapped inside DebugPluginNetCallback, and only the wrapper goes
        // to the network layer.
        DebugPluginNetCallback callBack = new DebugPluginNetCallback(this, packageInfoCallback);

        // Tells the network helper whether the current process is the main one.
        DynaDLNetInit netInit = new DynaDLNetInit(AppContextHolder.getAppContext(), SearchboxApplication.isMainProcess());
        // Requests data for only this package, as an APS_PLUGIN item built from the name. Unlike
        // the plugin center, no init() call follows.
        netInit.fetchSingleNetData(InstallFileType.APS_PLUGIN, NetDataCallbackImpl.generatePkgItem(pkgName), callBack);
    }
}
