/*
 * Owns the small microphone icon shown in a search input box and routes its touches. The
 * constructor loads the search-box skin saved in preferences and reads an optional voice-from tag
 * from the config map. getMicIconView asks sample control whether the icon may show and creates it
 * once on first use, wiring a SmallMicTouchListener back to this controller; changeSkin reloads
 * the skin and redraws the icon, and setCallback installs the listener that receives touch
 * results.
 */
package com.baidu.voicesearch.middleware.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.ISmallMicController;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.SmallMicSampleControl;
import com.baidu.searchbox.prefs.DefaultPrefs;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.voicesearch.middleware.callback.TextResultListener;
import com.baidu.voicesearch.middleware.skin.SkinUtils;
import com.baidu.voicesearch.middleware.view.SmallMicView;

import java.util.Map;

public class SmallMicViewController {
    // Titan patch hook; a non-null result replaces the method body
    public static Interceptable $ic;
    /**
     * Receiver of touch results, read by SmallMicTouchListener at event time; while null, touches
     * only reach micController.
     */
    public TextResultListener callback;
    public Context mContext;
    public ISmallMicController micController;
    /**
     * Null until getMicIconView first passes the show check.
     */
    public SmallMicView micView;
    public String voiceFrom;
    /**
     * Same text as the key the constructor reads from the config map.
     */
    public final String fromKey = "small_mic_from";

    public static TextResultListener getCallback(SmallMicViewController smallMicViewController) {
        return smallMicViewController.callback;
    }

    public static String getVoiceFrom(SmallMicViewController smallMicViewController) {
        return smallMicViewController.voiceFrom;
    }

    public static ISmallMicController getMicController(SmallMicViewController smallMicViewController) {
        return smallMicViewController.micController;
    }

    public SmallMicViewController(Context context, ISmallMicController iSmallMicController, Map<String, Object> map) {
        this.mContext = context;
        this.micController = iSmallMicController;
        // Falls back to "defaultSkin" when no skin name has been stored under that preference key.
        SkinUtils.getInstance().loadSearchBoxSkin(this.mContext, DefaultPrefs.getInstance().getString("middleWareCurrentSkinNameKey", "defaultSkin"));
        if (map != null && map.containsKey("small_mic_from")) {
            Object obj = map.get("small_mic_from");
            // Only a String value is kept; any other type leaves voiceFrom null, and instanceof is
            // already false for null.
            if (obj != null && (obj instanceof String)) {
                this.voiceFrom = String.valueOf(obj);
            }
        }
    }

    public FrameLayout getMicIconView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(19852, this);
            if (invokeV != null) {
                return (FrameLayout) invokeV.objValue;
            }
        }
        // Checked on every call, so null can be returned even after the view was created by an
        // earlier call.
        if (!SmallMicSampleControl.isShowIcon(this.mContext, this.voiceFrom)) {
            AppLogger.v("SmallMicViewController", "getInputBoxMicrophoneIcon 不显示");
            return null;
        }
        // Created once and reused, so repeated calls return the same view carrying a single touch
        // listener.
        if (this.micView == null) {
            this.micView = new SmallMicView(this.mContext);
            this.micView.setOnTouchListener(new SmallMicTouchListener(this));
            this.micView.setCurrentIconFrom(this.voiceFrom);
        }
        return this.micView;
    }

    public void changeSkin(String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(19854, this, str) != null) {
            return;
        }
        AppLogger.v("SmallMicViewController", "SmallMicView changeSkin,voicefrom = " + this.voiceFrom);
        // An empty name skips reloading, but the icon is still refreshed from the skin already
        // cached.
        if (!TextUtils.isEmpty(str)) {
            SkinUtils.getInstance().loadSearchBoxSkin(this.mContext, str);
        }
        // micView stays null until getMicIconView has built it, so a skin change before that only
        // loads the skin.
        if (this.micView != null) {
            this.micView.refreshIcon();
        }
    }

    public void setCallback(TextResultListener textResultListener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(19850, this, textResultListener) != null) {
            return;
        }
        AppLogger.v("SmallMicViewController", "setISmallMicViewControllerCallback");
        this.callback = textResultListener;
    }
}
