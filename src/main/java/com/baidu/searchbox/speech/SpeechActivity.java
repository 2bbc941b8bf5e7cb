/*
 * Acts as a short-lived entry point for voice-search intents: it shows no content of its own,
 * starts a voice search through VoiceSearchManager for recognised actions, and then closes itself.
 * onCreate inflates a layout, hides its loading view and passes the launching intent to
 * handleIntent. For fast searches, handleIntent first records in DeviceCapability whether this
 * app's activity is at the base of the top running task.
 */
package com.baidu.searchbox.speech;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import android.view.View;
import com.baidu.android.ext.widget.LoadingView;
import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.common.strings.ActivityGuard;
import com.baidu.searchbox.util.DeviceCapability;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class SpeechActivity extends BaseActivity {
    /**
     * When non-null, each method first passes its call to this hook and returns at once if the
     * hook gives back a non-null result.
     */
    public static Interceptable $ic = null;
    public LoadingView mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48368, this, savedInstanceState) != null) {
            return;
        }
        // When the guard says to skip, only the superclass setup runs, so the intent is never
        // handled and the activity is not finished here.
        if (ActivityGuard.shouldSkipCreate(this)) {
            super.onCreate(savedInstanceState);
            return;
        }
        Intent i = getIntent();
        if (AppContextHolder.GLOBAL_DEBUG) {
            Log.d("SpeechActivity", "intent = " + i.toUri(0));
            Log.d("SpeechActivity", "task Id = " + getTaskId());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_invoke_layout);
        this.mLoadingView = (LoadingView) findViewById(R.id.plugin_invoke_loading);
        // The view is hidden straight after lookup, and nothing in this class shows it again.
        this.mLoadingView.setVisibility(View.GONE);
        handleIntent(i);
    }

    protected void handleIntent(Intent intent) {
        boolean notExistInTask;
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48367, this, intent) != null) {
            return;
        }
        // Any other action falls through to finish(), closing the activity without starting a
        // search.
        if ("com.baidu.search.action.FAST_VOICESEARCH".equals(intent.getAction()) || "com.baidu.searchbox.plugin.action.VOICESEARCH_FROM_WIDGET".equals(intent.getAction()) || "com.baidu.searchbox.action.VOICESEARCH".equals(intent.getAction())) {
            String voice_source = intent.getStringExtra("voice_source");
            String voiceFrom = intent.getStringExtra("voiceFrom");
            String refer = null;
            if (intent.hasExtra("Referer")) {
                refer = intent.getStringExtra("Referer");
            }
            boolean isFast = intent.getBooleanExtra("isFastSearch", false);
            if (isFast) {
                // getRunningTasks(1) returns at most one entry, the top task.
                ActivityManager am = (ActivityManager) getSystemService("activity");
                List<ActivityManager.RunningTaskInfo> appTask = am.getRunningTasks(1);
                // A null or empty list means no top task could be read, so the app is counted as
                // not being in the task.
                if (appTask == null || appTask.size() <= 0) {
                    notExistInTask = true;
                } else {
                    ActivityManager.RunningTaskInfo currentTask = appTask.get(0);
                    // The app is already running only if the top task's base activity belongs to this package
                    notExistInTask = currentTask == null || currentTask.baseActivity == null || !TextUtils.equals(currentTask.baseActivity.getPackageName(), getPackageName());
                }
                DeviceCapability.setNotExistInTask(notExistInTask);
                DeviceCapability.setFromFastSearch(true);
                Utility.collapseStatusBar(this);
            }
            // The widget action overrides any voiceFrom extra; for example, a widget intent
            // carrying voiceFrom "x" is sent with "widget".
            if ("com.baidu.searchbox.plugin.action.VOICESEARCH_FROM_WIDGET".equals(intent.getAction())) {
                voiceFrom = "widget";
            }
            // A missing or empty source from the extra falls back to this default.
            if (TextUtils.isEmpty(voiceFrom)) {
                voiceFrom = "api_mbaiducom_voice";
            }
            VoiceSearchManager.getInstance().startWeakEntryVoiceSearch(this, VoiceRequestParams.buildParamsWithUserAgent(this, voice_source, voiceFrom, refer, false));
        }
        // This runs on every path that reaches it, whether or not a search was started.
        finish();
    }
}
