/*
 * Runs one "favorite" sync for the account whose uid was read at construction. Pending local
 * favorites become ADD or DEL items, the server's JSON reply is parsed into a FavorRecordGroup,
 * and the returned records are merged into the local database. The sync key is kept per uid in
 * UserPreferences. When no key is stored, getKey switches syncAction to "list". buildRequest sends
 * whatever syncAction holds when it runs, so that switch reaches only requests built after getKey.
 * Loading, merging and canSync all do nothing once the signed-in account differs from mUid.
 */
package com.baidu.searchbox.sync.business.favor;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.sync.account.AccountMismatchException;
import com.baidu.searchbox.sync.util.AccountUtils;
import com.baidu.searchbox.sync.util.SyncLog;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorActionGroup;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.sync.business.favor.model.FavorModelItem;
import com.baidu.searchbox.sync.business.favor.model.FavorModelRecord;
import com.baidu.searchbox.sync.business.favor.model.FavorRecordGroup;
import com.baidu.searchbox.sync.cache.UserPreferences;
import com.baidu.searchbox.sync.core.SyncOperation;
import com.baidu.searchbox.sync.core.SyncType;
import com.baidu.searchbox.sync.core.callback.SyncHttpApi;
import com.baidu.searchbox.sync.core.model.SyncRequest;
import com.baidu.searchbox.sync.core.model.SyncResult;
import com.baidu.searchbox.sync.core.model.TypedDataItem;
import com.baidu.searchbox.sync.core.model.TypedSyncItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavorSyncTask extends SyncOperation {
    /**
     * Read once in the constructor; if the account changes later, isCurrentUser turns false and
     * the task stops touching data.
     */
    public String mUid;

    /**
     * Request action; becomes "list" when no sync key has been stored yet.
     */
    public String syncAction;

    public FavorSyncTask(Context context, SyncHttpApi requester, SyncType type, int serial, SyncRequest request) {
        super(context, requester, type, serial, request);
        mUid = AccountUtils.getUid(context);
        syncAction = "action";
    }

    @Override
    protected String getType() {
        return "favorite";
    }

    @Override
    protected boolean canSync(SyncType type, String uid) {
        return isCurrentUser();
    }

    @Override
    protected SyncRequest buildRequest(String type, SyncType syncType, String key, List<TypedSyncItem> items) {
        SyncRequest base = super.buildRequest(type, syncType, key, items);
        // The base request is wrapped so the action string can travel with it.
        FavorActionGroup request = new FavorActionGroup(base);
        request.setAction(syncAction);
        return request;
    }

    @Override
    protected List<TypedSyncItem> loadLocalData(String type, String lastId) {
        List<TypedSyncItem> items = new ArrayList<TypedSyncItem>();
        if (isCurrentUser()) {
            List<FavorModel> favors = FavorDbHelper.querySyncFavors(mUid);
            if (favors != null) {
                for (FavorModel model : favors) {
                    TypedSyncItem item;
                    if ("add".equals(model.status)) {
                        item = new FavorModelItem(model, "ADD");
                    } else {
                        item = new FavorModelItem(model, "DEL");
                    }
                    items.add(item);
                }
            }
        }
        return items;
    }

    @Override
    protected String getKey(String type) {
        String key = null;
        try {
            key = UserPreferences.getInstance().getString(mUid, type, "0");
        } catch (AccountMismatchException e) {
            SyncLog.error("FavorSyncTask", "exception", e);
        }
        if ("0".equals(key)) {
            syncAction = "list";
        }
        return key;
    }

    @Override
    protected void saveData(String type, String lastId) {
        try {
            UserPreferences.getInstance().putString(mUid, type, lastId);
        } catch (AccountMismatchException e) {
            SyncLog.error("FavorSyncTask", "exception", e);
        }
    }

    @Override
    protected SyncResult parseResponse(SyncType type, String response, int statusCode, String cacheKey) throws Exception {
        FavorRecordGroup result = null;
        if (statusCode == 200) {
            JSONObject jsonObject = new JSONObject(response);
            if (type == SyncType.SAVE) {
                result = parseSaveResponse(jsonObject);
            } else {
                result = parseGetResponse(jsonObject, cacheKey);
            }
        } else {
            result = new FavorRecordGroup("favorite", statusCode);
        }
        return result;

    }

    @Override
    protected boolean mergeData(SyncType type, String cacheKey, List<TypedDataItem> data) throws Exception {
        boolean isSuccess = false;
        if (isCurrentUser()) {
            if (type == SyncType.SAVE) {
                isSuccess = saveFavorList(data);
            } else {
                isSuccess = removeFavorList(data);
            }
        }
        return isSuccess;
    }

    /**
     * All three result hooks do no work and return false.
     */
    @Override
    protected boolean onSuccessResult(SyncType type, String cacheKey, boolean mergeResult) {
        return false;
    }

    @Override
    protected boolean onFailureResult(SyncType type, String cacheKey, Exception e) {
        return false;
    }

    @Override
    protected boolean onErrorResult(SyncType type, String cacheKey, int code, String reason) {
        return false;
    }

    private FavorRecordGroup parseSaveResponse(JSONObject json) throws Exception {
        // errno is read as a string and then parsed, so a non-numeric value throws
        // NumberFormatException out of parseResponse.
        int errno = Integer.valueOf(json.getString("errno"));

        FavorRecordGroup result;
        if (errno == 0) {

            JSONObject dataJson = json.getJSONObject("data");
            // The payload sits under this key inside data; a missing key or missing items array
            // throws JSONException.
            JSONObject favor = dataJson.getJSONObject("151");
            String type = favor.getString("cate");

            JSONArray items = favor.getJSONArray("items");
            List<TypedDataItem> dataItems = new ArrayList<TypedDataItem>();

            if (items.length() > 0) {
                JSONObject itemJson;
                FavorModelRecord item;

                // Every item must have ukey, sid, cmd and time; one missing field aborts the whole
                // parse.
                for (int i = 0; i < items.length(); i++) {
                    itemJson = items.getJSONObject(i);

                    String ukey = itemJson.getString("ukey");
                    String sid = itemJson.getString("sid");
                    String cmd = itemJson.getString("cmd");
                    String time = itemJson.getString("time");

                    item = new FavorModelRecord(ukey, sid, cmd, time);
                    dataItems.add(item);
                }
            }
            result = new FavorRecordGroup(type, dataItems, errno);
        } else {
            // A nonzero errno gives a "favorite" group with that error code and no items.
            result = new FavorRecordGroup("favorite", errno);
        }
        return result;
    }

    private FavorRecordGroup parseGetResponse(JSONObject json, String cacheKey) throws Exception {
        int errno = Integer.valueOf(json.getString("errno"));

        FavorRecordGroup result;
        if (errno == 0) {

            JSONObject dataJson = json.getJSONObject("data");
            JSONObject favor = dataJson.getJSONObject("152");
            String type = favor.getString("cate");

            // Any positive hasmore means more pages; a missing value means none. A missing lastid
            // falls back to cacheKey, so the key does not advance. For example, hasmore 1 with no
            // lastid and cacheKey "0" gives lastKey "0" and hasmore true.
            boolean hasmore = favor.optInt("hasmore", 0) > 0;
            String lastKey = favor.optString("lastid", cacheKey);

            JSONArray items = favor.getJSONArray("items");
            List<TypedDataItem> dataItems = new ArrayList<TypedDataItem>();

            if (items.length() > 0) {
                JSONObject itemJson;
                FavorModelRecord item;

                for (int i = 0; i < items.length(); i++) {
                    itemJson = items.getJSONObject(i);

                    // Unlike save replies, fetched items must also carry a data field.
                    String data = itemJson.getString("data");
                    String ukey = itemJson.getString("ukey");
                    String sid = itemJson.getString("sid");
                    String cmd = itemJson.getString("cmd");
                    String time = itemJson.getString("time");

                    item = new FavorModelRecord(data, ukey, sid, cmd, time);
                    dataItems.add(item);
                }
            }
            result = new FavorRecordGroup(lastKey, type, dataItems, errno, hasmore);
        } else {
            result = new FavorRecordGroup("favorite", errno);
        }
        return result;
    }

    private boolean saveFavorList(List<TypedDataItem> favorList) throws Exception {
        return FavorDbHelper.mergeSavedItems(favorList, mUid);
    }

    private boolean removeFavorList(List<TypedDataItem> favorList) throws Exception {
        return FavorDbHelper.mergeFetchedItems(favorList, mUid);
    }

    @Override
    protected int getBatchLimit() {
        return 50;
    }

    /**
     * An "anony" uid never counts as the current user, even when it matches the account.
     */
    private boolean isCurrentUser() {
        String curUser = AccountUtils.getUid(mContext);
        return !TextUtils.equals(mUid, "anony") && TextUtils.equals(mUid, curUser);
    }
}
