/*
 * Builds synthetic feed entries for TTS playback: a change-of-source notice, a continue prompt
 * whose text depends on video skipping and Wi-Fi, and a back-to-skip prompt. Each factory sets id,
 * isTts to "1" and isTtsBody to "0", then attaches a FeedItemData subclass whose titleTts holds
 * the text to speak. skippable marks the entries built as continue or back-to-skip prompts. Every
 * method first offers its call to the static $ic hook and returns the hook's result when it gives
 * one. ActionNames lists the action ids.
 */
package com.baidu.searchbox.feed.tts.content;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class TtsControlAction extends FeedBaseModel {
    public static Interceptable $ic;
    /**
     * Set to true only by createContinue and createBackToSkip; a change-source entry keeps the
     * false set by the constructor.
     */
    public boolean skippable;

    /**
     * Private, so instances come only from the static factories below.
     */
    private TtsControlAction() {
        this.skippable = false;
    }

    public static TtsControlAction createChangeSource() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(14930, null);
            if (invokeV != null) {
                return (TtsControlAction) invokeV.objValue;
            }
        }
        // Delegates to createWithMessage, so the change-source entry is built there.
        return createWithMessage("NaF_CHANGE_SRC", "当前栏目已读完，继续为你朗读推荐新闻");
    }

    public static TtsControlAction createWithMessage(String message, String result) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(14933, null, message, result);
            if (invokeLL != null) {
                return (TtsControlAction) invokeLL.objValue;
            }
        }
        TtsControlAction action = new TtsControlAction();
        action.id = "NaF_CHANGE_SRC";
        action.isTts = "1";
        action.isTtsBody = "0";
        FeedItemData data = new ChangeSourceData();
        // The spoken text lives on the item data, not on the action itself.
        data.titleTts = "当前栏目已读完，继续为你朗读推荐新闻";
        action.itemData = data;
        return action;
    }

    public static TtsControlAction createContinue(String channelId, boolean skipVideo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLZ = interceptable.invokeLZ(14929, null, channelId, skipVideo);
            if (invokeLZ != null) {
                return (TtsControlAction) invokeLZ.objValue;
            }
        }
        TtsControlAction action = new TtsControlAction();
        action.id = "NaF_CONTINUE";
        action.isTts = "1";
        action.isTtsBody = "0";
        FeedItemData data = new ContinueData();
        // skipVideo takes priority; otherwise a Wi-Fi connection picks the wifi string and any
        // other network state picks the mobile string, both filled in with channelId. For example,
        // skipVideo false on mobile data gives feed_tts_notskip_mobile_video with the channel id
        // inserted.
        if (skipVideo) {
            data.titleTts = FeedState.getAppContext().getResources().getString(FeedResources.FeedResourceIds.feed_tts_skip_video);
        } else if (NetworkUtils.isWifiNetworkConnected(null)) {
            data.titleTts = FeedState.getAppContext().getResources().getString(FeedResources.FeedResourceIds.feed_tts_notskip_wifi_video, channelId);
        } else {
            data.titleTts = FeedState.getAppContext().getResources().getString(FeedResources.FeedResourceIds.feed_tts_notskip_mobile_video, channelId);
        }
        action.itemData = data;
        action.skippable = true;
        return action;
    }

    public static TtsControlAction createBackToSkip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(14931, null);
            if (invokeV != null) {
                return (TtsControlAction) invokeV.objValue;
            }
        }
        TtsControlAction action = new TtsControlAction();
        // Shares the NaF_CONTINUE id with createContinue; the two are told apart by the item data
        // class, BackToSkipData or ContinueData, and by their titles.
        action.id = "NaF_CONTINUE";
        action.isTts = "1";
        action.isTtsBody = "0";
        FeedItemData data = new BackToSkipData();
        data.titleTts = FeedState.getAppContext().getResources().getString(FeedResources.FeedResourceIds.feed_tts_video_backtoskip);
        action.itemData = data;
        action.skippable = true;
        return action;
    }

    public boolean isSkippable() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(14932, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return this.skippable;
    }

    public static class ActionNames {
        public static Interceptable $ic;

        public static String[] getActionNames() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeV = interceptable.invokeV(14927, null);
                if (invokeV != null) {
                    return (String[]) invokeV.objValue;
                }
            }
            // A new array is built on each call, so a caller that changes it does not affect other
            // callers; NaF_STOP has no factory in this class.
            return new String[]{"NaF_CHANGE_SRC", "NaF_CONTINUE", "NaF_STOP"};
        }
    }
}
