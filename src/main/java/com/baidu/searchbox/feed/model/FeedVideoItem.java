/*
 * Models a video feed item that is parsed eagerly in its constructor. super.createFromJson fills
 * the news fields first; then the video keys and the nested play count, like and share objects are
 * read. When the cmd is a united scheme, the params JSON inside it supplies the video id, the
 * poster, the size of the first clarity entry, a rebuilt clarity list and log ids. The parse ends
 * by copying like and play count into bar as interaction stats. Each nested class pairs a static
 * toJson with a fromJson, both returning null for null input, and every method lets $ic answer
 * first when it gives a non-null result.
 */
package com.baidu.searchbox.feed.model;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedVideoItem extends FeedItemDataNews {
    // Runtime hook; when set, it may supply a method's result instead of the code below.
    public static Interceptable $ic;
    /**
     * close and mask default to "0" when their keys are absent.
     */
    public String close;
    /**
     * JSON array text of objects with key, rank, url and size, rebuilt from the cmd's clarity
     * list; it stays null unless the videoInfo ext object exists.
     */
    public String clarityUrls;
    /**
     * Read from hw with optDouble, so it is NaN when the key is absent or not numeric.
     */
    public double hwRatio;
    public String mVid;
    /**
     * mWidth and mHeight come only from the first clarity entry and stay 0 without one.
     */
    public int mWidth;
    public String image;
    public String mask;
    public String playCntText;
    public PlayCount playCount;
    public String playDetail;
    public String posterImage;
    public LikeInfo like;
    public ShareInfo share;
    public Object extra;
    public int mHeight;
    /**
     * searchId, authorId and tab come from videoInfo.ext_log inside the cmd params.
     */
    public String searchId;
    public String authorId;
    public String tab;

    public static class ShareInfo {
        public static Interceptable $ic;
        /**
         * Static, so all ShareInfo instances share it: each fromJson call overwrites it with the
         * category it just parsed, including null. Each instance keeps its own copy in
         * parsedCategoryInfo, and toJson reads that copy.
         */
        public static CategoryInfo categoryInfo;
        public String content;
        public String iconUrl;
        public String linkUrl;
        public String mediaType;
        public String source;
        public String title;
        public String type;
        public String videoUrl;
        private CategoryInfo parsedCategoryInfo;

        /**
         * A JSONException midway returns the object with the keys put so far. A null
         * parsedCategoryInfo gives a null categoryInfo value, and put then leaves that key out.
         */
        public static JSONObject toJson(ShareInfo share) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10957, null, share);
                if (result != null) {
                    return (JSONObject) result.objValue;
                }
            }
            if (share == null) {
                return null;
            }
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("mediaType", share.mediaType);
                jsonObj.put("title", share.title);
                jsonObj.put("content", share.content);
                jsonObj.put("source", share.source);
                jsonObj.put("linkUrl", share.linkUrl);
                jsonObj.put("iconUrl", share.iconUrl);
                jsonObj.put("type", share.type);
                jsonObj.put("videoUrl", share.videoUrl);
                jsonObj.put("categoryInfo", CategoryInfo.toJson(share.parsedCategoryInfo));
                return jsonObj;
            } catch (JSONException e) {
                e.printStackTrace();
                return jsonObj;
            }
        }

        /**
         * Absent string keys become empty strings, while a missing or non-object categoryInfo
         * yields a null category.
         */
        public static ShareInfo fromJson(JSONObject jsonObj) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10958, null, jsonObj);
                if (result != null) {
                    return (ShareInfo) result.objValue;
                }
            }
            if (jsonObj == null) {
                return null;
            }
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.mediaType = jsonObj.optString("mediaType");
            shareInfo.title = jsonObj.optString("title");
            shareInfo.content = jsonObj.optString("content");
            shareInfo.source = jsonObj.optString("source");
            shareInfo.linkUrl = jsonObj.optString("linkUrl");
            shareInfo.iconUrl = jsonObj.optString("iconUrl");
            shareInfo.type = jsonObj.optString("type");
            shareInfo.videoUrl = jsonObj.optString("videoUrl");
            categoryInfo = CategoryInfo.fromJson(jsonObj.optJSONObject("categoryInfo"));
            shareInfo.parsedCategoryInfo = categoryInfo;
            return shareInfo;
        }
    }

    public static class PlayCount {
        public static Interceptable $ic;
        public int count;
        public String text;

        /**
         * A null count returns null, so the caller's put drops the playcnt key instead of writing
         * an empty object.
         */
        public static JSONObject toJson(PlayCount count) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10953, null, count);
                if (result != null) {
                    return (JSONObject) result.objValue;
                }
            }
            if (count == null) {
                return null;
            }
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("cnt", count.count);
                jsonObj.put("text", count.text);
                return jsonObj;
            } catch (JSONException e) {
                e.printStackTrace();
                return jsonObj;
            }
        }

        public static PlayCount fromJson(JSONObject jsonObj) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10955, null, jsonObj);
                if (result != null) {
                    return (PlayCount) result.objValue;
                }
            }
            if (jsonObj == null) {
                return null;
            }
            PlayCount count = new PlayCount();
            // cnt defaults to -1 when it is absent or not numeric, so a missing count reads as -1
            // rather than 0, and toJson writes that -1 back unchanged.
            count.count = jsonObj.optInt("cnt", -1);
            count.text = jsonObj.optString("text");
            return count;
        }

        /**
         * Unlike toJson, null input still yields a new stat object, and its count is copied only
         * when info is non-null.
         */
        public static FeedInteractionInfo.PlayCount toStatCount(PlayCount info) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10954, null, info);
                if (result != null) {
                    return (FeedInteractionInfo.PlayCount) result.objValue;
                }
            }
            FeedInteractionInfo.PlayCount countStat = new FeedInteractionInfo.PlayCount();
            if (info != null) {
                countStat.count = info.count;
            }
            return countStat;
        }
    }

    public static class LikeInfo {
        public static Interceptable $ic;
        public int count;
        public String extInfo;
        public int status;
        public String text;

        public static JSONObject toJson(LikeInfo like) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10949, null, like);
                if (result != null) {
                    return (JSONObject) result.objValue;
                }
            }
            if (like == null) {
                return null;
            }
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("cnt", like.count);
                jsonObj.put("status", like.status);
                jsonObj.put("ext", like.extInfo);
                jsonObj.put("text", like.text);
                return jsonObj;
            } catch (JSONException e) {
                e.printStackTrace();
                return jsonObj;
            }
        }

        public static LikeInfo fromJson(JSONObject jsonObj) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10951, null, jsonObj);
                if (result != null) {
                    return (LikeInfo) result.objValue;
                }
            }
            if (jsonObj == null) {
                return null;
            }
            LikeInfo likeInfo = new LikeInfo();
            // cnt defaults to -1 and status to 0 when absent, so a missing status counts as not
            // liked.
            likeInfo.count = jsonObj.optInt("cnt", -1);
            likeInfo.status = jsonObj.optInt("status");
            likeInfo.extInfo = jsonObj.optString("ext");
            likeInfo.text = jsonObj.optString("text");
            return likeInfo;
        }

        /**
         * liked is true only when status is exactly 1, so 0, -1 or 2 all map to false. Null input
         * returns a stat object left as constructed.
         */
        public static FeedInteractionInfo.LikeInfo toStatInfo(LikeInfo like) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10950, null, like);
                if (result != null) {
                    return (FeedInteractionInfo.LikeInfo) result.objValue;
                }
            }
            FeedInteractionInfo.LikeInfo likeStat = new FeedInteractionInfo.LikeInfo();
            if (like != null) {
                likeStat.count = like.count;
                likeStat.liked = like.status == 1;
                likeStat.ext = like.text;
            }
            return likeStat;
        }
    }

    public static class CategoryInfo {
        public static Interceptable $ic;
        public String categoryId;

        public static JSONObject toJson(CategoryInfo categoryInfo) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10946, null, categoryInfo);
                if (result != null) {
                    return (JSONObject) result.objValue;
                }
            }
            if (categoryInfo == null) {
                return null;
            }
            JSONObject jsonObj = new JSONObject();
            try {
                // categoryId is stored under nid, the same key fromJson reads.
                jsonObj.put("nid", categoryInfo.categoryId);
                return jsonObj;
            } catch (JSONException e) {
                e.printStackTrace();
                return jsonObj;
            }
        }

        public static CategoryInfo fromJson(JSONObject jsonObj) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10947, null, jsonObj);
                if (result != null) {
                    return (CategoryInfo) result.objValue;
                }
            }
            if (jsonObj == null) {
                return null;
            }
            CategoryInfo categoryInfo = new CategoryInfo();
            categoryInfo.categoryId = jsonObj.optString("nid");
            return categoryInfo;
        }
    }

    /**
     * All parsing happens here, and a null object leaves every field at its default.
     */
    public FeedVideoItem(JSONObject jsonObj) {
        parseJson(jsonObj);
    }

    @Override
    public FeedItemData createFromJson(JSONObject jsonObj) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10962, this, jsonObj);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        if (jsonObj == null) {
            return null;
        }
        return new FeedVideoItem(jsonObj);
    }

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10963, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        // put drops a key whose value is null, such as playcnt when playCount is null or like when
        // like is null, instead of writing JSON null.
        JSONObject jsonObj = super.toJson();
        try {
            jsonObj.put("playcntText", this.playCntText);
            jsonObj.put("playcnt", PlayCount.toJson(this.playCount));
            // hwRatio is NaN when "hw" was absent. JSONObject rejects NaN, so the key is left out
            // then.
            if (!Double.isNaN(this.hwRatio)) {
                jsonObj.put("hw", this.hwRatio);
            }
            jsonObj.put("image", this.image);
            jsonObj.put("like", LikeInfo.toJson(this.like));
            jsonObj.put("title", this.title);
            jsonObj.put("close", this.close);
            jsonObj.put("mask", this.mask);
            jsonObj.put("cmd", this.cmd);
            jsonObj.put("share", ShareInfo.toJson(this.share));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    private void parseJson(JSONObject jsonObj) {
        Interceptable interceptable = $ic;
        // Any non-null interceptor result skips the whole parse, leaving every field at its
        // default.
        if (interceptable != null && interceptable.invokeL(10960, this, jsonObj) != null) {
            return;
        }
        if (jsonObj == null) {
            return;
        }
        // The news fields (base fields, pictures) must be filled first; the cmd checked further
        // down is read only after this call.
        super.createFromJson(jsonObj);
        this.duration = jsonObj.optString("duration");
        this.hwRatio = jsonObj.optDouble("hw");
        this.image = jsonObj.optString("image");
        this.playCntText = jsonObj.optString("playcntText");
        this.title = jsonObj.optString("title");
        this.close = jsonObj.optString("close", "0");
        this.mask = jsonObj.optString("mask", "0");
        // Each nested parser returns null when its key is missing or not an object, so playCount,
        // like and share may be null afterwards.
        this.playCount = PlayCount.fromJson(jsonObj.optJSONObject("playcnt"));
        this.like = LikeInfo.fromJson(jsonObj.optJSONObject("like"));
        this.share = ShareInfo.fromJson(jsonObj.optJSONObject("share"));
        // Only a united-scheme cmd is examined further; the params query value is itself JSON. For
        // example, params
        // {"vid":"v1","pd":"p","videoInfo":{"posterImage":"a.jpg","ext":{"clarityUrl":[{"key":"sd","rank":"1","url":"u","prefetchPageSize":"300","width":640,"height":360}]}}}
        // gives mVid v1, playDetail p, posterImage a.jpg, mWidth 640, mHeight 360 and clarityUrls
        // [{"key":"sd","rank":"1","url":"u","size":"300"}].
        if (DispatchStatus.AbUtils.isUnitedScheme(this.cmd)) {
            String param = DispatchStatus.AbUtils.parseParams(Uri.parse(this.cmd)).get("params");
            if (!TextUtils.isEmpty(param)) {
                try {
                    JSONObject paramJson = new JSONObject(param);
                    // When videoInfo is an object, optString returns its serialized text, so this
                    // field keeps the whole object as a string while the object form is read on
                    // the next line.
                    this.videoInfo = paramJson.optString("videoInfo");
                    JSONObject videoInfoJson = paramJson.optJSONObject("videoInfo");
                    if (videoInfoJson != null) {
                        this.posterImage = videoInfoJson.optString("posterImage");
                        JSONObject extJson = videoInfoJson.optJSONObject("ext");
                        if (extJson != null) {
                            JSONArray clarityInfoJsonArray = extJson.optJSONArray("clarityUrl");
                            // Only the first entry sets the width and height; later entries feed
                            // clarityUrls only.
                            if (clarityInfoJsonArray != null && clarityInfoJsonArray.length() > 0) {
                                JSONObject clarityInfoObject = clarityInfoJsonArray.optJSONObject(0);
                                if (clarityInfoObject != null) {
                                    this.mWidth = clarityInfoObject.optInt("width");
                                    this.mHeight = clarityInfoObject.optInt("height");
                                }
                            }
                            // The array is built whenever ext exists, so an ext without clarityUrl
                            // leaves clarityUrls as "[]". Non-object entries are skipped, every
                            // value is read as a string, and prefetchPageSize is renamed to size.
                            JSONArray clarityUrlsJsonArray = new JSONArray();
                            if (clarityInfoJsonArray != null) {
                                for (int i = 0; i < clarityInfoJsonArray.length(); i++) {
                                    JSONObject object = clarityInfoJsonArray.optJSONObject(i);
                                    if (object != null) {
                                        JSONObject infoObject = new JSONObject();
                                        infoObject.put("key", object.optString("key"));
                                        infoObject.put("rank", object.optString("rank"));
                                        infoObject.put("url", object.optString("url"));
                                        infoObject.put("size", object.optString("prefetchPageSize"));
                                        clarityUrlsJsonArray.put(infoObject);
                                    }
                                }
                            }
                            this.clarityUrls = clarityUrlsJsonArray.toString();
                        }
                        JSONObject extLogJson = videoInfoJson.optJSONObject("ext_log");
                        if (extLogJson != null) {
                            this.searchId = extLogJson.optString("searchID");
                            this.authorId = extLogJson.optString("authorID");
                            this.tab = extLogJson.optString("tab");
                        }
                    }
                    // vid and pd are read from the top level of params, so they are set even when
                    // videoInfo is missing.
                    this.mVid = paramJson.optString("vid");
                    this.playDetail = paramJson.optString("pd");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // bar is created when the news parse left it null. Its like and playCount are then
        // replaced on every parse, so the stats track like and playCount even when those are null.
        if (this.bar == null) {
            this.bar = new FeedInteractionInfo();
        }
        this.bar.like = LikeInfo.toStatInfo(this.like);
        this.bar.playCount = PlayCount.toStatCount(this.playCount);
    }

    public boolean hasCoverImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10961, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // image is an empty string rather than null when its key is absent, and TextUtils.isEmpty
        // returns true for both, so either case gives false.
        return !TextUtils.isEmpty(this.image);
    }
}
