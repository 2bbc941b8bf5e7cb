/*
 * Reports a player exit as an onExitPlayer event built from the video model and sends it to the
 * "player" listener in PlayerRegistry. A report goes out only when that listener exists and the
 * model yields a non-empty video URL. Tucao players are skipped, and web players are skipped when
 * the model has no title. Any exception raised along the way is printed and swallowed, so callers
 * never see a failure.
 */
package com.baidu.searchbox.video.videoplayer.stats;

import android.text.TextUtils;

import com.baidu.searchbox.video.plugin.videoplayer.model.VideoModel;
import com.baidu.searchbox.video.videoplayer.config.StatsJsonBuilder;
import com.baidu.searchbox.video.videoplayer.content.DurationUtils;
import com.baidu.searchbox.video.videoplayer.utils.BdVideoLog;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.PlayerRegistry;

import org.json.JSONObject;

public class PlayerExitReporter {

    public static void reportExit(AbsVPlayer.VPType type, VideoModel model) {
        BdVideoLog.d("InvokerGmCb", "saveHisRecored " + model);
        try {
            JsonCallback callback = PlayerRegistry.getListener(
                "player");
            // Both conditions must hold; with no listener or an empty URL nothing is sent and the
            // method returns normally.
            if (callback != null && !TextUtils.isEmpty(DurationUtils.getVideoUrl(model))) {
                // tucao players are skipped
                if (AbsVPlayer.VPType.VP_TUCAO == type) {
                    return;
                }
                // web players are reported only when the model has a title
                if (AbsVPlayer.VPType.VP_WEB == type && TextUtils.isEmpty(DurationUtils.getVideoTitle(model))) {
                    return;
                }
                // buildModelEvent may return null, in which case the callback is invoked with a
                // null message rather than skipped.
                JSONObject jobject = StatsJsonBuilder.buildModelEvent(model, "onExitPlayer",
                    "player");
                callback.onExecute(jobject == null ? null : jobject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
