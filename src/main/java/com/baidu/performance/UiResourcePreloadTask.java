/*
 * Loads a fixed list of drawables into the DrawableResourceUtils preloaded set: home tab icons,
 * home header and search box images, skin icons listed by the skin provider, feed images, and
 * weather icons chosen by the active theme. It is submitted by UiResourceUtil.preloadUIResources
 * to the background executor and runs as one sequence on that thread. SpeedStats start and end
 * records bracket the run, and debug builds add a trace section and a timing log. When skin icons
 * are listed, the task first registers a PreloadDrawableProvider so skin lookups read from the
 * same set. The run ends with UiResourceUtil.cleanCache.
 */
package com.baidu.performance;

import android.os.Trace;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.R;
import com.baidu.searchbox.theme.ThemeDataManager;
import com.baidu.searchbox.theme.ThemeDataEntity;
import com.baidu.searchbox.util.DrawableResourceUtils;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.voicesearch.middleware.skin.SkinResourceProvider;

import java.util.List;

public final class UiResourcePreloadTask implements Runnable {
    public static Interceptable $ic;

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(31559, this) == null) {
            // The start and end records bracket the whole run, including the final cleanCache
            // call.
            SpeedStats.getInstance().recordPreloadResourceStart();
            if (UiResourceUtil.DEBUG) {
                // The begin and end calls are gated by the same constant on the same thread, so
                // they are opened and closed together.
                Trace.beginSection("preloadUIResources");
            }
            // Lowers the priority of the executor thread running this task; the setting stays on
            // that thread after run returns.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            long startTime = System.currentTimeMillis();
            // preload home tab icons
            DrawableResourceUtils.preloadDrawable(R.drawable.home_tab_home_page_normal);
            DrawableResourceUtils.preloadDrawable(R.drawable.home_tab_home_page_pressed);
            DrawableResourceUtils.preloadDrawable(R.drawable.home_tab_video_normal);
            DrawableResourceUtils.preloadDrawable(R.drawable.home_tab_attention_page_normal);
            DrawableResourceUtils.preloadDrawable(R.drawable.home_tab_personal_normal);

            // preload Home Screen resources
            DrawableResourceUtils.preloadNamedDrawable(R.drawable.home_header_logo_classic,
                    "home_header_logo_classic");
            DrawableResourceUtils.preloadNamedDrawable(R.drawable.home_header_logo,
                    "home_header_logo");
            DrawableResourceUtils.preloadNamedDrawable(R.drawable.searchbox_image_search_icon,
                    "searchbox_image_search_icon");
            DrawableResourceUtils.preloadNamedDrawable(R.drawable.sbox_bg_default_classic,
                    "sbox_bg_default_classic");
            DrawableResourceUtils.preloadNamedDrawable(R.drawable.sbox_bg_default_classic_new,
                    "sbox_bg_default_classic_new");
            DrawableResourceUtils.preloadNamedDrawable(R.drawable.sbox_bg_default_theme_default,
                    "sbox_bg_default_theme_default");

            SkinResourceProvider provider = SkinResourceProvider.getInstance();
            // A null or empty list skips both the fallback registration and the loop.
            List<Integer> skinresIds = provider.getPreloadIconIds();
            if (skinresIds != null && skinresIds.size() > 0) {
                // The fallback is set before the ids are loaded, so skin lookups can reach the
                // preloaded set while the loop is still filling it.
                provider.setFallbackProvider(new PreloadDrawableProvider(this));
                for (Integer id : skinresIds) {
                    DrawableResourceUtils.preloadDrawable(id);
                }
            }
            // preload feed tts button bg
            DrawableResourceUtils.preloadDrawable(R.drawable.feed_tab_tts_button_bg);
            DrawableResourceUtils.preloadDrawable(R.drawable.feed_tab_left_shadow_icon);
            DrawableResourceUtils.preloadDrawable(R.drawable.feed_tab_right_shadow_icon);

            DrawableResourceUtils.preloadDrawable(R.drawable.white_shimmer_loading);
            // preload new feed unlike drawable
            DrawableResourceUtils.preloadDrawable(R.drawable.feed_img_default_icon_cu);
            DrawableResourceUtils.preloadDrawable(R.drawable.feed_unlike_btn_icon_cu);
            DrawableResourceUtils.preloadDrawable(R.drawable.feed_video_play);
            DrawableResourceUtils.preloadDrawable(R.drawable.feed_video_tips_play);
            DrawableResourceUtils.preloadDrawable(R.drawable.feed_video_tips_bg);
            // popup tab resource
            DrawableResourceUtils.preloadDrawable(R.drawable.ns_navigation_entrance_classic_selector);

            // prelaod weather icon
            ThemeDataEntity themeData = ThemeDataManager.getInstance().getActiveTheme();
            // Classic variants are used in classic mode, when no theme is active, or when
            // useClassicLook returns true; any other active theme gets the transparent variants.
            boolean isDefaultTheme = ThemeDataManager.isClassicMode() || themeData == null || ThemeDataManager.useClassicLook();
            if (isDefaultTheme) {
                DrawableResourceUtils.preloadDrawable(R.drawable.home_feed_header_weather_location_pick_selector);
                DrawableResourceUtils.preloadDrawable(R.drawable.home_feed_header_weather_location_tip);
                DrawableResourceUtils.preloadDrawable(R.drawable.weather_spacing_line_classic);
            } else {
                DrawableResourceUtils.preloadDrawable(R.drawable.home_feed_header_weather_location_pick_transparent_selector);
                DrawableResourceUtils.preloadDrawable(R.drawable.home_feed_header_weather_location_tip_transparent);
                DrawableResourceUtils.preloadDrawable(R.drawable.weather_spacing_line_trans);
            }

            // preload searchbox resource
            DrawableResourceUtils.preloadDrawable(R.drawable.searchbox_baidu_logo);
            DrawableResourceUtils.preloadDrawable(R.drawable.searchbox_background_new);
            DrawableResourceUtils.preloadDrawable(R.drawable.searchbox_background_old);

            // The cost is wall-clock milliseconds: a start of 1000 and an end of 1180 log cost =
            // 180.
            long endTime = System.currentTimeMillis();
            if (UiResourceUtil.DEBUG) {
                Log.d("PreloadUIResUtil", "startTime = " + startTime + " , endtTime = " + endTime + " , cost = " + (endTime - startTime));
            }
            // If no earlier cleanCache call has set the flag, this call only sets it. Otherwise
            // clearDrawableCache and clearCachedTheme run here, at the very end of the run.
            UiResourceUtil.cleanCache();
            if (UiResourceUtil.DEBUG) {
                Trace.endSection();
            }
            SpeedStats.getInstance().recordPreloadResourceEnd();
        }
    }
}
