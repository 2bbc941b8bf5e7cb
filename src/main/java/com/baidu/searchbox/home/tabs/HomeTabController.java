/*
 * Builds and runs the home screen's bottom tab bar. init reads the label and video-icon switches
 * from AppConfig, inflates the tab host, creates the voice controller and then calls setupTabs.
 * setupTabs turns five builders (Feed, Video, Voice, a configurable fourth slot and Persional)
 * into tabs, picking each indicator view by tag. Clicks come back through onTabClicked, which
 * sends a UBC event 505 (reclicks are filtered out) and posts a TabClickData on RxBus. currentTab
 * and tabHost are shared with HomeTabChangeListener through the static accessors. init must run
 * before selectTab, hasTab or the visibility callbacks, because those dereference tabHost,
 * tabItems and voiceTabBar.
 */
package com.baidu.searchbox.home.tabs;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.developer.ui.DebugPanelView;
import com.baidu.searchbox.feed.tab.model.TabController;
import com.baidu.searchbox.home.feed.support.FeedTabLabels;
import com.baidu.searchbox.home.feed.videodetail.VideoDetailUbcUtils;
import com.baidu.searchbox.home.fragment.AttentionFragment;
import com.baidu.searchbox.home.fragment.EmptyNewsDetailFragment;
import com.baidu.searchbox.home.fragment.FeedFragment;
import com.baidu.searchbox.home.fragment.HomeVideoFragment;
import com.baidu.searchbox.home.fragment.MiniVideoFragment;
import com.baidu.searchbox.home.fragment.PersonalCenterFragment;
import com.baidu.searchbox.video.play.VideoPlayConfig;
import com.baidu.ubc.UBC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页底部Tabs控制器
 */
public class HomeTabController {
    /**
     * Tag of the selected tab; init sets it to "Feed", and HomeTabChangeListener updates it
     * through setCurrentTab.
     */
    public String currentTab;
    public HomeFragmentTabHost tabHost;
    /**
     * Builders in bar order, kept after setup so hasTab can search their tags.
     */
    public ArrayList<TabItemBuilder> tabItems;
    /**
     * True only when the label JSON was empty; labels then come from string resources instead of
     * FeedTabLabels.
     */
    public boolean useDefaultTabText = false;
    public HomeVoiceSearchController voiceTabBar;
    /**
     * A value of 1 gives the Video tab the plain video icon and label; any other value gives it
     * the nice-video icon and label.
     */
    public int videoIconType = 0;

