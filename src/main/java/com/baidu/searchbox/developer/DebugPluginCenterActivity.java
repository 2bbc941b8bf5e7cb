/*
 * Runs a debug plugin center screen. It has buttons to clear test plugin data, fetch network
 * plugin data with an empty or a non-empty upload, list SD card and database plugins, and check
 * the plugin cache. Each button has a result container beneath it. The listeners are separate
 * classes constructed with this activity, and the static accessors give them its containers,
 * handler, state flags and private methods. On resume, local plugins are refreshed once on a
 * background executor, and only after the plugin init manager reports that everything is inited.
 * Network fetches wrap NetworkDataCallback inside PluginUploadCallback.
 */
package com.baidu.searchbox.developer;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.dynamic.download.db.InstallFileType;
import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.SearchboxApplication;
import com.baidu.searchbox.aps.center.init.manager.PluginInitManager;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.plugins.aps.download.callback.DynaDLNetInit;
import com.baidu.searchbox.plugins.kernels.command.PluginDownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件中心
 * 
 * 1.联网获取
 * 2.sdcard获取
 * 3.数据库获取
 * 4.校验缓存
 */
public class DebugPluginCenterActivity extends ActionBarBaseActivity {
    public static final boolean DEBUG =
            AppContextHolder.GLOBAL_DEBUG & true;

    /**
     * It is created on the main thread, so runnables posted to it can touch the views.
     */
    public Handler mHandler = new Handler();

    //控件
    public LinearLayout container, uploadResultContainer, sdPluginListContainer, dbPluginListContainer;
    public View clearTestPluginButton, cacheVerifyButton, dbPluginListButton, uploadNonEmptyDataButton, sdPluginListButton, uploadEmptyDataButton;



    //状态
    public boolean dbLoaded = false;
    /**
     * Set to true before the refresh task even starts. Later resumes skip the refresh, unless
     * setLocalRefreshed clears the flag.
     */
    public boolean localRefreshed = false;

    public static LinearLayout getSdPluginListContainer(DebugPluginCenterActivity activity) {
        return activity.sdPluginListContainer;
    }

    /**
     * The raw List is handed to a List<String> parameter. Its elements must be Strings, or the
     * loop in showDbPluginList throws ClassCastException.
     */
    public static void showDbPluginList(DebugPluginCenterActivity activity, List result) {
        activity.showDbPluginList(result);
    }

    public static boolean setLocalRefreshed(DebugPluginCenterActivity activity, boolean localRefreshed) {
        activity.localRefreshed = localRefreshed;
        return localRefreshed;
    }

    public static Handler getHandler(DebugPluginCenterActivity activity) {
        return activity.mHandler;
    }

    /**
     * A null list makes the fetch return with no toast.
     */
    public static void fetchNetworkPluginData(DebugPluginCenterActivity activity, List versions) {
        activity.fetchNetworkPluginData(versions);
    }

    /**
     * Returns the stored value. Nothing in this class reads dbLoaded except isDbLoaded.
     */
    public static boolean setDbLoaded(DebugPluginCenterActivity activity, boolean dbLoaded) {
        activity.dbLoaded = dbLoaded;
        return dbLoaded;
    }

    public static boolean isDbLoaded(DebugPluginCenterActivity activity) {
        return activity.dbLoaded;
    }

    public static boolean isLocalRefreshed(DebugPluginCenterActivity activity) {
        return activity.localRefreshed;
    }

    public static void refreshLocalPlugins(DebugPluginCenterActivity activity) {
        activity.refreshLocalPlugins();
    }

    public static LinearLayout getUploadResultContainer(DebugPluginCenterActivity activity) {
        return activity.uploadResultContainer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or container is null.
        setContentView(R.layout.debug_plugin_center_layout);
        container = (LinearLayout) findViewById(R.id.debug_plugin_center_container);
        setActionBarTitle("插件中心");
        initViews();
    }

