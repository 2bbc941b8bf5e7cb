package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.baidu.searchbox.push.PushMsgCache;
import com.baidu.searchbox.push.PushMsgManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's own messages (pushed by its server, one category a sender) in the "baidu_msg" table
 * of SearchBox.db, with the read mark of each, and the on/off state of each category in
 * "baidu_msg_cate". The message screens watch the observable of {@link #getDataManager()}.
 */
public final class BaiduMsgControl extends DBControl {
    /** The table of the messages. */
    public static final String TABLE = "baidu_msg";
    /** The table of the categories' states. */
    public static final String CATE_TABLE = "baidu_msg_cate";
    private static final String KEY_TIP_FLAG = "baidu_msg_tip_flag";

    /** The columns of baidu_msg. */
    public enum MsgColumn {
        _id, msg_id, cate_id, title, content, url, icon, time, msg_time, expires, is_read, from_user, extra_info, ext
    }

    /** Told whether a write of the message store went through. */
    public interface MsgResultCallback {
        void onResult(boolean success);
    }

    private static volatile BaiduMsgControl sInstance;
    private PushMsgCache mDataManager;

    private BaiduMsgControl(Context context, Executor executor, SQLiteOpenHelper openHelper) {
        super(context, executor, openHelper);
    }

    public static BaiduMsgControl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BaiduMsgControl.class) {
                if (sInstance == null) {
                    Context app = context.getApplicationContext();
                    Executor executor = Executors.newSingleThreadExecutor();
                    sInstance = new BaiduMsgControl(app, executor,
                            DbOpenHelper.getInstance(app, "SearchBox.db", DB_VERSION, executor));
                }
            }
        }
        return sInstance;
    }

    /** Drops the instance and the observers of its data manager. */
    public static void release() {
        synchronized (BaiduMsgControl.class) {
            if (sInstance != null) {
                if (sInstance.mDataManager != null) {
                    sInstance.mDataManager.release();
                }
                sInstance = null;
            }
        }
    }

    /** The message cache whose observable the message screens watch. */
    public synchronized PushMsgCache getDataManager() {
        if (mDataManager == null) {
            mDataManager = new PushMsgCache(mContext);
        }
        return mDataManager;
    }

    /** Tells the message screens that the messages changed. */
    public void notifyDataChanged() {
        getDataManager().getObservable().notifyObservers();
    }

    private boolean update(final ContentValues values, final String where, final String[] args) {
        return runTransaction(new DatabaseTransaction() {
            @Override
            protected boolean performTransaction(SQLiteDatabase db) {
                db.update(TABLE, values, where, args);
                return true;
            }
        });
    }

    private boolean delete(final String table, final String where, final String[] args) {
        return runTransaction(new DatabaseTransaction() {
            @Override
            protected boolean performTransaction(SQLiteDatabase db) {
                db.delete(table, where, args);
                return true;
            }
        });
    }

    private static String inSelection(String column, int count) {
        StringBuilder selection = new StringBuilder(column).append(" IN (");
        for (int i = 0; i < count; i++) {
            selection.append(i == 0 ? "?" : ",?");
        }
        return selection.append(')').toString();
    }

    private static String[] args(List<?> values) {
        String[] args = new String[values.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(values.get(i));
        }
        return args;
    }

    /** Stores the messages; one whose id is stored already is left as it is. */
    public boolean insertMessages(final List<? extends PushMsgManager.MessageBase> messages) {
        if (messages == null || messages.isEmpty()) {
            return false;
        }
        return runTransaction(new DatabaseTransaction() {
            @Override
            protected boolean performTransaction(SQLiteDatabase db) {
                for (PushMsgManager.MessageBase message : messages) {
                    ContentValues values = new ContentValues();
                    values.put(MsgColumn.msg_id.name(), message.mMsgId);
                    if (message instanceof PushMsgManager.PushMessage) {
                        values.put(MsgColumn.cate_id.name(), ((PushMsgManager.PushMessage) message).cateId);
                        values.put(MsgColumn.ext.name(), ((PushMsgManager.PushMessage) message).mExt);
                    } else if (message instanceof PushMsgManager.CategoryMessage) {
                        values.put(MsgColumn.cate_id.name(), ((PushMsgManager.CategoryMessage) message).cateId);
                    }
                    values.put(MsgColumn.title.name(), message.mTitle);
                    values.put(MsgColumn.content.name(), message.mContent);
                    values.put(MsgColumn.url.name(), message.mUrl);
                    values.put(MsgColumn.icon.name(), message.mIconUrl);
                    values.put(MsgColumn.time.name(), message.time);
                    values.put(MsgColumn.msg_time.name(), message.msgTime);
                    values.put(MsgColumn.expires.name(), message.expires);
                    values.put(MsgColumn.is_read.name(), message.isRead ? 1 : 0);
                    values.put(MsgColumn.from_user.name(), message.fromUser);
                    values.put(MsgColumn.extra_info.name(), message.extraInfo);
                    db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
                }
                return true;
            }
        });
    }

    public boolean hasMessage(String msgId) {
        Cursor c = mOpenHelper.getReadableDatabase().query(TABLE, new String[] {MsgColumn._id.name()},
                MsgColumn.msg_id.name() + "=?", new String[] {String.valueOf(msgId)}, null, null, null);
        try {
            return c.getCount() > 0;
        } finally {
            c.close();
        }
    }

    private List<PushMsgManager.MessageBase> query(String selection, String[] args, int offset, int max) {
        List<PushMsgManager.MessageBase> messages = new ArrayList<>();
        String limit = max > 0 ? Math.max(offset, 0) + "," + max : null;
        Cursor c = mOpenHelper.getReadableDatabase().query(TABLE, null, selection, args, null, null,
                MsgColumn.time.name() + " DESC, " + MsgColumn._id.name() + " DESC", limit);
        try {
            while (c.moveToNext()) {
                PushMsgManager.PushMessage message = new PushMsgManager.PushMessage();
                message.mMsgId = c.getString(c.getColumnIndexOrThrow(MsgColumn.msg_id.name()));
                message.cateId = c.getLong(c.getColumnIndexOrThrow(MsgColumn.cate_id.name()));
                message.mTitle = c.getString(c.getColumnIndexOrThrow(MsgColumn.title.name()));
                message.mContent = c.getString(c.getColumnIndexOrThrow(MsgColumn.content.name()));
                message.mUrl = c.getString(c.getColumnIndexOrThrow(MsgColumn.url.name()));
                message.mIconUrl = c.getString(c.getColumnIndexOrThrow(MsgColumn.icon.name()));
                message.time = c.getLong(c.getColumnIndexOrThrow(MsgColumn.time.name()));
                message.msgTime = c.getLong(c.getColumnIndexOrThrow(MsgColumn.msg_time.name()));
                message.expires = c.getLong(c.getColumnIndexOrThrow(MsgColumn.expires.name()));
                message.isRead = c.getInt(c.getColumnIndexOrThrow(MsgColumn.is_read.name())) != 0;
                message.fromUser = c.getString(c.getColumnIndexOrThrow(MsgColumn.from_user.name()));
                message.extraInfo = c.getString(c.getColumnIndexOrThrow(MsgColumn.extra_info.name()));
                message.mExt = c.getString(c.getColumnIndexOrThrow(MsgColumn.ext.name()));
                messages.add(message);
            }
        } finally {
            c.close();
        }
        return messages;
    }

    /** Every message, newest first. */
    public List<PushMsgManager.MessageBase> queryMessages() {
        return query(null, null, 0, 0);
    }

    /**
     * A page of the messages of one category, newest first: at most {@code max}, after the first
     * {@code start} (from the newest when start is below 0).
     */
    public List<PushMsgManager.MessageBase> queryMessagesByCate(int cateId, int start, int max) {
        return query(MsgColumn.cate_id.name() + "=?", new String[] {String.valueOf(cateId)}, start,
                max > 0 ? max : Integer.MAX_VALUE);
    }

    /** Marks the messages {@code msgIds} read; tells the screens when {@code notify} is set. */
    public boolean markRead(List<String> msgIds, boolean notify) {
        if (msgIds == null || msgIds.isEmpty()) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MsgColumn.is_read.name(), 1);
        boolean result = update(values, inSelection(MsgColumn.msg_id.name(), msgIds.size()), args(msgIds));
        if (notify) {
            notifyDataChanged();
        }
        return result;
    }

    /** Marks every message of the category read. */
    public boolean markCategoryRead(long cateId) {
        ContentValues values = new ContentValues();
        values.put(MsgColumn.is_read.name(), 1);
        return update(values, MsgColumn.cate_id.name() + "=?", new String[] {String.valueOf(cateId)});
    }

    /** Marks every message read. */
    public void clearUnread() {
        ContentValues values = new ContentValues();
        values.put(MsgColumn.is_read.name(), 1);
        update(values, MsgColumn.is_read.name() + "=0", null);
    }

    public int getUnreadMsgCount() {
        Cursor c = mOpenHelper.getReadableDatabase().query(TABLE, new String[] {MsgColumn._id.name()},
                MsgColumn.is_read.name() + "=0", null, null, null, null);
        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }

    /** True when no message of the category is unread. */
    public boolean isRead(Context context, long cateId) {
        Cursor c = mOpenHelper.getReadableDatabase().query(TABLE, new String[] {MsgColumn._id.name()},
                MsgColumn.cate_id.name() + "=? AND " + MsgColumn.is_read.name() + "=0",
                new String[] {String.valueOf(cateId)}, null, null, null);
        try {
            return c.getCount() == 0;
        } finally {
            c.close();
        }
    }

    /** True when no message is unread. */
    public boolean isNewMsgRead(Context context) {
        return getUnreadMsgCount() == 0;
    }

    /** Whether the message tip was shown. */
    public boolean getTipFlag(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_TIP_FLAG, false);
    }

    public void setTipFlag(Context context, boolean shown) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_TIP_FLAG, shown).apply();
    }

    /** Deletes the messages of the row ids; tells the screens when {@code notify} is set. */
    public boolean deleteMessages(List<Long> ids, boolean notify) {
        if (ids == null || ids.isEmpty()) {
            return false;
        }
        boolean result = delete(TABLE, inSelection(MsgColumn._id.name(), ids.size()), args(ids));
        if (notify) {
            notifyDataChanged();
        }
        return result;
    }

    /** Deletes the message {@code msgId} and tells the screens. */
    public boolean deleteMessage(String msgId) {
        boolean result = delete(TABLE, MsgColumn.msg_id.name() + "=?", new String[] {String.valueOf(msgId)});
        notifyDataChanged();
        return result;
    }

    /**
     * Deletes the newest {@code max} messages of the category; tells the screens when
     * {@code notify} is set.
     */
    public boolean deleteMessages(int max, int cateId, boolean notify) {
        boolean result = delete(TABLE, MsgColumn._id.name() + " IN (SELECT " + MsgColumn._id.name() + " FROM "
                + TABLE + " WHERE " + MsgColumn.cate_id.name() + "=? ORDER BY " + MsgColumn.time.name()
                + " DESC LIMIT ?)", new String[] {String.valueOf(cateId), String.valueOf(max)});
        if (notify) {
            notifyDataChanged();
        }
        return result;
    }

    /** Turns the category on or off. */
    public boolean setCateState(final int cateId, final boolean enabled) {
        return runTransaction(new DatabaseTransaction() {
            @Override
            protected boolean performTransaction(SQLiteDatabase db) {
                ContentValues values = new ContentValues();
                values.put("cate_id", cateId);
                values.put("state", enabled ? 1 : 0);
                db.insertWithOnConflict(CATE_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                return true;
            }
        });
    }
}
