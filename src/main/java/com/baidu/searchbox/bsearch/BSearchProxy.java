/*
 * Facade over BSearchManager, kept as its own singleton that holds the application context. Every
 * call fetches the manager singleton with that context and forwards to it. The enabled flag
 * controls only syncSearchDb and hasTable; query, handleIntent, findComponent, recordClick and
 * removeEntry always forward. syncSearchDb also registers an AppMsgReceiver the first time it runs
 * while enabled.
 */
package com.baidu.searchbox.bsearch;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.baidu.searchbox.bsearch.receiver.AppMsgReceiver;
import com.baidu.searchbox.search.appsearch.SearchSource;

public class BSearchProxy {
    public static BSearchProxy instance = null;
    public boolean enabled = true;
    public Context mContext = null;
    public AppMsgReceiver receiver;

    public BSearchProxy(Context context) {
        // Keeps the application context, so the proxy never holds the caller's context, and passes
        // it to the manager and to the receiver registration.
        this.mContext = context.getApplicationContext();
    }

    public static BSearchProxy getInstance(Context context) {
        BSearchProxy bSearchProxy;
        synchronized (BSearchProxy.class) {
            if (instance == null) {
                instance = new BSearchProxy(context);
            }
            bSearchProxy = instance;
        }
        return bSearchProxy;
    }

    public void syncSearchDb() {
        if (this.enabled) {
            BSearchManager.getInstance(this.mContext).syncSearchDb();
            registerReceiver(this.mContext);
        }
    }

    private void registerReceiver(Context context) {
        // The null check means repeated syncs register the receiver only once.
        if (this.receiver == null) {
            this.receiver = new AppMsgReceiver();
            context.registerReceiver(this.receiver, this.receiver.getIntentFilter());
        }
    }

    public Cursor query(SearchSource searchSource, String str, int limit) {
        return BSearchManager.getInstance(this.mContext).query(searchSource, str, limit);
    }

    public boolean hasTable(SearchSource searchSource) {
        // When disabled, reports that there is no table without creating the manager.
        return this.enabled ? BSearchManager.getInstance(this.mContext).hasTable(searchSource) : false;
    }

    public void handleIntent(Intent intent, String str) {
        BSearchManager.getInstance(this.mContext).handleIntent(intent, str);
    }

    public ComponentName findComponent(String str) {
        return BSearchManager.getInstance(this.mContext).findComponent(str);
    }

    public void recordClick(String data, String packageInfo) {
        BSearchManager.getInstance(this.mContext).recordClick(data, packageInfo);
    }

    public void removeEntry(String str) {
        BSearchManager.getInstance(this.mContext).removeEntry(str);
    }
}