    // Accessors used by HomeTabChangeListener.
    public static HomeFragmentTabHost tabHostOf(HomeTabController controller) {
        return controller.tabHost;
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static String setCurrentTab(HomeTabController controller, String currentTab) {
        controller.currentTab = currentTab;
        return currentTab;
    }

    public static String getCurrentTab(HomeTabController controller) {
        return controller.currentTab;
    }

    public static void onPersonalTabReselected(HomeTabController controller) {
        controller.reportPersonalTab();
    }

    public HomeFragmentTabHost getTabHost() {
        return tabHost;
    }

    /**
     * Order matters here: the labels must be loaded before setupTabs reads them, setup must run
     * before any addTab, and voiceTabBar must exist before createVoiceTabView uses it.
     */
    public HomeFragmentTabHost init(FragmentActivity activity) {
        String json = AppConfig.getInstance().getSwitch("home_tab_text_switch", "{\"Feed\":\"示例\",\"Video\":\"视频\",\"VideoMini\":\"小视频\",\"NiceVideo\":\"好看视频\",\"Follow\":\"关注\",\"TTS\":\"播报\",\"Persional\":\"我的\"}");
        if (AppContextHolder.DEBUG) {
            Log.e("dht", "tabShowText=" + json);
        }
        // saveTabTextSwitch returns false only for an empty string. For example, a stored switch
        // of "" makes useDefaultTabText true, and every label then comes from R.string. Malformed
        // JSON still returns true.
        this.useDefaultTabText = !saveTabTextSwitch(json);
        this.videoIconType = AppConfig.getInstance().getSwitch("home_page_video_icon_switch", 0);
        if (AppContextHolder.DEBUG) {
            Log.e("dht", "mVideoIconType=" + this.videoIconType);
        }
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        // Inflated with attachToRoot false, so the caller must place the returned host into the
        // view tree itself.
        this.tabHost = (HomeFragmentTabHost) LayoutInflater.from(activity).inflate(R.layout.home_fragment_tabs, rootView, false);
        this.tabHost.setup(activity, activity.getSupportFragmentManager(), android.R.id.tabcontent);
        this.voiceTabBar = new HomeVoiceSearchController(activity, rootView);
        // Matches the Feed builder, which is the only one built with setChecked(true).
        this.currentTab = "Feed";
        setupTabs();
        return this.tabHost;
    }

    /**
     * Parses the label JSON and pushes it to FeedTabLabels. If parsing fails, it falls back to the
     * built-in default JSON. It returns true for any non-empty input, whether or not that input
     * parsed.
     */
    private boolean saveTabTextSwitch(String json) {
        boolean successful;
        if (TextUtils.isEmpty(json)) {
            successful = false;
        } else {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
            } catch (JSONException e) {
                if (AppContextHolder.DEBUG && e != null) {
                    e.printStackTrace();
                }
                try {
                    jsonObject = new JSONObject("{\"Feed\":\"示例\",\"Video\":\"视频\",\"VideoMini\":\"小视频\",\"NiceVideo\":\"好看视频\",\"Follow\":\"关注\",\"TTS\":\"播报\",\"Persional\":\"我的\"}");
                } catch (JSONException e2) {
                    if (AppContextHolder.DEBUG && e2 != null) {
                        e2.printStackTrace();
                    }
                }
            }
            FeedTabLabels.getInstance().update(jsonObject);
            successful = true;
        }
        return successful;
    }

    /**
     * The tag decides the indicator: "Voice" gets the voice controller's view, "TTS" gets a
     * HomeTabTTSItemView, and every other tag gets a BottomNavigationItemView. The change listener
     * is attached only after all tabs are added.
     */
    private void setupTabs() {
        this.tabItems = buildTabItems(this.tabHost.getContext());
        Iterator<TabItemBuilder> it = this.tabItems.iterator();
        while (it.hasNext()) {
            TabItemBuilder item = it.next();
            if ("Voice".equals(item.getTag())) {
                this.tabHost.addTab(this.tabHost.newTabSpec(item.getTag()).setIndicator(createVoiceTabView(this.tabHost.getContext(), item)), item.getFragmentClass(), null);
            } else if ("TTS".equals(item.getTag())) {
                this.tabHost.addTab(this.tabHost.newTabSpec(item.getTag()).setIndicator(createTtsTabView(this.tabHost.getContext(), item)), item.getFragmentClass(), null);
            } else {
                this.tabHost.addTab(this.tabHost.newTabSpec(item.getTag()).setIndicator(createBottomTabView(this.tabHost.getContext(), item)), item.getFragmentClass(), null);
            }
        }
        this.tabHost.setOnTabChangedListener(new HomeTabChangeListener(this));
    }

    public String getCurrentTabTag() {
        // Returns "None" before init has created the host.
        return this.tabHost == null ? "None" : this.tabHost.getCurrentTabTag();
    }



    /**
     * The record of one tab click. It is built in onTabClicked, read by the filter predicates and
     * sendTabClickStat, and then posted on RxBus for other listeners.
     */
    public static class TabClickData {
        public String clickSource;
        public String fromTab;
        public String toTab;
    }

