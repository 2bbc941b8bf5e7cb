/*
 * Static reporters that send user-action and playback statistics to listeners looked up in
 * PlayerRegistry. Most target the "statics" listener, while reportShare and
 * reportNoBaywinPermission target "player". Messages are mostly built by
 * StatsJsonBuilder.buildEvent or buildValueEvent from an event name and a tag of "" or "player".
 * The drag-seek report instead uses JsonEventBuilder's three-pair form. Each method looks the
 * listener up again at call time, so no state is kept between calls.
 */
package com.baidu.searchbox.video.videoplayer.stats;

import com.baidu.searchbox.video.videoplayer.json.JsonEventBuilder;
import com.baidu.searchbox.video.videoplayer.config.StatsJsonBuilder;
import com.baidu.searchbox.video.videoplayer.utils.VideoStatistics;
import com.baidu.searchbox.video.videoplayer.vplayer.PlayerRegistry;

public class PlayerEventReporter {

    public static void reportVolumeComplete() {
        PlayerRegistry.getListener("statics").onExecute(
            StatsJsonBuilder.buildEvent("onVolumeComplete", ""));
    }

    /**
     * The boolean is handed to buildValueEvent as the event value, with an empty tag.
     */
    public static void reportPlayVideo(boolean fromGen) {
        PlayerRegistry.getListener(
            "statics").onExecute(StatsJsonBuilder
            .buildValueEvent("onPlayVideo", "", fromGen));
    }

    public static void reportPosterLoad(int state) {
        PlayerRegistry.getListener("statics")
            .onExecute(StatsJsonBuilder.buildValueEvent("onPosterLoad", "",
                state));
    }

    /**
     * Does two things in order: it sends onShare with method as its value to the "player"
     * listener, then forwards params, btn and tab to VideoStatistics.
     */
    public static void reportShare(String method, String params, String btn, String tab) {
        PlayerRegistry.getListener(
            "player").onExecute(StatsJsonBuilder
            .buildValueEvent("onShare", "player", method));
        VideoStatistics.reportTypedEvent(params, btn, tab);
    }

    public static void reportReload() {
        PlayerRegistry.getListener("statics")
            .onExecute(StatsJsonBuilder.buildEvent("onReload",
                "player"));
    }

    public static void reportClickLock() {
        JsonCallback callback = PlayerRegistry.getListener(
            "statics");
        callback.onExecute(StatsJsonBuilder.buildEvent("onClickLock", ""));
    }

    public static void reportVideoDownload() {
        JsonCallback callback = PlayerRegistry.getListener("statics");
        callback.onExecute(StatsJsonBuilder.buildEvent("onVideoDownload",
                "player"));
    }

    public static void reportClickUnLock() {
        JsonCallback callback = PlayerRegistry.getListener(
            "statics");
        callback.onExecute(StatsJsonBuilder.buildEvent(
            "onClickUnLock", ""));
    }

    /**
     * Unlike reportShare, this only forwards its three arguments to VideoStatistics and does not
     * touch any registry listener.
     */
    public static void shareContent(String method, String params, String input) {
        VideoStatistics.reportTypedEvent(method, params, input);
    }

    public static void reportClickBackButtonExit() {
        JsonCallback callback = PlayerRegistry.getListener(
            "statics");
        callback.onExecute(StatsJsonBuilder.buildEvent(
            "onClickBackButtonExit", ""));
    }

    public static void reportFullScreen() {
        JsonCallback callback = PlayerRegistry.getListener(
            "statics");
        callback.onExecute(StatsJsonBuilder.buildEvent(
            "onFullScreen", "player"));
    }

    public static void reportHalfScreen() {
        JsonCallback callback = PlayerRegistry.getListener(
            "statics");
        callback.onExecute(StatsJsonBuilder.buildEvent(
            "onHalfScreen", "player"));
    }

    /**
     * Both numbers go out as text under what and extra, e.g. progress 30 of 100 is sent as what
     * "30" and extra "100".
     */
    public static void reportDragSeekBarProgress(int progress, int totalProgress) {
        JsonCallback callback = PlayerRegistry.getListener(
            "statics");
        callback.onExecute(JsonEventBuilder.tripleJsonString("method",
            "onDragSeekBarProgress", "what", String.valueOf(progress),
            "extra", String.valueOf(totalProgress)));
    }

    /**
     * Uses the same empty tag as reportVolumeComplete and reportClickLock, unlike the screen-mode
     * reports, which pass "player".
     */
    public static void onSeekComplete() {
        PlayerRegistry.getListener("statics").onExecute(
            StatsJsonBuilder.buildEvent("onSeekComplete", ""));
    }

    public static void reportNoBaywinPermission() {
        JsonCallback callback = PlayerRegistry.getListener("player");
        callback.onExecute(StatsJsonBuilder.buildEvent(
            "onNoBaywinPermission", "player"));
    }
}
