/*
 * Parses a landing-page JSON string for a photo album into a FeedItemGroup. The top level supplies
 * errno and timestamp. The album content is the object keyed "105" under "data", from which the
 * parser reads the photo list, the comment, author, like, report, dislike and guide sub-objects,
 * and several plain strings. Each photo is built by parsePhotoItem, which hands each entry of its
 * spd_data list to SpdItem.parse. Empty input or a JSON error is recorded through
 * ReliabilityStatsManager and yields null.
 */
package com.baidu.searchbox.feed.parser;

import android.text.TextUtils;

import com.baidu.searchbox.feed.model.DislikeInfo;
import com.baidu.searchbox.feed.model.FeedExtInfo;
import com.baidu.searchbox.feed.model.FeedItemGroup;
import com.baidu.searchbox.feed.model.FeedRequestInfo;
import com.baidu.searchbox.feed.model.AlbumPhotoItem;
import com.baidu.searchbox.feed.model.SpdItem;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoModelParser {

    public FeedItemGroup parse(String data) {
        return parseJson(data);
    }

    private FeedItemGroup parseJson(String data) {
        FeedItemGroup group = null;
        // For empty or null input, a type 201 exception event is recorded and the method returns
        // null without parsing.
        if (TextUtils.isEmpty(data)) {
            ReportEvent event = new ReportEvent();
            event.type = 201;
            event.description = "FeedPhotoModelParser: result to string is null";
            ReliabilityStatsManager.createStats("landing")
                    .addException(event).setFrom("333").end();

        } else {
            // The group is created before parsing, so when "data" or its "105" object is missing
            // the caller still gets a group holding only errorCode and timestamp.
            try {
                group = new FeedItemGroup();
                JSONObject jsonObject = new JSONObject(data);
                group.errorCode = jsonObject.optString("errno");
                group.timestamp = jsonObject.optString("timestamp");
                JSONObject dataObject = jsonObject.optJSONObject("data");
                if (dataObject != null) {
                    JSONObject jsonContent = dataObject.optJSONObject("105");
                    if (jsonContent != null) {
                        group.favorite = jsonContent.optString("favorite");
                        group.h5Url = jsonContent.optString("h5url");
                        group.from = jsonContent.optString("from");
                        group.source = jsonContent.optString("source");
                        JSONArray items = jsonContent.optJSONArray("items");
                        JSONObject comment = jsonContent.optJSONObject("comment");
                        if (items != null) {
                            int length = items.length();
                            // spdItems is assigned only when the list has at least one entry.
                            if (length > 0) {
                                ArrayList<AlbumPhotoItem> spdItems = new ArrayList<AlbumPhotoItem>();
                                for (int i = 0; i < length; i++) {
                                    // getJSONObject throws when an entry is not an object, so one
                                    // bad photo entry discards the whole group through the catch
                                    // block.
                                    JSONObject spdItem = items.getJSONObject(i);
                                    spdItems.add(parsePhotoItem(spdItem));
                                }
                                group.spdItems = spdItems;
                            }
                        }
                        if (comment != null) {
                            group.count = comment.optInt("has_comment");
                            group.commentCount = comment.optString("comment_count");
                            group.commentCmd = comment.optString("cmd");
                        }
                        JSONObject author = jsonContent.optJSONObject("author");
                        if (author != null) {
                            group.authorAvatar = author.optString("icon");
                            group.authorCommand = author.optString("cmd");
                            group.authorName = author.optString("name");
                            group.authorInfo = author.optString("source");
                            group.authorMthid = author.optString("mthid");
                        }
                        JSONObject like = jsonContent.optJSONObject("like");
                        if (like != null) {
                            group.likeStatus = like.optString("is_liked");
                            group.likeCount = like.optString("like_number");
                            group.likeReportInfo = like.optString("ext");
                        }
                        // nid and tab_id are read before the report block because the parsed
                        // topicInfo copies them.
                        group.mNid = jsonContent.optString("nid");
                        group.mTabId = jsonContent.optString("tab_id");
                        JSONObject report = jsonContent.optJSONObject("report");
                        if (report != null) {
                            group.topicInfo = FeedRequestInfo.parse(report);
                            group.topicInfo.nid = group.mNid;
                            group.topicInfo.tabId = group.mTabId;
                        }
                        JSONObject dislikeObject = jsonContent.optJSONObject("dislike");
                        // fromJson is called even when the dislike object is absent; only
                        // feedbackExt depends on it being present.
                        group.dislikeConfig = DislikeInfo.fromJson(dislikeObject);

                        if (dislikeObject != null) {
                            group.feedbackExt = dislikeObject.optString("ext");
                        }
                        group.rawJson = jsonContent.optJSONObject("baijia_info");

                        // These three use an explicit "" fallback, the same value optString gives
                        // for a missing key.
                        group.mTopicId = jsonContent.optString("topic_id", "");
                        group.toolbarPlaceholder = jsonContent.optString("toolbar_placeholder", "");
                        group.commentBoxPlaceholder = jsonContent.optString("commentBox_placeholder", "");
                        JSONObject guideObj = jsonContent.optJSONObject("guide");
                        if (guideObj != null) {
                            group.extInfo = FeedExtInfo.parse(guideObj);
                        }
                    }
                }
            } catch (JSONException e) {
                // Any JSON failure drops the partly filled group and records a type 202 event
                // whose description carries the raw input.
                e.printStackTrace();
                group = null;
                ReportEvent event = new ReportEvent();
                event.type = 202;
                event.description = "FeedPhotoModelParser: " + data;
                ReliabilityStatsManager.createStats("landing")
                        .addException(event).setFrom("333").end();
            }

        }

        return group;
    }

    /**
     * Builds one photo from its title, desc and image. items is created only when spd_data.data
     * has at least one entry. Each entry is passed to SpdItem.parse and added as returned,
     * including a non-object entry that optJSONObject turns into null.
     */
    private AlbumPhotoItem parsePhotoItem(JSONObject jsonObject) {

        if (jsonObject == null) {
            return null;
        }

        AlbumPhotoItem group = new AlbumPhotoItem(); // NOPMD
        group.title = jsonObject.optString("title");
        group.desc = jsonObject.optString("desc");
        group.image = jsonObject.optString("image");

        JSONObject spdData = jsonObject.optJSONObject("spd_data");

        if (spdData != null) {
            JSONArray array = spdData.optJSONArray("data");
            if (array != null) {
                int len = array.length();
                if (len > 0) {
                    group.items = new ArrayList<>();

                    for (int i = 0; i < len; i++) {
                        JSONObject obj = array.optJSONObject(i);
                        SpdItem item = SpdItem.parse(obj);
                        group.items.add(item);
                    }
                }
            }
        }

        return group;
    }

}
