/*
 * Reads and writes comic records in two SQLite tables, comic_shelf in ShelfDatabase and
 * comic_history in HistoryDatabase, and tells observers through the ContentResolver when either
 * one changes. Direct calls such as insertShelf, removeFromShelf and updateField write to the
 * database themselves and then call notifyTableChanged. The add, batch and replace calls instead
 * hand transaction objects to the database, some paired with a listener. toShelfValues,
 * toHistoryValues and fillFromCursor are the shared mapping between ComicChapterManager fields and
 * columns, so a column added on the write side must also be read back. The JSON entry points parse
 * a request, call these methods and encode the outcome as a status string or as JSON text.
 */
package com.baidu.searchbox.comic.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.comic.model.ChapterProgress;
import com.baidu.searchbox.comic.model.ComicChapterManager;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.sync.util.SyncLog;
import com.baidu.searchbox.util.Utility;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ComicDao {

    public static String TAG = ComicDao.class.getSimpleName();

    /**
     * Read once when the class loads. The database catch blocks here and in the transaction
     * classes print stack traces only when this is true, while the JSON methods print regardless.
     */
    public static boolean DEBUG = AppConfig.isDebug();

    /**
     * An empty description becomes the current time in milliseconds, which toShelfValues writes to
     * create_time. hasUpdate is forced on, so need_new_tip is stored as 1. The insert runs as a
     * ShelfAddTransaction with ShelfAddChangeListener as its callback, and null data is logged and
     * ignored.
     */
    public static void addToShelf(ComicChapterManager data){
        if (data == null) {
            SyncLog.error(TAG, "data is nulll");
            return;
        }
        if (TextUtils.isEmpty(data.description)) {
            data.description = String.valueOf(System.currentTimeMillis());
        }
        data.hasUpdate = true;

        ShelfDatabase.getDefaultInstance().runTransactionWithCallback(
                new ShelfAddTransaction(data), new ShelfAddChangeListener());

    }

    /**
     * Direct counterpart of addToShelf that also reports whether a row was inserted. It applies
     * the same defaults, then copies any read progress found by queryReadChapterInfo into data so
     * the shelf row keeps it. Any SQLException from insertOrThrow, such as a constraint violation,
     * yields false and no change notification.
     */
    public static boolean insertShelf(ComicChapterManager data) {
        if (data == null) {
            SyncLog.error(TAG, "data is nulll");
            return false;
        }
        if (TextUtils.isEmpty(data.description)) {
            data.description = String.valueOf(System.currentTimeMillis());
        }
        data.hasUpdate = true;

        String oldInfo = queryReadChapterInfo(data.comicId);
        // An empty result, whether from no row or from a failed query, leaves the progress already
        // on data untouched.
        if(!TextUtils.isEmpty(oldInfo)){
            data.setReadProgress(new ChapterProgress(oldInfo));
        }

        boolean inserted = false;
        SQLiteDatabase db = ShelfDatabase.getDefaultInstance().getReadableDatabase();
        try {
            long ret = db.insertOrThrow("comic_shelf", null, toShelfValues(data));
            if (ret >= 0) {
                inserted = true;
                notifyTableChanged("comic_shelf");
            }
        } catch (SQLException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return inserted;
    }

    /**
     * Runs the built statement against HistoryDatabase and returns read_chapter_info from the
     * first row only. It returns an empty string when there is no row or when the query throws
     * SQLException.
     */
    private static String queryReadChapterInfo(String cid) {
        String sql = "" + cid;

        String info = "";
        SQLiteDatabase db = HistoryDatabase.getDefaultInstance().getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                info = cursor.getString(cursor
                        .getColumnIndex("read_chapter_info"));
                break;
            }
        } catch (SQLException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } finally {
            Utility.closeSafely(cursor);
        }
        return info;
    }

    /**
     * A null or empty list is skipped, so no empty transaction is run.
     */
    public static void addAllToShelf(final List<ComicChapterManager> datas){
        if(datas!= null && datas.size() != 0){
            ShelfDatabase.getDefaultInstance().runTransaction(new InsertShelfTransaction(datas));
        }
    }

    /**
     * Deletes by comic_id and returns true only when at least one row was removed. An id that is
     * not stored returns false and sends no notification.
     */
    public static boolean removeFromShelf(String cid) {
        boolean removeShelfItemSuccess = false;
        SQLiteDatabase db = ShelfDatabase.getDefaultInstance().getReadableDatabase();
        try {
            int result = db.delete("comic_shelf", "comic_id=?", new String[] {cid});
            if (result != 0) {
                removeShelfItemSuccess = true;
                notifyTableChanged("comic_shelf");
            }
        } catch (SQLException e) {
            if(DEBUG){
                e.printStackTrace();
            }
        }
        return removeShelfItemSuccess;
    }

    /**
     * A null list returns at once; any other list, including an empty one, is submitted to
     * ShelfDatabase as a DeleteHistoryTransaction.
     */
    public static void removeAllFromShelf(final List<ComicChapterManager> datas){
        if(datas == null)
            return;
        ShelfDatabase.getDefaultInstance().submitTransaction(new DeleteHistoryTransaction(datas));
    }

    /**
     * Unlike removeAllFromShelf, the list is passed on without a null check, and
     * ShelfDeleteChangeListener is the callback.
     */
    public static void replaceAllOnShelf(final List<ComicChapterManager> datas){
        ShelfDatabase.getDefaultInstance().runTransactionWithCallback(new DeleteShelfTransaction(datas), new ShelfDeleteChangeListener());
    }

    public static void updateHistoryField(boolean newTip, String comicId) {
        HistoryDatabase.getDefaultInstance().runTransaction(
                new UpdateHistoryTipTransaction(newTip, comicId));
    }

    public static void updateShelfField(boolean newTip, String comicId) {
        ShelfDatabase.getDefaultInstance().runTransaction(new UpdateShelfTipTransaction(newTip, comicId));
    }


    /**
     * Sets read_chapter_info on the row whose comic_id equals key. Both branches pick the same
     * column pair, so shelfOrHistory only decides the table and, inside executeUpdate, the
     * database.
     */
    public static boolean updateField(String key, String value, String shelfOrHistory) {
        String columnName;
        String whereColumnName;
        if (TextUtils.equals(shelfOrHistory, "comic_shelf")) {
            columnName = "read_chapter_info";
            whereColumnName = "comic_id";
        } else {
            columnName = "read_chapter_info";
            whereColumnName = "comic_id";
        }

        // The string concatenation turns a null value into the text "null" before it is stored.
        return executeUpdate(key, "" + value + "", shelfOrHistory, new String[]{columnName, whereColumnName});
    }

    /**
     * columns[0] is the column to set and columns[1] is the key column. Any table name other than
     * comic_shelf uses HistoryDatabase. The row count from update is not checked, so a key with no
     * row still returns true and still notifies; only an SQLException gives false.
     */
    private static boolean executeUpdate(String key, String value, String table, String[] columns) {
        ContentValues values = new ContentValues();
        values.put(columns[0], value);
        String whereClause = columns[1] + "=?";
        String[] whereArgs = new String[] {key};
        boolean isSuccess = true;
        SQLiteDatabase db;
        if (TextUtils.equals(table, "comic_shelf")) {
            db = ShelfDatabase.getDefaultInstance().getReadableDatabase();
        } else {
            db = HistoryDatabase.getDefaultInstance().getReadableDatabase();
        }
        try {
            db.update(table, values, whereClause, whereArgs);
            notifyTableChanged(table);
        } catch (SQLException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            isSuccess = false;
        }
        return isSuccess;
    }


    /**
     * An empty sourceUrl becomes the current time in milliseconds, which toHistoryValues writes as
     * last_read_time. HistoryChangeListener then notifies the history URI once the transaction
     * finishes.
     */
    public static void addToHistory(ComicChapterManager data){
        if (data == null) {
            SyncLog.error(TAG, "data is nulll");
            return;
        }
        if (TextUtils.isEmpty(data.sourceUrl)) {
            data.sourceUrl = String.valueOf(System.currentTimeMillis());
        }
        HistoryDatabase.getDefaultInstance().runTransactionWithCallback(new HistoryAddTransaction(
                data),
                new HistoryChangeListener());
    }

    public static void addAllToHistory(List<ComicChapterManager> datas) {
        if (datas != null && datas.size() != 0) {
            HistoryDatabase.getDefaultInstance().runTransaction(new HistoryAddAllTransaction(datas));
        }
    }

    /**
     * Deletes the history rows whose comic_id matches each list item through
     * HistoryRemoveTransaction, with HistoryRemoveChangeListener as the callback.
     */
    public static void replaceHistory(List<ComicChapterManager> datas) {
        HistoryDatabase.getDefaultInstance().runTransactionWithCallback(
                new HistoryRemoveTransaction(datas), new HistoryRemoveChangeListener());
    }

    /**
     * Returns true as soon as the query yields any row; no row, or an SQLException, gives false.
     */
    public static boolean isOnShelf(String key) {
        boolean isOnShelf = false;
        Cursor cursor = null;
        String sql = "" + key;
        SQLiteDatabase db = HistoryDatabase.getDefaultInstance().getReadableDatabase();
        try {
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                isOnShelf = true;
                break;
            }
        } catch (SQLException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } finally {
            Utility.closeSafely(cursor);
        }
        return isOnShelf;
    }

    /**
     * Maps the first row with readShelfItem. A cursor with no rows leaves a fresh
     * ComicChapterManager rather than null, so callers check comicId, as getFavorChapterJson does.
     * An exception while reading also keeps that fresh object. rawQuery sits outside the try, so
     * its SQLException reaches the caller.
     */
    public static ComicChapterManager getShelfItem(String key) {
        ComicChapterManager info = null;
        Cursor cursor = null;
        String sql = "" + key;
        SQLiteDatabase db = ShelfDatabase.getDefaultInstance().getReadableDatabase();
        cursor = db.rawQuery(sql, null);
        if(cursor != null) {
            info = new ComicChapterManager();
            try {
                while (cursor.moveToNext()) {
                    info = readShelfItem(cursor);
                    break;
                }
            } catch (Exception e) {
                if(DEBUG){
                    e.printStackTrace();
                }
            } finally {
                Utility.closeSafely(cursor);
            }
        }
        return info;
    }

    /**
     * Same shape as getShelfItem, but the row is mapped with readHistoryItem, so the cursor must
     * also hold last_read_time.
     */
    public static ComicChapterManager getHistoryItem(String key) {
        ComicChapterManager info = null;
        Cursor cursor = null;
        String sql = "" + key;
        SQLiteDatabase db = ShelfDatabase.getDefaultInstance().getReadableDatabase();
        cursor = db.rawQuery(sql, null);
        if(cursor != null) {
            info = new ComicChapterManager();
            try {
                while (cursor.moveToNext()) {
                    info = readHistoryItem(cursor);
                    break;
                }
            } catch (Exception e) {
                if(DEBUG){
                    e.printStackTrace();
                }

            } finally {
                Utility.closeSafely(cursor);
            }
        }
        return info;
    }

    /**
     * The caller must position the cursor on a row. create_time lands in description, mirroring
     * toShelfValues.
     */
    public static ComicChapterManager readShelfItem(Cursor cursor) {
        ComicChapterManager data = new ComicChapterManager();
        fillFromCursor(data, cursor);
        data.description = cursor.getString(cursor
                .getColumnIndex("create_time"));
        return data;
    }

    /**
     * last_read_time lands in sourceUrl, mirroring toHistoryValues.
     */
    public static ComicChapterManager readHistoryItem(Cursor cursor) {
        ComicChapterManager data = new ComicChapterManager();
        fillFromCursor(data, cursor);
        data.sourceUrl = cursor.getString(cursor
                .getColumnIndex("last_read_time"));

        return data;
    }

    /**
     * Reads the columns both tables share, and each must be present in the cursor. getColumnIndex
     * gives -1 for a missing column, and getString then fails. need_new_tip is true only for the
     * exact text 1, which matches the "1"/"0" written by the two ContentValues builders.
     */
    private static void fillFromCursor(ComicChapterManager data, Cursor cursor){
        data.comicId = cursor.getString(cursor.getColumnIndex("comic_id"));
        data.comicName = cursor.getString(cursor.getColumnIndex("comic_name"));
        data.lastUpdateTime = cursor.getString(cursor.getColumnIndex("last_time"));
        data.coverUrl = cursor.getString(cursor.getColumnIndex("cover_url"));
        data.setReadProgress(new ChapterProgress(cursor.getString(cursor.getColumnIndex("read_chapter_info"))));
        data.mStatus = cursor.getString(cursor.getColumnIndex("status"));
        data.mAuthor = cursor.getString(cursor.getColumnIndex("author"));
        data.latestChapter = cursor.getString(cursor.getColumnIndex("total_chapter_count"));
        data.hasUpdate = TextUtils.equals("1", cursor.getString(cursor
                .getColumnIndex("need_new_tip")));
        data.tags = ComicChapterManager.splitTags(cursor.getString(cursor.getColumnIndex("tags")));
        data.saveContent = cursor.getString(cursor.getColumnIndex("save_content"));
    }

    /**
     * A null read progress is stored as an empty string, not null. create_time comes from
     * description, which is why addToShelf and insertShelf fill it first.
     */
    public static ContentValues toShelfValues(ComicChapterManager data) {
        ContentValues values = new ContentValues();
        values.put("comic_id", data.comicId);
        values.put("comic_name", data.comicName);
        values.put("cover_url", data.coverUrl);
        values.put("author", data.mAuthor);
        values.put("total_chapter_count", data.latestChapter);
        ChapterProgress progress = data.getReadProgress();
        String json = (progress==null)?"":progress.toJsonString();
        values.put("read_chapter_info", json);
        values.put("status", data.mStatus);
        values.put("create_time", data.description);
        values.put("last_time", data.lastUpdateTime);
        values.put("need_new_tip", data.hasUpdate ? "1" : "0");
        values.put("tags", data.joinTags(data.tags));
        values.put("save_content", data.saveContent);
        return values;
    }

    /**
     * Uses the same columns as toShelfValues, minus create_time and plus last_read_time taken from
     * sourceUrl.
     */
    public static ContentValues toHistoryValues(ComicChapterManager data) {
        ContentValues values = new ContentValues();
        values.put("comic_id", data.comicId);
        values.put("comic_name", data.comicName);
        values.put("cover_url", data.coverUrl);
        values.put("author", data.mAuthor);
        values.put("total_chapter_count", data.latestChapter);
        ChapterProgress progress = data.getReadProgress();
        String json = (progress==null)?"":progress.toJsonString();
        values.put("read_chapter_info", json);
        values.put("status", data.mStatus);
        values.put("last_time", data.lastUpdateTime);
        values.put("need_new_tip", data.hasUpdate ? "1" : "0");
        values.put("last_read_time", data.sourceUrl);
        values.put("tags", data.joinTags(data.tags));
        values.put("save_content", data.saveContent);
        return values;
    }

    /**
     * Only the exact name comic_shelf maps to SHELF_URI. Any other name, including comic_history
     * or null, notifies HISTORY_URI.
     */
    static void notifyTableChanged(String tableName) {
        ContentResolver resolver = AppContextHolder.getAppContext().getContentResolver();
        if(TextUtils.equals(tableName, "comic_shelf")) {
            resolver.notifyChange(ComicProvider.SHELF_URI, null);
        } else {
            resolver.notifyChange(ComicProvider.HISTORY_URI, null);
        }
    }

    /**
     * Returns "0" when insertShelf added the row and "1" when it did not. It returns an empty
     * string when parsing yields no comicId or when params is not valid JSON; for example, the
     * text abc throws JSONException and gives "".
     */
    public static String addShelfFromJson(String params){
        String errorObj = "";
        try {
            JSONObject dataInfo = new JSONObject(params);
            ComicChapterManager comicInfo = new ComicChapterManager();
            comicInfo.parseComicInfoStrict(dataInfo);
            if(!TextUtils.isEmpty(comicInfo.comicId)){
                boolean res = ComicDao.insertShelf(comicInfo);
                if(res){
                    errorObj = "0";
                }else{
                    errorObj = "1";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errorObj;
    }

    /**
     * Returns "0" when removeFromShelf deleted a row and "1" when nothing matched. An empty string
     * comes back only on a JSONException. A missing id field reads as an empty string through
     * optString.
     */
    public static String removeShelfFromJson(String params){
        String errorObj = "";
        try {
            JSONObject dataInfo = new JSONObject(params);
            String cid = dataInfo.optString("");
            boolean res = ComicDao.removeFromShelf(cid);
            if(res){
                errorObj = "0";
            }else{
                errorObj = "1";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errorObj;
    }

    /**
     * Looks the id up on the shelf when isOnShelf finds it, and in history otherwise. The result
     * is text shaped as {"params":{"isFavor":"1" or "0","chapter":{...}}}, with the index fields
     * written as empty strings when isIndexUnset() is true. It returns null when the lookup yields
     * no non-empty comicId or when JSON handling fails.
     */
    public static String getFavorChapterJson(String params){
        try {
            JSONObject dataInfo = new JSONObject(params);
            String cid = dataInfo.optString("");
            boolean isFavor = ComicDao.isOnShelf(cid);
            ComicChapterManager comicInfo = null;
            if(isFavor){
                comicInfo = ComicDao.getShelfItem(cid);
            }else{
                comicInfo =  ComicDao.getHistoryItem(cid);
            }
            if(comicInfo != null && !TextUtils.isEmpty(comicInfo.comicId)){
                JSONObject resultParams = new JSONObject();
                resultParams.put("isFavor", isFavor ? "1" : "0");
                // Rows mapped by fillFromCursor always carry a ChapterProgress, since it sets one
                // for every row it reads.
                ChapterProgress record = comicInfo.getReadProgress();
                JSONObject chapter = new JSONObject();
                chapter.put("", record.cid);
                chapter.put("cp_chapter_id", record.cpChapterId);
                chapter.put("index", record.isIndexUnset() ? "" : record.index);
                chapter.put("", record.isIndexUnset() ? "" : record.curPic);
                resultParams.put("chapter", chapter);
                JSONObject fField = new JSONObject();
                fField.put("params", resultParams);
                return fField.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * count(*) yields one row, so the loop returns on its first pass; a count of 3 gives false. If
     * the query throws SQLException, the method falls through and reports the shelf as empty.
     */
    public static boolean isShelfEmpty(){
        SQLiteDatabase db = ShelfDatabase.getDefaultInstance().getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select count(*) from comic_shelf", null);
            while (cursor.moveToNext()) {
                long count = cursor.getLong(0);
                if(count <= 0){
                    return true;
                }else{
                    return false;
                }
            }
        } catch (SQLException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } finally {
            Utility.closeSafely(cursor);
        }
        return true;
    }


}
