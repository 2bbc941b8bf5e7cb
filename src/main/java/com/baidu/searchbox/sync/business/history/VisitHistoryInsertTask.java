/*
 * Runnable that stores one prepared history model: run converts it to content values and inserts
 * them at the provider's all-history URI through the manager's resolver, where an existing row
 * with the same ukey is updated instead.
 */
package com.baidu.searchbox.sync.business.history;

import android.content.ContentValues;

import com.baidu.searchbox.sync.business.history.db.VisitHistoryProvider;
import com.baidu.searchbox.sync.business.history.model.VisitHistoryModel;
import com.baidu.searchbox.sync.business.history.model.VisitHistoryValues;

public class VisitHistoryInsertTask implements Runnable {
    /** 历史记录对象 */
    public final VisitHistoryModel model;

    public final VisitHistoryManager manager;

    public VisitHistoryInsertTask(VisitHistoryManager mgr, VisitHistoryModel visit) {
        manager = mgr;
        model = visit;
    }

    @Override
    public void run() {
        ContentValues cv = VisitHistoryValues.toContentValues(model);
        manager.mContentResolver.insert(VisitHistoryProvider.HISTORY_ALL_URI, cv);
    }
}
