/*
 * Builds the home screen's voice search mic entry and connects it to the voice search middleware,
 * acting as that middleware's fragment host and as the mic's press listener. createVoiceView
 * creates the middleware controller and the mic view and registers this object as the callback for
 * both, so it must run before the press handlers, back handling or skin changes can reach them.
 * Short presses log events and show a toast that hides itself after a delay through the handler.
 * Starting the voice fragment interrupts feed speech and music. The static voiceActive flag is set
 * when the fragment starts or the toast shows, and cleared when either ends.
 */
package com.baidu.searchbox.home.tabs;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.android.app.event.RxBus;
import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.ISmallUpScreenFragmentController;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.IVoiceSearchFragmentControllerCallback;
import com.baidu.performance.SpeedStats;
import com.baidu.searchbox.R;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.feed.tts.FeedTTSExternalHandler;
import com.baidu.searchbox.home.HomeFeedToolBar;
import com.baidu.searchbox.home.tabs.bubble.HomeTabBubbleManager;
import com.baidu.searchbox.music.callback.MusicExternalHandler;
import com.baidu.searchbox.skin.listener.NightModeListener;
import com.baidu.searchbox.speech.VoiceRequestParams;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;
import com.baidu.voicesearch.middleware.callback.MicViewListener;
import com.baidu.voicesearch.middleware.controller.HomeMicController;
import com.baidu.voicesearch.middleware.view.ToastView;

import java.util.HashMap;
import java.util.Map;

public class HomeVoiceSearchController implements IVoiceSearchFragmentControllerCallback, NightModeListener, MicViewListener {
    /**
     * Static, so every controller instance shares one value. Setters and clearers do not count
     * calls, so whichever runs last decides the value.
     */
    public static boolean voiceActive = false;
    public FragmentActivity mFragmentActivity;
    public ToastView mToastView;
    public ISmallUpScreenFragmentController mVoiceSearchMiddleWare;
    public ViewGroup container;
    public String entryType;
    public Handler mHandler = new VoiceToastHandler(this);
    public HomeFeedToolBar.VoiceSearchListener toolBarListener;
    public FrameLayout voiceView;
    public HomeMicController voiceSearchView;

    // Lets the toast helper classes reach the private dismissToast().
    public static void hideToast(HomeVoiceSearchController controller) {
        controller.dismissToast();
    }

    /**
     * Gives helper classes the same handler whose queue onMicViewShortPress clears and posts the
     * hide timer on.
     */
    public static Handler getHandler(HomeVoiceSearchController controller) {
        return controller.mHandler;
    }

    public HomeVoiceSearchController(FragmentActivity fragmentActivity, ViewGroup viewGroup) {
        this.mFragmentActivity = fragmentActivity;
        this.container = viewGroup;
    }

    public static boolean isVoiceActive() {
        return voiceActive;
    }

    /**
     * The middleware controller is created first because HomeMicController takes it in its
     * constructor. The entry type is reset to "home" on every call, overriding any earlier
     * setVoiceEntryType. The SpeedStats calls bracket the creation for timing.
     */
    public FrameLayout createVoiceView(Context context) {
        SpeedStats.getInstance().recordCreateVoiceItemStart();
        Map<String, Object> voiceParams = new HashMap<>();
        voiceParams.put("voiceFrom", "home");
        this.mVoiceSearchMiddleWare = VoiceSearchManager.getInstance().createSmallUpScreenFragmentController(context, VoiceRequestParams.buildVoiceSourceParams("searchbox"), this);
        this.voiceSearchView = new HomeMicController(context, this.mVoiceSearchMiddleWare, voiceParams);
        this.voiceSearchView.setCallback(this);
        this.voiceView = this.voiceSearchView.getContainerView();
        setVoiceEntryType("home");
        SpeedStats.getInstance().recordCreateVoiceItemEnd();
        return this.voiceView;
    }