    private void initViews() {
        // A single params object for all sections. The order of the addView calls sets the order
        // on screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        //1.清理测试插件数据
        clearTestPluginButton = PluginViewFactory.createButton(this, "清理测试插件数据", clearTestPluginsClickListener);
        container.addView(clearTestPluginButton, layoutParams);

        //2.获取网络数据，上传空数据
        uploadEmptyDataButton = PluginViewFactory.createButton(this, "获取网络数据（上传空数据）", uploadEmptyClickListener);
        container.addView(uploadEmptyDataButton, layoutParams);

        //3.获取网络数据，上传非空数据
        uploadNonEmptyDataButton = PluginViewFactory.createButton(this, "获取网络数据（上传非空数据）", uploadNonEmptyClickListener);
        container.addView(uploadNonEmptyDataButton, layoutParams);

        //4.网络拉取结果
        uploadResultContainer = PluginViewFactory.createContainer(this);
        // Both upload buttons share this container for their results.
        container.addView(uploadResultContainer, layoutParams);

        //5.sdcard列表
        sdPluginListButton = PluginViewFactory.createButton(this, "SD卡插件列表", sdPluginListClickListener);
        container.addView(sdPluginListButton, layoutParams);
        //---sdcard结果
        sdPluginListContainer = PluginViewFactory.createContainer(this);
        container.addView(sdPluginListContainer, layoutParams);

        //6.数据库列表
        dbPluginListButton = PluginViewFactory.createButton(this, "数据库插件列表", dbPluginListClickListener);
        container.addView(dbPluginListButton, layoutParams);
        //7.缓存验证
        cacheVerifyButton = PluginViewFactory.createButton(this, "插件缓存校验", cacheVerifyClickListener);
        // The cache check button sits between the database list button and its result container.
        // So database list results appear below the cache check button.
        container.addView(cacheVerifyButton, layoutParams);
        //---数据库查询获取结果
        dbPluginListContainer = PluginViewFactory.createContainer(this);
        // Cleared and refilled by showDbPluginList.
        container.addView(dbPluginListContainer, layoutParams);


    }

    /**
     * These initializers run during construction, before onCreate, so initViews never gets a null
     * listener.
     */
    public View.OnClickListener clearTestPluginsClickListener = new ClearTestPluginsClickListener(this);

    public View.OnClickListener uploadNonEmptyClickListener = new UploadNonEmptyDataClickListener(this);

    public View.OnClickListener uploadEmptyClickListener = new UploadEmptyDataClickListener(this);

    public View.OnClickListener sdPluginListClickListener = new SdPluginListClickListener(this);

    public View.OnClickListener dbPluginListClickListener = new DbPluginListClickListener(this);

    public View.OnClickListener cacheVerifyClickListener = new CacheVerifyClickListener(this);

    @Override
    protected void onResume() {
        super.onResume();
        // If init is not finished, nothing happens and the flag stays false, so a later resume
        // tries again. For example: the first resume comes before init and is skipped. A later
        // resume after init runs the refresh and sets the flag, and every resume after that skips.
        if(PluginInitManager.getInstance(getApplicationContext()).hasAllInited() && !localRefreshed) {
            localRefreshed  = true;
            //刷新本地插件
            refreshLocalPlugins();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showDbPluginList(List<String> result) {
        // Cleared even when result is null. A null result therefore leaves the section empty.
        dbPluginListContainer.removeAllViews();
        if(result != null) {
            List<String> list = new ArrayList<>();
            List<View.OnClickListener> listeners = new ArrayList<>();
            // Builds two parallel lists, so row i pairs result string i with its own
            // DbPluginItemClickListener. For example, ["a","b"] gives two rows, each bound to its
            // own name.
            for(String str : result) {
                list.add(str);
                listeners.add(new DbPluginItemClickListener(this, str));
            }
            // An empty result still reaches the factory, with empty lists. A null return adds
            // nothing.
            View listView = PluginViewFactory.createPluginListView(this, "数据库插件列表", list, listeners);
            if (listView != null) {
                dbPluginListContainer.addView(listView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    private void refreshLocalPlugins() {
        //异步查询
        TaskExecutor.execute(new RefreshLocalPluginTask(this),
                "refreshLocalPlugin");
    }


    //联网获取插件数据
    private void fetchNetworkPluginData(List<PluginDownloadInfo> versions){
        if (versions == null) {
            return;
        }
        ToastBuilder.makeText(AppContextHolder.getAppContext(), "开始获取网络数据").setDuration(3).showToast();
        NetworkDataCallback networkDataCallback = new NetworkDataCallback(this);
        // The upload callback wraps the data callback, and only the wrapper is given to the
        // network layer.
        PluginUploadCallback uploadCallback = new PluginUploadCallback(this, networkDataCallback);

        DynaDLNetInit netInit = new DynaDLNetInit(AppContextHolder.getAppContext(), SearchboxApplication.isMainProcess());
        // The callback is registered with fetchNetData before init() is called on the same helper.
        netInit.fetchNetData(InstallFileType.APS_PLUGIN, uploadCallback);
        netInit.init();
    }

}
