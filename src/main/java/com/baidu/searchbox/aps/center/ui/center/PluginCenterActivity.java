/*
 * Shows a screen that lists plugins in two sections, installed and not installed, and keeps each
 * row's state in step with install and download progress. A rebuild starts in onResume and
 * whenever PluginNetManager reports an update or the data manager posts a refresh message. Each
 * rebuild gathers the plugin groups and the UI callback's extra items on a fresh background
 * thread. It then posts back to the main thread, which creates or reuses the cached row views in
 * mPluginListItemViewMap and re-adds them under category headers in mRoot. Three main-looper
 * handlers registered with the data and icon managers let those managers push per-package updates
 * (icon, pause, download progress, network, installing) into the cached rows. The handlers and the
 * update listener are removed, and the rows released, in onDestroy.
 */
package com.baidu.searchbox.aps.center.ui.center;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.baidu.searchbox.aps.base.manager.PluginGroupManager;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.aps.base.utils.CommonUtils;
import com.baidu.searchbox.aps.base.utils.ResourceUtils;
import com.baidu.searchbox.aps.center.callback.CenterCallbackController;
import com.baidu.searchbox.aps.center.callback.UICallback;
import com.baidu.searchbox.aps.center.init.manager.PluginInitManager;
import com.baidu.searchbox.aps.center.install.record.InstallRecordStore;
import com.baidu.searchbox.aps.center.net.manager.PluginNetManager;
import com.baidu.searchbox.aps.center.ui.ActionBarBaseActivity;
import com.baidu.searchbox.aps.center.ui.PluginIconLoader;
import com.baidu.searchbox.aps.center.ui.PluginIconUpdateManager;
import com.baidu.searchbox.aps.center.ui.detail.PluginDetailActivity;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PluginCenterActivity extends ActionBarBaseActivity {
    /**
     * Every method first offers its call to this Interceptable. When it is set and returns a
     * non-null result, the method body is skipped, and value-returning methods return that result
     * instead. When it is null, every body runs normally.
     */
    public static Interceptable $ic;
    // Key prefix for list items supplied by the UI callback
    public static final String EX_TAG = "ex_";
    /**
     * Intent extra holding a scroll direction for the ScrollView. handlePositionIntent reads it
     * with default 33 and acts only on 130, which is View.FOCUS_DOWN.
     */
    public static final String FOCUS_EXTRA = "FOCUS";
    public static final String TAG = "PluginCenterActivity";
    /**
     * Created in initHandler on the thread running onCreate. refreshPluginListAsync uses it to
     * post finished data back to that thread for view work.
     */
    public Handler mHandler;
    /**
     * Intent whose focus request has not yet been applied. It is set in onCreate and onNewIntent,
     * and cleared only once a scroll to the bottom has been scheduled.
     */
    public Intent mIntent;
    /**
     * Cache of row views keyed by package name, or by EX_TAG plus item id for callback items. Rows
     * are reused across rebuilds and are never removed from the map. All reads and writes happen
     * inside synchronized(this), because both the main thread and handler callbacks reach it.
     */
    public Map<String, PluginCenterListItemView> mPluginListItemViewMap;
    public LinearLayout mRoot;
    public ScrollView mScrollView;
    /**
     * Any plugin data update from the network manager leads to a full list rebuild. It is added in
     * initListener and removed in clearListener, so the manager does not keep calling into a
     * destroyed activity.
     */
    public PluginNetManager.UpdateListener mUpdateListener = new PluginNetManager.UpdateListener() {
        public static Interceptable $ic;

        @Override
        public void onUpdated() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(39552, this) == null) {
                PluginCenterActivity.this.refreshPluginListAsync();
            }
        }
    };

    /**
     * Undoes initHandler by giving each manager a null handler, so managers stop posting refresh
     * messages to this activity after onDestroy.
     */
    private void clearHandler() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(39576, this) == null) {
            PluginCenterDataManager.getInstance(this).setRefreshPluginListHandler(null);
            PluginIconUpdateManager.getInstance(this).setRefreshCenterIconHandler(null);
            PluginCenterDataManager.getInstance(this).setRefreshPluginListItemHandler(null);
        }
    }

    private void clearListener() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(39577, this) == null) {
            PluginNetManager.getInstance(this).removeUpdateListener(this.mUpdateListener);
        }
    }

    /**
     * Releases every cached row view. The map entries themselves are left in place.
     */
    private void clearView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(39578, this) == null) {
            // Same lock that guards every other access to the map, so the key set is not walked
            // while another thread adds a row.
            synchronized (this) {
                Set<String> set = this.mPluginListItemViewMap.keySet();
                if (set != null) {
                    for (String str : set) {
                        PluginCenterListItemView itemView = this.mPluginListItemViewMap.get(str);
                        if (itemView != null) {
                            itemView.release();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when no UICallback is registered. Every caller treats null as an empty list. It
     * runs on the background thread started by refreshPluginListAsync.
     */
    final List<UICallback.ListItem> getExtraInstalledList() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(39581, this)) != null) {
            return (List) invokeV.objValue;
        }
        UICallback callback = CenterCallbackController.getInstance(this).getUICallback();
        if (callback == null) {
            return null;
        }
        return callback.getExtraInstalledListItems(this);
    }

    final List<UICallback.ListItem> getExtraUninstalledList() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(39582, this)) != null) {
            return (List) invokeV.objValue;
        }
        UICallback callback = CenterCallbackController.getInstance(this).getUICallback();
        if (callback == null) {
            return null;
        }
        return callback.getExtraUninstalledListItems(this);
    }

    /**
     * Collects the groups whose installed plugin should show in the installed section. The result
     * is a new HashMap that is never null and is empty when the group manager has nothing.
     */
    final Map<String, PluginGroupManager.PluginGroup> getInstalledList() {
        InterceptResult invokeV;
        Set<String> pluginPkgNames;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(39583, this)) != null) {
            return (Map) invokeV.objValue;
        }
        Map<String, PluginGroupManager.PluginGroup> groupMap = new HashMap<>();
        Map<String, PluginGroupManager.PluginGroup> allGroup = PluginGroupManager.getAllPluginGroup(this);
        // A null map, a null key set or zero groups all skip the loop and yield the empty map.
        if (!(allGroup == null || (pluginPkgNames = allGroup.keySet()) == null || pluginPkgNames.size() == 0)) {
            for (String packageName : pluginPkgNames) {
                if (!inFilterList(packageName)) {
                    PluginGroupManager.PluginGroup group = allGroup.get(packageName);
                    // A group qualifies only when its package has finished initialising and its
                    // installPlugin exists, is enabled, is visible and is not marked needRemove.
                    // For example, a group whose installPlugin has visible=false is dropped here.
                    // getUninstalledList also skips it, because that plugin is enabled and not
                    // marked for removal.
                    if (group != null && PluginInitManager.getInstance(this).hasInited(packageName) && group.installPlugin != null && group.installPlugin.enable && group.installPlugin.visible && !group.installPlugin.needRemove) {
                        if (BaseConfiger.isDebug()) {
                            Log.d(TAG, "getInstalledList: " + group.installPlugin.toString());
                        }
                        groupMap.put(packageName, group);
                    }
                }
            }
        }
        return groupMap;
    }

    /**
     * Collects groups with no usable installed plugin but with a downloadable or updatable one.
     * Packages in the callback's filter list and packages not yet initialised are excluded. Like
     * getInstalledList, it returns a new map and never null.
     */
    final Map<String, PluginGroupManager.PluginGroup> getUninstalledList() {
        InterceptResult invokeV;
        Set<String> pluginPkgNames;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(39586, this)) != null) {
            return (Map) invokeV.objValue;
        }
        Map<String, PluginGroupManager.PluginGroup> groupMap = new HashMap<>();
        Map<String, PluginGroupManager.PluginGroup> allGroup = PluginGroupManager.getAllPluginGroup(this);
        if (!(allGroup == null || (pluginPkgNames = allGroup.keySet()) == null || pluginPkgNames.size() == 0)) {
            for (String packageName : pluginPkgNames) {
                if (!inFilterList(packageName)) {
                    PluginGroupManager.PluginGroup group = allGroup.get(packageName);
                    // This is the reverse of the installed test, minus the visibility check. The
                    // installed plugin must be missing, disabled or marked for removal before the
                    // download or update plugins are looked at.
                    if (group != null && PluginInitManager.getInstance(this).hasInited(packageName) && (group.installPlugin == null || !group.installPlugin.enable || group.installPlugin.needRemove)) {
                        // The download plugin is tried first and the update plugin only as a
                        // fallback. For example, installPlugin null, downloadPlugin null,
                        // updatePlugin enabled, visible and not removed puts the group in the map
                        // through the second branch.
                        if (group.downloadPlugin != null && group.downloadPlugin.enable && group.downloadPlugin.visible && !group.downloadPlugin.needRemove) {
                            groupMap.put(packageName, group);
                        } else if (!(group.updatePlugin == null || !group.updatePlugin.enable || !group.updatePlugin.visible || group.updatePlugin.needRemove)) {
                            groupMap.put(packageName, group);
                        }
                    }
                }
            }
        }
        return groupMap;
    }

    /**
     * Runs after each rebuild on the main thread, so rows exist before any scroll is attempted.
     */
    final void handlePositionIntent() {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeV(39587, this) == null) && this.mIntent != null) {
            // Without the extra the value is 33, so no scroll happens and mIntent is kept for
            // later rebuilds.
            final int focus = this.mIntent.getIntExtra(FOCUS_EXTRA, 33);
            if (focus == 130) {
                // Posting puts the scroll behind the current message, after the rows just added by
                // refreshPluginList.
                new Handler().post(new Runnable() {
                    public static Interceptable $ic;

                    @Override
                    public void run() {
                        Interceptable interceptable = $ic;
                        if ((interceptable == null || interceptable.invokeV(39540, this) == null) && PluginCenterActivity.this.mScrollView != null) {
                            PluginCenterActivity.this.mScrollView.fullScroll(focus);
                        }
                    }
                });
                // Clearing the intent stops later rebuilds, such as the next onResume, from
                // scrolling to the bottom again.
                this.mIntent = null;
            }
        }
    }

    /**
     * Returns true only when the package name is non-empty, a UICallback is registered, its filter
     * set is non-null and that set contains the name. Every other case returns false, so nothing
     * is filtered.
     */
    private boolean inFilterList(String packageName) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(39588, this, packageName)) != null) {
            return invokeL.booleanValue;
        }
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        UICallback callback = CenterCallbackController.getInstance(this).getUICallback();
        if (callback == null) {
            return false;
        }
        Set<String> filterList = callback.getFilterList();
        if (filterList == null || !filterList.contains(packageName)) {
            return false;
        }
        return true;
    }

    /**
     * Creates mHandler on the calling thread's looper and three main-looper handlers, each handed
     * to the manager that posts to it. Messages with an unknown what value are ignored.
     */
    private void initHandler() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(39589, this) == null) {
            this.mHandler = new Handler();
            Handler refreshPluginListHandler = new Handler(Looper.getMainLooper()) {
                public static Interceptable $ic;

                @Override
                public void handleMessage(Message msg) {
                    Interceptable interceptable = $ic;
                    if (interceptable == null || interceptable.invokeL(39546, this, msg) == null) {
                        super.handleMessage(msg);
                        // what 1 asks for a full list rebuild.
                        if (msg.what == 1) {
                            PluginCenterActivity.this.refreshPluginListAsync();
                        }
                    }
                }
            };
            PluginCenterDataManager.getInstance(this).setRefreshPluginListHandler(refreshPluginListHandler);
            Handler refreshIconHandler = new Handler(Looper.getMainLooper()) {
                public static Interceptable $ic;

                @Override
                public void handleMessage(Message msg) {
                    Interceptable interceptable = $ic;
                    // what 1 carries a package name in obj. Empty names are dropped, and otherwise
                    // only that row's icon is reloaded.
                    if ((interceptable == null || interceptable.invokeL(39548, this, msg) == null) && msg.what == 1) {
                        String pkg = (String) msg.obj;
                        if (!TextUtils.isEmpty(pkg)) {
                            PluginCenterActivity.this.refreshIcon(pkg);
                        }
                    }
                }
            };
            PluginIconUpdateManager.getInstance(this).setRefreshCenterIconHandler(refreshIconHandler);
            Handler refreshItemHandler = new Handler(Looper.getMainLooper()) {
                public static Interceptable $ic;

                @Override
                public void handleMessage(Message msg) {
                    Interceptable interceptable = $ic;
                    if (interceptable == null || interceptable.invokeL(39550, this, msg) == null) {
                        // Item messages carry the package in obj. 2 means paused and 3 means
                        // downloading, both with arg1 as current progress and arg2 as max. 4 shows
                        // the network state and 5 shows installing.
                        if (msg.what == 2) {
                            String pkg = (String) msg.obj;
                            if (!TextUtils.isEmpty(pkg)) {
                                PluginCenterActivity.this.refreshPauseState(pkg, msg.arg1, msg.arg2);
                            }
                        } else if (msg.what == 3) {
                            String pkg = (String) msg.obj;
                            if (!TextUtils.isEmpty(pkg)) {
                                PluginCenterActivity.this.refreshDownloadState(pkg, msg.arg1, msg.arg2);
                            }
                        } else if (msg.what == 4) {
                            String pkg = (String) msg.obj;
                            if (!TextUtils.isEmpty(pkg)) {
                                PluginCenterActivity.this.refreshNetState(pkg);
                            }
                        } else if (msg.what == 5) {
                            String pkg = (String) msg.obj;
                            if (!TextUtils.isEmpty(pkg)) {
                                PluginCenterActivity.this.refreshInstallState(pkg);
                            }
                        }
                    }
                }
            };
            PluginCenterDataManager.getInstance(this).setRefreshPluginListItemHandler(refreshItemHandler);
        }
    }

    private void initListener() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(39590, this) == null) {
            PluginNetManager.getInstance(this).addUpdateListener(this.mUpdateListener);
        }
    }

    /**
     * Needs setContentView to have run first. View ids, the colour and the layout are all looked
     * up by name in the host's resources.
     */
    private void initView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(39591, this) == null) {
            this.mRoot = (LinearLayout) findViewById(ResourceUtils.getHostIdId("aps_center_item_zone"));
            this.mRoot.setBackgroundColor(ResourceUtils.getHostColor("aps_center_actionbar_activity_layout_bg"));
            this.mScrollView = (ScrollView) findViewById(ResourceUtils.getHostIdId("aps_center_srollview"));
        }
    }

    /**
     * Looks up the row under the lock but updates it outside the lock. A package with no cached
     * row is ignored, as it is in the other refresh*State methods.
     */
    final void refreshDownloadState(String packageName, int current, int max) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(39601, this, new Object[]{packageName, current, max, null}) == null) {
            PluginCenterListItemView listItemView = null;
            synchronized (this) {
                if (this.mPluginListItemViewMap.containsKey(packageName)) {
                    listItemView = this.mPluginListItemViewMap.get(packageName);
                }
            }
            if (listItemView != null) {
                listItemView.setState(PluginItemState.DOWNLOADING);
                listItemView.setProgress(current, max);
            }
        }
    }

    /**
     * A callback item in the uninstalled section shows INSTALL. In the installed section it shows
     * OPEN when the item has an open listener and ENTER otherwise.
     */
    private void refreshExtraPluginListItemView(UICallback.ListItem listItem, PluginCenterListItemView view, boolean isInstalled) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(39602, this, new Object[]{listItem, view, isInstalled, null}) == null) {
            if (!isInstalled) {
                view.setState(PluginItemState.INSTALL);
            } else if (listItem.openListener != null) {
                view.setState(PluginItemState.OPEN);
            } else {
                view.setState(PluginItemState.ENTER);
            }
        }
    }

    /**
     * Reloads a row's icon from the first plugin variant present, in the order install, download,
     * update. With no group or no variant the URL is null, and the loader still receives the
     * package name.
     */
    final void refreshIcon(String packageName) {
        String iconUrl;
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39603, this, packageName) == null) {
            PluginCenterListItemView listItemView = null;
            synchronized (this) {
                if (this.mPluginListItemViewMap.containsKey(packageName)) {
                    listItemView = this.mPluginListItemViewMap.get(packageName);
                }
            }
            if (listItemView != null) {
                PluginGroupManager.PluginGroup group = listItemView.getGroup();
                if (group != null) {
                    if (group.installPlugin != null) {
                        iconUrl = group.installPlugin.iconUrl;
                    } else if (group.downloadPlugin != null) {
                        iconUrl = group.downloadPlugin.iconUrl;
                    } else if (group.updatePlugin != null) {
                        iconUrl = group.updatePlugin.iconUrl;
                    } else {
                        iconUrl = null;
                    }
                } else {
                    iconUrl = null;
                }
                listItemView.updateIcon(PluginIconLoader.loadIcon(this, iconUrl, packageName));
            }
        }
    }

    /**
     * Only switches the row to INSTALLING. No progress value is set.
     */
    final void refreshInstallState(String packageName) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39604, this, packageName) == null) {
            PluginCenterListItemView listItemView = null;
            synchronized (this) {
                if (this.mPluginListItemViewMap.containsKey(packageName)) {
                    listItemView = this.mPluginListItemViewMap.get(packageName);
                }
            }
            if (listItemView != null) {
                listItemView.setState(PluginItemState.INSTALLING);
            }
        }
    }

    final void refreshNetState(String packageName) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39605, this, packageName) == null) {
            PluginCenterListItemView listItemView = null;
            synchronized (this) {
                if (this.mPluginListItemViewMap.containsKey(packageName)) {
                    listItemView = this.mPluginListItemViewMap.get(packageName);
                }
            }
            if (listItemView != null) {
                listItemView.setState(PluginItemState.NET);
            }
        }
    }

    /**
     * Same lookup as refreshDownloadState, but the row shows PAUSE with the last progress values.
     */
    final void refreshPauseState(String packageName, int current, int max) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(39606, this, new Object[]{packageName, current, max, null}) == null) {
            PluginCenterListItemView listItemView = null;
            synchronized (this) {
                if (this.mPluginListItemViewMap.containsKey(packageName)) {
                    listItemView = this.mPluginListItemViewMap.get(packageName);
                }
            }
            if (listItemView != null) {
                listItemView.setState(PluginItemState.PAUSE);
                listItemView.setProgress(current, max);
            }
        }
    }

    /**
     * Must run on the main thread. It only re-adds rows already in the cache, so the
     * updatePluginListItemView calls must come first, which refreshPluginListAsync does. Installed
     * rows, then extra installed rows, follow one header, and the uninstalled pair follows a
     * second header. Each header is added only when at least one of its two lists is non-empty.
     * Row order within a map follows HashMap iteration order.
     */
    final void refreshPluginList(Map<String, PluginGroupManager.PluginGroup> installedList, Map<String, PluginGroupManager.PluginGroup> uninstalledList, List<UICallback.ListItem> extraInstalledList, List<UICallback.ListItem> extraUninstalledList) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(39607, this, new Object[]{installedList, uninstalledList, extraInstalledList, extraUninstalledList, null}) == null) {
            // Detaching every child first lets the cached rows be added again, since a view can
            // have only one parent.
            this.mRoot.removeAllViews();
            if ((installedList != null && installedList.size() > 0) || (extraInstalledList != null && extraInstalledList.size() > 0)) {
                PluginCategoryView category = new PluginCategoryView(this);
                category.setTitle(getResources().getString(ResourceUtils.getHostStringId("aps_center_plugin_category_installed")));
                this.mRoot.addView(category);
                if (installedList != null) {
                    for (String name : installedList.keySet()) {
                        PluginCenterListItemView view = null;
                        synchronized (this) {
                            if (this.mPluginListItemViewMap.containsKey(name)) {
                                view = this.mPluginListItemViewMap.get(name);
                            }
                        }
                        if (view != null) {
                            this.mRoot.addView(view);
                            refreshPluginListItemView(name, view);
                        }
                    }
                }
                if (extraInstalledList != null) {
                    for (UICallback.ListItem listItem : extraInstalledList) {
                        // Builds the same key that updatePluginListItemView used, for example id 7
                        // becomes "ex_7".
                        String name = EX_TAG + listItem.getId();
                        PluginCenterListItemView view = null;
                        synchronized (this) {
                            if (this.mPluginListItemViewMap.containsKey(name)) {
                                view = this.mPluginListItemViewMap.get(name);
                            }
                        }
                        if (view != null) {
                            this.mRoot.addView(view);
                            refreshExtraPluginListItemView(listItem, view, true);
                        }
                    }
                }
            }
            if ((uninstalledList != null && uninstalledList.size() > 0) || (extraUninstalledList != null && extraUninstalledList.size() > 0)) {
                PluginCategoryView category = new PluginCategoryView(this);
                category.setTitle(getResources().getString(ResourceUtils.getHostStringId("aps_center_plugin_category_uninstalled")));
                this.mRoot.addView(category);
                if (uninstalledList != null) {
                    for (String name : uninstalledList.keySet()) {
                        PluginCenterListItemView view = null;
                        synchronized (this) {
                            if (this.mPluginListItemViewMap.containsKey(name)) {
                                view = this.mPluginListItemViewMap.get(name);
                            }
                        }
                        if (view != null) {
                            this.mRoot.addView(view);
                            refreshPluginListItemView(name, view);
                        }
                    }
                }
                if (extraUninstalledList != null) {
                    for (UICallback.ListItem listItem : extraUninstalledList) {
                        String name = EX_TAG + listItem.getId();
                        PluginCenterListItemView view = null;
                        synchronized (this) {
                            if (this.mPluginListItemViewMap.containsKey(name)) {
                                view = this.mPluginListItemViewMap.get(name);
                            }
                        }
                        if (view != null) {
                            this.mRoot.addView(view);
                            refreshExtraPluginListItemView(listItem, view, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call starts a new thread, so overlapping rebuilds from onResume, the update listener
     * and the refresh handler can run at the same time. Every rebuild still ends on the main
     * thread through mHandler.
     */
    final void refreshPluginListAsync() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(39608, this) == null) {
            CommonUtils.newThread(new Runnable() {
                public static Interceptable $ic;

                @Override
                public void run() {
                    Interceptable interceptable = $ic;
                    if (interceptable == null || interceptable.invokeV(39556, this) == null) {
                        // Data collection happens off the main thread. Preparing the views and
                        // adding them to the layout is posted back.
                        final Map<String, PluginGroupManager.PluginGroup> installedList = getInstalledList();
                        final Map<String, PluginGroupManager.PluginGroup> uninstalledList = getUninstalledList();
                        final List<UICallback.ListItem> extraInstalledList = getExtraInstalledList();
                        final List<UICallback.ListItem> extraUninstalledList = getExtraUninstalledList();
                        PluginCenterActivity.this.mHandler.post(new Runnable() {
                            public static Interceptable $ic;

                            @Override
                            public void run() {
                                Interceptable interceptable = $ic;
                                if (interceptable == null || interceptable.invokeV(39554, this) == null) {
                                    // Installed maps and lists get the installed colour (true) and
                                    // uninstalled ones get false. These calls fill the cache that
                                    // refreshPluginList then reads.
                                    updatePluginListItemView(installedList, true);
                                    updatePluginListItemView(uninstalledList, false);
                                    updatePluginListItemView(extraInstalledList, true);
                                    updatePluginListItemView(extraUninstalledList, false);
                                    PluginCenterActivity.this.refreshPluginList(installedList, uninstalledList, extraInstalledList, extraUninstalledList);
                                    // Any pending focus request is applied only after the rows are
                                    // in place.
                                    PluginCenterActivity.this.handlePositionIntent();
                                }
                            }
                        });
                    }
                }
            }, "refreshPluginListAsync").start();
        }
    }

    /**
     * Maps the install record's state code to a row state: 1 shows INSTALL, 3 UPDATE, 10 or 20
     * DOWNLOADING, 12 or 22 PAUSE, and 11 or 21 INSTALLING. Code 2 shows OPEN or ENTER depending
     * on whether updatePluginListItemView set an open listener, and any other code shows NET.
     */
    private void refreshPluginListItemView(String packageName, PluginCenterListItemView view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(39609, this, packageName, view) == null) {
            int state = InstallRecordStore.getInstance(this).getInstallState(packageName);
            if (state == 1) {
                view.setState(PluginItemState.INSTALL);
            } else if (state == 3) {
                view.setState(PluginItemState.UPDATE);
            } else if (state == 2) {
                if (view.hasOpenClickListener()) {
                    view.setState(PluginItemState.OPEN);
                } else {
                    view.setState(PluginItemState.ENTER);
                }
            } else if (state == 10 || state == 20) {
                view.setState(PluginItemState.DOWNLOADING);
            } else if (state == 12 || state == 22) {
                view.setState(PluginItemState.PAUSE);
            } else if (state == 11 || state == 21) {
                view.setState(PluginItemState.INSTALLING);
            } else {
                view.setState(PluginItemState.NET);
            }
        }
    }

    /**
     * Creates or reuses the row for one callback item and rebuilds its click listeners from the
     * item each time. A null listener on the item clears whatever an earlier rebuild had set.
     */
    private void updatePluginListItemView(UICallback.ListItem listItem, boolean needInstalledColor) {
        PluginCenterListItemView view;
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(39612, this, listItem, needInstalledColor) == null) {
            String packageName = EX_TAG + listItem.getId();
            synchronized (this) {
                if (this.mPluginListItemViewMap.containsKey(packageName)) {
                    view = this.mPluginListItemViewMap.get(packageName);
                } else {
                    view = null;
                }
                if (view == null) {
                    // init() runs once, when the row is first created and before it is cached.
                    // Reused rows skip it.
                    view = new PluginCenterListItemView(this, packageName);
                    view.init();
                    this.mPluginListItemViewMap.put(packageName, view);
                }
            }
            // Callback items have no plugin group. The null also replaces any group left from
            // earlier use of the same row.
            view.setGroup(null);
            if (listItem.enterListener != null) {
                view.setEnterClickListener(new View.OnClickListener() {
                    public static Interceptable $ic;

                    @Override
                    public void onClick(View v) {
                        Interceptable interceptable = $ic;
                        if (interceptable == null || interceptable.invokeL(39558, this, v) == null) {
                            listItem.enterListener.onClick();
                        }
                    }
                });
            } else {
                view.setEnterClickListener(null);
            }
            if (listItem.openListener != null) {
                view.setOpenClickListener(new View.OnClickListener() {
                    public static Interceptable $ic;

                    @Override
                    public void onClick(View v) {
                        Interceptable interceptable = $ic;
                        if (interceptable == null || interceptable.invokeL(39536, this, v) == null) {
                            listItem.openListener.onClick();
                        }
                    }
                });
            } else {
                view.setOpenClickListener(null);
            }
            if (listItem.installListener != null) {
                view.setInstallClickListener(new View.OnClickListener() {
                    public static Interceptable $ic;

                    @Override
                    public void onClick(View v) {
                        Interceptable interceptable = $ic;
                        if (interceptable == null || interceptable.invokeL(39538, this, v) == null) {
                            listItem.installListener.onClick();
                        }
                    }
                });
            } else {
                view.setInstallClickListener(null);
            }
            // needInstalledColor is true for the installed section, and the title and icon come
            // straight from the item.
            view.setColor(needInstalledColor);
            view.setTitle(listItem.name);
            view.setIcon(listItem.icon);
        }
    }

    /**
     * Creates or reuses the row for a plugin group. The row's enter click opens
     * PluginDetailActivity with the package as "package_name" and uses the callback's start
     * animations. The open action is wired only for installed rows whose default command resolves
     * to this same package. The install listener is always cleared.
     */
    private void updatePluginListItemView(String packageName, final PluginGroupManager.PluginGroup group, boolean isShowInstalledColor) {
        String iconUrl;
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(39613, this, new Object[]{packageName, group, isShowInstalledColor, null}) == null) {
            PluginCenterListItemView view = null;
            synchronized (this) {
                if (this.mPluginListItemViewMap.containsKey(packageName)) {
                    view = this.mPluginListItemViewMap.get(packageName);
                }
                if (view == null) {
                    view = new PluginCenterListItemView(this, packageName);
                    view.init();
                    this.mPluginListItemViewMap.put(packageName, view);
                }
            }
            view.setGroup(group);
            view.setEnterClickListener(new View.OnClickListener() {
                public static Interceptable $ic;

                @Override
                public void onClick(View v) {
                    Interceptable interceptable = $ic;
                    if (interceptable == null || interceptable.invokeL(39542, this, v) == null) {
                        Intent detailIntent = new Intent(PluginCenterActivity.this, PluginDetailActivity.class);
                        detailIntent.putExtra("package_name", packageName);
                        CommonUtils.startActivitySafely(PluginCenterActivity.this, detailIntent);
                        PluginCenterActivity.this.overridePendingTransition(CenterCallbackController.getInstance(PluginCenterActivity.this).getUICallback().getStartEnterAnim(PluginCenterActivity.this), CenterCallbackController.getInstance(PluginCenterActivity.this).getUICallback().getStartExitAnim(PluginCenterActivity.this));
                    }
                }
            });
            final UICallback.CommonCmd.OnClickListener cmdListener;
            // The colour flag also marks installed-section rows. Only those ask the callback to
            // parse the installed plugin's command list.
            if (isShowInstalledColor && group.installPlugin != null) {
                UICallback callback = CenterCallbackController.getInstance(this).getUICallback();
                UICallback.CommonCmd ccmd = null;
                if (callback != null) {
                    ccmd = callback.parseDefaultCmd(this, packageName, group.installPlugin.cmdList);
                }
                // A command parsed for another package is ignored. For example, a ccmd whose
                // getPackageName() returns a different package leaves cmdListener null, so the row
                // gets no open listener and refreshPluginListItemView shows ENTER for install
                // state 2.
                cmdListener = (ccmd == null || !TextUtils.equals(ccmd.getPackageName(), packageName)) ? null : ccmd.listener;
            } else {
                cmdListener = null;
            }
            if (cmdListener != null) {
                view.setOpenClickListener(new View.OnClickListener() {
                    public static Interceptable $ic;

                    @Override
                    public void onClick(View v) {
                        Interceptable interceptable = $ic;
                        if (interceptable == null || interceptable.invokeL(39544, this, v) == null) {
                            cmdListener.onClick();
                        }
                    }
                });
            } else {
                view.setOpenClickListener(null);
            }
            view.setInstallClickListener(null);
            view.setColor(isShowInstalledColor);
            // Title and icon URL come from the first variant present, in the order install,
            // download, update. With none, both stay null.
            String name = null;
            if (group.installPlugin != null) {
                name = group.installPlugin.name;
                iconUrl = group.installPlugin.iconUrl;
            } else if (group.downloadPlugin != null) {
                name = group.downloadPlugin.name;
                iconUrl = group.downloadPlugin.iconUrl;
            } else if (group.updatePlugin != null) {
                name = group.updatePlugin.name;
                iconUrl = group.updatePlugin.iconUrl;
            } else {
                iconUrl = null;
            }
            view.setTitle(name);
            view.setIcon(PluginIconLoader.loadIcon(this, iconUrl, packageName));
        }
    }

    /**
     * Null or empty lists do nothing, and null items are skipped.
     */
    private void updatePluginListItemView(List<UICallback.ListItem> list, boolean isShowInstalledColor) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(39614, this, list, isShowInstalledColor) == null) {
            if (list != null && list.size() != 0) {
                for (UICallback.ListItem listItem : list) {
                    if (listItem != null) {
                        updatePluginListItemView(listItem, isShowInstalledColor);
                    }
                }
            }
        }
    }

    /**
     * Skips empty package names and null groups, so the per-group overload always receives a
     * non-null group.
     */
    private void updatePluginListItemView(Map<String, PluginGroupManager.PluginGroup> map, boolean isShowInstalledColor) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(39615, this, map, isShowInstalledColor) == null) {
            if (map != null && map.size() != 0) {
                Set<String> pluginPkgNames = map.keySet();
                if (pluginPkgNames != null) {
                    for (String packageName : pluginPkgNames) {
                        if (!TextUtils.isEmpty(packageName)) {
                            PluginGroupManager.PluginGroup group = map.get(packageName);
                            if (group != null) {
                                updatePluginListItemView(packageName, group, isShowInstalledColor);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The transition is set before super.onCreate and the layout before initView, because initView
     * calls findViewById. No list is built here: the first rebuild comes from onResume. The
     * launching intent is kept so its focus extra can be applied after that rebuild.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39592, this, savedInstanceState) == null) {
            overridePendingTransition(CenterCallbackController.getInstance(this).getUICallback().getStartEnterAnim(this), CenterCallbackController.getInstance(this).getUICallback().getStartExitAnim(this));
            super.onCreate(savedInstanceState);
            CenterCallbackController.getInstance(this).getUICallback().onActivityCreated(this, savedInstanceState, new UICallback.PageType(1, null));
            setContentView(ResourceUtils.getHostLayoutId("aps_center_plugin_center_main"));
            setCenterTitle(ResourceUtils.getHostStringId("aps_center_plugin_center_title"));
            initView();
            initHandler();
            initListener();
            this.mPluginListItemViewMap = new HashMap();
            // Clears the icon manager's stored record each time this screen is created.
            PluginIconUpdateManager.getInstance(this).clearRecord();
            this.mIntent = getIntent();
        }
    }

    /**
     * After the callback is told, the update listener and handlers are removed before the rows are
     * released, so no new refresh is posted to released views.
     */
    @Override
    protected void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(39593, this) == null) {
            super.onDestroy();
            CenterCallbackController.getInstance(this).getUICallback().onActivityDestroyed(this, new UICallback.PageType(1, null));
            clearListener();
            clearHandler();
            clearView();
        }
    }

    /**
     * A new intent replaces any pending focus request. onResume follows and rebuilds the list,
     * which applies it. A null intent closes the screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39594, this, intent) == null) {
            super.onNewIntent(intent);
            this.mIntent = intent;
            if (intent == null) {
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(39595, this) == null) {
            super.onPause();
            CenterCallbackController.getInstance(this).getUICallback().onActivityPaused(this, new UICallback.PageType(1, null));
        }
    }

    /**
     * Every return to the foreground rebuilds the list, so states changed while the screen was
     * hidden are shown.
     */
    @Override
    protected void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(39596, this) == null) {
            super.onResume();
            CenterCallbackController.getInstance(this).getUICallback().onActivityResumed(this, new UICallback.PageType(1, null));
            refreshPluginListAsync();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39597, this, outState) == null) {
            super.onSaveInstanceState(outState);
            CenterCallbackController.getInstance(this).getUICallback().onActivitySaveInstanceState(this, outState, new UICallback.PageType(1, null));
        }
    }

    @Override
    protected void onStart() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(39598, this) == null) {
            super.onStart();
            CenterCallbackController.getInstance(this).getUICallback().onActivityStarted(this, new UICallback.PageType(1, null));
        }
    }

    @Override
    protected void onStop() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(39599, this) == null) {
            super.onStop();
            CenterCallbackController.getInstance(this).getUICallback().onActivityStopped(this, new UICallback.PageType(1, null));
        }
    }
}