    /**
     * Returns the builders in bar order: Feed, Video, Voice, the fourth slot, then Persional. Each
     * text is taken from a string resource when useDefaultTabText is set, and from FeedTabLabels
     * otherwise.
     */
    private ArrayList<TabItemBuilder> buildTabItems(Context context) {
        int iconResId;
        int selectedIconResId;
        String tabText;
        TabItemBuilder homepageBuilder = new TabItemBuilder();
        TabItemBuilder videoBuilder = new TabItemBuilder();
        TabItemBuilder attentionTabBuilder = new TabItemBuilder();
        TabItemBuilder personalCenterBuilder = new TabItemBuilder();
        TabItemBuilder voiceBuilder = new TabItemBuilder();
        boolean useDefault = this.useDefaultTabText;
        String feedLabel = useDefault ? context.getString(R.string.home_tab_item_home_page) : FeedTabLabels.getInstance().getFeedLabel();
        homepageBuilder.setTag("Feed").setText(feedLabel).setIconResId(R.drawable.home_tab_home_page_normal).setSelectedIconResId(R.drawable.home_tab_home_page_pressed).setNormalTextColor(R.color.home_tab_text_nomal_color).setSelectedTextColor(R.color.home_tab_text_checked_color).setChecked(true).setFragmentClass(FeedFragment.class);
        int iconResId2 = R.drawable.home_tab_haokan_video_normal;
        int selectedIconResId2 = R.drawable.home_tab_haokan_video_pressed;
        // The nice-video values are always computed; they are the fallback whenever videoIconType
        // is not 1. For example, a type of 0 leaves the Video tab with these icons and this label.
        String tabText2 = useDefault ? context.getString(R.string.home_tab_item_nice_video) : FeedTabLabels.getInstance().getNiceVideoLabel();
        if (this.videoIconType == 1) {
            iconResId = R.drawable.home_tab_video_normal;
            selectedIconResId = R.drawable.home_tab_video_pressed;
            tabText = this.useDefaultTabText ? context.getString(R.string.home_tab_item_video) : FeedTabLabels.getInstance().getVideoLabel();
        } else {
            iconResId = iconResId2;
            selectedIconResId = selectedIconResId2;
            tabText = tabText2;
        }
        videoBuilder.setTag("Video").setText(tabText).setIconResId(iconResId).setSelectedIconResId(selectedIconResId).setNormalTextColor(R.color.home_tab_text_nomal_color).setSelectedTextColor(R.color.home_tab_text_checked_color).setFragmentClass(HomeVideoFragment.class);
        // The Voice tab has no text and a single selector drawable; its view comes from the voice
        // controller.
        voiceBuilder.setTag("Voice").setIconResId(R.drawable.home_tab_video_bg_selector).setFragmentClass(EmptyNewsDetailFragment.class);
        // The fourth slot's tag (Follow, VideoMini or TTS) is set by setupTabItem from a config
        // switch.
        setupTabItem(context, attentionTabBuilder);
        String personalText = this.useDefaultTabText ? context.getString(R.string.home_tab_item_personal_page) : FeedTabLabels.getInstance().getPersonalLabel();
        personalCenterBuilder.setTag("Persional").setText(personalText).setIconResId(R.drawable.home_tab_personal_normal).setSelectedIconResId(R.drawable.home_tab_personal_pressed).setNormalTextColor(R.color.home_tab_text_nomal_color).setSelectedTextColor(R.color.home_tab_text_checked_color).setFragmentClass(PersonalCenterFragment.class);
        ArrayList<TabItemBuilder> tabItemBuilders = new ArrayList<>();
        tabItemBuilders.add(homepageBuilder);
        tabItemBuilders.add(videoBuilder);
        tabItemBuilders.add(voiceBuilder);
        tabItemBuilders.add(attentionTabBuilder);
        tabItemBuilders.add(personalCenterBuilder);
        return tabItemBuilders;
    }

