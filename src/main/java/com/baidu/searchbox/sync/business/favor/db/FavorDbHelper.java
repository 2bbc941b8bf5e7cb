package com.baidu.searchbox.sync.business.favor.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.sync.core.model.TypedDataItem;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The favorites and their folders in the "favor" table. A change is marked in the status column
 * ("add", "update", "del") until the sync sends it; a deleted favorite stays as "del" until then,
 * and every query but the sync's leaves such rows out.
 */
public final class FavorDbHelper {
    public static final String TAG = "FavorDbHelper";
    public static final String TYPE_FAVOR = "1";
    public static final String TYPE_DIR = "2";
    public static final String[] FAVOR_PROJECTION;

    static {
        FavorTable[] columns = FavorTable.values();
        FAVOR_PROJECTION = new String[columns.length];
        for (int i = 0; i < columns.length; i++) {
            FAVOR_PROJECTION[i] = columns[i].name();
        }
    }

    private static final String ALIVE = "(" + FavorTable.status.name() + " IS NULL OR "
            + FavorTable.status.name() + " != 'del')";

    private FavorDbHelper() {
    }

    private static SQLiteDatabase db() {
        return FavorDbOpenHelper.getInstance().getWritableDatabase();
    }

    /**
     * Tells the lists on FavorProvider's uris that the table changed, as the provider does for its
     * own writes; inside a transaction, once it has ended. Gives back result.
     */
    private static <T> T changed(T result) {
        if (!db().inTransaction()) {
            AppContextHolder.getAppContext().getContentResolver().notifyChange(FavorProvider.CHANGE_URI, null);
        }
        return result;
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    // ---- rows and models ----

    public static ContentValues toContentValues(FavorModel model) {
        ContentValues values = new ContentValues();
        values.put(FavorTable.ukey.name(), model.key);
        values.put(FavorTable.uid.name(), model.ownerKey);
        values.put(FavorTable.tplid.name(), model.templateId);
        values.put(FavorTable.status.name(), model.status == null ? "" : model.status);
        values.put(FavorTable.title.name(), model.title);
        values.put(FavorTable.desc.name(), model.summary);
        values.put(FavorTable.img.name(), model.image);
        values.put(FavorTable.url.name(), model.url);
        values.put(FavorTable.cmd.name(), model.command);
        values.put(FavorTable.opentype.name(), model.openType);
        JSONObject feature = model.feature == null ? null
                : FavorModel.Feature.toJsonObject(model.feature, model.templateId);
        values.put(FavorTable.feature.name(), feature == null ? null : feature.toString());
        values.put(FavorTable.datatype.name(), TextUtils.isEmpty(model.dataType) ? TYPE_FAVOR : model.dataType);
        values.put(FavorTable.parent.name(), model.parentId == null ? "" : model.parentId);
        values.put(FavorTable.visible.name(), model.visible);
        values.put(FavorTable.enable.name(), model.enabled);
        values.put(FavorTable.createtime.name(), model.createTime);
        values.put(FavorTable.modifytime.name(), model.modifyTime);
        values.put(FavorTable.timestamp.name(), model.timestamp);
        values.put(FavorTable.syncflag.name(), model.syncFlag);
        return values;
    }

    private static String get(Cursor cursor, FavorTable column) {
        int index = cursor.getColumnIndex(column.name());
        return index < 0 ? null : cursor.getString(index);
    }

    /** The favorite at the cursor's row; null for no cursor. */
    public static FavorModel fromCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        FavorModel model = new FavorModel();
        model.key = get(cursor, FavorTable.ukey);
        model.ownerKey = get(cursor, FavorTable.uid);
        model.templateId = get(cursor, FavorTable.tplid);
        model.status = get(cursor, FavorTable.status);
        model.title = get(cursor, FavorTable.title);
        model.summary = get(cursor, FavorTable.desc);
        model.image = get(cursor, FavorTable.img);
        model.url = get(cursor, FavorTable.url);
        model.command = get(cursor, FavorTable.cmd);
        model.openType = get(cursor, FavorTable.opentype);
        String feature = get(cursor, FavorTable.feature);
        model.feature = TextUtils.isEmpty(feature) ? null : FavorModel.Feature.fromJson(feature, model.templateId);
        model.dataType = get(cursor, FavorTable.datatype);
        model.parentId = get(cursor, FavorTable.parent);
        model.visible = get(cursor, FavorTable.visible);
        model.enabled = get(cursor, FavorTable.enable);
        model.createTime = get(cursor, FavorTable.createtime);
        model.modifyTime = get(cursor, FavorTable.modifytime);
        model.timestamp = get(cursor, FavorTable.timestamp);
        int flag = cursor.getColumnIndex(FavorTable.syncflag.name());
        model.syncFlag = flag < 0 ? 0 : cursor.getInt(flag);
        return model;
    }

