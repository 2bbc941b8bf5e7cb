/*
 * MicrophoneController variant for the search result page: it builds a ResultPageMicView,
 * registers itself as that view's callback and tags the view with a voice-from value. Skin changes
 * arrive through applySkin, which loads the bottom-bar skin into the shared SkinUtils singleton
 * and then refreshes the mic and toast views. Attaching to a window runs the parent's handling
 * first and then resets the view's drawables.
 */
package com.baidu.voicesearch.middleware.controller;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.ISmallUpScreenFragmentController;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.voicesearch.middleware.skin.SkinUtils;
import com.baidu.voicesearch.middleware.view.ResultPageMicView;
import com.baidu.voicesearch.middleware.view.VoiceSearchMicView;

import java.util.Map;

public class ResultPageMicController extends MicrophoneController {
    // Titan patch hook; a non-null result replaces the method body
    public static Interceptable $ic;

    public ResultPageMicController(Context context, ISmallUpScreenFragmentController iSmallUpScreenFragmentController, Map<String, Object> map) {
        super(context, iSmallUpScreenFragmentController, map);
        this.micView = new ResultPageMicView(context);
        this.micView.setVoiceSearchMicViewCallBack(this);
        // voiceFrom is read only after super(...) returns, so whatever the parent constructor left
        // there is used; null or "" falls back to "searchResult".
        if (TextUtils.isEmpty(this.voiceFrom)) {
            this.micView.setVoiceFrom("searchResult");
        } else {
            this.micView.setVoiceFrom(this.voiceFrom);
        }
    }

    @Override // com.baidu.voicesearch.middleware.controller.MicrophoneController
    public VoiceSearchMicView getMicView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(19844, this);
            if (invokeV != null) {
                return (VoiceSearchMicView) invokeV.objValue;
            }
        }
        return this.micView;
    }

    @Override // com.baidu.voicesearch.middleware.controller.MicrophoneController
    protected void refreshToastSkin() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(19842, this) != null) {
            return;
        }
        if (this.mToastView != null) {
            this.mToastView.refreshSkin();
        }
    }

    @Override // com.baidu.voicesearch.middleware.controller.MicrophoneController
    public void applySkin(String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(19847, this, str) != null) {
            return;
        }
        // An empty name skips loading but still refreshes both views below; for example
        // applySkin(null) only redraws with the skin already cached.
        if (!TextUtils.isEmpty(str)) {
            SkinUtils.getInstance().loadBottomBarSkin(this.mContext, str);
            // Checked after loading, so the night skin is already cached when the GIF views are
            // released.
            if (str.equals("night")) {
                releaseGifViews();
            }
        }
        refreshMicSkin();
        refreshToastSkin();
    }

    @Override // com.baidu.voicesearch.middleware.controller.MicrophoneController
    public void onAttachedToWindow() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(19846, this) != null) {
            return;
        }
        // Parent attach handling runs before the view's drawables are reset.
        super.onAttachedToWindow();
        if (this.micView != null) {
            this.micView.resetDrawables();
        }
    }
}
