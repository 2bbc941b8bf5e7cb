/*
 * Records and manages the user's visit history through the history content provider. addWebHistory
 * turns a page URL and title into a VisitHistoryModel, and addHistory fills in default fields and
 * hands the model to a VisitHistoryInsertTask on the shared executor instead of writing it here.
 * Deletes, clears and title searches go straight to the content resolver on the calling thread and
 * all use HISTORY_ALL_URI, leaving filtering to the selection passed along. One instance, created
 * lazily, holds the application context, resolver and executor that every call uses.
 */
package com.baidu.searchbox.sync.business.history;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.PageUtility.AppConfig;
import com.baidu.searchbox.R;
import com.baidu.searchbox.bookmark.adapter.VisitHistoryAdapter;
import com.baidu.searchbox.bookmark.history.HistoryParser;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.database.PrivateModeControl;
import com.baidu.searchbox.sync.business.history.db.VisitHistoryProvider;
import com.baidu.searchbox.sync.business.history.model.VisitHistoryModel;
import com.baidu.searchbox.util.multiwindow.IncognitoStateUtil;

import java.util.List;
import java.util.concurrent.Executor;

public class VisitHistoryManager {
    public final Context mContext;

    public final ContentResolver mContentResolver;

    public static final boolean DEBUG = AppConfig.isDebug();

    /**
     * Holds a single entry, the same "website" value that addWebHistory stores as templateId.
     */
    public static final String[] SOURCE_TYPES = {
            "website"
    };
    public Executor mExecutor;

    /**
     * The JVM initializes this nested class only on the first getInstance call, so the manager is
     * built once, lazily, without explicit locking.
     */
    private static final class InstanceHolder {
        public static final VisitHistoryManager INSTANCE = new VisitHistoryManager();

        public static VisitHistoryManager getInstance() {
            return INSTANCE;
        }
    }

    public static VisitHistoryManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Uses the application context rather than any caller's context, so the singleton can outlive
     * activities.
     */
    private VisitHistoryManager() {
        mContext = AppRuntime.getAppContext();
        mExecutor = TaskExecutor.getExecutor();
        mContentResolver = mContext.getContentResolver();
    }

    public void addWebHistory(String url, String title) {
        // Returns silently with nothing recorded when the URL is empty, history is blocked by
        // incognito state, or private mode disables history.
        if (TextUtils.isEmpty(url) || IncognitoStateUtil.isHistoryBlocked() || PrivateModeControl.isNoHistory(mContext)) {
            return;
        }
        // Empty titles fall back to a localized placeholder string so every stored row has a
        // title.
        title = TextUtils.isEmpty(title) ? mContext.getResources().getString(R.string.visit_history_none_title) : title;

        VisitHistoryModel model = new VisitHistoryModel();
        model.templateId = "website";
        model.key = url;
        model.url = url;
        model.title = title;
        model.timestamp = String.valueOf(System.currentTimeMillis());
        model.isFavored = false;
        model.syncFlag = 1;
        addHistory(model);
    }

    public void addWebFavor(String webFavor) {
        // The save task is queued only when this private-mode check passes; otherwise the favor
        // string is dropped without notice.
        if (PrivateModeControl.isHistoryFeedRead()) {
            WebFavorSaveTask webFavorSaveTask = new WebFavorSaveTask(this, webFavor);
            mExecutor.execute(webFavorSaveTask);
        }
    }

    public void addHistory(VisitHistoryModel model) {
        // A row needs at least one identifier; with both key and url empty nothing is queued.
        if (TextUtils.isEmpty(model.key) && TextUtils.isEmpty(model.url)) {
            if (DEBUG) {
                Log.w("VisitHistoryManager","add History failed, ukey and url all null!");
            }
            return;
        }

        // ukey和url需要填写其中一个, 如果ukey无效, 获取url
        if (TextUtils.isEmpty(model.key)) {
            model.key = model.url;
        }
        // Each default fills only an empty field, so values the caller set are kept; the three
        // timestamps come from separate clock reads and can differ by a millisecond.
        if (TextUtils.isEmpty(model.status)) {
            model.status = "add";
        }
        if (TextUtils.isEmpty(model.dataType)) {
            model.dataType = "1";
        }
        if (TextUtils.isEmpty(model.timestamp)) {
            model.timestamp = String.valueOf(System.currentTimeMillis());
        }
        if (TextUtils.isEmpty(model.createTime)) {
            model.createTime = String.valueOf(System.currentTimeMillis());
        }
        if (TextUtils.isEmpty(model.modifyTime)) {
            model.modifyTime = String.valueOf(System.currentTimeMillis());
        }
        // Overwrites any syncFlag the caller set.
        model.syncFlag = 1;

        // Returns before the row is written, so a search made right after this call may not yet
        // see the new entry.
        VisitHistoryInsertTask insertTask = new VisitHistoryInsertTask(this, model);
        mExecutor.execute(insertTask);
    }

    public boolean deleteHistory(String ukey) {
        int count = 0;
        // An empty ukey skips the resolver call and yields false.
        if (!TextUtils.isEmpty(ukey)) {
            String where = "ukey=?";
            count = mContentResolver.delete(VisitHistoryProvider.HISTORY_ALL_URI, where, new String[]{ukey});

        }
        // Return true if at least one item is deleted.
        return (count > 0);
    }

    public boolean clearHistory() {
        // A null selection removes every row in the table; the result is true only if at least one
        // row existed.
        int count = mContentResolver.delete(VisitHistoryProvider.HISTORY_ALL_URI, null, null);
        return (count > 0);
    }

    public List<VisitHistoryAdapter.HistoryItem> searchHistory(String key) {
        String where = "title LIKE ? ";
        // The key is wrapped for a substring match, e.g. "news" becomes "%news%" and matches any
        // title containing it.
        String value = "%" + key + "%";
        StringBuilder builder = new StringBuilder();
        // The provider passes sortOrder to SQLite as the ORDER BY text, so appending the limit
        // here yields "visittime desc LIMIT 200": the 200 newest matches.
        builder.append("visittime").append(" desc ").append(" LIMIT 200");
        final String orderBy = builder.toString();
        Cursor cu = mContentResolver.query(VisitHistoryProvider.HISTORY_ALL_URI,
                null, where, new String[]{value}, orderBy);
        // Only the first element of the parser's result is returned.
        return HistoryParser.buildHistoryList(cu).first;
    }
}
