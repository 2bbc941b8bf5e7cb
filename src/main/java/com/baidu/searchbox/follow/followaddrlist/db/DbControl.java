package com.baidu.searchbox.follow.followaddrlist.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.util.HanziToPinyin;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.follow.db.BaseDbHelper;
import com.baidu.searchbox.follow.db.DbTransaction;
import com.baidu.searchbox.sociality.Relation;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The followed list of one account (table follow_list): what the address list shows, the remark
 * names and relations of the followed users, and the pinyin the list is sorted and searched by.
 */
public class DbControl extends BaseDbHelper {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "Follow_DbControl";
    private static final String TABLE = "follow_list";

    /** Reads the rows of a query on follow_list into items. */
    public abstract class QueryHandler {
        public abstract String[] getColumns();

        public abstract List<FollowAddrItem> parseCursor(Cursor cursor);

        List<FollowAddrItem> query(String selection, String[] args, String orderBy) {
            Cursor cursor = openHelper.getReadableDatabase().query(TABLE, getColumns(), selection, args,
                    null, null, orderBy);
            return parseCursor(cursor);
        }
    }

    public DbControl(Context context, String uid) {
        super(context, null, uid);
    }

    /** The list of the account that is signed in now. */
    public static DbControl getInstance(Context context) {
        return new DbControl(context, BoxAccountManagerFactory.getBoxAccountManager(context)
                .getSession("BoxAccount_uid"));
    }

    public static String getCreateTableSql() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE + " (_id TEXT PRIMARY KEY,uk TEXT,title TEXT,logo TEXT,"
                + "source TEXT,remark TEXT,vipType TEXT,time INTEGER,updateTime INTEGER,alias TEXT,hasNew TEXT,"
                + "dataSign TEXT,pinyin TEXT,lastClickTime TEXT,relationType TEXT,extraInfo TEXT,relation TEXT,"
                + "type TEXT)";
    }

    /** The pinyin of the name the item is shown by: its remark, else its title. */
    public static String buildPinyin(DbControl dbControl, String remark, String title) {
        String name = !TextUtils.isEmpty(remark) ? remark : title;
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        StringBuilder pinyin = new StringBuilder();
        for (HanziToPinyin.Token token : HanziToPinyin.getInstance().get(name)) {
            pinyin.append(token.target);
        }
        return pinyin.toString().toUpperCase();
    }

    public static ContentValues toContentValues(DbControl dbControl, FollowAddrItem item) {
        ContentValues values = new ContentValues();
        values.put("_id", item.getId());
        values.put("uk", item.getUk());
        values.put("title", item.getTitle());
        values.put("logo", item.getLogo());
        values.put("source", item.getSource());
        values.put("remark", item.getRemark());
        values.put("vipType", item.getVipType());
        values.put("time", item.getTime());
        values.put("updateTime", item.getUpdateTime());
        values.put("alias", item.getAlias());
        values.put("hasNew", item.getHasNew());
        values.put("dataSign", item.getDataSign());
        values.put("pinyin", buildPinyin(dbControl, item.getRemark(), item.getTitle()));
        values.put("lastClickTime", item.getLastClickTime());
        values.put("relationType", item.getRelationType());
        values.put("extraInfo", item.getExtraInfo());
        values.put("relation", item.getRelation());
        values.put("type", item.getType());
        return values;
    }

    /** Id, data sign and click time of every item: what a sync sends to the server. */
    public List<FollowAddrItem> getAddrItems() {
        return new DataSignQueryHandler(this).query(null, null, null);
    }

    /** Every item, in the order the list shows them (by pinyin). */
    public List<FollowAddrItem> getAllAddrItems() {
        return new FollowAddrQueryHandler(this).query(null, null, "pinyin");
    }

    /** The followed users (items with a user key); byPinyin sorts them by name. */
    public List<FollowAddrItem> getFollowList(boolean byPinyin) {
        return new FollowAddrQueryHandler(this).query("uk IS NOT NULL AND uk != ''", null,
                byPinyin ? "pinyin" : null);
    }

    public FollowAddrItem getItemByUk(String uk) {
        List<FollowAddrItem> items = new FollowAddrQueryHandler(this).query("uk=?", new String[]{uk}, null);
        return items.isEmpty() ? null : items.get(0);
    }

    /** The followed users whose title, remark or pinyin contains query. */
    public List<FollowAddrItem> search(String query, boolean byPinyin) {
        String like = "%" + query + "%";
        return new FollowAddrQueryHandler(this).query("uk IS NOT NULL AND uk != '' AND (title LIKE ? OR remark LIKE ? OR pinyin LIKE ?)",
                new String[]{like, like, like.toLowerCase()}, byPinyin ? "pinyin" : null);
    }

    /** Stores the item, replacing the stored one with its id. */
    public boolean saveItem(final FollowAddrItem item) {
        return runTransactionSync(new DbTransaction() {
            @Override
            protected boolean performTransaction(SQLiteDatabase db) {
                return db.replace(TABLE, null, toContentValues(DbControl.this, item)) != -1;
            }
        });
    }

    /** Removes the stored row of the item (the user no longer follows it). */
    public boolean deleteItem(final FollowAddrItem item) {
        return runTransactionSync(new DbTransaction() {
            @Override
            protected boolean performTransaction(SQLiteDatabase db) {
                db.delete(TABLE, "_id=?", new String[]{item.getId()});
                return true;
            }
        });
    }

    /** The item was opened now: its click time becomes now and it has nothing new any more. */
    public void updateLastClickTime(FollowAddrItem item) {
        item.setLastClickTime(String.valueOf(System.currentTimeMillis()));
        item.setHasNew("0");
        runTransactionAsync(new UpdateItemTransaction(this, item));
    }

    /** Remark name of the user uk. */
    public void put(String uk, String remark, boolean async) {
        UpdateRemarkTransaction transaction = new UpdateRemarkTransaction(this, uk, remark);
        if (async) {
            runTransactionAsync(transaction);
        } else {
            runTransactionSync(transaction);
        }
    }

    /**
     * Records that the user followed or stopped following uk (from the page sourceId): an
     * unfollowed uk leaves the follow list. False when nothing was removed.
     */
    public boolean updateFollowStatus(String uk, String sourceId, boolean followed) {
        if (followed) {
            return false;
        }
        FollowAddrItem item = getItemByUk(uk);
        return item != null && deleteItem(item);
    }

    public void updateRelation(String uk, Relation relation, boolean async) {
        UpdateRelationTransaction transaction = new UpdateRelationTransaction(this, relation, uk);
        if (async) {
            runTransactionAsync(transaction);
        } else {
            runTransactionSync(transaction);
        }
    }

    /**
     * Applies a sync's changes in one transaction: the updated items are stored, the deleted ids
     * removed. False (and nothing changed) when a write fails.
     */
    public boolean applyChangeSet(String token, final List<FollowAddrItem> updateList, final List<String> deleteList) {
        if (DEBUG) {
            Log.d(TAG, "applyChangeSet token: " + token);
        }
        return runTransactionSync(new DbTransaction() {
            @Override
            protected boolean performTransaction(SQLiteDatabase db) {
                if (updateList != null) {
                    for (FollowAddrItem item : updateList) {
                        if (db.replace(TABLE, null, toContentValues(DbControl.this, item)) == -1) {
                            return false;
                        }
                    }
                }
                if (deleteList != null) {
                    for (String id : deleteList) {
                        db.delete(TABLE, "_id=?", new String[]{id});
                    }
                }
                return true;
            }
        });
    }
}
