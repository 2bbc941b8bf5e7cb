/*
 * Keeps the bottom tab bar's checked marks in step with TabHost tab changes and runs extra work
 * for two tabs. On each change it walks every tab view. It checks the view whose tag matches the
 * new tag and unchecks the one matching the controller's stored current tag. For Video it may
 * queue a guide bubble capped by a configured count. It then sends the personal-tab event and
 * writes the new tag back as current. The stored tag is read before it is overwritten, so that
 * write must stay last.
 */
package com.baidu.searchbox.home.tabs;

import android.text.TextUtils;
import android.view.View;
import android.widget.TabHost;

import com.baidu.searchbox.home.feed.video.helper.VideoPrefs;
import com.baidu.searchbox.home.feed.video.minitab.BubbleTipManager;
import com.baidu.searchbox.net.ConfigSyncManager;
import com.baidu.searchbox.video.play.VideoPlayConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeTabChangeListener implements TabHost.OnTabChangeListener {
    public final HomeTabController homeTabs;

    public HomeTabChangeListener(HomeTabController homeTabs) {
        this.homeTabs = homeTabs;
    }

    @Override
    public void onTabChanged(String tabTag) {
        int len = HomeTabController.tabHostOf(this.homeTabs).getTabWidget().getTabCount();
        for (int i = 0; i < len; i++) {
            View view = HomeTabController.tabHostOf(this.homeTabs).getTabWidget().getChildTabViewAt(i);
            String tag = (String) view.getTag();
            // Only BottomNavigationItemView tabs take a checked state; the voice and TTS views
            // fail the instanceof test and are skipped.
            if (tabTag.equals(tag) && (view instanceof BottomNavigationItemView)) {
                ((BottomNavigationItemView) view).setChecked(true);
            }
            // Unchecks the previously recorded tab unless it is the tab just selected, so
            // reselecting a tab leaves it checked.
            if (HomeTabController.getCurrentTab(this.homeTabs).equals(tag) && !HomeTabController.getCurrentTab(this.homeTabs).equals(tabTag) && (view instanceof BottomNavigationItemView)) {
                ((BottomNavigationItemView) view).setChecked(false);
            }
            if ("Video".equalsIgnoreCase(tag) && "Video".equalsIgnoreCase(tabTag)) {
                if (VideoPlayConfig.isVideoSource()) {
                    // The guide is considered only while the guide-shown flag is unset and bubble
                    // tips are not suppressed.
                    if (!VideoPrefs.getBoolean("video_tab_guide_showed", false) && !BubbleTipManager.getInstance().getSuppressed()) {
                        try {
                            String jsonConfig = ConfigSyncManager.getString("pref_video_tab_guide_video", "");
                            if (!TextUtils.isEmpty(jsonConfig)) {
                                JSONObject jsonObject = new JSONObject(jsonConfig);
                                if (jsonObject != null) {
                                    int showCount = VideoPrefs.getInt("video_tab_guide_showed_count", 0);
                                    // A missing or non-numeric max_count makes valueOf throw
                                    // NumberFormatException, caught below, so no guide is queued.
                                    int maxCount = Integer.valueOf(jsonObject.optString("max_count")).intValue();
                                    String btnSwitch = jsonObject.optString("switch");
                                    String content = jsonObject.optString("guide_content");
                                    // Example: switch "1", non-empty content, max_count "3" and a
                                    // stored count of 2 queue the guide and store 3; later changes
                                    // fail 3 < 3.
                                    if ("1".equals(btnSwitch) && !TextUtils.isEmpty(content) && showCount < maxCount) {
                                        // Suppression and the count bump happen before the delayed
                                        // task runs, so the count tracks guides queued rather than
                                        // shown.
                                        BubbleTipManager.getInstance().setSuppressed(true);
                                        VideoPrefs.putInt("video_tab_guide_showed_count", showCount + 1);
                                        view.postDelayed(new TabViewRefreshTask(this, view, content), 1000);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NumberFormatException e2) {
                            e2.printStackTrace();
                        }
                    }
                } else {
                    // Without a video source both guide flags are set, so the guide branch is
                    // skipped on later changes.
                    VideoPrefs.putBoolean("video_tab_new_guide_showed", true);
                    VideoPrefs.putBoolean("video_tab_guide_showed", true);
                }
            }
        }
        // Runs on every change to this tag, including the first selection.
        if ("Persional".equalsIgnoreCase(tabTag)) {
            HomeTabController.onPersonalTabReselected(this.homeTabs);
        }
        HomeTabController.setCurrentTab(this.homeTabs, tabTag);
    }
}
