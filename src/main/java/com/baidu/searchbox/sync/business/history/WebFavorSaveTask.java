/*
 * Background task, queued by the manager's addWebFavor, that turns a favor JSON payload into a
 * history row. It builds the row from the parsed favor model and inserts it directly through the
 * provider rather than through addHistory, so that method's defaults for status, data type and
 * sync flag are not applied here.
 */
package com.baidu.searchbox.sync.business.history;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.R;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.sync.business.history.db.VisitHistoryProvider;
import com.baidu.searchbox.sync.business.history.model.VisitHistoryModel;
import com.baidu.searchbox.sync.business.history.model.VisitHistoryValues;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a web favor JSON string and stores it as a visit history record.
 */
public class WebFavorSaveTask implements Runnable {
    public final VisitHistoryManager manager;
    public final String favorJson;
 
    public WebFavorSaveTask(VisitHistoryManager mgr, String favor) {
        manager = mgr;
        favorJson = favor;
    }

    @Override
    public void run() {
        // A null payload does nothing.
        if (favorJson != null) {
            try {
                FavorModel favor = FavorModel.fromJsonObject(new JSONObject(favorJson));

                // Unlike addHistory, which needs only one of them, this path needs both key and
                // url or the record is skipped.
                if (TextUtils.isEmpty(favor.key) || TextUtils.isEmpty(favor.url)) {
                    return;
                }
                VisitHistoryModel model = new VisitHistoryModel(favor);
                if (model.title.equals("")) {
                    String title = manager.mContext.getResources().getString(R.string.visit_history_none_title);
                    model.title = title;
                }
                ContentValues cv = VisitHistoryValues.toContentValues(model);
                manager.mContentResolver.insert(VisitHistoryProvider.HISTORY_ALL_URI, cv);
            } catch (JSONException e) {
                if (VisitHistoryManager.DEBUG) {
                    Log.w("VisitHistoryManager", "web favor json parse error", e);
                }
            }
        }
    }
}
