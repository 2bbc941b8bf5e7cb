/*
 * Customises the video tab for mini videos: its right-hand button becomes a record entry when a
 * camera config exists, its content is a MiniVideoFragment, and it can log a publish-click event.
 * hideRightButtonArea re-reads the camera config on every call, so a config that arrives later
 * takes effect the next time the area is set up. Without a camera config, the base class handles
 * the area.
 */
package com.baidu.searchbox.home.feed.video.mini;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.feed.tab.model.VideoTabTracker;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.home.feed.video.minidetail.MiniVideoStatistics;
import com.baidu.searchbox.home.feed.video.minitab.VideoTabUI;
import com.baidu.searchbox.video.play.VideoPlayConfig;
import com.baidu.searchbox.video.videoplayer.utils.SearchIdUtils;
import com.baidu.searchbox.video.videoplayer.utils.SizeUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

public class MiniVideoTabUI extends VideoTabUI {
    public static Interceptable $ic;

    /**
     * Starts true but is overwritten from VideoPlayConfig each time hideRightButtonArea runs.
     */
    public boolean searchEntryEnabled = true;

    public MiniVideoTabUI(int tabIndex) {
        super(tabIndex);
    }

    private void refreshSearchEntryFlag() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20696, this) != null) {
            return;
        }
        searchEntryEnabled = VideoPlayConfig.hasCameraConfig();
    }

    @Override
    protected void hideRightButtonArea(Context context, View rightArea) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(20691, this, context, rightArea) != null) {
            return;
        }
        refreshSearchEntryFlag();
        if (rightArea != null) {
            // The background is set whether or not the record entry is shown.
            rightArea.setBackgroundColor(context.getResources().getColor(R.color.feed_tab_bg_at_homepage));
        }

        if (searchEntryEnabled) {
            // Reuses the search ImageView inside rightArea for the record icon, and the area
            // itself, not the icon, receives the clicks.
            ImageView rightButton = (ImageView) rightArea.findViewById(R.id.tab_video_right_search);
            rightButton.setImageResource(R.drawable.mini_video_tab_record_entry_selector);
            rightArea.setVisibility(View.VISIBLE);
            rightArea.setOnClickListener(new MiniVideoTabClickListener(this, context));
        } else {
            // Without a camera config, the base class's handling applies.
            super.hideRightButtonArea(context, rightArea);
        }
    }

    @Override
    protected Fragment createFragment(TabInfo tabInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(20699, this, tabInfo);
            if (result != null) {
                return (Fragment) result.objValue;
            }
        }
        // No arguments bundle is passed, so the fragment's arguments are null.
        return MiniVideoFragment.newInstance(tabInfo, null);
    }


    void doVSearchStatistic() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20697, this) != null) {
            return;
        }

        // Builds the payload for UBC event 464: ext holds the search id, click token and session
        // id, and sits inside content with the fixed from, type and source values, the current
        // channel and the network type.
        JSONObject ext = new JSONObject();
        JSONObject content = new JSONObject();

        try {

            ext.put("searchID", SearchIdUtils.getVideoSearchId());
            ext.put("clickID", FeedSessionManager.getInstance().getToken());
            ext.put("session_id", FeedSessionManager.getInstance().getSessionId());
            content.put("from", "mini_video");
            content.put("type", "publish_clk");
            content.put("page", VideoTabTracker.INSTANCE.getCurrentChannelId());
            content.put("source", "na");
            content.put("ext", ext);
            content.put("network", MiniVideoStatistics.getNetType());

            UBC.onEvent("464", content);

        } catch (JSONException je) {
            if (DEBUG) {
                Log.d("MiniVideoTabUI", "doVSearchStatistic occurs exception");
            }
        }
    }

    @Override
    public void onNightModeChanged(boolean isNight) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(20700, this, isNight) != null) {
            return;
        }
        super.onNightModeChanged(isNight);
        // After the base class switches modes, the record-entry drawable is fetched again from
        // resources and set on the button, if the button exists.
        if (rightSearchButton != null) {
            Drawable drawable = AppRuntime.getAppContext().getResources().getDrawable(R.drawable.mini_video_tab_record_entry_selector);
            rightSearchButton.setImageDrawable(drawable);
        }
    }
}
