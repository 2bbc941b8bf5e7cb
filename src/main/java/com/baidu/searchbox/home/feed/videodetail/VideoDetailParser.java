/*
 * Turns a JSON response string into a VideoDetailModel for a video detail page. It fills the model
 * with response codes, a VideoDetailData built from the "meta" and "author" objects, and lists of
 * related and resource feed items. All of the content sits under data → "185". Every feed entry
 * goes through FeedModelGroupParser and then FeedAdValidator. Only entries that get state 0 are
 * kept, and rejected ad items are reported through dispatchAd.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.text.TextUtils;

import com.baidu.searchbox.feed.model.ActionListInfo;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedRequestInfo;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.searchbox.feed.parser.FeedAdValidator;
import com.baidu.searchbox.feed.parser.FeedModelGroupParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoDetailParser {

    /**
     * Returns null only when data is null; otherwise it returns the given model, or a new one,
     * filled in place. Fields whose JSON is absent keep the values the model already had.
     */
    protected VideoDetailModel parseVideoDetail(String data, VideoDetailModel model) {
        if (data == null) {
            return null;
        }
        // A caller may pass an existing model so that it gets updated instead of replaced; fields
        // not written below keep their earlier values.
        if (model == null) {
            model = new VideoDetailModel();
        }
        // A JSONException, from malformed input or a non-object list entry, stops parsing at that
        // point. The model is still returned, holding whatever was assigned before the failure.
        try {
            JSONObject obj = new JSONObject(data);
            model.errno = obj.optString("errno");
            model.timestamp = obj.optString("timestamp");
            JSONObject jsonData = obj.optJSONObject("data");
            if (jsonData != null) {
                // Everything below, including isMetaEmpty, is set only when the "185" object
                // exists; otherwise only errno and timestamp change.
                JSONObject jsonItem = jsonData.optJSONObject("185");
                if (jsonItem != null) {
                    VideoDetailData detail = new VideoDetailData();
                    JSONObject jsonDetail = jsonItem.optJSONObject("meta");
                    // Without "meta" the whole detail, relate, resource and ad parsing is skipped,
                    // and model.detail keeps its previous value.
                    if (jsonDetail == null) {
                        model.isMetaEmpty = true;
                    } else {
                        model.isMetaEmpty = false;
                        // Unlike the other fields here, type is read from the "185" item itself,
                        // not from meta.
                        detail.type = jsonItem.optInt("type");
                        detail.mNid = jsonDetail.optString("id");
                        detail.mTitle = jsonDetail.optString("title");
                        detail.publishTime = jsonDetail.optString("publishTime");
                        detail.copyright = jsonDetail.optString("copyright");
                        detail.playCountText = jsonDetail.optString("playcntText");
                        // The bannerLinkSwitch value goes into commentCount, and a value of
                        // exactly 1 enables reading the banner link info.
                        detail.commentCount = jsonDetail.optInt("bannerLinkSwitch");
                        if (detail.commentCount == 1) {
                            JSONObject titleInfo = jsonDetail.optJSONObject("bannerLinkInfo");
                            if (titleInfo != null) {
                                String headText = titleInfo.optString("headText");
                                String videoTitle = titleInfo.optString("videoTitle");
                                String tailText = titleInfo.optString("tailTextLong");
                                String color = titleInfo.optString("tailTextShort");
                                String cmd = titleInfo.optString("cmd");
                                // optString returns "" for missing keys, so titleInfo stays unset
                                // unless both videoTitle and cmd are non-empty. headText and the
                                // tail text may still be empty.
                                if (!TextUtils.isEmpty(videoTitle) && !TextUtils.isEmpty(cmd)) {
                                    detail.titleInfo = new VideoDetailData.TagInfo();
                                    detail.titleInfo.middle = videoTitle;
                                    detail.titleInfo.left = headText;
                                    detail.titleInfo.right = tailText;
                                    detail.titleInfo.extra = color;
                                    detail.titleInfo.text = cmd;
                                }
                            }
                        }
                        // The preShareSwitch value is stored in likeCount; a missing key yields 0.
                        detail.likeCount = jsonDetail.optInt("preShareSwitch");
                        JSONObject commentData = jsonDetail.optJSONObject("comment");
                        if (commentData != null) {
                            detail.videoUrl = commentData.optString("id");
                            detail.playCount = commentData.optInt("count");
                            detail.coverUrl = commentData.optString("logid");
                            detail.summary = commentData.optString("nid");
                        }
                        // Share fields come from the nested "long" object, with follow data one
                        // level deeper under its "type" key.
                        JSONObject shareInfo = jsonDetail.optJSONObject("long");
                        if (shareInfo != null) {
                            detail.shareUrl = shareInfo.optString("text");
                            detail.shareTitle = shareInfo.optString("cmd");
                            JSONObject subscribeInfo = shareInfo.optJSONObject("type");
                            if (subscribeInfo != null) {
                                detail.followUrl = subscribeInfo.optString("click");
                                detail.followText = subscribeInfo.optString("show");
                            }
                        }
                        JSONArray jsonTags = jsonDetail.optJSONArray("tagList");
                        if (jsonTags != null) {
                            // Since detail was created just above, the list is normally new;
                            // clearing it keeps the result limited to this response's tags.
                            if (detail.items == null) {
                                detail.items = new ArrayList<>();
                            }
                            detail.items.clear();
                            for (int i = 0; i < jsonTags.length(); i++) {
                                JSONObject tag = jsonTags.optJSONObject(i);
                                // Entries that are not JSON objects are skipped without error, so
                                // items may hold fewer entries than tagList.
                                if (tag != null) {
                                    VideoDetailData.ItemInfo info2 = new VideoDetailData.ItemInfo();
                                    info2.mName = tag.optString("name");
                                    info2.text = tag.optString("cmd");
                                    detail.items.add(info2);
                                }
                            }
                        }
                        JSONObject videoInfo = jsonDetail.optJSONObject("videoInfo");
                        if (videoInfo != null) {
                            // videoInfo is kept as a raw JSON string on the model, not on detail,
                            // for later parsing elsewhere.
                            model.videoInfo = videoInfo.toString();
                        }
                        JSONObject shareData = jsonDetail.optJSONObject("shareInfo");
                        if (shareData != null) {
                            // These writes go into detail's existing contentInfo object; no new
                            // object is created here.
                            detail.contentInfo.mTitle = shareData.optString("title");
                            detail.contentInfo.mContent = shareData.optString("content");
                            detail.contentInfo.mLinkUrl = shareData.optString("linkUrl");
                            detail.contentInfo.mIconUrl = shareData.optString("iconUrl");
                        }
                        JSONObject favourite = jsonDetail.optJSONObject("favourite");
                        if (favourite != null) {
                            // The favourite object is stored as its JSON text.
                            detail.shareContent = "" + favourite.toString();
                        }
                        JSONObject report = jsonDetail.optJSONObject("report");
                        if (report != null) {
                            detail.feedSource = FeedRequestInfo.parse(report);
                        }
                        JSONObject praise = jsonDetail.optJSONObject("praise");
                        if (praise != null) {
                            detail.sourceType = praise.optInt("count");
                            // The boolean flags here and below are true only when the value is
                            // exactly 1; a missing key gives 0 and therefore false.
                            detail.hasAppInfo = praise.optInt("type") == 1;
                            detail.sourceName = praise.optString("ext");
                        }
                        JSONObject degrade = jsonDetail.optJSONObject("degrade");
                        if (degrade != null) {
                            detail.layoutType = degrade.optInt("count");
                            detail.isLive = degrade.optInt("type") == 1;
                            detail.recommendTag = degrade.optString("ext");
                        }
                        // Author data is read from the "185" item, not from meta.
                        JSONObject jsonAuthor = jsonItem.optJSONObject("author");
                        if (jsonAuthor != null) {
                            detail.appInfo = new VideoDetailData.AppInfo();
                            detail.appInfo.mType = jsonAuthor.optInt("type");
                            detail.appInfo.mId = jsonAuthor.optString("id");
                            detail.appInfo.mName = jsonAuthor.optString("name");
                            detail.appInfo.actionUrl = jsonAuthor.optString("icon");
                            detail.appInfo.text = jsonAuthor.optString("cmd");
                            detail.appInfo.scheme = jsonAuthor.optString("intro");
                            detail.appInfo.appType = jsonAuthor.optInt("isV");
                            JSONObject fansInfo = jsonAuthor.optJSONObject("fansInfo");
                            if (fansInfo != null) {
                                detail.appInfo.sortOrder = fansInfo.optInt("fansNum");
                                detail.appInfo.isDownloaded = fansInfo.optInt("isFollow") == 1;
                                JSONObject follow = fansInfo.optJSONObject("follow");
                                if (follow != null) {
                                    // Every non-empty key of "follow" is copied with its value as
                                    // a string, so nested objects or numbers become their text
                                    // form.
                                    detail.appInfo.extras = new HashMap<>();
                                    Iterator<String> tagIterator = follow.keys();
                                    if (tagIterator != null) {
                                        while (tagIterator.hasNext()) {
                                            String tagKey = tagIterator.next();
                                            if (!TextUtils.isEmpty(tagKey)) {
                                                String tagValue = follow.optString(tagKey);
                                                detail.appInfo.extras.put(tagKey, tagValue);
                                            }
                                        }
                                    }
                                }
                            }
                            JSONObject jsonApp = jsonAuthor.optJSONObject("app");
                            if (jsonApp != null) {
                                // isInstalled is set to true whenever an "app" object is present,
                                // whatever its contents.
                                detail.appInfo.isInstalled = true;
                                detail.appInfo.downloadUrl = jsonApp.optString("icon");
                                detail.appInfo.mAppName = jsonApp.optString("app_name");
                                detail.appInfo.iconUrl = jsonApp.optString("app_desc");
                                JSONObject jsonDownload = jsonApp.optJSONObject("downloadInfo");
                                if (jsonDownload != null) {
                                    detail.appInfo.installUrl = jsonDownload.optString("pkgurl");
                                    detail.appInfo.mPkgName = jsonDownload.optString("pck_name");
                                }
                            }
                        }
                        // Detail must be attached before the relate section, because tabId and
                        // showItems below are written through model.detail.
                        model.detail = detail;
                        JSONObject jsonRelate = jsonItem.optJSONObject("relate");
                        if (jsonRelate != null) {
                            model.relateShowNum = jsonRelate.optInt("showNum");
                            model.nextVideoIndex = jsonRelate.optInt("nextVideoIndex");
                            // When isEnd is absent the related list counts as ended.
                            model.relateEnd = jsonRelate.optBoolean("isEnd", true);
                            model.detail.tabId = jsonRelate.optString("buttonTitle");
                            model.detail.showItems = jsonRelate.optInt("jumpSwitch") == 1;
                            JSONArray jsonArray = jsonRelate.optJSONArray("list");
                            if (jsonArray != null) {
                                ArrayList<FeedBaseModel> relateList = new ArrayList<>();
                                int length = jsonArray.length();
                                // The local copy keeps comparisons against the original index
                                // while the model field is decremented. Example: with
                                // nextVideoIndex 3 and entries 0 and 2 dropped, the field becomes
                                // 1, and original entry 3 sits at position 1 of relateList, after
                                // kept entry 1.
                                int nextVideoIndex = model.nextVideoIndex;
                                for (int index = 0; index < length; index++) {
                                    // getJSONObject throws on a non-object entry. That aborts the
                                    // rest of parsing, so relateList, resourceList and adTplItem
                                    // stay at their previous values.
                                    JSONObject relateItem = jsonArray.getJSONObject(index);
                                    FeedBaseModel item = new FeedModelGroupParser().parseItem(relateItem);
                                    // Only state 0 keeps an entry; any other state means it is
                                    // dropped.
                                    int state = FeedAdValidator.getInstance().validateItem(item);
                                    if (state == 0) {
                                        item.sourceType = "video_landing";
                                        // Kept related items always have a non-null feedback
                                        // object, so later code can use it without a null check.
                                        if (item.feedback == null) {
                                            item.feedback = new ActionListInfo();
                                        }
                                        relateList.add(item);
                                    } else {
                                        // a dropped entry before the next video shifts its index back by one
                                        dispatchAd(item, state);
                                        if (index < nextVideoIndex) {
                                            model.nextVideoIndex--;
                                        }
                                        // Dropped entries whose floor type is "2" still send a
                                        // SHOW log for the video landing page, with the entry's
                                        // extra parameters attached when they are non-empty.
                                        if (item.itemData != null && "2".equals(item.itemData.feedFloorType)) {
                                            ADRequester.DaLogBuilder logBuilder = new ADRequester.DaLogBuilder();
                                            logBuilder.setActionType(ADRequester.ActionType.SHOW);
                                            logBuilder.setPageType(ADRequester.PageType.DA_PAGE_VIDEO_LANDING);
                                            if (item.itemData.extraInfo != null && !TextUtils.isEmpty(item.itemData.extraInfo.extraParams)) {
                                                logBuilder.setExtraParam(item.itemData.extraInfo.extraParams);
                                            }
                                            ADRequester.sendDaLog(logBuilder);
                                        }
                                    }
                                }
                                model.relateList = relateList;
                            }
                        }
                        // Resource entries are filtered like related ones, but rejected ones are
                        // dropped silently, with no discard log and no index adjustment.
                        JSONObject jsonRes = jsonItem.optJSONObject("resource");
                        if (jsonRes != null) {
                            JSONArray resArray = jsonRes.optJSONArray("list");
                            if (resArray != null) {
                                ArrayList<FeedBaseModel> resourceList = new ArrayList<>();
                                int length = resArray.length();
                                for (int index = 0; index < length; index++) {
                                    // As in the related list, a non-object entry throws here and
                                    // ends parsing.
                                    JSONObject resItem = resArray.getJSONObject(index);
                                    FeedBaseModel resourceItem = new FeedModelGroupParser().parseItem(resItem);
                                    int state = FeedAdValidator.getInstance().validateItem(resourceItem);
                                    if (state == 0) {
                                        // The cast assumes a diversion video's itemData is a
                                        // FeedItemData. Its cmd is overwritten with a fixed scheme.
                                        if (isDiversionVideo(resourceItem)) {
                                            resourceItem.itemData.cmd = "baiduboxapp://v11/appTab/select?item=video&upgrade=0&pd=landing_page&refresh=1";
                                        }
                                        resourceList.add(resourceItem);
                                    }
                                }
                                model.resourceList = resourceList;
                            }
                        }
                        // The single ad template is kept only when it validates with state 0.
                        // Otherwise it is reported, and adTplItem keeps its previous value.
                        JSONObject jsonAd = jsonItem.optJSONObject("adTpl");
                        if (jsonAd != null) {
                            FeedBaseModel adItem = new FeedModelGroupParser().parseItem(jsonAd);
                            int state = FeedAdValidator.getInstance().validateItem(adItem);
                            if (state == 0) {
                                adItem.sourceType = "video_landing";
                                model.adTplItem = adItem;
                            } else {
                                dispatchAd(adItem, state);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Identifies resource items by their template id; a null item counts as not a diversion video.
     */
    private boolean isDiversionVideo(FeedBaseModel item) {
        return item != null && "diversion_video".equals(item.templateId);
    }

    /**
     * Sends a discard log, carrying the validator's state, only for items the validator classifies
     * as ads. Other rejected items produce no log.
     */
    private void dispatchAd(FeedBaseModel adItem, int state) {
        if (FeedAdValidator.isAdItem(adItem)) {
            ADRequester.sendDiscardLog(adItem, state);
        }
    }
}
