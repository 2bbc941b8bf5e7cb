/*
 * Touch listener that opens the search frame from the owning SearchBoxViewBase as soon as a finger
 * goes down. It then records statistics events tagged with the feed session ID and token, and
 * starts search-flow tracking. The source label and events it uses depend on whether the search
 * box is in feed mode.
 */
package com.baidu.searchbox.ui;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.home.feed.widget.HomeFeedView;
import com.baidu.searchbox.search.SearchFlowTracker;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchBoxButtonTouchListener implements View.OnTouchListener {
    public static Interceptable $ic;
    /**
     * Search box that the search frame is launched from; isFeedMode is also checked on it.
     */
    public final SearchBoxViewBase searchBoxViewBase;

    /**
     * Instantiates a new search box button touch listener.
     *
     * @param searchBoxViewBase the search box view base
     */
    public SearchBoxButtonTouchListener(SearchBoxViewBase searchBoxViewBase) {
        this.searchBoxViewBase = searchBoxViewBase;
    }

    /**
     * Consumes only ACTION_DOWN by returning true; move, up and other actions return false and go
     * to the view's default handling. The work happens on down rather than on click, so the frame
     * opens as soon as the finger lands.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(7321, this, v, event);
            if (invokeLL != null) {
                return invokeLL.booleanValue;
            }
        }
        boolean handled = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (SearchBoxViewBase.isFeedMode(searchBoxViewBase)) {
                searchBoxViewBase.launchSearchFrame("bdbox_fdserch_txt");
                HomeView home = AppContextHolder.getHomeView();
                TabInfo tabInfo = null;
                // Tab details exist only when the home view is a HomeFeedView; otherwise tabInfo
                // stays null.
                if (home != null && home instanceof HomeFeedView) {
                    tabInfo = ((HomeFeedView) home).getCurrentTabInfo();
                }

                HashMap<String, String> params = new HashMap<>(3);
                params.put("session_id", FeedSessionManager.getInstance().getSessionId());
                params.put("click_id", FeedSessionManager.getInstance().getToken());

                // With no tab info, UBC.onEvent gets only the event ID. With tab info, the map
                // adds the tab ID and "rn" or "na" depending on tabInfo.mIsRn.
                if (tabInfo == null) {
                    UBC.onEvent("72");
                } else {
                    params.put("value", tabInfo.mId);
                    params.put("type", tabInfo.mIsRn ? "rn" : "na");
                    UBC.onEvent("72", params);
                }
            } else {
                searchBoxViewBase.launchSearchFrame("home_box_txt");
                StatisticsHelper.onEvent(searchBoxViewBase.getContext(), "010106");
                JSONObject data = new JSONObject();
                // A JSONException from put is only printed, and any fields already added are still
                // sent.
                try {
                    data.put("session_id", FeedSessionManager.getInstance().getSessionId());
                    data.put("click_id", FeedSessionManager.getInstance().getToken());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UBC.onEvent("78", data.toString());
            }
            // Runs in both branches after the frame is launched and starts a new search flow.
            SearchFlowTracker.getInstance().beginFlow();
            handled = true;
        }
        return handled;
    }
}
