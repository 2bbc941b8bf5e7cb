/*
 * Keeps the skin center's skin items and categories in one process-wide instance, backed by a
 * private JSON file and refreshed from the server. Readers call getDataList or getCategories,
 * which read the file on first access. requestUpdate sends the stored data version to the server,
 * and SkinDataResponseHandler compares versions, calling saveToCache and setting status when the
 * server's version is newer. The stored version preference is read and written under the class
 * lock. Class loading first wipes the cache when its format version is below 5.
 */
package com.baidu.searchbox.theme.skin.utils;

import android.content.Context;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.ServerUrls;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.theme.skin.utils.SkinDataParser.SkinFullData;
import com.baidu.searchbox.theme.strategy2.ThemePreferences;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.UrlRewriteUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 皮肤中心的数据管理类。负责缓存、更新皮肤数据。
 */
public final class SkinCenterDataManager {

    /**
     * Gates every log call here and in the response handler, so release builds swallow errors
     * silently.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Set and cleared only inside getInstance and releaseInstance, both of which lock on the
     * class.
     */
    public static volatile SkinCenterDataManager instance = null;

    /**
     * Outcomes of the last update request, stored in status, which starts as failed until a
     * response handler sets another value.
     */
    public static int STATUS_FAILED = 0;
    public static int STATUS_UPDATED = 1;
    public static int STATUS_UNCHANGED = 2;
    public int status = STATUS_FAILED;

    /**
     * The application context is kept so the long-lived instance does not hold an activity; it is
     * used to open the cache file.
     */
    public Context mContext;
    /**
     * These same list objects are returned to callers; saveToCache and loadFromCache clear and
     * refill them in place, so callers see later changes.
     */
    public List<SkinDataItem> mDataList;
    public List<SkinCategoryItem> categories;
    /**
     * Set once the cache file has been read, so later reads skip the disk; a new instance after
     * releaseInstance starts with this false again.
     */
    public boolean loaded = false;

    static {
        // Runs once when the class is first loaded, before any instance or request exists.
        migrateCacheIfNeeded();
    }

    /**
     * 设置更新状态，并返回设置的值。
     */
    public static int setStatus(SkinCenterDataManager manager, int status) {
        // Used by the response handler; returning the value lets a caller set and return it in one
        // expression.
        manager.status = status;
        return status;
    }

    private SkinCenterDataManager(Context context) {
        mContext = context.getApplicationContext();
        mDataList = new ArrayList<SkinDataItem>();
        categories = new ArrayList<SkinCategoryItem>();
    }

    /**
     * 获取SkinDataManager的单例。
     *
     * @param context
     *            一个Context。
     * @return 一个SkinDataManager的单例。
     */
    public static SkinCenterDataManager getInstance(Context context) {
        synchronized (SkinCenterDataManager.class) {
            if (instance == null) {
                instance = new SkinCenterDataManager(context);
            }

            return instance;
        }
    }

    /**
     * 释放SkinDataManager的单例。
     */
    public static void releaseInstance() {
        synchronized (SkinCenterDataManager.class) {
            if (instance != null) {
                // Only the skin item list is emptied before the reference is dropped; the next
                // getInstance builds a fresh object that reloads from disk.
                instance.clearData();
            }

            instance = null;
        }
    }

    private static void migrateCacheIfNeeded() {
        // Below format version 5 the old file is deleted and the data version reset to "0", so the
        // next request asks as if nothing were cached and the handler treats any numeric version
        // above 0 as newer.
        if (ThemePreferences.getInt("skin_cache_file_version", 0) < 5) {
            deleteCacheFile();
            ThemePreferences.setString("pref_skin_center_data_version", "0");
            ThemePreferences.setInt("skin_cache_file_version", 5);
        }
    }

    private static void deleteCacheFile() {
        Utility.deleteCache(AppContextHolder.getAppContext(), "new_skin_data.json");
    }

    /**
     * 获取皮肤数据。
     *
     * @return 一个皮肤数据List。
     */
    public List<SkinDataItem> getDataList() {
        synchronized (this) {
            // Both getters share the loaded flag, so whichever is called first loads items and
            // categories together.
            if (!loaded) {
                loadFromCache();
                loaded = true;
            }
            return mDataList;
        }
    }

    /**
     * 获取皮肤分类。
     *
     * @return 一个皮肤分类List。
     */
    public List<SkinCategoryItem> getCategories() {
        synchronized (this) {
            if (!loaded) {
                loadFromCache();
                loaded = true;
            }
            return categories;
        }
    }

    /**
     * 保存皮肤数据到本地文件。
     *
     * @param skins
     *            一个皮肤数据列表。
     * @param category
     *            一个皮肤分类列表。
     */
    public void saveToCache(List<SkinDataItem> skins, List<SkinCategoryItem> category) {
        long startTime = System.currentTimeMillis();

        // A null argument leaves that in-memory list unchanged, while the file written below gets
        // an empty array for it.
        if (skins != null) {
            mDataList.clear();
            mDataList.addAll(skins);
        }
        if (category != null) {
            categories.clear();
            categories.addAll(category);
        }

        // 构造要存入文件的json数据
        JSONObject tmp = new JSONObject();
        JSONArray skinArray = new JSONArray();
        JSONArray categoryArray = new JSONArray();
        FileOutputStream fos = null;
        JSONObject skinJSONItem = null;
        JSONObject categoryJSONItem = null;
        try {
            // The null check sits in the loop condition, so a null list simply writes no entries.
            for (int i = 0; skins != null && i < skins.size(); i++) {
                skinJSONItem = skins.get(i).toJSONObject();
                skinArray.put(i, skinJSONItem);
            }
            for (int i = 0; category != null && i < category.size(); i++) {
                categoryJSONItem = category.get(i).toJSONObject();
                categoryArray.put(i, categoryJSONItem);
            }
            tmp.put("skin_data", skinArray);
            tmp.put("skin_category", categoryArray);

            // MODE_PRIVATE replaces the whole file on each save rather than appending.
            fos = mContext.openFileOutput("new_skin_data.json", Context.MODE_PRIVATE);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fos);
            outputStreamWriter.write(tmp.toString());
            outputStreamWriter.flush();
        } catch (JSONException e) {
            if (DEBUG) {
                Log.e("SkinDataManager", e.getMessage());
            }
        } catch (FileNotFoundException e) {
            if (DEBUG) {
                Log.e("SkinDataManager", e.getMessage());
            }
        } catch (IOException e) {
            if (DEBUG) {
                Log.e("SkinDataManager", e.getMessage());
            }
        } finally {
            Utility.closeSafely(fos);
        }

