/*
 * Fades the home feed's search-related views in and out with alpha animations, and puts them back
 * to their resting state afterwards. Every public method first offers the call to the `$ic` hook,
 * then works on the home view from `AppContextHolder` only when it is a `HomeFeedView`. The flags
 * "sug_result_key" and "home_sug_key" in `PreferenceUtils` act as one-shot switches: showing or
 * restoring runs only when the flag is set, and it clears the flag as it runs. All fades go
 * through `animateView` into `animateViews`. Each view's animation keeps its final alpha, so
 * `resetFeedState` and the no-flag path of `restoreSearchAnimation` call `clearAnimation` to bring
 * views back.
 */
package com.baidu.searchbox.home.feed.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainContext;
import com.baidu.searchbox.home.feed.widget.HomeFeedView;
import com.baidu.searchbox.home.fragment.MainContextProvider;
import com.baidu.searchbox.theme.ThemeDataManager;
import com.baidu.searchbox.ui.HomeView;
import com.baidu.searchbox.ui.SearchBoxView;
import com.baidu.searchbox.util.PreferenceUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FeedSearchAnimator {
    // Hot-patch hook; when set, it may take over any method of this class.
    public static Interceptable $ic;

    /**
     * Fades the button over 90 ms and the container over 100 ms from opaque to transparent. Both
     * start together, so the listener sits on the container, whose animation ends last; the button
     * gets none.
     */
    public static void hideSearchViews(final View searchBtn, final View searchContainer,
                                    OnAnimationEndListener listener) {
        Interceptable interceptable = $ic;
        // A non-null result means the hook handled the call, and the body is skipped. Every method
        // below repeats this check with its own id.
        if (interceptable != null
                && interceptable.invokeLLL(19836, null, searchBtn, searchContainer, listener) != null) {
            return;
        }
        animateView(90, searchBtn, 1.0f, 0.0f, null);
        animateView(100, searchContainer, 1.0f, 0.0f, listener);
    }

    public static void showSearchViews(final View searchBtn, final View searchContainer,
                                    OnAnimationEndListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeLLL(19839, null, searchBtn, searchContainer, listener) != null) {
            return;
        }
        // The flag is read and reset in one step, so one set of "sug_result_key" allows exactly
        // one show. A second call returns early until the flag is set again.
        if (PreferenceUtils.getBoolean("sug_result_key", false)) {
            PreferenceUtils.putBoolean("sug_result_key", false);
        } else {
            return;
        }
        animateView(90, searchBtn, 0.0f, 1.0f, null);
        animateView(100, searchContainer, 0.0f, 1.0f, listener);
    }

    /**
     * Returns true only when an animation was started. This needs the source "bdbox_fdserch_txt"
     * and both the floating search box and the feed view. A false result means the listener was
     * not handed to any animation.
     */
    public static boolean consumeSearchIntent(Intent intent, OnAnimationEndListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(19838, null, intent, listener);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean consumed = false;
        HomeView homeView = AppContextHolder.getHomeView();
        if (intent != null && homeView != null && homeView instanceof HomeFeedView) {
            HomeFeedView feedView = (HomeFeedView)homeView;
            View feedBg = feedView.getHomeBackground();
            String searchSource = intent.getStringExtra("search_source");
            // A "home_box_txt" source, any other value, or a missing extra starts nothing and
            // leaves the result false.
            if (TextUtils.equals(searchSource, "home_box_txt")) {

            } else if (TextUtils.equals(searchSource, "bdbox_fdserch_txt")) {
                SearchBoxView searchBoxView = feedView.getFloatSearchBox();
                View hotBar = feedView.getFeedView();
                if (searchBoxView != null && hotBar != null) {
                    fadeOutSearchBox(searchBoxView, hotBar, feedBg, listener);
                    consumed = true;
                }
            }
        }

        return consumed;
    }

    /**
     * Needs a context that is a `MainContextProvider`, because the home state comes from its
     * `MainContext`. Without "home_sug_key" it resets the views and returns. With it, it clears
     * the flag and may fade the search box back in.
     */
    public static void restoreSearchAnimation(Context context, OnAnimationEndListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(19835, null, context, listener) != null) {
            return;
        }
        if (context != null && context instanceof MainContextProvider) {
            HomeView homeView = AppContextHolder.getHomeView();
            if (homeView != null && homeView instanceof HomeFeedView) {
                MainContext mainContext = ((MainContextProvider) context).getMainContext();
                final HomeFeedView feedView = (HomeFeedView)homeView;
                final View feedBg = feedView.getHomeBackground();
                // The no-flag branch does the same work as `resetFeedState`: background alpha back
                // to 1 and the fill-after animations removed.
                if (!PreferenceUtils.getBoolean("home_sug_key", false)) {
                    if (feedBg != null) {
                        feedBg.setAlpha(1.0f);
                    }
                    if (feedView != null) {
                        View hotBar = feedView.getFeedView();
                        if (hotBar != null) {
                            hotBar.clearAnimation();
                        }
                        SearchBoxView searchBox = feedView.getFloatSearchBox();
                        if (searchBox != null) {
                            View[] rightIconLayouts = searchBox.getRightIconLayout();
                            if (rightIconLayouts != null) {
                                for (final View v : rightIconLayouts) {
                                    v.clearAnimation();
                                }
                            }
                        }
                    }
                    return;
                } else {
                    PreferenceUtils.putBoolean("home_sug_key", false);
                }
                // Home state 0 leaves the views as they are, and 1 fades them in. The switch has
                // no default, so any other value does nothing, though the flag has already been
                // cleared.
                final int curState = mainContext.getHomeState();
                switch (curState) {
                case 0:
                  return;
                case 1:
                    SearchBoxView searchBoxView = feedView.getFloatSearchBox();
                    View feedViewBg = feedView.getFeedView();
                    if (searchBoxView != null && feedViewBg != null) {
                        fadeInSearchBox(searchBoxView, feedViewBg, feedBg, listener);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Acts only while "home_sug_key" is false, and unlike `restoreSearchAnimation` it never
     * changes the flag. When the flag is set, this call does nothing.
     */
    public static void resetFeedState(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(19841, null, context) != null) {
            return;
        }
        if (!PreferenceUtils.getBoolean("home_sug_key", false)) {
            HomeView homeView = AppContextHolder.getHomeView();
            if (homeView != null && homeView instanceof HomeFeedView) {
                final HomeFeedView feedView = (HomeFeedView)homeView;
                final View feedBg = feedView.getHomeBackground();
                    if (feedBg != null) {
                        feedBg.setAlpha(1.0f);
                    }
                    if (feedView != null) {
                        View hotBar = feedView.getFeedView();
                        if (hotBar != null) {
                            // Clearing the animation drops the alpha kept by `setFillAfter(true)`.
                            // Without it, a faded-out view would stay invisible.
                            hotBar.clearAnimation();
                        }
                        SearchBoxView searchBox = feedView.getFloatSearchBox();
                        if (searchBox != null) {
                            View[] rightIconLayouts = searchBox.getRightIconLayout();
                            if (rightIconLayouts != null) {
                                for (final View v : rightIconLayouts) {
                                    v.clearAnimation();
                                }
                            }
                        }
                    }
            }
        }
    }

    /**
     * Sets the root background's alpha to 0 at once, without animating it, unless the theme is in
     * classic mode. The feed view fades out over 90 ms and the right icon layouts over 100 ms. The
     * listener goes to the first non-null icon layout.
     */
    private static void fadeOutSearchBox(final SearchBoxView searchBoxView, final View feedViewBg,
            View rootBg, OnAnimationEndListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(19837, null,
                new Object[]{searchBoxView, feedViewBg, rootBg, listener}) != null) {
            return;
        }
        if (rootBg != null && !ThemeDataManager.isClassicMode()) {
            rootBg.setAlpha(0.0f);
        }
        animateView(90, feedViewBg, 1.0f, 0.0f, null);
        View[] contents = searchBoxView.getRightIconLayout();
        animateViews(100, contents, 1.0f, 0.0f, listener);
    }

    /**
     * Sets the background the same way as `fadeOutSearchBox`. Here the listener sits on the feed
     * view, and the icon layouts, which run for the same 100 ms, get none.
     */
    private static void fadeInSearchBox(final SearchBoxView searchBoxView, final View feedViewBg,
            View rootBg, OnAnimationEndListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(19840, null,
                new Object[]{searchBoxView, feedViewBg, rootBg, listener}) != null) {
            return;
        }
        if (rootBg != null && !ThemeDataManager.isClassicMode()) {
            rootBg.setAlpha(0.0f);
        }
        animateView(100, feedViewBg, 0.0f, 1.0f, listener);
        View[] contents = searchBoxView.getRightIconLayout();
        animateViews(100, contents, 0.0f, 1.0f, null);
    }

    /**
     * Wraps the single view in a one-element array. A null view therefore animates nothing, and
     * its listener is never attached.
     */
    private static void animateView(int duration, View view, float from, float to,
            OnAnimationEndListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(19833, null,
                new Object[]{duration, view, from, to, listener}) != null) {
            return;
        }
        animateViews(duration, new View[]{ view }, from, to, listener);
    }

    /**
     * A null or empty array returns before any listener is attached, so the caller's callback is
     * never handed to an animation.
     */
    private static void animateViews(int duration, View[] views, float from, float to,
            OnAnimationEndListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(19834, null,
                new Object[]{duration, views, from, to, listener}) != null) {
            return;
        }
        if (views == null || views.length <= 0) {
            return;
        }
        if (DEBUG) {
            Log.d(DEBUG_TAG, "alphaAnim: fromAlpha = " + from + " ; toAlpha = " + to);
        }
        // Only the first animated view reports the end of the animation.
        boolean setListener = true;
        // Null entries are skipped and do not use up the listener. For views {null, a, b}, the
        // listener attaches to a.
        for (int i = 0; i < views.length; ++i) {
            if (views[i] != null) {
                AlphaAnimation alphaAnim = new AlphaAnimation(from, to);
                alphaAnim.setDuration(duration);
                alphaAnim.setInterpolator(new LinearInterpolator());
                // With `false`, the set does not share an interpolator, so the alpha animation
                // keeps its own linear one.
                AnimationSet set = new AnimationSet(false);
                // Fill-after keeps the end alpha once the animation stops, for example 0 after a
                // fade-out, until `clearAnimation` is called.
                set.setFillAfter(true);
                set.addAnimation(alphaAnim);
                if (setListener) {
                    // The wrapper is created even when `listener` is null, as for the button and
                    // icon fades above.
                    set.setAnimationListener(new FeedAnimationListener(listener));
                    setListener = false;
                }
                views[i].startAnimation(set);
            }
        }
    }

    /**
     * Callback handed down through the fade methods and attached to at most one animation per
     * `animateViews` call.
     */
    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    /**
     * Enables the alpha log in `animateViews`.
     */
    private static final boolean DEBUG = AppContextHolder.DEBUG;
    private static final String DEBUG_TAG = "animate_tag";
}
