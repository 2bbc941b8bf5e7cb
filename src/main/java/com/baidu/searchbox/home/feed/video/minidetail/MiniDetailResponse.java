/*
 * Turns a JSON string into a MiniDetailResponse tree of plain holder classes for one video detail
 * page. The static parse method reads the top-level errno and timestamp, then reads only the entry
 * under the "data" key that matches RelatedVideoLoader.channelId. From that entry it fills
 * DetailData with its config, meta, author and derived noMeta flag. Absent JSON objects leave
 * their holder null, and absent scalar keys take the org.json opt defaults. A few fields are never
 * touched by parsing and are left for the page to set at run time.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import android.text.TextUtils;

import com.baidu.searchbox.feed.model.FeedRequestInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The root holder: errorNo and timestamp are always filled when the text is valid JSON, while data
 * stays null unless the channel entry is present.
 */
public class MiniDetailResponse {
    public static Interceptable $ic;
    public String errorNo;
    public String timestamp;
    public DetailData data;

    /**
     * When an Interceptable is installed in $ic and its invokeL call gives a non-null result, that
     * result's objValue is returned as is and no JSON is read. Otherwise the method parses. A
     * JSONException anywhere in the try block makes it return null rather than a partly filled
     * response.
     */
    public static MiniDetailResponse parse(String str){
        Interceptable interceptable = $ic;
        if(interceptable != null){
            InterceptResult result = interceptable.invokeL(20926, null, str);
            if(result != null){
                return (MiniDetailResponse) result.objValue;
            }
        }
        MiniDetailResponse response = null;
        try {
            JSONObject root = new JSONObject(str);
            // The response is created before "data" is looked at, so valid JSON without "data" or
            // without the channel entry still returns an object. In that case errorNo and
            // timestamp are set and data is null, which callers must check.
            response = new MiniDetailResponse();
            // optString gives an empty string, not null, when the key is missing.
            response.errorNo = root.optString("errno");
            response.timestamp = root.optString("timestamp");
            JSONObject jsonData = root.optJSONObject("data");
            if(jsonData != null){
                // The lookup key is read from RelatedVideoLoader.channelId at the moment of
                // parsing. Entries stored under any other key are ignored.
                JSONObject item = jsonData.optJSONObject(RelatedVideoLoader.channelId);
                if(item != null){
                    response.data = new DetailData();
                    response.data.mType = item.optInt("type");
                    response.data.mStatus = item.optInt("status");

                    JSONObject conf = item.optJSONObject("conf");
                    if(conf != null){
                        response.data.conf = new ConfigInfo();

                        JSONObject guideConf = conf.optJSONObject("guide");
                        if(guideConf != null){
                            response.data.conf.guideSwitch = guideConf.optBoolean("switch");
                            response.data.conf.guideExt = guideConf.optString("ext");
                        }

                        JSONObject buttonConf = conf.optJSONObject("button");
                        if(buttonConf != null){
                            response.data.conf.buttonImage = buttonConf.optString("image");
                            // optDouble returns NaN for a missing or non-numeric value, and the
                            // float cast keeps it NaN, so a missing width or height is NaN rather
                            // than 0.
                            response.data.conf.buttonWidth = (float)buttonConf.optDouble("width");
                            response.data.conf.buttonHeight = (float)buttonConf.optDouble("height");
                            response.data.conf.buttonText = buttonConf.optString("text");
                            response.data.conf.buttonCmd = buttonConf.optString("cmd");
                            response.data.conf.buttonExt = buttonConf.optString("ext");
                        }

                        JSONObject prefetchConf = conf.optJSONObject("prefetch");
                        if(prefetchConf != null){
                            response.data.conf.prefetchNotWifi = prefetchConf.optBoolean("notwifi");
                            // A missing "sec" gives 0.
                            response.data.conf.prefetchSec = prefetchConf.optInt("sec");
                        }
                    }

                    JSONObject meta = item.optJSONObject("meta");
                    if(meta != null){
                        response.data.meta = new MetaInfo();
                        response.data.meta.id = meta.optString("id");
                        response.data.meta.mTitle = meta.optString("title");
                        response.data.meta.image = meta.optString("image");
                        response.data.meta.mDuration = meta.optString("duration");

                        JSONObject videoInfo = meta.optJSONObject("videoInfo");
                        if(videoInfo != null){
                            response.data.meta.videoInfo = new VideoInfo();
                            response.data.meta.videoInfo.poster = videoInfo.optString("poster");
                        }

                        JSONObject shareInfo = meta.optJSONObject("shareInfo");
                        if(shareInfo != null){
                            response.data.meta.shareInfo = new ShareInfo();
                            response.data.meta.shareInfo.mTitle = shareInfo.optString("title");
                            response.data.meta.shareInfo.mContent = shareInfo.optString("content");
                            response.data.meta.shareInfo.mLinkUrl = shareInfo.optString("linkUrl");
                            response.data.meta.shareInfo.mIconUrl = shareInfo.optString("iconUrl");
                        }

                        // favourite is read as a plain string directly from meta, not from a
                        // nested object.
                        response.data.meta.favourite = meta.optString("favourite");

                        JSONObject comment = meta.optJSONObject("comment");
                        if(comment != null){
                            response.data.meta.comment = new CommentInfo();
                            response.data.meta.comment.mSource = comment.optString("source");
                            response.data.meta.comment.key = comment.optString("key");
                            response.data.meta.comment.mNid = comment.optString("nid");
                            response.data.meta.comment.id = comment.optString("id");
                            response.data.meta.comment.mTopicId = comment.optString("id");
                            // A missing count gives 0.
                            response.data.meta.comment.mCount = comment.optInt("count");
                            response.data.meta.comment.mLogid = comment.optString("logid");

                            JSONObject tips = comment.optJSONObject("tips");
                            if(tips != null){
                                // Each tip text is only set when the "tips" object exists. Without
                                // it all five stay null, not empty strings.
                                response.data.meta.comment.emptyMsg = tips.optString("emptymsg");
                                response.data.meta.comment.toolbarListPlaceholder = tips.optString("toolbar_placeholder_list");
                                response.data.meta.comment.commentBoxListPlaceholder = tips.optString("commentBox_placeholder_list");
                                response.data.meta.comment.toolbarDetailPlaceholder = tips.optString("toolbar_placeholder_detail");
                                response.data.meta.comment.commentBoxDetailPlaceholder = tips.optString("commentBox_placeholder_detail");
                            }
                        }

                        JSONObject playCnt = meta.optJSONObject("playcnt");
                        if(playCnt != null){
                            response.data.meta.playCount = new PlayCountInfo();
                            response.data.meta.playCount.mCount = playCnt.optInt("count");
                            response.data.meta.playCount.mText = playCnt.optString("text");
                        }

                        JSONObject praise = meta.optJSONObject("praise");
                        if(praise != null){
                            response.data.meta.praise = new PraiseInfo();
                            response.data.meta.praise.mCount = praise.optInt("count");
                            response.data.meta.praise.mType = praise.optInt("type");
                            response.data.meta.praise.mExt = praise.optString("ext");
                            // The praise target id is copied from meta.id, which is why meta.id
                            // has to be assigned earlier in this block. With no "id" key both are
                            // empty strings.
                            response.data.meta.praise.mNid = response.data.meta.id;
                        }

                        JSONObject degrade = meta.optJSONObject("degrade");
                        if(degrade != null){
                            response.data.meta.degrade = new DegradeInfo();
                            response.data.meta.degrade.mCount = degrade.optInt("count");
                            response.data.meta.degrade.mType = degrade.optInt("type");
                            response.data.meta.degrade.mExt = degrade.optString("ext");
                        }

                        JSONObject report = meta.optJSONObject("report");
                        if (report != null) {
                            // The report object is handed whole to FeedRequestInfo.parse instead
                            // of being read field by field here.
                            response.data.meta.report = FeedRequestInfo.parse(report);
                        }
                    } else {
                        // A missing meta object marks the data as having no meta right away.
                        response.data.noMeta = true;
                    }

                    // noMeta also turns true for status 2 or 3 even when meta was parsed, so meta
                    // can be non-null while noMeta is true. It is never reset to false here.
                    if (response.data.mStatus == 2 || response.data.mStatus == 3 || response.data.meta == null) {
                        response.data.noMeta = true;
                    }

                    JSONObject host = item.optJSONObject("author");
                    if(host != null){
                        response.data.author = new AuthorInfo();
                        response.data.author.mType = host.optInt("type");
                        response.data.author.mId = host.optString("id");
                        response.data.author.mName = host.optString("name");
                        response.data.author.icon = host.optString("icon");
                        response.data.author.cmd = host.optString("cmd");
                        response.data.author.intro = host.optString("intro");
                        response.data.author.isV = host.optInt("isV");

                        JSONObject fansInfo = host.optJSONObject("fansInfo");
                        if(fansInfo != null){
                            // hasFans becomes true as soon as a "fansInfo" object exists, even an
                            // empty one, in which case fansNum is 0 and isFollow is false.
                            response.data.author.hasFans = true;
                            response.data.author.fansNum = fansInfo.optInt("fansNum");
                            // Only the exact value 1 counts as following. For example 0, 2 or a
                            // missing key all give false.
                            response.data.author.isFollow = fansInfo.optInt("isFollow") == 1 ? true : false;
                            JSONObject followObj = fansInfo.optJSONObject("follow");
                            if (null != followObj) {
                                // followMap is only created when "follow" is an object, so it
                                // stays null otherwise. It is empty when "follow" has no keys.
                                response.data.author.followMap = new HashMap<>();
                                Iterator<String> iter= followObj.keys();
                                if (null != iter) {
                                    while (iter.hasNext()) {
                                        String key = iter.next();
                                        // Entries with an empty key are skipped. Values go through
                                        // optString, so a non-string value is stored as its string
                                        // form.
                                        if (!TextUtils.isEmpty(key)) {
                                            String command = followObj.optString(key);
                                            response.data.author.followMap.put(key, command);
                                        }
                                    }
                                }
                            }
                        }

                        JSONObject appInfo = host.optJSONObject("app");
                        if(appInfo != null){
                            // Like hasFans, hasApp marks the presence of the "app" object, not
                            // that its fields hold anything.
                            response.data.author.hasApp = true;
                            response.data.author.appIcon = appInfo.optString("icon");
                            response.data.author.mAppName = appInfo.optString("app_name");
                            response.data.author.appDesc = appInfo.optString("app_desc");

                            JSONObject downInfo = appInfo.optJSONObject("downloadInfo");
                            if(downInfo != null){
                                // Both package fields stay null when "downloadInfo" is absent,
                                // even though hasApp is already true.
                                response.data.author.pkgUrl = downInfo.optString("pkgurl");
                                response.data.author.mPkgName  = downInfo.optString("pck_name");
                            }
                        }
                    }
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
            response = null;
        }
        return response;
    }

    /**
     * Holds one channel entry. author, meta and conf are each null when their JSON object is
     * missing.
     */
    public static class DetailData{
        public static Interceptable $ic;
        public AuthorInfo author;
        public int mType;
        public int mStatus;
        public MetaInfo meta;
        public ConfigInfo conf;
        public boolean noMeta;
    }

    /**
     * Author fields as read from "author". The follow and app groups are guarded by hasFans and
     * hasApp, since their fields keep default values when the sub-objects are absent.
     */
    public static class AuthorInfo{
        public static Interceptable $ic;
        public int mType;
        public String mId;
        public String mName;
        public String icon;
        public String cmd;
        public String intro;
        public boolean hasFans;
        public int fansNum;
        public boolean isFollow;
        public int isV;
        public HashMap<String, String> followMap;
        public boolean hasApp;
        public String appIcon;
        public String mAppName;
        public String appDesc;
        public String pkgUrl;
        public String mPkgName;
        /**
         * parse never writes followShown or appShown, so they start false on every parsed
         * response.
         */
        public boolean followShown;
        public boolean appShown;
        /** Set on this page when the user follows or unfollows the author here. */
        public boolean justFollowed;
        /**
         * parse leaves this false, like justFollowed.
         */
        public boolean justUnfollowed;
    }

    /**
     * Filled from the "guide", "button" and "prefetch" sub-objects of "conf". Any missing group
     * leaves its fields at Java defaults (false, null, 0, 0.0f), unlike the NaN that a present but
     * incomplete button object gives for width and height.
     */
    public static class ConfigInfo{
        public static Interceptable $ic;
        public boolean guideSwitch;
        public String guideExt;
        public String buttonImage;
        public float buttonWidth;
        public float buttonHeight;
        public String buttonCmd;
        public String buttonExt;
        public String buttonText;
        public boolean prefetchNotWifi;
        public int prefetchSec;
    }

    /**
     * Video metadata read from "meta". Every nested holder is null when its JSON object is absent,
     * and report is whatever FeedRequestInfo.parse returns.
     */
    public static class MetaInfo{
        public static Interceptable $ic;
        public String id;
        public VideoInfo videoInfo;
        public String mTitle;
        public String mDuration;
        public String image;
        public ShareInfo shareInfo;
        public String favourite;
        public CommentInfo comment;
        public PlayCountInfo playCount;
        public PraiseInfo praise;
        public DegradeInfo degrade;
        public FeedRequestInfo report;
    }

    /**
     * Only the poster string is read from "videoInfo".
     */
    public static class VideoInfo{
        public static Interceptable $ic;
        public String poster;
    }

    /**
     * Share texts from "shareInfo", each an empty string when its key is missing.
     */
    public static class ShareInfo{
        public static Interceptable $ic;
        public String mTitle;
        public String mContent;
        public String mLinkUrl;
        public String mIconUrl;
    }

    /**
     * Comment settings from "comment". id and mTopicId are both read from the comment's "id" key,
     * and the five tip texts come from the nested "tips" object.
     */
    public static class CommentInfo{
        public static Interceptable $ic;
        public String mSource;
        public String key;
        public String mNid;
        public String id;
        public String mTopicId;
        public int mCount;
        public String mLogid;
        public String emptyMsg;
        public String toolbarListPlaceholder;
        public String commentBoxListPlaceholder;
        public String toolbarDetailPlaceholder;
        public String commentBoxDetailPlaceholder;
        /** The comment the user typed on this page and did not send. */
        public String draft;
    }

    /**
     * count and display text from "playcnt". The count is 0 when missing.
     */
    public static class PlayCountInfo{
        public static Interceptable $ic;
        public int mCount;
        public String mText;
    }

    /**
     * mNid here is not read from "praise" but copied from the enclosing meta id.
     */
    public static class PraiseInfo{
        public static Interceptable $ic;
        public int mCount;
        public int mType;
        public String mExt;
        public String mNid;
    }

    /**
     * Same shape as PraiseInfo without the id, filled from "degrade".
     */
    public static class DegradeInfo{
        public static Interceptable $ic;
        public int mCount;
        public int mType;
        public String mExt;
    }
}
