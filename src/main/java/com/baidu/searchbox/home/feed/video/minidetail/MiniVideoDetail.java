/*
 * Turns the JSON string that opens the mini video detail page into a MiniVideoDetail that holds
 * launch fields and a list of FeedBaseModel pages. parseDetail reads the top-level keys and
 * refines searchId and sourceType from videoInfo.ext_log. It then builds the page list in one of
 * two ways: from the "list" array through parseList, or, when the source type is "personal", from
 * the single videoInfo. Each page wraps a FeedVideoItem whose size comes from the first clarity
 * entry, plus a feedback holder that carries the raw "ext" string and one "clk" action. Both
 * parsers return null when the JSON is malformed.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import android.text.TextUtils;

import com.baidu.searchbox.feed.model.ActionInfo;
import com.baidu.searchbox.feed.model.ActionListInfo;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedVideoItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MiniVideoDetail {
    /**
     * Vid of the entry the page opens on. It marks the matching list item and serves as the
     * fallback vid and the id source for the personal item.
     */
    public String mVid;
    /**
     * Raw videoInfo JSON string. It is parsed again for ext_log and, for personal sources, to
     * build the single item.
     */
    public String mVideoInfo;
    /**
     * Taken from "pd", or from ext_log's pd when that is empty. The value "personal" switches
     * parsing to single-item mode.
     */
    public String sourceType;
    public String mTitle;
    public String mType;
    public String feedId;
    public String toComment;
    public String tab;
    public String listSource;
    /**
     * True only when needMore is exactly "1" and the source is not "personal".
     */
    public boolean hasMore;
    public String needMore;
    public String searchId;
    /**
     * Stays null unless the input has a "list" key, or is a personal source with a non-empty
     * videoInfo.
     */
    public ArrayList<FeedBaseModel> videoList;

    /**
     * Missing keys read as empty strings through optString. Returns null if the input or its
     * videoInfo is not valid JSON.
     */
    public static MiniVideoDetail parseDetail(String parseDataString) {
        try {
            JSONObject dataObj = new JSONObject(parseDataString);
            MiniVideoDetail miniVideoDetail = new MiniVideoDetail();
            miniVideoDetail.mVid = dataObj.optString("vid");
            miniVideoDetail.mVideoInfo = dataObj.optString("videoInfo");
            miniVideoDetail.sourceType = dataObj.optString("pd");
            miniVideoDetail.mTitle = dataObj.optString("title");
            miniVideoDetail.mType = dataObj.optString("type");
            miniVideoDetail.toComment = dataObj.optString("toComment");
            miniVideoDetail.feedId = dataObj.optString("feedid");
            miniVideoDetail.tab = dataObj.optString("tab");
            miniVideoDetail.listSource = dataObj.optString("listSource");
            miniVideoDetail.needMore = dataObj.optString("needMore");
            miniVideoDetail.searchId = dataObj.optString("searchID");
            // When ext_log exists, its searchID replaces the top-level value even if it is empty.
            // Its pd only fills in a source type that is still empty.
            if (!TextUtils.isEmpty(miniVideoDetail.mVideoInfo)) {
                JSONObject videoInfoObj = new JSONObject(miniVideoDetail.mVideoInfo);
                if (videoInfoObj != null) {
                    JSONObject extLog = videoInfoObj.optJSONObject("ext_log");
                    if (extLog != null) {
                        miniVideoDetail.searchId = extLog.optString("searchID");
                        if (TextUtils.isEmpty(miniVideoDetail.sourceType)) {
                            miniVideoDetail.sourceType = extLog.optString("pd");
                        }
                    }
                }
            }

            // Marks the first list entry whose vid equals the launch vid, setting isChecked and
            // hasMore on it. The loop stops after the first match, so duplicates stay unmarked.
            // The cast holds because parseList always stores a FeedVideoItem.
            if (dataObj.has("list")) {
                miniVideoDetail.videoList = MiniVideoDetail.parseList(dataObj.optString("list"));
                for (int i = 0; miniVideoDetail.videoList != null && i < miniVideoDetail.videoList.size(); i++) {
                    String vid = ((FeedVideoItem) miniVideoDetail.videoList.get(i).itemData).mVid;
                    if (TextUtils.equals(vid, miniVideoDetail.mVid)) {
                        miniVideoDetail.videoList.get(i).isChecked = true;
                        miniVideoDetail.videoList.get(i).hasMore = true;
                        break;
                    }
                }
            }
            // For example, needMore "1" gives hasMore true, while "0", "true" or an absent key
            // leave it false.
            if (!TextUtils.isEmpty(miniVideoDetail.needMore) && miniVideoDetail.needMore.equals("1")) {
                miniVideoDetail.hasMore = true;
            }
            // A personal source never pages. hasMore is forced false, and when videoInfo exists
            // the list is replaced by one item built from it, discarding whatever was parsed from
            // "list".
            if (TextUtils.equals(miniVideoDetail.sourceType, "personal")) {
                miniVideoDetail.hasMore = false;
                if (!TextUtils.isEmpty(miniVideoDetail.mVideoInfo)) {
                    FeedVideoItem videoItem;
                    FeedBaseModel feedItem = new FeedBaseModel();
                    videoItem = new FeedVideoItem(null);
                    JSONObject videoInfo = new JSONObject(miniVideoDetail.mVideoInfo);
                    if (videoInfo != null) {
                        videoItem.mVid = videoInfo.optString("vid");
                        videoItem.title = videoInfo.optString("title");
                        videoItem.posterImage = videoInfo.optString("posterImage");
                        videoItem.videoInfo = miniVideoDetail.mVideoInfo;
                        JSONObject ext = videoInfo.optJSONObject("ext");
                        if (ext != null) {
                            JSONArray clarityJSONArray = ext.optJSONArray("clarityUrl");
                            if (clarityJSONArray != null && clarityJSONArray.length() > 0) {
                                // The first clarity entry is taken as the default size. Width and
                                // height become 0 when it lacks them.
                                JSONObject defaultClarity = (JSONObject) clarityJSONArray.get(0);
                                if (defaultClarity != null) {
                                    videoItem.mWidth = defaultClarity.optInt("width");
                                    videoItem.mHeight = defaultClarity.optInt("height");
                                }
                            }
                        }
                    }
                    // Falls back to the launch vid when videoInfo has no vid. The feed id below
                    // always uses the launch vid, so vid "123" gives id "sv_123".
                    if (TextUtils.isEmpty(videoItem.mVid)) {
                        videoItem.mVid = miniVideoDetail.mVid;
                    }
                    videoItem.playDetail = miniVideoDetail.sourceType;
                    feedItem.itemData = videoItem;
                    feedItem.id = "sv_" + miniVideoDetail.mVid;

                    // The top-level ext string is stored unparsed as feedback with a single "clk"
                    // action, the same shape parseList builds for each item.
                    String minFeedControlJsonString = dataObj.optString("ext");
                    if (minFeedControlJsonString != null) {
                        ActionListInfo actionListInfo = new ActionListInfo();
                        actionListInfo.ext = minFeedControlJsonString;
                        actionListInfo.actions = new ArrayList<>();
                        ActionInfo actionInfo = new ActionInfo();
                        actionInfo.actionId = "clk";
                        actionListInfo.actions.add(actionInfo);

                        feedItem.feedback = actionListInfo;
                    }

                    miniVideoDetail.videoList = new ArrayList<>();
                    miniVideoDetail.videoList.add(feedItem);
                }
            }
            return miniVideoDetail;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds one FeedBaseModel per array element, in order. Returns null if the string, any
     * element or any nested videoInfo is not valid JSON, so one bad element drops the whole list.
     */
    public static ArrayList<FeedBaseModel> parseList(String listString) {
        try {
            JSONArray jsonArray = new JSONArray(listString);
            if (jsonArray == null) {
                return null;
            }
            ArrayList<FeedBaseModel> list = new ArrayList<>();
            FeedBaseModel feedItem;
            for (int i = 0; i < jsonArray.length(); i++) {
                feedItem = new FeedBaseModel();
                FeedVideoItem videoItem = new FeedVideoItem(null);
                JSONObject object = jsonArray.getJSONObject(i);
                videoItem.videoInfo = object.optString("videoInfo");
                // Items without videoInfo keep default vid, title, size and clarity fields, but
                // still get pd, type, id and feedback below.
                if (!TextUtils.isEmpty(videoItem.videoInfo)) {
                    JSONObject videoInfo = new JSONObject(videoItem.videoInfo);
                    videoItem.mVid = videoInfo.optString("vid");
                    videoItem.title = videoInfo.optString("title");
                    videoItem.posterImage = videoInfo.optString("posterImage");
                    JSONObject ext = videoInfo.optJSONObject("ext");
                    if (ext != null) {
                        JSONArray clarityJSONArray = ext.optJSONArray("clarityUrl");
                        if (clarityJSONArray != null && clarityJSONArray.length() > 0) {
                            JSONObject defaultClarity = (JSONObject) clarityJSONArray.get(0);
                            if (defaultClarity != null) {
                                videoItem.mWidth = defaultClarity.optInt("width");
                                videoItem.mHeight = defaultClarity.optInt("height");
                            }
                            // Re-maps each object clarity entry to key, rank, url and size, where
                            // size is read from prefetchPageSize, and skips non-object entries.
                            // The result is stored as a JSON string, and clarityUrls is set only
                            // when the source array is non-empty.
                            JSONArray clarityJsonArray = new JSONArray();
                            for (int index = 0; index < clarityJSONArray.length(); index++) {
                                JSONObject jsonObjTem = clarityJSONArray.optJSONObject(index);
                                if (jsonObjTem != null) {
                                    JSONObject jsonObj = new JSONObject();
                                    jsonObj.put("key", jsonObjTem.optString("key"));
                                    jsonObj.put("rank", jsonObjTem.optString("rank"));
                                    jsonObj.put("url", jsonObjTem.optString("url"));
                                    jsonObj.put("size", jsonObjTem.optString("prefetchPageSize"));
                                    clarityJsonArray.put(jsonObj);
                                }
                            }
                            videoItem.clarityUrls = clarityJsonArray.toString();
                        }
                    }
                }
                videoItem.playDetail = object.optString("pd");
                videoItem.type = object.optString("type");
                feedItem.itemData = videoItem;
                feedItem.id = object.optString("id");

                // Each item gets its own feedback holder wrapping its raw ext string and one "clk"
                // action.
                String minFeedControlJsonString = object.optString("ext");
                if (minFeedControlJsonString != null) {
                    ActionListInfo actionListInfo = new ActionListInfo();
                    actionListInfo.ext = minFeedControlJsonString;
                    actionListInfo.actions = new ArrayList<>();
                    ActionInfo actionInfo = new ActionInfo();
                    actionInfo.actionId = "clk";
                    actionListInfo.actions.add(actionInfo);

                    feedItem.feedback = actionListInfo;
                }

                list.add(feedItem);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
