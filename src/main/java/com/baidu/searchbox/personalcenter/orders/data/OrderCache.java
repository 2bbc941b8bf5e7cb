/*
 * Keeps each logged-in account's order lists as JSON files on internal storage, with one file per
 * order category, so the order screens can show a first page before the network answers.
 * saveOrderData writes the files, loadCachedOrders reads them, and removeOrder rewrites a file
 * without one order. All three locate the file through getCacheFile, which looks up the current
 * account uid on every call, so switching accounts switches files. clear wipes the directory tree
 * of every account at once.
 */
package com.baidu.searchbox.personalcenter.orders.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.personalcenter.orders.model.OrderList;
import com.baidu.searchbox.util.Utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderCache {
    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile OrderCache instance = null;

    /**
     * Holds the "order" folder under the app files directory. It stays null when the files
     * directory is missing, which makes getCacheFile return null and turns every read, write and
     * clear into a no-op.
     */
    private static File cacheBaseDir = null;
    private static File userCacheDir = null;

    private OrderCache() {
    }

    static {
        // The base directory is resolved once, when the class loads. The user directory used for
        // reads and writes is resolved from the current account uid on each access.
        Context appContext = AppContextHolder.getAppContext();
        File dir = appContext.getFilesDir();
        if (dir != null && dir.exists()) {
            cacheBaseDir = new File(dir,"order");
            String uid = Utility.getAccountUid(appContext);
            if (!TextUtils.isEmpty(uid)) {
                File file = new File(dir, "order/" + uid);
                if (!file.exists()) {
                    file.mkdirs();
                }
                userCacheDir = file;
            } else {
                userCacheDir = null;
                if (AppContextHolder.DEBUG) {
                    Log.e("OrderDataCache", "userid is invalid, MUST login first!");
                }
            }
        } else {
            cacheBaseDir = null;
            userCacheDir = null;
        }
    }

    /**
     * The unlocked check skips the lock once the instance exists. The second check inside the lock
     * stops two threads that both saw null from creating two instances.
     */
    public static OrderCache getInstance() {
        if (instance == null) {
            synchronized (OrderCache.class) {
                if (instance == null) {
                    instance = new OrderCache();
                }
            }
        }
        return instance;
    }


    /**
     * Returns null when the category is not a cache type (0, 1 or 2), when no account uid is
     * available, or when the file is absent. Otherwise the whole file is read into one string and
     * handed to OrderList.parseJson.
     */
    public OrderList loadCachedOrders(int category) {
        OrderList result = null;
        if (OrderManager.getInstance().isCacheType(category)) {
            File file = getCacheFile(category);
            if (file != null && file.exists() && file.isFile()) {
                InputStream is = null;
                try {
                    is = new FileInputStream(file);
                    String content = Utility.getStringFromInput(is);
                    result = OrderList.parseJson(content);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        return result;
    }

    /**
     * Empty content is ignored, so an empty response never overwrites an existing cache. A
     * non-empty write replaces the file at the path getCacheFile builds for the current uid.
     */
    public void saveOrderData(int category, String content) {
        if (OrderManager.getInstance().isCacheType(category) && !TextUtils.isEmpty(content)) {
            File file = getCacheFile(category);
            if (file != null) {
                String path = file.getAbsolutePath();
                Utility.saveDataToFile(path, content);
            }
        }
    }

    /**
     * Filters the cached dataset by order_id. For example, if the dataset holds orders "a" and
     * "b", removing "a" rewrites the file with only "b", while removing the last remaining order
     * deletes the file so loadCachedOrders then returns null.
     */
    public void removeOrder(int category, String orderid) {
        File file = getCacheFile(category);
        if (file != null) {
            InputStream is = null;
            try {
                is = new FileInputStream(file);
                String content = Utility.getStringFromInput(is);
                // Expects the layout {"orderlist":{"dataset":[{"order_id":...},...]}}. A missing
                // key, or any entry without order_id, throws JSONException, which is caught below
                // and leaves the file as it was.
                JSONObject orderList = (new JSONObject(content)).getJSONObject("orderlist");
                JSONArray dataset = orderList.getJSONArray("dataset");
                JSONArray newDataset = new JSONArray();
                for(int i = 0; i < dataset.length(); i++){
                    if(!dataset.getJSONObject(i).getString("order_id").equals(orderid)){
                        newDataset.put(dataset.getJSONObject(i));
                    }
                }
                if(newDataset.length() == 0){
                    Utility.deleteFile(file);
                } else {
                    orderList.remove("dataset");
                    orderList.put("dataset", newDataset);
                    // The rewritten file keeps only the "orderlist" object, so any other top-level
                    // keys in the old file are dropped. It is written through saveOrderData, so it
                    // is only saved when the category passes isCacheType.
                    JSONObject totalObject = new JSONObject();
                    totalObject.put("orderlist",orderList);
                    saveOrderData(category,totalObject.toString());
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes the whole "order" tree, which holds the files of every account, not only the current
     * uid.
     */
    public void clear() {
        if (cacheBaseDir != null && cacheBaseDir.isDirectory()) {
            Utility.deleteFile(cacheBaseDir);
        }
    }

    /**
     * For uid "u1" and category 2 this gives <files>/order/u1/2_order_data_cache.json. The uid
     * folder is created on demand so a later write has a parent directory; the result is null when
     * there is no uid or no base directory.
     */
    private File getCacheFile(int category) {
        File file = null;
        String uid = Utility.getAccountUid(AppContextHolder.getAppContext());
        File userDir = (cacheBaseDir != null && !TextUtils.isEmpty(uid)) ? new File(cacheBaseDir, uid) : null;
        if (userDir != null) {
            if (!userDir.exists()) {
                userDir.mkdirs();
            }

            String fileName = String.format("%s_order_data_cache.json", Integer.toString(category));
            file = new File(userDir, fileName);
        }
        return file;
    }
}
