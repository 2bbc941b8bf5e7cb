/*
 * Lists subscribed sites and service accounts on a settings screen. onCreate inflates the layout,
 * binds an adapter to the empty siteList, and then starts a load made of two chained tasks: the
 * first is marked to run on a worker thread and the second on the UI thread. collectAllSites
 * builds the merged list. It returns subscription infos first and then, only for a logged-in user,
 * subscribed items. Each SiteUpdateEvent on RxBus reruns the same load, and onDestroy unregisters
 * this activity from the bus.
 */
package com.baidu.searchbox.xsearch;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.R;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.push.SiteUpdateEvent;
import com.baidu.searchbox.subscribes.AbstractSiteInfo;
import com.baidu.searchbox.subscribes.SubscribeInfo;
import com.baidu.searchbox.subscribes.SubscribeItem;
import com.baidu.searchbox.subscribes.SubscribeManager;
import com.baidu.searchbox.ui.NetworkErrorView;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BaiduServiceActivity extends NativeBottomNavigationActivity {
    public static final boolean DEBUG = AppConfig.GLOBAL_DEBUG;
    public List<AbstractSiteInfo> siteList;
    public ListView listView;
    public NetworkErrorView emptyView;
    public SiteSubscribeAdapter adapter;
    public Context mAppContext;
    public List<AbstractSiteInfo> allSites;
    /**
     * Maps each kept site's app id to its message-enabled flag. collectAllSites only adds or
     * overwrites entries, and clearing allSites does not reset this map.
     */
    public HashMap<String, Boolean> subscribeStatusMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppContext = AppConfig.getAppContext();
        setContentView(R.layout.xsearch_msg_src_manage);

        initView();
        initData();
        setup();
        updateTheme();
    }

    @Override
    protected int getToolBarStyle() {
        return 0;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 0;
    }

    private void setup() {
        listView.setOnItemClickListener(new ServiceItemClickListener(this));
        // Item clicks and site-update events are both handed to helper objects that receive this
        // activity.
        RxBus.subscribe(this, SiteUpdateEvent.class, new ServiceResultAction(this));
    }

    private void initView() {
        showActionBarWithoutLeft();
        showToolBar();
        setActionBarTitle(R.string.receive_msg_setting);

        // 数据表
        listView = (ListView) findViewById(R.id.switch_list);
        listView.setDivider(getResources().getDrawable(R.drawable.message_setting_divider_bg));
        listView.setDividerHeight(1);
        listView.setCacheColorHint(0);

        // 空视图
        emptyView = (NetworkErrorView) findViewById(R.id.set_empty);
        siteList = new ArrayList<>();
        adapter = new SiteSubscribeAdapter();

        allSites = new ArrayList<>();
        // The adapter is bound before any data exists, so the list starts empty until the load
        // tasks finish.
        adapter.setData(siteList);
        listView.setAdapter(adapter);

    }

    private void initData() {
        loadServiceData();
    }

    private void loadServiceData() {
        new TaskManager("Load_Service_Data")
                .addTask(new ServiceAdapterTask(this, Task.RunningStatus.WORK_THREAD))
                .addTask(new ServiceListLoadTask(this, Task.RunningStatus.UI_THREAD))
                .execute();
    }

    List<AbstractSiteInfo> collectAllSites() {
        // Clearing first means a reload triggered by an update event rebuilds the list instead of
        // appending duplicates.
        allSites.clear();
        List<SubscribeInfo> sites = SubscribeManager.getInstance().getSubscribeInfos(false);
        List<SubscribeItem> pas = null;
        // When logged out, pas stays null, so only subscription infos are returned.
        if (BoxAccountManagerFactory.getBoxAccountManager(AppConfig.getAppContext()).isLogin()) {
            pas = ImSdkManager.getInstance(mAppContext).querySubscribedPaListSync();
        }
        if (sites != null && sites.size() > 0) {
            for (Iterator<SubscribeInfo> it = sites.iterator(); it.hasNext(); ) {
                SubscribeInfo site = it.next();
                // Entries with class type 0 are removed from the list that is returned, and only
                // the kept entries are recorded in the map. For example, sites with class types 0,
                // 1 and 2 yield two list entries and two map entries.
                if (site.getClassType() == 0) {
                    it.remove();
                } else {
                    subscribeStatusMap.put(site.getAppId(), site.isMessageEnabled());
                }
            }
            allSites.addAll(sites);
        }
        if (pas != null && !pas.isEmpty()) {
            for (Iterator<SubscribeItem> it = pas.iterator(); it.hasNext(); ) {
                SubscribeItem pa = it.next();
                // Items of type 5, 7 or 100 are dropped, and the rest are appended after the
                // sites.
                if (pa.getType() == 5 || pa.getType() == 7 || pa.getType() == 100) {
                    it.remove();
                }
            }
            allSites.addAll(pas);
        }

        return allSites;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        siteList = null;
        // Unregistering stops later update events from starting loads for a destroyed activity.
        RxBus.unregister(this);
    }

    private void updateTheme() {
        RelativeLayout container = (RelativeLayout) findViewById(R.id.root);
        container.setBackgroundColor(getResources().getColor(R.color.message_zones_background));
    }

    public void onSubscribeChanged(SiteUpdateEvent event) {
        // A null event or an event without siteInfo is ignored; any other event reloads the whole
        // list.
        if (event != null && event.siteInfo != null) {
            loadServiceData();
        }
    }
}
