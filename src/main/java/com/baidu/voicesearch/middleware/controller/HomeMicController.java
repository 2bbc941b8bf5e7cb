/*
 * Home-page microphone controller: builds a HomePageMicView, registers itself as that view's
 * callback and labels the view with voiceFrom, or "home" when none was passed. Applying a skin
 * loads the bottom-bar skin for that name. For the night skin it also drops the GIF overlays, then
 * refreshes the mic and toast drawables.
 */
package com.baidu.voicesearch.middleware.controller;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.ISmallUpScreenFragmentController;
import com.baidu.voicesearch.middleware.skin.SkinUtils;
import com.baidu.voicesearch.middleware.view.HomePageMicView;
import com.baidu.voicesearch.middleware.view.VoiceSearchMicView;

import java.util.Map;

/**
 * 功能说明：
 * 用于home页
 */

public class HomeMicController extends MicrophoneController {
    public HomeMicController(Context context, ISmallUpScreenFragmentController controller, Map<String, Object> arg) {
        super(context, controller, arg);
        micView = new HomePageMicView(context);
        micView.setVoiceSearchMicViewCallBack(this);
        // voiceFrom is null or empty when the arg map had no String under "voiceFrom", so the view
        // gets "home" instead.
        if (TextUtils.isEmpty(voiceFrom)) {
            micView.setVoiceFrom("home");
        } else {
            micView.setVoiceFrom(voiceFrom);
        }
    }

    @Override
    public VoiceSearchMicView getMicView() {
        return micView;
    }

    @Override
    public void applySkin(String skinName) {
        if (!TextUtils.isEmpty(skinName)) {
            SkinUtils.getInstance().loadBottomBarSkin(mContext, skinName);
            // Only the night skin releases the GIF overlays; any other name leaves them in place.
            if (skinName.equals("night")) {
                releaseGifViews();
            }
        }
        // Runs even for an empty skin name, so drawables are still refreshed from whatever skin is
        // already loaded.
        refreshMicSkin();
        refreshToastSkin();
    }

    @Override
    public void onAttachedToWindow() {
        // The base attach sequence loads the skin and registers notifications first; resetting
        // drawables afterwards picks up that skin.
        super.onAttachedToWindow();
        if (micView != null) {
            micView.resetDrawables();
        }
    }
}
