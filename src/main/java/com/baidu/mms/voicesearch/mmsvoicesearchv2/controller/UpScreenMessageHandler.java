/*
 * Handler that turns numeric message codes into actions on one SmallUpScreenFragment, either
 * through its public methods or through static accessors on the fragment class. It covers mic
 * pause and resume, re-enabling the mic view, press-up cancellation, forced finish, a
 * wake-triggered press, a pending-restart flag and closing the feature guide on wake results.
 * Unknown codes fall to the default branch and are ignored.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.VgLogManager;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.titan.runtime.Interceptable;

public class UpScreenMessageHandler extends Handler {
    // Titan 热修复拦截器，非空且返回结果时替换原逻辑
    public static Interceptable $ic;
    public final SmallUpScreenFragment fragment;

    /**
     * Uses Handler's no-argument constructor, so it binds to the Looper of the constructing
     * thread, and that thread must have one.
     */
    public UpScreenMessageHandler(SmallUpScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28017, this, msg) != null) {
            return;
        }
        switch (msg.what) {
            case 1537:
                fragment.onMicPaused();
                break;
            case 1538:
                fragment.onMicResumed();
                break;
            case 1539:
            // Both codes share this branch.
            case 1544:
                AppLogger.v("SmallUpScreenFragment", "接收到外部按钮抬手的消息");
                // The mic is re-enabled only when the view exists and isDisabled is false, so a
                // mic that reports itself disabled is left as it is.
                if (SmallUpScreenFragment.getMicView(fragment) != null && !SmallUpScreenFragment.getMicView(fragment).isDisabled()) {
                    SmallUpScreenFragment.getMicView(fragment).setEnabled(true);
                }
                break;
            case 1540:
                SmallUpScreenFragment.requestPressUpToCancel(fragment, true);
                break;
            case 1553:
                // Finishes only when obj is an Integer equal to 6. Any other obj, including null,
                // is ignored, and the finish passes false.
                if (msg.obj instanceof Integer && 6 == (Integer) msg.obj) {
                    SmallUpScreenFragment.requestFinish(fragment, false);
                    AppLogger.i("SmallUpScreenFragment", "强制关闭当前小上屏页面,入口类型：" + SmallUpScreenFragment.getEntryType(fragment));
                }
                break;
            case 1557: {
                // The entry type becomes 10 before the press calls below, so those calls see the
                // new type.
                SmallUpScreenFragment.setEntryType(fragment, 10);
                Bundle bundle = msg.getData();

                // Defaults to "nav_main" and is overridden only by a non-empty "voiceFrom" in the
                // bundle. For example, a bundle with voiceFrom "x" gives btn "x", while a missing
                // bundle or an empty value gives "nav_main".
                SmallUpScreenFragment.setVoiceFrom(fragment, "nav_main");
                if (bundle != null && !TextUtils.isEmpty(bundle.getString("voiceFrom", ""))) {
                    SmallUpScreenFragment.setVoiceFrom(fragment, bundle.getString("voiceFrom", ""));
                }
                // The common params are set before the mic press calls below.
                SmallUpScreenFragment.getCommonParams(fragment).put("type", "wake");
                SmallUpScreenFragment.getCommonParams(fragment).put("btn", SmallUpScreenFragment.getVoiceFrom(fragment));
                // Calls press-down and then short-press on the fragment, in that order.
                fragment.onMicPressDown();
                fragment.onMicShortPress();
                break;
            }
            case 1568:
                // Only the flag is set here, and acting on it is left to the fragment.
                SmallUpScreenFragment.setPendingRestart(fragment, true);
                break;
            case 1571:
                AppLogger.i("SmallUpScreenFragment", "WAKE_UP_STARTED");
                // Both wake result codes close the guide only when the content view exists and the
                // guide is showing. The two branches differ only in the logged event name.
                if (null != SmallUpScreenFragment.getContentView(fragment) && SmallUpScreenFragment.getContentView(fragment).isGuideShowing()) {
                    AppLogger.i("SmallUpScreenFragment", "功能引导页点击开启唤醒成功回调");
                    VgLogManager.getInstance().addLog("0802", "wake_open_succ", SmallUpScreenFragment.getCommonParams(fragment));
                    SmallUpScreenFragment.getContentView(fragment).closeGuide();
                }
                break;
            case 1573:
                AppLogger.i("SmallUpScreenFragment", "WAKE_UP_ERROR");
                if (null != SmallUpScreenFragment.getContentView(fragment) && SmallUpScreenFragment.getContentView(fragment).isGuideShowing()) {
                    AppLogger.i("SmallUpScreenFragment", "功能引导页点击开启唤醒失败回调");
                    VgLogManager.getInstance().addLog("0802", "wake_open_fail", SmallUpScreenFragment.getCommonParams(fragment));
                    SmallUpScreenFragment.getContentView(fragment).closeGuide();
                }
                break;
            default:
                break;
        }
    }

}