    private View createBottomTabView(Context context, TabItemBuilder tabItemBuilder) {
        View bottomNavItemView = createBottomNavItemView(context, tabItemBuilder);
        // Zero width, MATCH_PARENT height and a weight of 1 let the tabs share the row equally.
        // Five tabs of weight 1 each take one fifth of the width.
        bottomNavItemView.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));
        return bottomNavItemView;
    }

    private View createVoiceTabView(Context context, TabItemBuilder tabItemBuilder) {
        View voiceButton = this.voiceTabBar.createVoiceView(context);
        voiceButton.setTag(tabItemBuilder.getTag());
        // A weighted share of the bar like the tabs beside it (a MATCH_PARENT width took the whole
        // row and left the tabs 0 wide), with a fixed height from home_bar_speech_height.
        voiceButton.setLayoutParams(new LinearLayout.LayoutParams(0, context.getResources().getDimensionPixelSize(R.dimen.home_bar_speech_height), 1.0f));
        return voiceButton;
    }

    private View createTtsTabView(Context context, TabItemBuilder tabItemBuilder) {
        HomeTabTTSItemView ttsItemView = new HomeTabTTSItemView(context);
        // Unlike the plain tabs, the TTS view is handed the controller itself.
        ttsItemView.bind(tabItemBuilder, this.useDefaultTabText, this);
        ttsItemView.setTag(tabItemBuilder.getTag());
        ttsItemView.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));
        return ttsItemView;
    }

    /**
     * Only plain bottom tabs get a TabClickListener here. It wraps this controller, so their
     * clicks can reach onTabClicked.
     */
    private View createBottomNavItemView(Context context, TabItemBuilder tabItemBuilder) {
        BottomNavigationItemView item = new BottomNavigationItemView(context);
        item.bind(tabItemBuilder, this.useDefaultTabText);
        item.setTag(tabItemBuilder.getTag());
        item.setTabOnClickListener(new TabClickListener(this));
        return item;
    }

    public void onTabsShown() {
    }

    /**
     * Only a back-key down event is handled, and only by the voice bar. Its result says whether
     * the key was consumed; every other key returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == MotionEvent.ACTION_DOWN && this.voiceTabBar != null) {
            return this.voiceTabBar.onBackPressed();
        }
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public void selectTab(String tabTag) {
        this.tabHost.setCurrentTabByTag(tabTag);
    }

    /**
     * Both the tab host and the voice bar get the same hint. voiceTabBar is only set by init, so
     * these callbacks need init first.
     */
    public void onFragmentHidden(FragmentTransaction ft) {
        this.tabHost.setUserVisibleHint(false);
        this.voiceTabBar.setUserVisibleHint(false);
    }

    public void onFragmentShown(FragmentTransaction ft) {
        this.tabHost.setUserVisibleHint(true);
        this.voiceTabBar.setUserVisibleHint(true);
    }

    /**
     * The statistic is sent before the RxBus post, so the UBC event is recorded first.
     */
    public void onTabClicked(String fromTab, String toTab, String clickSource) {
        TabClickData tabClickData = new TabClickData();
        tabClickData.fromTab = fromTab;
        tabClickData.toTab = toTab;
        tabClickData.clickSource = clickSource;
        sendTabClickStat(tabClickData);
        RxBus.post(tabClickData);
    }

    /**
     * fromTab must not be null, because a switch on a null String throws NullPointerException; the
     * filter predicates themselves accept null. As an example, Feed to Video at home state 0 sends
     * {"from":"home","type":"tab_clk_home","source":"home","value":"tab"}.
     */
    private void sendTabClickStat(TabClickData tabClickData) {
        if (tabClickData != null) {
            // Reclicks on Video, Follow or Persional, and Feed reclicks from the home-refresh
            // source at home state 0, are not reported.
            if (!isHomeRefreshClick(tabClickData) && !isVideoReclick(tabClickData) && !isFollowReclick(tabClickData) && !isPersonalReclick(tabClickData)) {
                String fromTab = tabClickData.fromTab;
                String toTab = tabClickData.toTab;
                String clickSource = tabClickData.clickSource;
                JSONObject jsonObject = new JSONObject();
                String source = "";
                String type = "tab_clk_home";
                String value = "";
                // Keyed on the origin tab only; toTab matters only in the Feed branch. String
                // cases match by value, so the default's position ahead of VideoMini changes
                // nothing.
                switch (fromTab) {
                    case "Feed":
                        type = "tab_clk_home";
                        // Example: a Feed reclick with the home-refresh source at home state 1
                        // passes the filter and sends source "feed" with value "home_refresh".
                        source = TabController.INSTANCE.getHomeState() == 0 ? "home" : "feed";
                        // Leaving Feed reports "tab". A Feed reclick reports a value only for the
                        // go-home case, the badge-refresh source or the home-refresh source.
                        if (!TextUtils.equals(fromTab, toTab)) {
                            value = "tab";
                            break;
                        } else if (isGoHomeClick(tabClickData)) {
                            value = "home";
                            break;
                        } else if (TextUtils.equals(clickSource, "home_tab_click_badge_refresh")) {
                            value = "refresh";
                            break;
                        } else if (TextUtils.equals(clickSource, "home_tab_click_home_refresh")) {
                            value = "home_refresh";
                            break;
                        }
                        // A Feed reclick that fits none of these cases (for example, the go-home
                        // source at state 0 on channel "1") is still reported, with a source but
                        // no value.
                        break;
                    case "Video":
                        type = "tab_clk_video";
                        source = "";
                        value = "";
                        break;
                    case "Follow":
                        type = "tab_clk_follow";
                        source = "";
                        value = "";
                        break;
                    case "Persional":
                        type = "tab_clk_me";
                        source = "";
                        value = "";
                        break;
                    default:
                        type = "tab_clk_home";
                        source = "";
                        value = "";
                        break;
                    case "VideoMini":
                        type = "tab_clk_mini_video";
                        source = "";
                        value = "";
                        break;
                }
                try {
                    jsonObject.put("from", "home");
                    jsonObject.put("type", type);
                    // Empty fields are left out, so every tab other than Feed sends only "from"
                    // and "type".
                    if (!TextUtils.isEmpty(source)) {
                        jsonObject.put("source", source);
                    }
                    if (!TextUtils.isEmpty(value)) {
                        jsonObject.put("value", value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (AppContextHolder.DEBUG) {
                    Log.d("dht", "底部tab 点击UBC = " + jsonObject.toString());
                }
                UBC.onEvent("505", jsonObject.toString());
                // A Video click also sends a separate video channel event, after the main event.
                if ("tab_clk_video".equals(type)) {
                    VideoDetailUbcUtils.sendVideoChannelEvent("videoTab");
                }
            }
        }
    }

    /**
     * Sends UBC event 179 with fixed type and from values; it runs when the Persional tab is
     * reselected through the static hook.
     */
    private void reportPersonalTab() {
        HashMap<String, String> ubcMap = new HashMap<>();
        ubcMap.put("type", "personal");
        ubcMap.put("from", "ditab");
        UBC.onEvent("179", ubcMap);
    }

    /**
     * True for a Feed reclick from the go-home source, unless the feed is already at home state 0
     * on channel "1". For example, state 1 on any channel gives true, and so does state 0 on
     * channel "2".
     */
    public static boolean isGoHomeClick(TabClickData tabClickData) {
        return TextUtils.equals(tabClickData.fromTab, tabClickData.toTab) && TextUtils.equals(tabClickData.fromTab, "Feed") && TextUtils.equals(tabClickData.clickSource, "home_tab_click_go_home") && (TabController.INSTANCE.getHomeState() != 0 || !TextUtils.equals(TabController.INSTANCE.getCurrentChannelId(), "1"));
    }

    /**
     * True for a Feed reclick from the home-refresh source only at home state 0; sendTabClickStat
     * drops these clicks.
     */
    public static boolean isHomeRefreshClick(TabClickData tabClickData) {
        return TextUtils.equals(tabClickData.fromTab, tabClickData.toTab) && TextUtils.equals(tabClickData.fromTab, "Feed") && TextUtils.equals(tabClickData.clickSource, "home_tab_click_home_refresh") && TabController.INSTANCE.getHomeState() == 0;
    }

    public static boolean isFollowReclick(TabClickData tabClickData) {
        return TextUtils.equals(tabClickData.fromTab, "Follow") && TextUtils.equals(tabClickData.toTab, "Follow");
    }

    public static boolean isPersonalReclick(TabClickData tabClickData) {
        return TextUtils.equals(tabClickData.fromTab, "Persional") && TextUtils.equals(tabClickData.toTab, "Persional");
    }

    public static boolean isVideoReclick(TabClickData tabClickData) {
        return TextUtils.equals(tabClickData.fromTab, "Video") && TextUtils.equals(tabClickData.toTab, "Video");
    }

    /**
     * Unlike isHomeRefreshClick, this check ignores the home state, so it is true for any Feed
     * reclick from the home-refresh source.
     */
    public static boolean isFeedHomeRefreshReclick(TabClickData tabClickData) {
        return TextUtils.equals(tabClickData.fromTab, "Feed") && TextUtils.equals(tabClickData.toTab, "Feed") && TextUtils.equals(tabClickData.clickSource, "home_tab_click_home_refresh");
    }

    /**
     * The switch defaults to 0. A debug build with the panel's mini-video switch on forces mode 1.
     * Mode 1 tries a mini-video tab, mode 2 gives a TTS tab, and any other value (for example 3)
     * gives Follow.
     */
    private void setupTabItem(Context context, TabItemBuilder tabItemBuilder) {
        int mode = AppConfig.getInstance().getSwitch("home_page_tab_switch", 0);
        if (AppContextHolder.DEBUG && DebugPanelView.getMiniVideoTabSwitch()) {
            mode = 1;
        }
        switch (mode) {
            case 1:
                setupVideoMiniTab(context, tabItemBuilder);
                return;
            case 2:
                String ttsText = this.useDefaultTabText ? context.getString(R.string.home_tab_item_tts) : FeedTabLabels.getInstance().getTtsLabel();
                // The TTS tab uses the same normal icon for both states and hosts an
                // EmptyNewsDetailFragment.
                tabItemBuilder.setTag("TTS").setText(ttsText).setIconResId(R.drawable.home_tab_tts_normal).setSelectedIconResId(R.drawable.home_tab_tts_normal).setNormalTextColor(R.color.home_tab_text_nomal_color).setSelectedTextColor(R.color.home_tab_text_checked_color).setFragmentClass(EmptyNewsDetailFragment.class);
                return;
            default:
                String attentionText = this.useDefaultTabText ? context.getString(R.string.home_tab_item_attention) : FeedTabLabels.getInstance().getFollowLabel();
                tabItemBuilder.setTag("Follow").setText(attentionText).setIconResId(R.drawable.home_tab_attention_page_normal).setSelectedIconResId(R.drawable.home_tab_attention_page_pressed).setNormalTextColor(R.color.home_tab_text_nomal_color).setSelectedTextColor(R.color.home_tab_text_checked_color).setFragmentClass(AttentionFragment.class);
                return;
        }
    }

    /**
     * A mini-video tab is used only when VideoPlayConfig allows its icon; otherwise this falls
     * back to the same Follow tab as the default mode.
     */
    private void setupVideoMiniTab(Context context, TabItemBuilder tabItemBuilder) {
        if (VideoPlayConfig.isIconEnabled()) {
            String videoMiniText = this.useDefaultTabText ? context.getString(R.string.home_tab_item_video_mini) : FeedTabLabels.getInstance().getMiniVideoLabel();
            tabItemBuilder.setTag("VideoMini").setText(videoMiniText).setIconResId(R.drawable.home_tab_mini_video_page_normal).setSelectedIconResId(R.drawable.home_tab_mini_video_page_pressed).setNormalTextColor(R.color.home_tab_text_nomal_color).setSelectedTextColor(R.color.home_tab_text_checked_color).setFragmentClass(MiniVideoFragment.class);
            return;
        }
        String attentionText = this.useDefaultTabText ? context.getString(R.string.home_tab_item_attention) : FeedTabLabels.getInstance().getFollowLabel();
        tabItemBuilder.setTag("Follow").setText(attentionText).setIconResId(R.drawable.home_tab_attention_page_normal).setSelectedIconResId(R.drawable.home_tab_attention_page_pressed).setNormalTextColor(R.color.home_tab_text_nomal_color).setSelectedTextColor(R.color.home_tab_text_checked_color).setFragmentClass(AttentionFragment.class);
    }

    /**
     * A linear scan over the built tabs. A null or empty tag returns false, and tabItems must
     * already be filled by init.
     */
    public boolean hasTab(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        int count = this.tabItems.size();
        for (int i = 0; i < count; i++) {
            if (TextUtils.equals(this.tabItems.get(i).getTag(), tag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Forwarded only to the voice bar; before init the null check makes this do nothing.
     */
    public void onNightModeChanged(boolean night) {
        if (this.voiceTabBar != null) {
            this.voiceTabBar.onNightModeChanged(night);
        }
    }
}
