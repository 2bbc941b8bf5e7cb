package com.baidu.searchbox.home.tab;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab bar's tabs and their tags: home (feed), follow, channels and personal center, in
 * that order. The tags are the ones the tab controller and MainContext.switchToTabByTag use.
 */
public class HomeTabUtils {
    private static final String TAG_HOME = "Feed";
    private static final String TAG_FOLLOW = "Follow";
    private static final String TAG_CHANNEL = "Channel";
    private static final String TAG_PERSONAL = "Persional";

    /**
     * Builds the items from the current resources, so a theme change is seen on the next call.
     * The home tab also gets its look for the feed state: the pressed icon and "refresh".
     */
    public static List<HomeTabItem> getTabItems(Context context) {
        Resources res = context.getResources();
        int textColor = res.getColor(R.color.home_tab_text_nomal_color);
        List<HomeTabItem> items = new ArrayList<>(4);
        items.add(new HomeTabItem(TAG_HOME, res.getDrawable(R.drawable.home_tab_home_page_normal),
                res.getString(R.string.home_tab_item_home_page), textColor, null,
                res.getDrawable(R.drawable.home_tab_home_page_pressed),
                res.getString(R.string.home_tab_item_refresh)));
        items.add(new HomeTabItem(TAG_FOLLOW, res.getDrawable(R.drawable.home_tab_attention_page_normal),
                res.getString(R.string.home_tab_item_attention), textColor, null, null, null));
        items.add(new HomeTabItem(TAG_CHANNEL, null, res.getString(R.string.home_tab_item_channel),
                textColor, null, null, null));
        items.add(new HomeTabItem(TAG_PERSONAL, res.getDrawable(R.drawable.home_tab_personal_normal),
                res.getString(R.string.home_tab_item_personal_page), textColor, null, null, null));
        return items;
    }

    /**
     * The bar's background: plain white, read from the current resources.
     */
    public static Drawable getTabWidgetBackground() {
        return new ColorDrawable(AppContextHolder.getAppContext().getResources()
                .getColor(R.color.white));
    }

    public static String getHomeTabTag() {
        return TAG_HOME;
    }

    public static String getFollowTabTag() {
        return TAG_FOLLOW;
    }

    public static String getPersonalTabTag() {
        return TAG_PERSONAL;
    }

    public static boolean isHomeTag(String tag) {
        return TextUtils.equals(tag, TAG_HOME);
    }

    public static boolean isAttentionTag(String tag) {
        return TextUtils.equals(tag, TAG_FOLLOW);
    }

    public static boolean isChannelTag(String tag) {
        return TextUtils.equals(tag, TAG_CHANNEL);
    }

    public static boolean isPersonalCenterTag(String tag) {
        return TextUtils.equals(tag, TAG_PERSONAL);
    }
}
