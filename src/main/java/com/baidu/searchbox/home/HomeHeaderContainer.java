/*
 * Header of the home tab, holding the navigation entrance icon and the weather view. It starts
 * invisible and inflates its children on the first onResume, then shows itself and resumes the
 * weather view each time. Theme changes go through updateThemeIcons, which is called directly with
 * the current classic-look setting and also through the listener returned by
 * getThemeApplyListener.
 */
package com.baidu.searchbox.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.searchbox.R;
import com.baidu.searchbox.home.feed.widget.weather.HomeWeatherView;
import com.baidu.searchbox.theme.ThemeApplyListener;
import com.baidu.searchbox.theme.ThemeDataManager;
import com.baidu.searchbox.ui.drawable.DrawableLoader;
import com.baidu.searchbox.util.DrawableResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页Tab头部View，存放导航入口和天气view
 *
 */
public class HomeHeaderContainer extends RelativeLayout{

    public ImageView navigationEntranceView;
    public HomeWeatherView weatherView;

    public HomeHeaderContainer(Context context) {
        super(context);
        init();
    }

    public HomeHeaderContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeHeaderContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Kept hidden until onResume inflates the children, so an empty header is never shown.
        setVisibility(INVISIBLE);
    }

    /**
     * 进入首页Tab时调用
     */
    public void onResume() {
        // Inflation runs while either reference is still null; after that, onResume only shows the
        // header and resumes the weather view.
        if(navigationEntranceView == null || weatherView == null) {
            LayoutInflater.from(getContext()).inflate(R.layout.home_header_container, this);

            navigationEntranceView = (ImageView)findViewById(R.id.home_ns_navigation_entrance_view);
            updateThemeIcons(ThemeDataManager.useClassicLook());

            weatherView = (HomeWeatherView)findViewById(R.id.home_header_weather_view);

            View navigationEntranceRoot = findViewById(R.id.ns_navigation_entrance_root);
            if(navigationEntranceRoot != null) {
                navigationEntranceRoot.setOnClickListener(new HomeNavigationClickListener(this));
            }
        }

        setVisibility(VISIBLE);
        // Assumes the inflated layout contains the weather view, since it is used without a null
        // check.
        weatherView.onViewResume();
    }

    /**
     * Source "x" gives {"from":"home","source":"x"}; on JSONException an empty string is returned.
     */
    String buildNavigationJson(String source) {
        String json = "";
        JSONObject object = new JSONObject();
        try {
            object.put("from", "home");
            object.put("source", source);
            json = object.toString();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return json;
    }

    /**
     * 离开首页Tab时调用（当前没有使用逻辑）
     */
    public void onPause() {
    }

    /**
     * Prefers the theme's drawable and falls back to the bundled resource when the theme has none;
     * before onResume inflates the views, both null checks make this do nothing.
     */
    void updateThemeIcons(boolean useClassicLook) {
        if(navigationEntranceView != null) {
            Drawable entranceDrawable = null;
            if (useClassicLook) {
                entranceDrawable = DrawableResourceUtils.getThemedDrawable(R.drawable.ns_navigation_entrance_classic_selector);
                if (entranceDrawable == null) {
                    entranceDrawable = DrawableLoader.load(getResources(), R.drawable.ns_navigation_entrance_classic_selector);
                }
            } else {
                entranceDrawable = DrawableResourceUtils.getThemedDrawable(R.drawable.ns_navigation_entrance_themed_selector);
                if (entranceDrawable == null) {
                    entranceDrawable = DrawableLoader.load(getResources(), R.drawable.ns_navigation_entrance_themed_selector);
                }
            }
            navigationEntranceView.setImageDrawable(entranceDrawable);
        }

        if(weatherView != null) {
            weatherView.onThemeChanged(useClassicLook);
        }
    }

    /**
     * Each call returns a new listener bound to this header.
     */
    public ThemeApplyListener getThemeApplyListener() {
        return new HomeHeaderContainerThemeListener(this);
    }
}
