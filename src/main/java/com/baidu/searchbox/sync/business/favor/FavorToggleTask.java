/*
 * Toggles one favorite off the main thread, then reports the outcome on the main thread. runToggle
 * removes the favorite if the database has it for uid; otherwise it tries to save it. When mFrom
 * is set, it logs a UBC event. showStatusFeedback turns the resulting status into a toast and then
 * passes the same status to the optional callback.
 */
package com.baidu.searchbox.sync.business.favor;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.sync.business.favor.db.FavorCallback;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

public final class FavorToggleTask extends AsyncTask<Void, Void, FavorUIOperator.OperatorStatus> {

    public final FavorModel favor;
    public final String uid;
    public final String mFrom;
    public final FavorCallback mCallback;

    public FavorToggleTask(final FavorModel favor, final String uid, final String from, final FavorCallback callback) {
        this.favor = favor;
        this.uid = uid;
        this.mFrom = from;
        this.mCallback = callback;
    }

    @Override
    protected FavorUIOperator.OperatorStatus doInBackground(Void... params) {
        return runToggle(params);
    }

    @Override
    protected void onPostExecute(FavorUIOperator.OperatorStatus status) {
        showStatusFeedback(status);
    }

    protected FavorUIOperator.OperatorStatus runToggle(Void... params) {
        // A null favor yields ERROR and skips both the database and the event log.
        FavorUIOperator.OperatorStatus status;
        if (favor == null) {
            status = FavorUIOperator.OperatorStatus.ERROR;
        } else {
            boolean isBookmark = FavorDbHelper.isFavored(favor.key, uid);
            if (isBookmark) {
                FavorDbHelper.deleteFavor(favor, uid);
                status = FavorUIOperator.OperatorStatus.REMOVE_SUCCESS;
            } else {
                // ADD_FAIL is preset, so an add only succeeds if saveFavor returns true. A favor
                // with isLocal() true is never saved, because the short-circuit skips saveFavor.
                status = FavorUIOperator.OperatorStatus.ADD_FAIL;
                final boolean isAddSuccess = !favor.isLocal() && FavorDbHelper.saveFavor(favor, uid);
                if (isAddSuccess) {
                    status = FavorUIOperator.OperatorStatus.ADD_SUCCESS;
                }
            }
            // The event's "type" is "0" for a removal and "1" for any add attempt, including one
            // that failed. No event is sent when mFrom is null or empty.
            if (!TextUtils.isEmpty(mFrom)) {
                Map<String, String> extData = new HashMap<String, String>();
                extData.put("type", isBookmark ? "0" : "1");
                extData.put("from", mFrom);
                extData.put("session_id", FeedSessionManager.getInstance().getSessionId());
                extData.put("click_id", FeedSessionManager.getInstance().getToken());
                UBC.onEvent("209", extData);
            }
        }
        return status;
    }

    protected void showStatusFeedback(FavorUIOperator.OperatorStatus status) {
        super.onPostExecute(status);

        // The application context is used for the toasts instead of any Activity. ADD_FAIL and
        // ERROR show the same failure text.
        Context context = AppContextHolder.getAppContext();
        switch (status) {
            case ADD_SUCCESS:
                FavorUIOperator.showSaveSuccess(context);
                break;
            case ADD_FAIL:
                FavorUIOperator.showMessage(context, context.getString(R.string.feed_save_fail));
                break;
            case REMOVE_SUCCESS:
                FavorUIOperator.showMessage(context, context.getString(R.string.feed_cancel_save));
                break;
            case ERROR:
                FavorUIOperator.showMessage(context, context.getString(R.string.feed_save_fail));
                break;
            default:
                break;
        }
        // The callback is optional and runs after the toast is shown.
        if (mCallback != null) {
            mCallback.onResult(status);
        }
    }
}
