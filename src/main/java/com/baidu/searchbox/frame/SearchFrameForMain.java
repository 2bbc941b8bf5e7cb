/*
 * Hosts the search frame inside the main screen and turns search-box commands into browser
 * searches, direct URL visits, or the debug and feedback screens. The MainContext given at
 * construction does the closing, and the given Intent replaces the base frame's intent source.
 * Each overriding or private method first checks the shared static $ic. If $ic is set and its call
 * returns non-null, that result is used, or the body below is skipped. Commands reach the handlers
 * through the FloatModeHandler built in createCommandListener, and the static ...For methods
 * forward to the private handlers.
 */
package com.baidu.searchbox.frame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.baidu.browser.framework.WindowCacheManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainContext;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.browser.BrowserLauncher2;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.database.PrivateModeControl;
import com.baidu.searchbox.feedback.onekey.OnekeyUploadActivity;
import com.baidu.searchbox.search.BootTimeTracker;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.search.sug.SugStatsHelper;
import com.baidu.searchbox.tools.develop.DebugMainActivity;
import com.baidu.searchbox.ui.FloatSearchBoxLayout;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchFrameForMain extends SearchFrameBase {
    /**
     * Shared by all instances. While it is null, each method below runs its own body.
     */
    public static Interceptable $ic;
    public Intent mIntent;
    public MainContext mMainFragment;

    /**
     * These static forwarders give code holding only a frame reference a way into the private
     * handlers. They add no checks of their own.
     */
    public static void executeSearchFor(SearchFrameForMain searchFrame, FloatSearchBoxLayout.SearchState searchState) {
        searchFrame.executeSearch(searchState);
    }

    public static void executeVisitFor(SearchFrameForMain searchFrame, FloatSearchBoxLayout.SearchState searchState) {
        searchFrame.executeVisit(searchState);
    }

    public static void openDebugMainFor(SearchFrameForMain searchFrame, FloatSearchBoxLayout.SearchState searchState) {
        searchFrame.openDebugMain(searchState);
    }

    public static void openOnekeyUploadFor(SearchFrameForMain searchFrame, FloatSearchBoxLayout.SearchState searchState) {
        searchFrame.openOnekeyUpload(searchState);
    }

    /**
     * Stores the fragment used by finish and the intent returned by getIntent. Neither is checked
     * here, so both must be non-null before finish or executeVisit runs.
     */
    public SearchFrameForMain(Activity activity, Bundle savedInstanceState, MainContext mainFragment, Intent intent) {
        super(activity, savedInstanceState);
        this.mMainFragment = mainFragment;
        this.mIntent = intent;
    }

    @Override // com.baidu.searchbox.frame.SearchFrameBase
    public void initInputMethodView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(17778, this) == null) {
            // The start time is taken only when GLOBAL_DEBUG is on. Otherwise 0 is stored and
            // never read, because the cost log below sits under the same flag.
            long startTime = AppContextHolder.GLOBAL_DEBUG ? SystemClock.uptimeMillis() : 0L;
            super.initInputMethodView();
            // This wall-clock time, taken after the base init, is what gets recorded with the
            // preset query. It is separate from the uptime clock used for the debug cost.
            long initTime = System.currentTimeMillis();
            // Browser warm-up and preload happen only when the base class allows prefetch.
            if (isPrefetchAllowed()) {
                WindowCacheManager.getInstance().prepareBrowserAndPreload(getContext());
            }
            BootTimeTracker.getInstance().recordWindowInit(getPresetQuery(), initTime);
            if (AppContextHolder.GLOBAL_DEBUG) {
                Log.i("Log Speed", "init SearchFrameForMain cost:" + (SystemClock.uptimeMillis() - startTime) + "ms");
            }
        }
    }

    @Override // com.baidu.searchbox.frame.SearchFrameBase
    public void finish() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(17793, this) == null) {
            this.mMainFragment.finishSearchFrame();
        }
    }

    @Override // com.baidu.searchbox.frame.SearchFrameBase
    public boolean isFinishing() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // With no interceptor result, this always reports false.
        return (interceptable == null || (invokeV = interceptable.invokeV(17797, this)) == null) ? false : invokeV.booleanValue;
    }

    @Override // com.baidu.searchbox.frame.SearchFrameBase
    public FloatSearchBoxLayout.CommandListener createCommandListener() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // By default, each call builds a new FloatModeHandler bound to this frame.
        return (interceptable == null || (invokeV = interceptable.invokeV(17779, this)) == null) ? new FloatModeHandler(this) : (FloatSearchBoxLayout.CommandListener) invokeV.objValue;
    }

    private void executeSearch(FloatSearchBoxLayout.SearchState searchState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17777, this, searchState) == null) {
            // A fresh map is made for each search. addSearchParams fills it before it goes with
            // the query to launchBrowser, and the open is reported only after the launch call.
            HashMap<String, String> extParams = new HashMap<>();
            addSearchParams(extParams);
            launchBrowser(searchState.query, extParams);
            reportSearchOpen();
        }
    }

    private void executeVisit(FloatSearchBoxLayout.SearchState params) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17788, this, params) == null) {
            if (AppContextHolder.DEBUG) {
                Log.i("SearchFrameForMain", "executeVisitCommand url:" + params.query);
            }
            String requestURL = params.query;
            // History is skipped when private mode keeps no history, but the visit is still
            // reported and launched.
            if (!PrivateModeControl.isNoHistory(getContext())) {
                SearchManager.addHistory(requestURL, getContext());
            }
            // The report payload is a one-key JSON object, for example {"query":"abc"}. If put
            // fails, the error is printed only in debug and "{}" is sent.
            JSONObject extParams = new JSONObject();
            try {
                extParams.put("query", requestURL);
            } catch (JSONException e) {
                if (AppContextHolder.DEBUG) {
                    e.printStackTrace();
                }
            }
            SearchManager.reportVisit(extParams.toString());
            // The raw query is fixed up, trimmed, and given a scheme when it needs one. The final
            // URL is what gets opened and logged, and the raw query is passed beside it.
            String url = Utility.fixUrl(requestURL);
            String finalUrl = Utility.addSchemeIfNeed(url.trim());
            // Whether the frame came from multi-window is read from the constructor's intent
            // through getIntent, defaulting to false.
            boolean fromMultiWindow = getIntent().getBooleanExtra("EXTRA_FROM_MULTI_WINDOW", false);
            SugStatsHelper.handleIncognitoSwitch(getIntent(), mMainContext, this.incognitoSwitch);
            BrowserLauncher2.launchUrl(getContext(), finalUrl, params.query, fromMultiWindow);
            // The frame is closed through the main fragment right after the launch, before the
            // statistics event is sent.
            finish();
            StatisticsHelper.onEvent(getSearchApplication(), "010225", finalUrl);
        }
    }

    private void openDebugMain(FloatSearchBoxLayout.SearchState searchState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17790, this, searchState) == null) {
            Intent intent = new Intent();
            intent.setClass(getContext(), DebugMainActivity.class);
            // Started from the owning activity with no extras. The search state is not read.
            this.mActivity.startActivity(intent);
        }
    }

    private void openOnekeyUpload(FloatSearchBoxLayout.SearchState searchState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17792, this, searchState) == null) {
            Intent intent = new Intent();
            intent.setClass(getContext(), OnekeyUploadActivity.class);
            this.mActivity.startActivity(intent);
            // The four slide animations are set as the next pending transition after the activity
            // is started.
            BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }
    }

    @Override // com.baidu.searchbox.frame.SearchFrameBase
    protected Intent getIntent() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Returns the intent given to the constructor unless the interceptor supplies one.
        return (interceptable == null || (invokeV = interceptable.invokeV(17795, this)) == null) ? this.mIntent : (Intent) invokeV.objValue;
    }
}
