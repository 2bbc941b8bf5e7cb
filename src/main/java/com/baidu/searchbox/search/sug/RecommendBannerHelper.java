/*
 * Holds two static helpers for the suggestion screen. The first consumes a voice search intent and
 * hands its extras to VoiceSearchClickListener. The second fills and shows a banner that promotes
 * the input-method app. The banner's action and exit buttons get BannerActionClickListener and
 * BannerExitClickListener, and both hold the same popup so either one can close it.
 */
package com.baidu.searchbox.search.sug;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.android.ext.widget.PopupWindow;
import com.baidu.searchbox.R;
import com.baidu.searchbox.VoiceSearchClickListener;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class RecommendBannerHelper {
    public static Interceptable $ic;

    /**
     * Returns true only after launching voice search. A null intent or a different action returns
     * false and leaves the intent untouched.
     */
    public static boolean handleVoiceSearchIntent(Intent intent, Activity activity) {
        InterceptResult invokeLL;
        if (!($ic == null || (invokeLL = $ic.invokeLL(43450, null, intent, activity)) == null)) {
            return invokeLL.booleanValue;
        }
        // TextUtils.equals accepts a null action, so an intent without an action simply returns
        // false.
        if (intent == null || !TextUtils.equals("com.baidu.searchbox.voicesearch", intent.getAction())) {
            return false;
        }
        // Missing extras arrive as null, or as false for the two booleans, and are passed on
        // unchanged.
        String corpusSrc = intent.getStringExtra("extra_key_query");
        String[] suggestStrings = intent.getStringArrayExtra("extra_key_suggestions");
        boolean fromSearchBar = intent.getBooleanExtra("extra_key_is_from_widget", false);
        boolean isForNewWindow = intent.getBooleanExtra("EXTRA_URL_NEW_WINDOW", false);
        String corpusId = intent.getStringExtra("extra_corpus_no");
        // The five extras are stripped before the intent is forwarded, so launchVoiceSearch gets
        // them only as arguments.
        intent.removeExtra("extra_key_query");
        intent.removeExtra("extra_key_suggestions");
        intent.removeExtra("extra_key_is_from_widget");
        intent.removeExtra("EXTRA_URL_NEW_WINDOW");
        intent.removeExtra("extra_corpus_no");
        VoiceSearchClickListener.launchVoiceSearch(activity, intent, corpusSrc, suggestStrings, fromSearchBar, isForNewWindow, corpusId);
        return true;
    }

    /**
     * Replaces the popup's content with a freshly inflated banner on every call and shows it
     * relative to bannerAnchor. The listeners below then bind to the new views.
     */
    public static void showRecommendBanner(boolean isImeInstalled, Activity activity, PopupWindow bannerPopup, View bannerAnchor) {
        if ($ic == null || $ic.invokeCommon(43449, null, new Object[]{Boolean.valueOf(isImeInstalled), activity, bannerPopup, bannerAnchor}) == null) {
            // Logs the banner impression before any view work.
            StatisticsHelper.onEvent(activity, "010226");
            bannerPopup.setInputMethodMode(1);
            bannerPopup.setContentView(LayoutInflater.from(activity).inflate(R.layout.recommend_banner_view, null, false));
            bannerPopup.setWidth(-1);
            bannerPopup.setHeight(-2);
            bannerPopup.setTouchable(true);
            bannerPopup.setOutsideTouchable(false);
            bannerPopup.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(17170445)));
            // The popup is shown before the texts and listeners are set. They go onto the content
            // view that setContentView already installed, so they take effect on the visible
            // banner.
            bannerPopup.showAtLocation(bannerAnchor, 80, 0, 0);
            ((TextView) bannerPopup.getContentView().findViewById(R.id.recommend_banner_summary)).setText(isImeInstalled ? R.string.baidu_ime_setting_description : R.string.baidu_ime_download_description);
            // The button label follows isImeInstalled, as the summary text above does. With true
            // it reads as a setting button that opens the app's config; with false it reads as a
            // download button.
            Button action = (Button) bannerPopup.getContentView().findViewById(R.id.recommend_banner_action);
            action.setText(isImeInstalled ? R.string.setting_btn : R.string.download_btn);
            action.setOnClickListener(new BannerActionClickListener(isImeInstalled, activity, bannerPopup));
            ((ImageButton) bannerPopup.getContentView().findViewById(R.id.recommend_banner_exit)).setOnClickListener(new BannerExitClickListener(bannerPopup, activity));
        }
    }
}
