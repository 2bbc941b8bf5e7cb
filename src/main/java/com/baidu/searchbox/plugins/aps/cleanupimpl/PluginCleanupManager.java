/*
 * Finds plugins that may be removed and uninstalls them, reporting through PluginCleanupListener.
 * getPluginList and cleanupPlugins reject a null listener and then post GetPluginListTask or
 * CleanupTask to TaskExecutor. Both tasks reach queryCleanupPlugins through the package-level
 * static bridges, so the scan runs on the executor thread. The scan keeps removable type-1 plugins
 * with a non-empty apkSize, drops those in the open list, and sizes each remaining plugin from its
 * files under the megapp root. One shared instance keeps the Context passed to the first
 * getInstance call.
 */
package com.baidu.searchbox.plugins.aps.cleanupimpl;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.megapp.install.ApkInstaller;
import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.db.PluginControl;
import com.baidu.searchbox.aps.center.invoke.manager.PluginInvokeManager;
import com.baidu.searchbox.aps.center.ui.PluginIconUpdateManager;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.plugins.aps.cleanup.PluginCleanupListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PluginCleanupManager - 插件清理管理类 <br/>
 * (1) 统计非内置且不在打开列表的插件 <br/>
 * (2) 卸载上述统计列表中的插件，并提供相关进度回调给上层 UI 使用 <br/>
 * 注意： <br/>
 *     非统计不集成 UI，统计/清理后上层业务需要负责对应的处理
 */
public class PluginCleanupManager {

    /**
     * Set by the first getInstance call; contexts passed in later calls are ignored.
     */
    public Context mContext;

    /**
     * Package-level static bridge that lets the task classes call the private query method.
     */
    static List<PluginCleanupListener.PluginInfo> getCleanupPluginList(PluginCleanupManager manager) {
        return manager.queryCleanupPlugins();
    }

    static Context getContext(PluginCleanupManager manager) {
        return manager.mContext;
    }

    private PluginCleanupManager(Context context) {
        mContext = context;
    }

    public static volatile PluginCleanupManager instance;

    public static PluginCleanupManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginIconUpdateManager.class) {
                if (instance == null) {
                    instance = new PluginCleanupManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 查询可清理的插件列表：非内置且不在打开列表中的插件 <br/>
     * 异步回调 <br/>
     * @param pluginCleanupListener 结果回调
     */
    public void getPluginList(final PluginCleanupListener pluginCleanupListener) {
        if (pluginCleanupListener == null) {
            throw new RuntimeException("PluginCleanupManager|getPluginListForCleanup:pluginCleanupListenter should not be null");
        }
        // Returns at once; the listener is invoked later from the executor thread.
        TaskExecutor.execute(new GetPluginListTask(this, pluginCleanupListener), "get_plugin_list_for_cleanup");
    }

    /**
     * 对可清理的插件列表进行清理操作 <br/>
     * 异步回调 <br/>
     * @param pluginCleanupListener 进度回调
     */
    public void cleanupPlugins(final PluginCleanupListener pluginCleanupListener) {
        if (pluginCleanupListener == null) {
            throw new RuntimeException("PluginCleanupManager|cleanupPlugins:pluginCleanupListenter should not be null");
        }
        TaskExecutor.execute(new CleanupTask(this, pluginCleanupListener), "plugin_cleanup");
    }

    /**
     * 在 task 线程执行，查询可清理的插件列表
     * @return 可清理的插件列表
     */
    private List<PluginCleanupListener.PluginInfo> queryCleanupPlugins() {
        // 使用 map 方便后面移除已打开的插件
        Map<String, PluginCleanupListener.PluginInfo> cleanupList = new HashMap<>();
        // 构建全部插件列表
        List<Plugin> pluginList = PluginControl.getInstance(mContext).queryAllPlugin();
        // 打开插件列表
        List<String> openList = PluginInvokeManager.getInstance(mContext).getOpenList();
        // 过滤内置、确定后台任务等插件
        for (Plugin plugin : pluginList) {
            // All three conditions are required, e.g. a removable plugin of type 2 is left out.
            // Entries are keyed by package name, so a later plugin with the same package replaces
            // an earlier one.
            if (plugin.removable && !TextUtils.isEmpty(plugin.apkSize) && plugin.type == 1) {
                cleanupList.put(plugin.getPackageName(), new PluginCleanupListener.PluginInfo(plugin.getPackageName(), plugin.name));
            }
        }
        // 排除上述列表中现在打开的插件
        for (String openPkg : openList) {
            // Empty names are skipped, and removing a package that is not in the map changes
            // nothing.
            if (!TextUtils.isEmpty(openPkg)) {
                cleanupList.remove(openPkg);
            }
        }

        // 过滤后的插件列表，查检对应插件文件大小
        for (PluginCleanupListener.PluginInfo pluginInfo : cleanupList.values()) {
            File rootDir = ApkInstaller.getMegappRootPath(mContext);

            // The counted space is the directory <root>/<package> plus the file
            // <root>/<package>.apk; either may be absent and then counts as 0.
            File packageDir = new File(rootDir.getAbsolutePath(), pluginInfo.packageName);
            File apkFile = new File(rootDir.getAbsolutePath(), pluginInfo.packageName + ".apk" );

            long packageSize = 0;
            packageSize = calculateSize(packageDir) + calculateSize(apkFile);
            // Integer division from bytes to kilobytes, e.g. 1,536,000 + 512,000 = 2,048,000 bytes
            // gives 2000.
            pluginInfo.size = packageSize / 1024;
        }
        // HashMap values have no defined order, so the order of the returned list, and therefore
        // the task indexes, is unspecified.
        return new ArrayList<>(cleanupList.values());
    }

    /**
     * Sums file lengths recursively: a missing path gives 0, a file gives its length, and a
     * directory whose listFiles returns null contributes 0.
     */
    private long calculateSize(File file) {
        long result = 0;
        if (!file.exists()) return result;

        if (file.isFile()) {
            return file.length();
        } else {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    result += calculateSize(child);
                }
            }
            return result;
        }
    }

}
