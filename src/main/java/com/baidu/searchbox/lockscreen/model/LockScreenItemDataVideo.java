/*
 * Converts a video lock screen item to and from JSON. parseJson and the JSON constructor both lead
 * to fillFields. fillFields first copies the inherited fields with copyFromJson, then reads the
 * video keys, including a nested "videoInfo" object handled by the VideoInfo helper. toJson works
 * the other way: it starts from toBaseJson and writes the same keys back. Most methods first check
 * the static $ic hook, and when its invoke call returns non-null, that result is used and the
 * method body is skipped.
 */
package com.baidu.searchbox.lockscreen.model;

import android.util.Log;

import com.baidu.searchbox.lockscreen.LockScreenGlobals;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LockScreenItemDataVideo extends LockScreenItemDataNews {
    public static Interceptable $ic;
    /**
     * Follows the global debug flag; when true, fillFields logs every JSON object it receives.
     */
    public static final boolean DEBUG = LockScreenGlobals.GLOBAL_DEBUG;
    /**
     * Read from and written to the JSON key "cmd", not "cmd2".
     */
    public String cmd2;
    public String duration;
    public String mAuthor;
    public String authorCmd;
    public String authorIcon;
    public String playCntText;
    public String video;
    /**
     * Null when the input has no "videoInfo" object; toJson then leaves that key out.
     */
    public VideoInfo videoInfo;
    public String commentNum;

    /**
     * Nested video metadata. The public fromJson and toJson delegate to private helpers, which are
     * the ones that check the $ic hook.
     */
    public static class VideoInfo {
        public static Interceptable $ic;
        public int mDuration;
        public String mTitle;
        public String mPageUrl;
        public String mVid;
        public String mExt;
        public String posterImage;

        public int mFullScreen;

        /**
         * A null input gives null. If put throws, the stack trace is printed and the partly filled
         * object is still returned.
         */
        private static JSONObject toJsonObject(VideoInfo videoInfo) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult interceptResult = interceptable.invokeL(29606, null, videoInfo);
                if (interceptResult != null) {
                    return (JSONObject) interceptResult.objValue;
                }
            }
            JSONObject object = null;
            if (videoInfo == null) {
                return object;
            }
            object = new JSONObject();
            try {
                object.put("posterImage", videoInfo.posterImage);
                object.put("title", videoInfo.mTitle);
                object.put("vid", videoInfo.mVid);
                object.put("duration", videoInfo.mDuration);
                object.put("ext", videoInfo.mExt);
                object.put("pageUrl", videoInfo.mPageUrl);
                object.put("full_screen", videoInfo.mFullScreen);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return object;
        }

        /**
         * Missing keys fall back to optString's empty string and optInt's 0. So an empty object
         * gives a VideoInfo full of those defaults, while a null object gives null.
         */
        private static VideoInfo parseFromJson(JSONObject obj) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult interceptResult = interceptable.invokeL(29608, null, obj);
                if (interceptResult != null) {
                    return (VideoInfo) interceptResult.objValue;
                }
            }
            VideoInfo videoInfo = null;
            if (obj != null) {
                videoInfo = new VideoInfo();
                videoInfo.posterImage = obj.optString("posterImage");
                videoInfo.mTitle = obj.optString("title");
                videoInfo.mVid = obj.optString("vid");
                videoInfo.mDuration = obj.optInt("duration");
                videoInfo.mExt = obj.optString("ext");
                videoInfo.mPageUrl = obj.optString("pageUrl");
                videoInfo.mFullScreen = obj.optInt("full_screen");
            }
            return videoInfo;
        }

        /**
         * Create a VideoInfo object from a JSONObject
         */
        public static VideoInfo fromJson(JSONObject obj) {
            return parseFromJson(obj);
        }

        /**
         * Convert a VideoInfo object to a JSONObject
         */
        public static JSONObject toJson(VideoInfo videoInfo) {
            return toJsonObject(videoInfo);
        }
    }

    /**
     * Delegates to parseJson, so it returns a new instance and leaves this one unchanged.
     */
    @Override
    public LockScreenItemData fromJson(JSONObject obj)
    {
        return parseJson(obj);
    }

    public LockScreenItemDataVideo() {
    }

    /**
     * A null json leaves every field at its Java default, because fillFields does nothing in that
     * case.
     */
    public LockScreenItemDataVideo(JSONObject json) {
        fillFields(json);
    }

    /**
     * Convert a LockScreenItemData object to a JSONObject
     */
    @Override
    public JSONObject toJson()
    {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(29616, this);
            if (interceptResult != null) {
                return (JSONObject) interceptResult.objValue;
            }
        }
        // Video keys are added on top of the base object, so any of the same keys set by
        // toBaseJson are overwritten here.
        JSONObject result = super.toBaseJson();
        try {
            result.put("title", title);
            result.put("duration", duration);
            result.put("video", video);
            result.put("cmd", cmd2);
            result.put("playcntText", playCntText);
            result.put("author", mAuthor);
            result.put("authorIcon", authorIcon);
            result.put("authorCmd", authorCmd);
            // Only the first image is written, under the single key "image", matching fillFields,
            // which reads at most one image.
            if (images != null && images.size() > 0) {
                result.put("image", images.get(0).imageUrl);
            }
            if (videoInfo != null) {
                result.put("videoInfo", VideoInfo.toJson(videoInfo));
            }
            result.put("comment_num", commentNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Create a LockScreenItemDataVideo object from a JSONObject
     */
    @Override
    public LockScreenItemData parseJson(JSONObject json)
    {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(29615, this, json);
            if (interceptResult != null) {
                return (LockScreenItemData) interceptResult.objValue;
            }
        }
        // A null input gives null rather than an empty item.
        if (json == null) {
            return null;
        } else {
            return new LockScreenItemDataVideo(json);
        }
    }

    /**
     * Order matters here: copyFromJson runs first, so the values assigned after it, such as title
     * and type, replace whatever it set for those fields.
     */
    private void fillFields(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29613, this, json) != null) {
            return;
        }
        if(DEBUG)
            Log.d("LockScreenItemDataVideo", "parseJson:"+json);
        if (json != null) {
            
            super.copyFromJson(json, this);
            this.title = json.optString("title");
            this.duration = json.optString("duration");
            this.video = json.optString("video");
            this.cmd2 = json.optString("cmd");
            this.playCntText = json.optString("playcntText");
            this.mAuthor = json.optString("author");
            this.authorIcon = json.optString("authorIcon");
            this.authorCmd = json.optString("authorCmd");
            // Whenever json is non-null, images is replaced by a new list: empty when "image" is
            // absent, otherwise holding exactly one entry.
            this.images = new ArrayList<Image>();
            if (json.has("image")) {
                Image image = new Image();
                image.imageUrl = json.optString("image");
                this.images.add(image);
            }
            // optJSONObject gives null when the key is missing or is not an object, and
            // VideoInfo.fromJson then returns null.
            this.videoInfo = VideoInfo.fromJson(json.optJSONObject("videoInfo"));
            this.commentNum = json.optString("comment_num");
            // type is always set to "video", whatever type the input carried.
            this.type = "video";
        }
    }

}
