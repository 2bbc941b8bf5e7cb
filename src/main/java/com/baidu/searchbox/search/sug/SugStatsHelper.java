/*
 * Static helpers for search statistics. One applies an incognito switch carried in an intent. Two
 * add request parameters: the "sa" position tag and the elapsed time since a recorded click. One
 * fires a result-show event. None of them keeps state, and intent-driven inputs are read with
 * defaults, so a missing intent or extra leads to a no-op or a fallback value.
 */
package com.baidu.searchbox.search.sug;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainContext;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.util.multiwindow.IncognitoStateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility functions for statistics.
 */
public class SugStatsHelper {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = SugStatsHelper.class.getSimpleName();

    /**
     * Does nothing unless the intent carries the switch extra. If it does, any multi-window state
     * on the main context is finished first. The same flag is then used both to switch and to
     * record the incognito state. A null main context only skips the multi-window step.
     */
    public static void handleIncognitoSwitch(Intent intent, MainContext mainContext,
                                      boolean restore) {
        if (intent != null && intent.hasExtra("EXTRA_INCOGNITO_SWITCH")) {
            final boolean incognito = intent.getBooleanExtra("EXTRA_INCOGNITO_SWITCH",
                    false);
            if (mainContext != null) {
                mainContext.finishMultiWindow();
            }
            IncognitoStateUtil.switchIncognito(incognito, restore);
            IncognitoStateUtil.setIncognitoState(incognito);
        }
    }

    /**
     * Writes only for history items at a non-negative position, and the zero-based position is
     * stored one-based. For example, sfromValue "ab", a plain history item at position 0 gives sa
     * = "abkh_1", and a related-history item at position 2 gives "abkhr_3".
     */
    public static void addSaParam(HashMap<String, String> params, SuggestionItem item, String sfromValue, int position) {
        if (item.isHistory() && position >= 0) {
            String k = item.isRelatedHistory() ? "khr_" : "kh_";
            params.put("sa", sfromValue + k + (position + 1));
        }
    }
    /**
     * A null intent or a missing extra leaves the start time at 0, which addUserOpCost then skips.
     */
    public static void addUserOpParams(Map<String, String> params, Intent intent) {
        long timeStartAt = 0;
        if (intent != null) {
            timeStartAt = intent.getLongExtra("timestamp_click_at", 0);
        }
        addUserOpCost(params, timeStartAt);
    }

    /**
     * Start times below 1 are treated as unset and add nothing. Otherwise rsv_sug4 is the
     * wall-clock elapsed milliseconds, so a start of 1000 with a current time of 1250 stores
     * "250".
     */
    public static void addUserOpCost(Map<String, String> params, long timeStartAt) {
        if(timeStartAt >= 1L) {
            params.put("rsv_sug4",
                    String.valueOf(System.currentTimeMillis() - timeStartAt));
            if (DEBUG) {
                Log.i(TAG, "addUserOpCostParams timeStartAt : " + timeStartAt);
            }
        }
    }

    /**
     * An empty or null source logs nothing. The parameters are, in order: the query, the source as
     * mapped by StatisticsHelper, and the milliseconds since SearchManager.searchStartTime. The
     * intent flag picks which of the two event ids is used, and a null intent falls back to the
     * second.
     */
    public static void logResultShow(Context context, Intent intent, String query, String source){
        if(!TextUtils.isEmpty(source)){
            List<String> params = new ArrayList<String>();
            params.add(query);
            params.add(StatisticsHelper.getSourceValue(source));
            params.add((System.currentTimeMillis() - SearchManager.searchStartTime) + "");
            boolean showNaResult = false;
            if(intent != null){
                showNaResult = intent.getBooleanExtra("search_show_na_result", false);
            }
            if(showNaResult){
                StatisticsHelper.onEvent(context, "010356", params);
            } else{
                StatisticsHelper.onEvent(context, "010202", params);

            }
        }
    }
}
