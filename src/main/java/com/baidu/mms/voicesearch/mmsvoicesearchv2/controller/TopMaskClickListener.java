/*
 * Click listener for the fragment's top mask area: when closing is allowed, it logs a close event,
 * sets the session token and asks the fragment to finish.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.view.View;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.VgLogManager;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchSession;
import com.baidu.resources.R;
import com.baidu.titan.runtime.Interceptable;

public class TopMaskClickListener implements View.OnClickListener {
    // Titan 热修复拦截器，非空且返回结果时替换原逻辑
    public static Interceptable $ic;
    public final SmallUpScreenFragment fragment;

    public TopMaskClickListener(SmallUpScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28013, this, view) != null) {
            return;
        }
        // Only the view with id upscreen_top_mask triggers anything, and clicks on other views are
        // ignored.
        if (view.getId() == R.id.upscreen_top_mask) {
            // 点击了上部透明区域，触发关闭
            if (10 == SmallUpScreenFragment.getRecognitionState(fragment) || (!SmallUpScreenFragment.getListening(fragment) && !SmallUpScreenFragment.getExiting(fragment))) {
                // The log entry and the session token are set before requestFinish, so both exist
                // by the time finishing starts.
                VgLogManager.getInstance().addLog("0016", "half_top_gap",
                        SmallUpScreenFragment.getCommonParams(fragment));
                VoiceSearchSession.getInstance().setToken("half_black");
                SmallUpScreenFragment.requestFinish(fragment, true);
            }
        }
    }

}
