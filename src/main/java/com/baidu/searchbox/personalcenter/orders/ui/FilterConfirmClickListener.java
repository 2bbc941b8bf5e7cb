/*
 * Confirm handler for the order filter screen that turns each filter row's current selection into
 * a JSON object and returns it to the caller. The JSON maps each row's category id to a
 * one-element array holding the selected entry's id. It also counts rows whose selection differs
 * from their first entry, and that count decides whether the JSON is sent at all. The result is
 * set before finish so the caller receives it, and a statistics event is logged on the way out.
 */
package com.baidu.searchbox.personalcenter.orders.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterConfirmClickListener implements View.OnClickListener {
    public final OrderFilterActivity activity;

    public FilterConfirmClickListener(OrderFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppContextHolder.DEBUG) {
            this.activity.printSelection();
        }

        final JSONObject filterFieldsJsonObj = new JSONObject();
        int enableConditionsNumber = 0;

        // Every row is written into the JSON, including rows still on their first entry; only the
        // count skips them.
        for (int i = 0; i < this.activity.rows.size(); i++) {
            // A JSONException is caught per row, so one failing row is logged and the loop moves
            // on to the rest.
            try {
                JSONArray selectIdsArray = new JSONArray();
                selectIdsArray.put(this.activity.rows.get(i).selected.mId);
                filterFieldsJsonObj.put(this.activity.rows.get(i).source.categoryId, selectIdsArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A row counts as an active condition when its selection differs from the first (default) entry
            if (this.activity.rows.get(i).mDataList != null && this.activity.rows.get(i).mDataList.size() > 0 && this.activity.rows.get(i).selected.mId != this.activity.rows.get(i).mDataList.get(0).mId) {
                enableConditionsNumber++;
            }
        }

        Intent intent = new Intent();
        intent.putExtra("com.baidu.searchbox.personalcenter.filters.extra.FILTER_CONDITION_NUMBER", enableConditionsNumber);
        // Example: with two rows, one left on its first entry and one changed, the count is 1 and
        // the full JSON string is sent. With no changed rows the count is 0 and an empty string is
        // sent instead.
        if (enableConditionsNumber != 0) {
            intent.putExtra("com.baidu.searchbox.personalcenter.filters.extra.FILTER_CONDITION", filterFieldsJsonObj.toString());
        } else {
            intent.putExtra("com.baidu.searchbox.personalcenter.filters.extra.FILTER_CONDITION", "");
        }

        // The result must be set before finish, or the caller gets no intent.
        this.activity.setResult(Activity.RESULT_OK, intent);

        StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "015617");
        this.activity.finish();
    }
}
