package com.baidu.searchbox.database;

import android.content.Context;
import android.database.Cursor;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.im.ImBaseMember;
import com.baidu.searchbox.follow.db.BaseDbHelper;
import com.baidu.searchbox.follow.db.DbTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The IM members met in chats and groups, kept in the "im_member_list" table of the follow
 * database: one row a member (uk, the encrypted uid), with the name, remark and avatar last
 * fetched.
 */
public final class ImMemberDBControl extends BaseDbHelper {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = "ImMemberDBControl";
    private static final String TABLE = "im_member_list";

    /** The columns of im_member_list. */
    public enum ImMemberInfoColoum {
        _id, uk, displayName, remark, avatar, time
    }

    private static volatile ImMemberDBControl sInstance;

    private ImMemberDBControl(Context context) {
        super(context, null, null);
        openHelper.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, uk TEXT UNIQUE ON CONFLICT REPLACE,"
                + " displayName TEXT, remark TEXT, avatar TEXT, time TEXT)");
    }

    public static ImMemberDBControl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ImMemberDBControl.class) {
                if (sInstance == null) {
                    sInstance = new ImMemberDBControl(context);
                }
            }
        }
        return sInstance;
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    private boolean run(DbTransaction transaction, boolean sync) {
        if (sync) {
            return runTransactionSync(transaction);
        }
        runTransactionAsync(transaction);
        return true;
    }

    /** The stored members of these uks. */
    public List<ImBaseMember> queryMembers(List<String> uks) {
        List<ImBaseMember> members = new ArrayList<>();
        if (uks == null || uks.isEmpty()) {
            return members;
        }
        StringBuilder selection = new StringBuilder(ImMemberInfoColoum.uk.name()).append(" IN (");
        for (int i = 0; i < uks.size(); i++) {
            selection.append(i == 0 ? "?" : ",?");
        }
        selection.append(')');
        Cursor c = openHelper.getReadableDatabase().query(TABLE, null, selection.toString(),
                uks.toArray(new String[0]), null, null, null);
        try {
            while (c.moveToNext()) {
                ImBaseMember member = new ImBaseMember();
                member.setUk(c.getString(c.getColumnIndexOrThrow(ImMemberInfoColoum.uk.name())));
                member.setDisplayName(c.getString(c.getColumnIndexOrThrow(ImMemberInfoColoum.displayName.name())));
                member.setRemark(c.getString(c.getColumnIndexOrThrow(ImMemberInfoColoum.remark.name())));
                member.setAvatar(c.getString(c.getColumnIndexOrThrow(ImMemberInfoColoum.avatar.name())));
                member.mTime = c.getString(c.getColumnIndexOrThrow(ImMemberInfoColoum.time.name()));
                members.add(member);
            }
        } finally {
            c.close();
        }
        return members;
    }

    /** Stores the members (a stored uk is replaced), now when {@code sync} is set, else queued. */
    public boolean saveMembers(List members, boolean sync, BaiduMsgControl.MsgResultCallback callback) {
        if (members == null || members.isEmpty()) {
            return false;
        }
        return run(new InsertMemberListTransaction(this, members, callback), sync);
    }

    /** Stores the name and remark that the member {@code uk} has now. */
    public boolean updateMemberInfo(String uk, String time, String displayName, String remark, boolean sync) {
        return run(new UpdateMemberInfoTransaction(this, remark, uk, time, displayName, null), sync);
    }

    /**
     * Records a change of following the member {@code uk} at {@code time}; a member that is no
     * longer followed loses the remark given to it.
     */
    public boolean updateFollowStatus(String uk, String time, String sourceId, boolean followed) {
        if (followed) {
            return false;
        }
        return run(new UpdateMemberRemarkTransaction(this, null, time, uk, null), false);
    }
}
