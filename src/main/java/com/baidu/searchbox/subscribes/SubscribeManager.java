package com.baidu.searchbox.subscribes;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.SiteAggregateControl;
import com.baidu.searchbox.database.XSearchSiteControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The user's subscribed sites and their aggregates, kept in the xsearch_site and site aggregate
 * tables. Push switch changes are stored at once and marked unsynced for the server.
 */
public class SubscribeManager {
    private static volatile SubscribeManager sInstance;

    public static SubscribeManager getInstance() {
        if (sInstance == null) {
            synchronized (SubscribeManager.class) {
                if (sInstance == null) {
                    sInstance = new SubscribeManager();
                }
            }
        }
        return sInstance;
    }

    private XSearchSiteControl siteControl() {
        return XSearchSiteControl.getInstance(AppContextHolder.getAppContext());
    }

    /**
     * Every stored site. Only local data is read: the subscription server is not asked, whatever
     * refresh says.
     */
    public List<SubscribeInfo> getSubscribeInfos(boolean refresh) {
        List<SubscribeInfo> list = new ArrayList<>();
        Cursor cursor = siteControl().queryAllSites();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    SubscribeInfo info = siteControl().readSite(cursor);
                    if (info != null) {
                        list.add(info);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    /** The stored site with this app id, or null. */
    public SubscribeInfo getSubscribeInfo(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return null;
        }
        Cursor cursor = siteControl().queryByAppId(appId);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? siteControl().readSite(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public boolean saveSubscribeInfo(SubscribeInfo info) {
        return siteControl().saveSite(info);
    }

    public List<SubscribeCategory> getCategories() {
        return SiteAggregateControl.getInstance(AppContextHolder.getAppContext()).getAllSiteAggregates();
    }

    /** The aggregate of this class type, or null. */
    public SubscribeCategory getCategory(int classType) {
        List<SubscribeCategory> categories = getCategories();
        if (categories != null) {
            for (SubscribeCategory category : categories) {
                if (category != null && category.mType == classType) {
                    return category;
                }
            }
        }
        return null;
    }

    /** Stores the push switch of a site (1 on, 0 off). */
    public void updateAcceptPush(String appId, int acceptPush) {
        ContentValues values = new ContentValues();
        values.put(XSearchSiteControl.XSearchSite.allow_push.name(), acceptPush == 1);
        siteControl().updateByAppId(appId, values);
    }

    /**
     * Hands the push switches changed on a settings page to the server. originalSettings holds
     * each site's switch as the page found it; a site whose stored switch now differs is marked
     * unsynced so the change is sent when the server is reached.
     */
    public void syncMessageSettings(Map<String, Boolean> originalSettings) {
        if (originalSettings == null) {
            return;
        }
        for (Map.Entry<String, Boolean> entry : originalSettings.entrySet()) {
            SubscribeInfo info = getSubscribeInfo(entry.getKey());
            if (info != null && entry.getValue() != null && info.isMessageEnabled() != entry.getValue()) {
                ContentValues values = new ContentValues();
                values.put(XSearchSiteControl.XSearchSite.unsynced_status.name(),
                        XSearchSiteControl.XSearchSite.STATUS_PUSH_SWITCH);
                siteControl().updateByAppId(entry.getKey(), values);
            }
        }
    }
}