    private static List<FavorModel> query(String selection, String[] args) {
        List<FavorModel> list = new ArrayList<>();
        Cursor cursor = db().query(FavorTable.TABLE_NAME, FAVOR_PROJECTION, selection, args, null, null,
                FavorTable.createtime.name() + " DESC");
        try {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static boolean exists(String selection, String[] args) {
        Cursor cursor = db().query(FavorTable.TABLE_NAME, new String[]{FavorTable._id.name()}, selection, args,
                null, null, null, "1");
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private static String uidOf(FavorModel model, String uid) {
        return uid != null ? uid : model.ownerKey;
    }

    // ---- queries ----

    /** Whether a favorite (of any account) has this url. */
    public static boolean isFavored(String url) {
        return !TextUtils.isEmpty(url) && exists(FavorTable.url.name() + "=? AND " + ALIVE, new String[]{url});
    }

    public static boolean isFavored(String url, String uid) {
        return !TextUtils.isEmpty(url) && exists(FavorTable.url.name() + "=? AND " + FavorTable.uid.name()
                + "=? AND " + ALIVE, new String[]{url, uid});
    }

    /** Whether a favorite with this key is kept. */
    public static boolean getFavorStatus(String key) {
        return queryFavorByKey(key) != null;
    }

    public static boolean containsFavor(String key, String uid) {
        return !TextUtils.isEmpty(key) && exists(FavorTable.ukey.name() + "=? AND " + FavorTable.uid.name()
                + "=? AND " + ALIVE, new String[]{key, uid});
    }

    public static FavorModel queryFavorByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        List<FavorModel> list = query(FavorTable.ukey.name() + "=? AND " + ALIVE, new String[]{key});
        return list.isEmpty() ? null : list.get(0);
    }

    public static boolean isDirExist(String name) {
        return !TextUtils.isEmpty(name) && exists(FavorTable.datatype.name() + "='2' AND "
                + FavorTable.title.name() + "=? AND " + ALIVE, new String[]{name});
    }

    public static boolean isDirExist(String name, String uid) {
        if (uid == null) {
            return isDirExist(name);
        }
        return !TextUtils.isEmpty(name) && exists(FavorTable.datatype.name() + "='2' AND "
                + FavorTable.title.name() + "=? AND " + FavorTable.uid.name() + "=? AND " + ALIVE,
                new String[]{name, uid});
    }

    /** The favorites and folders of the account (every account for null), newest first. */
    public static List<FavorModel> queryFavors(boolean withDirs, String uid) {
        StringBuilder selection = new StringBuilder(ALIVE);
        List<String> args = new ArrayList<>();
        if (!withDirs) {
            selection.append(" AND ").append(FavorTable.datatype.name()).append("!='2'");
        }
        if (uid != null) {
            selection.append(" AND ").append(FavorTable.uid.name()).append("=?");
            args.add(uid);
        }
        return query(selection.toString(), args.toArray(new String[0]));
    }

    public static List<FavorModel> queryAll(String uid) {
        return queryFavors(true, uid);
    }

    public static List<FavorModel> queryFavorDirs() {
        return query(FavorTable.datatype.name() + "='2' AND " + ALIVE, null);
    }

    /** The favorites in the folder with this key. */
    public static List<FavorModel> queryFavorsInDir(String dirKey) {
        return query(FavorTable.parent.name() + "=? AND " + ALIVE, new String[]{dirKey == null ? "" : dirKey});
    }

    /** The changes of the account (every account for null) that wait to be synced. */
    public static List<FavorModel> querySyncFavors(String uid) {
        String selection = FavorTable.status.name() + " IN ('add','update','del')";
        if (uid == null) {
            return query(selection, null);
        }
        return query(selection + " AND " + FavorTable.uid.name() + "=?", new String[]{uid});
    }

    /** The keys of the kept favorites. */
    public static List<String> queryFidList() {
        List<String> keys = new ArrayList<>();
        for (FavorModel model : query(FavorTable.datatype.name() + "!='2' AND " + ALIVE, null)) {
            keys.add(model.key);
        }
        return keys;
    }

    /** Those of the urls that a favorite of the account (every account for null) has. */
    public static ArrayList<String> queryFavorUrls(String uid, List<String> urls) {
        ArrayList<String> favored = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                if (uid == null ? isFavored(url) : isFavored(url, uid)) {
                    favored.add(url);
                }
            }
        }
        return favored;
    }