        long endTime = System.currentTimeMillis();
        if (DEBUG) {
            Log.d("SkinDataManager", "save data to cache file, time costs " + (endTime - startTime)
                    + " ms.");
        }

    }

    /**
     * 从磁盘加载之前缓存的皮肤数据。
     */
    private void loadFromCache() {
        long startTime = System.currentTimeMillis();
        // Clearing first means a missing or unreadable file leaves both lists empty rather than
        // holding earlier data.
        mDataList.clear();
        categories.clear();

        FileInputStream fis = null;
        try {
            // 读取缓存
            fis = mContext.openFileInput("new_skin_data.json");
            BufferedReader tmpReader = new BufferedReader(new InputStreamReader(fis));

            StringBuffer buffer = new StringBuffer();
            String line = null;
            // Lines are joined without separators, which JSON parsing does not need.
            while ((line = tmpReader.readLine()) != null) {
                buffer.append(line);
            }

            JSONObject obj = new JSONObject(buffer.toString());

            // 解析皮肤数据
            JSONArray skinDataArray = obj.optJSONArray("skin_data");
            int length = (skinDataArray != null ? skinDataArray.length() : 0);
            for (int i = 0; i < length; i++) {
                SkinDataItem log = SkinDataParser.parseItem(skinDataArray.getJSONObject(i));
                // Entries that fail validation are skipped one by one instead of aborting the
                // whole load.
                if (SkinDataParser.isValidItem(log)) {
                    mDataList.add(log);
                }
            }

            // 解析皮肤分类
            JSONArray categoryArray = obj.optJSONArray("skin_category");
            int len = (categoryArray != null ? categoryArray.length() : 0);
            for (int j = 0; j < len; j++) {
                SkinCategoryItem log = SkinDataParser.parseCategory(categoryArray.getJSONObject(j));
                if (SkinDataParser.isValidCategory(log)) {
                    categories.add(log);
                }
            }
        } catch (FileNotFoundException e) {
            if (DEBUG) {
                Log.e("SkinDataManager", e.getMessage());
            }
        } catch (IOException e) {
            if (DEBUG) {
                Log.e("SkinDataManager", e.getMessage());
            }
        } catch (JSONException e) {
            if (DEBUG) {
                Log.e("SkinDataManager", e.getMessage());
            }
        } finally {
            Utility.closeSafely(fis);
        }

        long endTime = System.currentTimeMillis();
        if (DEBUG) {
            Log.d("SkinDataManager", "Load data from cache, time costs " + (endTime - startTime)
                    + " ms.");
        }
    }

    /**
     * 向服务器请求皮肤数据。
     *
     * @return 当前的更新状态。
     */
    public int requestUpdate() {

        String url = UrlProcessor.getInstance(AppContextHolder.getAppContext()).processUrl(
                ServerUrls.getSkinDataUrl());
        if (UrlRewriteUtils.isRewriteEnabled()) {
            url = UrlRewriteUtils.rewriteUrl(url);
        }

        RequestInfo requestInfo = new RequestInfo(url, (byte) 2);
        Requester<SkinFullData> requester = new Requester<SkinFullData>(AppContextHolder.getAppContext());
        List<ParamPair<?>> pairs = new ArrayList<ParamPair<?>>();
        // The stored data version goes to the server as a JSON string, built by
        // buildVersionParams.
        pairs.add(new ParamPair<String>("version", buildVersionParams()));

        // The handler writes this instance's status and, on a newer version, its cache.
        SkinDataResponseHandler rawResponse = new SkinDataResponseHandler(this);
        NetTaskResult<SkinFullData> netTaskResult =
                new NetTaskResult<SkinFullData>(requestInfo, rawResponse);
        requester.send(requestInfo, pairs, new SkinDataParser(), netTaskResult);

        // Returns whatever status holds when send returns; only the handler's callbacks change it.
        return status;
    }

    /**
     * 构造请求时需要的皮肤中心数据的version参数。
     *
     * @return 构造好的参数（json格式）。
     */
    private String buildVersionParams() {
        JSONObject json = new JSONObject();
        String version = null;

        // Same class lock the response handler holds while comparing and storing the version.
        synchronized (SkinCenterDataManager.class) {
            version = ThemePreferences.getString(
                "pref_skin_center_data_version", "0");
        }

        try {
            // A stored version "12" yields {"skincenter_v":"12"}; with nothing stored the default
            // "0" is sent.
            json.put("skincenter_v", version);
        } catch (JSONException e) {
            if (DEBUG) {
                Log.e("SkinDataManager", e.getMessage());
            }
        }

        return json.toString();
    }

    /**
     * Only the skin item list is cleared; categories are left as they are.
     */
    private void clearData() {
        if (mDataList != null) {
            mDataList.clear();
        }
    }

}
