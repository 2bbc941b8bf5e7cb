/*
 * Receives a voice-search text result and records a statistics event. Its JSON payload names the
 * source given at construction and, when the home view is a HomeFeedView with a current tab, that
 * tab's id and its rn or na type.
 */
package com.baidu.searchbox.ui;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.home.feed.widget.HomeFeedView;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;
import com.baidu.voicesearch.middleware.callback.TextResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchBoxVoiceListener implements TextResultListener {
    public static Interceptable $ic;

    public final SearchBoxViewBase searchBoxViewBase;
    /**
     * Source label written into each event's from field.
     */
    public final String from;

    public SearchBoxVoiceListener(SearchBoxViewBase searchBoxViewBase, String from) {
        this.searchBoxViewBase = searchBoxViewBase;
        this.from = from;
    }

    @Override
    public void onTextResult(String s) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7325, this, s) != null) {
            return;
        }
        HomeView home = AppContextHolder.getHomeView();
        TabInfo tabInfo = null;
        if (home != null && home instanceof HomeFeedView) {
            tabInfo = ((HomeFeedView) home).getCurrentTabInfo();
        }
        JSONObject data = new JSONObject();
        // A JSONException is printed and the event is still sent with the fields added so far.
        try {
            data.put("from", from);
            if (tabInfo != null) {
                data.put("value", tabInfo.mId);
                data.put("type", tabInfo.mIsRn ? "rn" : "na");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UBC.onEvent("74", data.toString());
        // The payload is echoed to the log only when AppContextHolder.DEBUG is set.
        if (AppContextHolder.DEBUG) {
            Log.d("SearchBoxViewBase", data.toString());
        }
    }
}