    /** The titles of the kept folders, handed to the callback from a background thread. */
    public static void loadAllDirs(final FavorCallback<List<String>> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> names = new ArrayList<>();
                for (FavorModel dir : queryFavorDirs()) {
                    names.add(dir.title);
                }
                callback.onResult(names);
            }
        }, TAG).start();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})

    // ---- changes ----

    /** Adds the favorite, or replaces the one with its key, as a change to sync. */
    public static boolean saveFavor(FavorModel model, String uid) {
        if (model == null || TextUtils.isEmpty(model.key)) {
            return false;
        }
        model.ownerKey = uidOf(model, uid);
        String time = now();
        if (TextUtils.isEmpty(model.createTime)) {
            model.createTime = time;
        }
        model.modifyTime = time;
        model.status = "add";
        ContentValues values = toContentValues(model);
        return changed(db().insertWithOnConflict(FavorTable.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1);
    }

    public static boolean saveFavor(FavorModel model) {
        return saveFavor(model, null);
    }

    /** Adds each of the favorites; with replace false, one whose key is kept is left as it is. */
    public static boolean addFavors(List<FavorModel> models, boolean replace, String uid) {
        boolean all = true;
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (FavorModel model : models) {
                if (!replace && containsFavor(model.key, uidOf(model, uid))) {
                    continue;
                }
                all &= saveFavor(model, uid);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return changed(all);
    }

    /** Writes the favorite's new fields over the kept one with its key. */
    public static boolean updateFavor(FavorModel model, String uid) {
        FavorModel old = model == null ? null : queryFavorByKey(model.key);
        if (old == null) {
            return false;
        }
        model.ownerKey = uidOf(model, uid);
        model.createTime = old.createTime;
        model.modifyTime = now();
        model.status = "add".equals(old.status) ? "add" : "update";
        return changed(db().update(FavorTable.TABLE_NAME, toContentValues(model), FavorTable.ukey.name() + "=? AND "
                + FavorTable.uid.name() + "=?", new String[]{model.key, model.ownerKey}) > 0);
    }

    public static boolean updateFavor(FavorModel model) {
        return updateFavor(model, null);
    }

    private static int markDeleted(String selection, String[] args) {
        ContentValues values = new ContentValues();
        values.put(FavorTable.status.name(), "del");
        values.put(FavorTable.modifytime.name(), now());
        return changed(db().update(FavorTable.TABLE_NAME, values, selection + " AND " + ALIVE, args));
    }

    /** Marks the favorite deleted, to be synced. */
    public static boolean deleteFavor(FavorModel model, String uid) {
        if (model == null || TextUtils.isEmpty(model.key)) {
            return false;
        }
        String owner = uidOf(model, uid);
        if (owner == null) {
            return markDeleted(FavorTable.ukey.name() + "=?", new String[]{model.key}) > 0;
        }
        return markDeleted(FavorTable.ukey.name() + "=? AND " + FavorTable.uid.name() + "=?",
                new String[]{model.key, owner}) > 0;
    }

    public static boolean deleteFavor(FavorModel model) {
        return deleteFavor(model, null);
    }

    public static boolean cancelFavor(FavorModel model) {
        return deleteFavor(model, null);
    }

    /** Marks the folder and every favorite in it deleted. */
    public static boolean deleteFavorDir(FavorModel dir) {
        if (dir == null || TextUtils.isEmpty(dir.key)) {
            return false;
        }
        String owner = dir.ownerKey == null ? "" : " AND " + FavorTable.uid.name() + "=?";
        String[] args = dir.ownerKey == null ? new String[]{dir.key} : new String[]{dir.key, dir.ownerKey};
        markDeleted(FavorTable.parent.name() + "=?" + owner, args);
        return markDeleted(FavorTable.ukey.name() + "=?" + owner, args) > 0;
    }

    /** Removes every row of the account, synced or not. */
    public static void clearFavorTable(String uid) {
        changed(db().delete(FavorTable.TABLE_NAME, FavorTable.uid.name() + "=?", new String[]{uid}));
    }

    /**
     * Adds a folder named name at the root; false when a kept folder has that name. The name is its
     * key, as the bookmarks in it name their parent by the folder's name.
     */
    public static boolean createDir(String name, String uid) {
        if (TextUtils.isEmpty(name) || isDirExist(name, uid)) {
            return false;
        }
        FavorModel dir = new FavorModel();
        dir.key = name;
        dir.title = name;
        dir.dataType = TYPE_DIR;
        dir.parentId = "";
        return saveFavor(dir, uid);
    }

    /**
     * Renames the folder; false when a kept folder has the new name. As a folder is keyed by its
     * name, the folder under its old key is deleted, the one under the new name added, and the
     * bookmarks in it name the new one as their parent.
     */
    public static boolean renameDir(FavorModel dir, String newName, String uid) {
        if (dir == null || TextUtils.isEmpty(newName) || isDirExist(newName, uid)) {
            return false;
        }
        String owner = uidOf(dir, uid);
        String where = FavorTable.parent.name() + "=?" + (owner == null ? "" : " AND " + FavorTable.uid.name() + "=?");
        String[] args = owner == null ? new String[]{dir.key} : new String[]{dir.key, owner};
        ContentValues parent = new ContentValues();
        parent.put(FavorTable.parent.name(), newName);
        db().update(FavorTable.TABLE_NAME, parent, where + " AND " + FavorTable.status.name() + "='add'", args);
        parent.put(FavorTable.status.name(), "update");
        parent.put(FavorTable.modifytime.name(), now());
        db().update(FavorTable.TABLE_NAME, parent, where + " AND " + ALIVE + " AND "
                + FavorTable.status.name() + " IS NOT 'add'", args);
        deleteFavor(dir, uid);
        dir.key = newName;
        dir.title = newName;
        return saveFavor(dir, uid);
    }

    public static boolean modifyDir(FavorModel dir, String newName) {
        return renameDir(dir, newName, null);
    }

    /**
     * Moves the favorites into the account: each is added (as a change to sync when toSync is
     * set); with replace false, one whose key the account keeps is left as it is.
     */
    public static boolean merge(List<FavorModel> models, boolean toSync, String uid, boolean replace) {
        boolean all = true;
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (FavorModel model : models) {
                if (!replace && containsFavor(model.key, uid)) {
                    continue;
                }
                all &= saveFavor(model, uid);
                if (!toSync) {
                    markSynced(model.key, uid);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return changed(all);
    }

    private static void markSynced(String key, String uid) {
        ContentValues values = new ContentValues();
        values.put(FavorTable.status.name(), "");
        changed(db().update(FavorTable.TABLE_NAME, values, FavorTable.ukey.name() + "=? AND " + FavorTable.uid.name()
                + "=?", new String[]{key, uid}));
    }

    private static void remove(String key, String uid) {
        changed(db().delete(FavorTable.TABLE_NAME, FavorTable.ukey.name() + "=? AND " + FavorTable.uid.name() + "=?",
                new String[]{key, uid}));
    }

    /**
     * The server took the account's changes: a deleted favorite goes for good, the others are
     * marked synced.
     */
    @SuppressWarnings("rawtypes")
    public static boolean mergeSavedItems(List<TypedDataItem> items, String uid) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (TypedDataItem item : items) {
                Cursor cursor = db.query(FavorTable.TABLE_NAME, new String[]{FavorTable.status.name()},
                        FavorTable.ukey.name() + "=? AND " + FavorTable.uid.name() + "=?",
                        new String[]{item.dataKey, uid}, null, null, null);
                try {
                    if (cursor.moveToFirst() && "del".equals(cursor.getString(0))) {
                        remove(item.dataKey, uid);
                    } else {
                        markSynced(item.dataKey, uid);
                    }
                } finally {
                    cursor.close();
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
            changed(null);
        }
    }

    /**
     * The server's favorites of the account: one whose command is "del" goes, the others replace
     * the local copy as synced.
     */
    @SuppressWarnings("rawtypes")
    public static boolean mergeFetchedItems(List<TypedDataItem> items, String uid) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (TypedDataItem item : items) {
                if ("del".equals(item.dataSource) || !(item.mData instanceof FavorModel)) {
                    remove(item.dataKey, uid);
                    continue;
                }
                FavorModel model = (FavorModel) item.mData;
                model.key = item.dataKey;
                model.ownerKey = uid;
                model.status = "";
                db.insertWithOnConflict(FavorTable.TABLE_NAME, null, toContentValues(model),
                        SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
            changed(null);
        }
    }
}
