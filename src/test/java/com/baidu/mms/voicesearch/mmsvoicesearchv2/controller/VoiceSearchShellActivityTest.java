package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.UpScreenMicView;
import com.baidu.mms.voicesearch.voice.bean.ResBean;
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;
import com.baidu.resources.VoiceResources;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.prefs.DefaultPrefs;
import com.baidu.searchbox.speech.VoiceRequestParams;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.notification.NotificationCenter;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceRecognitionManager;

import java.util.List;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VoiceSearchShellActivityTest {

    @Before
    public void setUp() {
        // No voice entry of an earlier test in this JVM is still listening.
        ((List<?>) ReflectionHelpers.getField(NotificationCenter.defaultCenter(), "entries")).clear();
    }

    /** A weak-entry voice search opens the shell, which shows the small up-screen voice panel. */
    @Test
    public void weakEntryOpensShellWithVoicePanel() {
        Application app = RuntimeEnvironment.getApplication();
        VoiceSearchManager.getInstance().startWeakEntryVoiceSearch(app, "{\"voiceFrom\":\"widget\"}");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VoiceSearchShellActivity.class.getName(), intent.getComponent().getClassName());

        VoiceSearchShellActivity activity = Robolectric.buildActivity(VoiceSearchShellActivity.class, intent)
                .setup().get();
        ShadowLooper.idleMainLooper();
        Fragment panel = activity.getFragmentManager().findFragmentByTag("SmallUpScreenFragmentTagName");
        assertTrue(panel instanceof SmallUpScreenFragment);
        assertFalse(activity.isFinishing());
    }

    /**
     * With the microphone allowed, the first session after install opens the panel with its mic
     * button laid out, and the skin reset of a new version leaves a sign the resource sync reads.
     */
    @Test
    public void firstSessionWithTheMicrophoneAllowedShowsTheMicButton() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // No voice version is recorded yet, as after install (the store outlives a test); the home
        // screen's voice button makes its voice controller.
        DefaultPrefs.getInstance().putString("key_shoubai_version", "");
        VoiceSearchManager.getInstance().createSmallUpScreenFragmentController(app,
                VoiceRequestParams.buildVoiceSourceParams("searchbox"), null);
        VoiceSearchManager.getInstance().startWeakEntryVoiceSearch(app, "{\"voiceFrom\":\"widget\"}");
        Intent intent = shadowOf(app).getNextStartedActivity();
        VoiceSearchShellActivity activity = Robolectric.buildActivity(VoiceSearchShellActivity.class, intent)
                .setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        // The panel's mic is the middleware's mic view, its button and icon laid out with a size.
        UpScreenMicView mic = (UpScreenMicView) activity.findViewById(VoiceResources.ViewIds.upscreen_mic_view);
        assertTrue(mic instanceof com.baidu.voicesearch.middleware.view.VoiceSearchMicView);
        View button = mic.findViewById(VoiceResources.ViewIds.rl_btn_view);
        View icon = mic.findViewById(VoiceResources.ViewIds.iv_btn_view_mic);
        assertTrue(button.getWidth() > 0 && button.getHeight() > 0);
        assertTrue(icon.getWidth() > 0 && icon.getHeight() > 0);
        // A press on it reaches the panel, which shows the button pressed.
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(mic.statusPressed, mic.currentStatus);
        assertEquals(mic.pressedText, mic.microphoneTextView.getText().toString());
        // The resource sync reads the reset skin sign as a long.
        assertEquals(0L, SharedPreferenceUtil.getDataFromSharedPreference(app, "KEY_SIGN_NEW_UI", -1L));
    }

    /** A page that the voice server answers is shown in the browser as the page at its base URL. */
    @Test
    public void aPageAnswerIsShownAtItsBaseUrl() {
        Application app = RuntimeEnvironment.getApplication();
        String baseUrl = "https://m.example/s?word=weather";
        VoiceSearchManager.getInstance().getVoiceSearchCallback()
                .loadDataWithBaseUrl(app, baseUrl, "<html><body>Sunny</body></html>", baseUrl);
        Intent browser = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(MainActivity.class, browser).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(BdSailor.getInstance().getCurSailorWebView()
                .getCurrentWebView().getSystemWebView()).getLastLoadDataWithBaseURL();
        assertEquals(baseUrl, page.baseUrl);
        assertEquals("<html><body>Sunny</body></html>", page.data);
    }

    /** A stop of the voice input reaches its stop task on the main thread, which ends listening. */
    @Test
    public void stoppingVoiceInputEndsListening() throws InterruptedException {
        VoiceRecognitionManager manager = VoiceRecognitionManager.getInstance();
        manager.recognizing = true;
        manager.stopInputRecognition(false);
        for (int i = 0; i < 200 && manager.recognizing; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertFalse(manager.recognizing);
    }

    /** A synced IS_control that leaves out pre_search_enable keeps pre-search on. */
    @Test
    public void syncedControlWithoutPreSearchKeyKeepsPreSearchOn() {
        ResBean res = new Gson().fromJson("{\"module_control\":{\"IS_control\":{\"IS_count\":20}}}", ResBean.class);
        assertEquals(1, res.moduleControl.isControl.preSearchEnable);
    }
}
