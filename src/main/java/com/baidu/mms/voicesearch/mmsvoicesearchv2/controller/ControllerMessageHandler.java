/*
 * Receives messages for one SmallUpScreenFragmentController and turns them into calls on its
 * fragment and callback. Messages whose obj hashes differently are dropped. Three message codes
 * are handled: a release forwards press-up to the fragment, a quick slide logs and finishes the
 * fragment, and a short click either starts auto-listening or logs and finishes. The current
 * fragment and callback are re-read through the controller's static accessors on each use, so a
 * null at any point skips that call.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.VgLogManager;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.utils.TakeSampleUtil;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchSession;
import com.baidu.titan.runtime.Interceptable;

public class ControllerMessageHandler extends Handler {
    public static Interceptable $ic;
    /**
     * Its hashCode is matched against each message's obj to pick which messages this handler acts
     * on.
     */
    public final SmallUpScreenFragmentController controller;

    public ControllerMessageHandler(SmallUpScreenFragmentController mController) {
        this.controller = mController;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(27863, this, msg) == null) {
            // Only handle messages sent for this controller
            if (msg.obj != null && msg.obj.hashCode() == this.controller.hashCode()) {
                // Codes other than the three cases fall to default and are ignored.
                switch (msg.what) {
                    case 1541:
                        AppLogger.e("SmallUpScreenFragmentController", "收到了松手发起搜索事件");
                        // Without a fragment, the release is only logged and nothing else happens.
                        if (SmallUpScreenFragmentController.fragmentOf(this.controller) != null) {
                            AppLogger.e("SmallUpScreenFragmentController", "转发了松手发起搜索事件");
                            SmallUpScreenFragmentController.fragmentOf(this.controller).onOuterPressUp();
                            return;
                        }
                        return;
                    case 1542:
                        // Uses the same "outer_shortclk" session token as the short-click cancel
                        // path below; only the log event name differs.
                        VgLogManager.getInstance().addLog("0016", "quick_outer_slide_cancel", SmallUpScreenFragmentController.logParamsOf(this.controller));
                        VoiceSearchSession.getInstance().setToken("outer_shortclk");
                        if (SmallUpScreenFragmentController.fragmentOf(this.controller) != null) {
                            // true is passed here, while the short-click cancel path passes false.
                            SmallUpScreenFragmentController.fragmentOf(this.controller).onFinishRequested(true);
                        }
                        AppLogger.e("SmallUpScreenFragmentController", "执行了一次快速上滑");
                        // finishFragment is called even when fragmentOf returned null.
                        this.controller.finishFragment(SmallUpScreenFragmentController.fragmentOf(this.controller));
                        return;
                    default:
                        return;
                    case 1539:
                        Bundle data = msg.getData();
                        // Entry type is 1 by default. It stays 1 when the bundle is missing, when
                        // voiceFrom is "home", or when voiceFrom is an unknown value. "feed" maps
                        // to 2, "searchResult" to 3 and "land" to 4. For example, voiceFrom "land"
                        // gives 4.
                        int entryType = 1;
                        if (data != null) {
                            String voiceFrom = data.getString("voiceFrom");
                            if (!"home".equals(voiceFrom)) {
                                if ("feed".equals(voiceFrom)) {
                                    entryType = 2;
                                } else if ("searchResult".equals(voiceFrom)) {
                                    entryType = 3;
                                } else if ("land".equals(voiceFrom)) {
                                    entryType = 4;
                                }
                            }
                        }
                        // If sampling allows this entry type, the short click starts listening and
                        // returns without logging or finishing. Otherwise control falls through to
                        // the cancel path.
                        if (TakeSampleUtil.isEntryTypeEnabled(VoiceSearchManager.getApplicationContext(), entryType)) {
                            AppLogger.i("SmallUpScreenFragmentController", "外部短按触发了自动听音");
                            if (SmallUpScreenFragmentController.fragmentOf(this.controller) != null) {
                                SmallUpScreenFragmentController.fragmentOf(this.controller).onOuterShortClick();
                            }
                            if (SmallUpScreenFragmentController.callbackOf(this.controller) != null) {
                                // false is passed to the callback's short-press method on this
                                // path.
                                SmallUpScreenFragmentController.callbackOf(this.controller).onMicViewShortPress(false);
                                return;
                            }
                            return;
                        }
                        // Cancel path: log the event, set the session token, ask the fragment to
                        // finish with false, then finish it through the controller.
                        VgLogManager.getInstance().addLog("0016", "outer_shortclk", SmallUpScreenFragmentController.logParamsOf(this.controller));
                        VoiceSearchSession.getInstance().setToken("outer_shortclk");
                        if (SmallUpScreenFragmentController.fragmentOf(this.controller) != null) {
                            SmallUpScreenFragmentController.fragmentOf(this.controller).onFinishRequested(false);
                        }
                        AppLogger.e("SmallUpScreenFragmentController", "执行了一次短按取消");
                        this.controller.finishFragment(SmallUpScreenFragmentController.fragmentOf(this.controller));
                        return;
                }
            }
        }
    }
}