    /**
     * Any value other than "home" is logged as a search box press. The value also goes into the
     * event payloads and the TTS parameters.
     */
    public void setVoiceEntryType(String entryType2) {
        this.entryType = entryType2;
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.IVoiceSearchFragmentControllerCallback
    public Activity getFragmentActivity() {
        return this.mFragmentActivity;
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.IVoiceSearchFragmentControllerCallback
    public int getFragmentParentLayoutId() {
        // The middleware attaches its voice fragment to the activity's root content view.
        return android.R.id.content;
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.IVoiceSearchFragmentControllerCallback
    public String getDynamicParams() {
        // Built on each request, so it reflects the entry type at that moment rather than at
        // creation.
        return VoiceRequestParams.buildTtsParams(this.mFragmentActivity, this.entryType, "", false);
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.IVoiceSearchFragmentControllerCallback
    public boolean isSupportVoiceSearchFragment() {
        return true;
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.IVoiceSearchFragmentControllerCallback
    public void startVoiceSearchFragment(Fragment fragment) {
        // Feed speech and music are interrupted before voice input begins, then the toolbar
        // listener is notified if one was set.
        FeedTTSExternalHandler.postInterruptEvent("SpeechImageView");
        MusicExternalHandler.postInterrupt("SpeechImageView");
        if (this.toolBarListener != null) {
            this.toolBarListener.onVoiceSearchStart();
        }
        voiceActive = true;
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.IVoiceSearchFragmentControllerCallback
    public void finishVoiceSearchFragment(Fragment fragment) {
        voiceActive = false;
    }

    @Override // com.baidu.voicesearch.middleware.callback.MicViewListener
    public void onMicViewShortPress(boolean isShowToast) {
        if ("home".equals(this.entryType)) {
            AppConfig.getInstance().addEvent("tabbar_shortClick");
        } else {
            AppConfig.getInstance().addEvent("searchBox_voice_shortClick");
        }
        RxBus.unregisterInternal(new HomeTabBubbleManager.BubbleEvent(4));
        UBC.onEvent("74", Utility.generateJsonString("from", this.entryType));
        if (isShowToast) {
            if (this.mToastView == null) {
                this.mToastView = this.voiceSearchView.getToastView();
                this.mToastView.setTag("homeToast");
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // The bottom margin comes from the toast height dimension, which lifts the toast
                // off the bottom edge of the container.
                lp.setMargins(0, 0, 0, this.mFragmentActivity.getResources().getDimensionPixelSize(R.dimen.home_bar_speech_toast_height));
                lp.gravity = 81;
                this.mToastView.setOnClickListener(new VoiceToastClickListener(this));
                this.container.addView(this.mToastView, lp);
            } else {
                this.mToastView.setVisibility(View.VISIBLE);
            }
            voiceActive = true;
            // Handler.removeMessages(0) also drops runnables queued by postDelayed, which carry
            // what 0. An earlier pending hide task is therefore cancelled, and each press restarts
            // the 2000 ms countdown.
            this.mHandler.removeMessages(0);
            // The hide task receives this controller; helpers like it reach dismissToast through
            // hideToast.
            this.mHandler.postDelayed(new VoiceToastHideTask(this), 2000);
        }
    }

    @Override // com.baidu.voicesearch.middleware.callback.MicViewListener
    public void onMicViewAttachedToWindow() {
    }

    @Override // com.baidu.voicesearch.middleware.callback.MicViewListener
    public void onMicViewLongPress() {
        if ("home".equals(this.entryType)) {
            AppConfig.getInstance().addEvent("tabbar_click");
        } else {
            AppConfig.getInstance().addEvent("searchBox_voice_click");
        }
        UBC.onEvent("92", Utility.generateJsonString("from", this.entryType));
        RxBus.unregisterInternal(new HomeTabBubbleManager.BubbleEvent(4));
    }

    /**
     * INVISIBLE keeps the toast in the layout, so a later short press only has to flip its
     * visibility. The flag is left alone if no toast was ever created.
     */
    private void dismissToast() {
        if (this.mToastView != null) {
            this.mToastView.setVisibility(View.INVISIBLE);
            voiceActive = false;
        }
    }

    /**
     * Returns false before createVoiceView has run, so the caller handles back itself.
     */
    public boolean onBackPressed() {
        if (this.mVoiceSearchMiddleWare != null) {
            return this.mVoiceSearchMiddleWare.onBackPressed();
        }
        return false;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (this.voiceSearchView != null) {
            this.voiceSearchView.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override // com.baidu.searchbox.skin.listener.NightModeListener
    public void onNightModeChanged(boolean isNightModeEnabled) {
        if (this.voiceSearchView != null) {
            if (isNightModeEnabled) {
                this.voiceSearchView.switchToNightSkin();
            } else {
                this.voiceSearchView.switchToDefaultSkin();
            }
        }
    }
}
