/*
 * Handles React Native module messages for feed text-to-speech playback and landing-page prefetch,
 * choosing a handler from msg.action. ttsPlay parses a feed list, stores it in the
 * FeedRnttsManager singleton and posts a PlaybackCommand for its second entry through RxBus.
 * ttsRefresh fills in the first entry of that stored list when it is null, so it only has an
 * effect after ttsPlay has stored a list. ttsPageDestroy passes a channel id to the feed
 * controller's onDataError. prefetch builds PrioritizedFeedItem objects straight from the message
 * and passes them to LandingPrefetchUtil.dispatchTasks.
 */
package com.baidu.searchbox.reactnative.modules.featuresupport;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.data.FeedRnttsManager;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.baidu.searchbox.feed.model.PrioritizedFeedItem;
import com.baidu.searchbox.feed.prefetch.LandingPrefetchUtil;
import com.baidu.searchbox.reactnative.modules.common.IRNModule;
import com.baidu.searchbox.reactnative.modules.common.RNCallback;
import com.baidu.searchbox.reactnative.modules.common.RNModuleMsg;
import com.baidu.searchbox.reactnative.views.feed.PlaybackCommand;
import com.facebook.react.RNRuntime;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RNFeedModule implements IRNModule {

    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;
    public ReactApplicationContext mContext;
    public static final String TAG = "RNFeedModule";
    public static final String ACTION_NAME_TTS_PAGE_DESTROY = "ttsPageDestroy";
    public static final String ACTION_NAME_TTS_PLAY = "ttsPlayFeed";
    public static final String ACTION_NAME_TTS_REFRESH = "ttsFirstPrevFeed";

    //用于rn侧feed流预加载
    public static final String ACTION_NAME_PREFETCH = "prefetch";

    @Override
    public void execute(RNModuleMsg msg, RNCallback callback) {
       // A null message returns without calling the callback.
       if(msg != null){
            switch (msg.action) {
                case ACTION_NAME_TTS_REFRESH:
                    ttsRefresh(msg, callback);
                    break;

                case ACTION_NAME_TTS_PLAY:
                    ttsPlay(msg, callback);
                    break;

                case ACTION_NAME_TTS_PAGE_DESTROY:
                    ttsPageDestroy(msg, callback);
                    break;

                case ACTION_NAME_PREFETCH:
                    prefetch(msg, callback);
                    break;
                default:
                    defaultProcess(callback);
                    break;
            }
        }
    }

    /**
     * RNFeedModule 默认处理方法
     */
    private void defaultProcess(RNCallback callback) {
        // The same "101" error is sent for any action that matches no case, not only an empty one.
        callback.negativeNotify("101", "action is empty");
    }

    /**
     * Only invalid parameters produce a callback. The replace path and the no-op paths never call
     * positiveNotify or negativeNotify.
     */
    private void ttsRefresh(RNModuleMsg msg, RNCallback callback) {
        JSONObject params = msg.params;
        JSONObject prevFirstFeedJson = params == null ? null : params.optJSONObject("moreFirstFeed");
        if (params == null || prevFirstFeedJson == null) {
            callback.negativeNotify("101", "invalid tts params");
        } else {
            List<FeedBaseModel> feedModelList = FeedRnttsManager.getInstance().getFeedModels();
            if (feedModelList != null && feedModelList.size() > 0) {
                FeedBaseModel first = feedModelList.get(0);
                // Index 0 is null when the first "feedList" entry given to ttsPlay was not a JSON
                // object. Only in that case is the slot filled from "moreFirstFeed".
                if (first == null) {
                    // 替换第一条feed
                    FeedBaseModel feedModel = parseFeedModel(prevFirstFeedJson);
                    if (feedModel != null) {
                        if (DEBUG)
                            Log.d(TAG, "ttsRefresh one model, title is" + feedModel.itemData.title);
                        feedModelList.set(0, feedModel);

                        // The command is built with 7 and has its type set to 7, then it is posted
                        // the same way sendPlayEvent posts play commands.
                        PlaybackCommand command = new PlaybackCommand(7);
                        command.type = 7;
                        RxBus.unregisterInternal(command);
                    }
                }
            }
        }
    }

    private void ttsPlay(RNModuleMsg msg, RNCallback callback) {
        if (DEBUG) Log.d(TAG, "ttsPlay>>>msg=" + msg.toString());
        JSONObject params = msg.params;
        if (params == null) {
            callback.negativeNotify("101", "invalid tts params");
        } else {
            String playAction = params.optString("playAction");
            JSONArray feedArray = params.optJSONArray("feedList");
            List<FeedBaseModel> feedModelList = parseFeedModelList(feedArray);

            // parseFeedModelList never returns null, so in practice the size check is what rejects
            // input. Entries that are not objects become null elements and still count toward the
            // three.
            if (feedModelList == null) {
                callback.negativeNotify("101", "invalid tts params");
            } else if (feedModelList.size() < 3) {
                // need at least 3 feeds
                callback.negativeNotify("101", "invalid tts params");
            } else {
                FeedRnttsManager.getInstance().setFeedModels(feedModelList);
                // The second model is the one played. The three-item minimum guarantees index 1
                // exists.
                sendPlayEvent(playAction, feedModelList.get(1));
                callback.positiveNotify(true);
            }
        }
    }

    /**
     * The playAction string is turned into a numeric action by PlaybackCommand.parseAction. That
     * number is used both as the constructor argument and as the type, and the model rides in
     * command.object.
     */
    private void sendPlayEvent(String playAction, FeedBaseModel feedModel) {
        int action = PlaybackCommand.parseAction(playAction);
        PlaybackCommand command = new PlaybackCommand(action);
        command.type = action;
        command.object = feedModel;
        if (DEBUG) Log.d(TAG, "sendPlayEvent >>> " + action);
        RxBus.unregisterInternal(command);
    }

    private List<FeedBaseModel> parseFeedModelList(JSONArray feedList) {
        List<FeedBaseModel> feeds = new ArrayList<>();
        if (feedList != null && feedList.length() > 0) {
            for (int i = 0; i < feedList.length(); i++) {
                feeds.add(parseFeedModel(feedList.optJSONObject(i)));
            }
        }
        return feeds;
    }

    /**
     * Missing strings become "" through optString, and missing or false booleans become "0". For
     * example, "istts": true gives isTts "1".
     */
    private FeedBaseModel parseFeedModel(JSONObject feedItem) {
        if (feedItem == null) {
            return null;
        }
        FeedBaseModel model = new FeedBaseModel();
        model.id = feedItem.optString("id");
        model.isTts = feedItem.optBoolean("istts") ? "1" : "0";
        model.isTtsBody = feedItem.optBoolean("isttsbody") ? "1" : "0";
        model.channelId = feedItem.optString("tab_id");

        FeedItemDataNews news = new FeedItemDataNews();

        news.title = feedItem.optString("title");
        news.titleTts = feedItem.optString("title_tts");
        news.source = feedItem.optString("source");
        news.commentNum = feedItem.optString("commentCountString");
        // The images list always holds exactly one image, whose URL is "" when "image_url" is
        // absent.
        news.images = new ArrayList<>(1);

        FeedItemDataNews.Image image = new FeedItemDataNews.Image();
        image.image = feedItem.optString("image_url");
        news.images.add(image);
        parseTagInfo(feedItem.optJSONObject("tag_info"), news);
        parseCornerInfo(feedItem.optJSONObject("corner_icon_info"), news);
        parseBaiKeTips(feedItem.optJSONArray("baike_tips"), news);

        news.videoInfo = feedItem.optString("videoInfo");

        model.itemData = news;

        return model;
    }

    /**
     * A missing "tag_info" object leaves all tag fields untouched.
     */
    private void parseTagInfo(JSONObject tagInfoJson, FeedItemDataNews news) {
        if (tagInfoJson != null && news != null) {
            news.tag = tagInfoJson.optString("tag");
            news.tagHasBorder = tagInfoJson.optString("tag_has_border");
            news.tagBorderColor = tagInfoJson.optString("tag_border_color");
            news.tagTextSize = tagInfoJson.optString("tag_text_size");
            news.tagColor = tagInfoJson.optString("tag_color");
        }

    }

    private void parseCornerInfo(JSONObject cornerInfo, FeedItemDataNews news) {
        if (cornerInfo != null && news != null) {
            // The corner icon's "text" value is stored in the duration field.
            news.type = cornerInfo.optString("type");
            news.duration = cornerInfo.optString("text");
        }

    }

    /**
     * news.tts is assigned only after every tip has been read, so a JSONException partway through
     * leaves it unset.
     */
    private void parseBaiKeTips(JSONArray baikeTips, FeedItemDataNews news) {
        if (baikeTips != null && baikeTips.length() > 0) {
            if (news != null) {
                FeedItemData.TtsInfo tts = new FeedItemData.TtsInfo();
                ArrayList<String> wordings = new ArrayList<>(baikeTips.length());
                try {
                    for (int i = 0; i < baikeTips.length(); i++) {
                        wordings.add(baikeTips.getString(i));
                    }
                    tts.wordings = wordings;
                    news.tts = tts;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void ttsPageDestroy(RNModuleMsg msg, RNCallback callback) {
        JSONObject params = msg.params;
        if (params == null) {
            callback.negativeNotify("101", "invalid params");
        } else {
            String channelId = params.optString("channelId");

            // optString yields "" for a missing key, so this rejects both an absent and an empty
            // channelId.
            if (TextUtils.equals(channelId, "")) {
                callback.negativeNotify("101", "invalid params, channelId cannot be empty");
                return;
            }

            if (DEBUG) Log.d(TAG, "ttsPageDestroy, start send ttsPageDestroyEvent, channel id is: " + channelId);
            //send event
            FeedState.getFeedContext().getFeedController().onDataError(17, channelId);
            callback.positiveNotify(true);
        }
    }

    /**
     * Unlike the scheme dispatcher, types are used as sent: 4 and 5 take the "videoinfo" array and
     * anything else takes "url". A missing action defaults to 0, and success is never called back.
     */
    private void prefetch(RNModuleMsg msg, RNCallback callback) {
        if (msg !=null && msg.params !=null) {
            List<PrioritizedFeedItem> data = new ArrayList<>();
            JSONObject json = msg.params;
            int action = json.optInt("action");
            JSONArray dataArray = json.optJSONArray("data");
            if (dataArray != null && dataArray.length() > 0) {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject itemJson = dataArray.optJSONObject(i);
                    PrioritizedFeedItem item = null;
                    if (itemJson != null) {
                        String nid = itemJson.optString("nid");
                        int type = itemJson.optInt("type");
                        if (type == 4 || type == 5) {
                            item = new PrioritizedFeedItem(nid, itemJson.optJSONArray("videoinfo"), type);
                        } else {
                            item = new PrioritizedFeedItem(nid, itemJson.optString("url"), type);
                        }
                    }
                    if (item != null) {
                        data.add(item);
                    }
                }
            }
            LandingPrefetchUtil.dispatchTasks(action, data);
        }else {
            callback.negativeNotify("101", "invalid params");
        }
    }

    @Override
    public void initContext(ReactApplicationContext applicationContext) {
        this.mContext = applicationContext;
    }
}
