/*
 * Holds the fields shared by every feed item and moves them between Java objects and the feed's
 * JSON. fillFromJson reads a JSON object into an item, and toJson2 writes the same keys back, so
 * JSON written by toJson2 can be read again through createFromJson. Each nested static class owns
 * one sub-object and pairs a static toJson with a fromJson, and the two item-level methods call
 * these for their sub-objects. Most methods first consult their class's static $ic hook and return
 * the hook's object whenever it hands back a result. Missing keys become empty strings, -1 or null
 * rather than errors, and JSONExceptions while writing are printed and swallowed.
 */
package com.baidu.searchbox.feed.model;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract, so only subclasses are instantiated. The conversion methods here handle only
 * the shared keys listed in the fields below.
 */
public abstract class FeedItemData implements JsonConvertible<FeedItemData> {
    /**
     * Class-wide hook shared by all instances. While it is null, every hooked method runs its own
     * body. When it is set and returns a non-null InterceptResult, that result's objValue is
     * returned in place of the body's work.
     */
    public static Interceptable $ic;

    /** Index of the item in the batch it arrived with, after duplicates were dropped. */
    public int listIndex;
    /**
     * Label text read from "tag". The tag* fields that follow style this label, and all of them
     * are read and written as plain strings under snake_case keys.
     */
    public String tag;

    /**
     * The "" default only matters before parsing. fillFromJson overwrites it through optString,
     * which yields "" for a missing key, so the field is not null afterwards.
     */
    public String tagHasBorder = "";

    public String tagTextSize = "";

    public String tagColor;

    public String tagBorderColor;

    public String tagSkinColor;

    public String tagSkinBorderColor;

    public String icon;

    public String cmd;

    public String source;

    public String commentNum;

    public String feedFloorType;

    /**
     * Starts as "" and is replaced on parse. A missing "title" key also gives "".
     */
    public String title = "";

    public String titleTts = "";

    /**
     * Relative lifetime in seconds, read from "expire". The value -1 (both the default and the
     * result for a missing key) means none was given. Only a positive value feeds the expireTime
     * derivation in fillFromJson.
     */
    public long expire = -1;

    public String mode = "";

    /**
     * Absolute expiry in epoch seconds, where -1 means unset. fillFromJson takes it from
     * "expire_time" or, failing that, from now plus expire. toJson2 writes it back, so a reloaded
     * item keeps the deadline fixed at first parse.
     */
    public long expireTime = -1;

    /**
     * Read with optInt, so a missing "relative_pos" gives 0 rather than -1.
     */
    public int relativePos;

    public String reason;

    /**
     * Replaced only when "extra_info" is a JSON object. Otherwise fillFromJson leaves the current
     * value, so refilling an existing item can keep an older value.
     */
    public ExtraInfo extraInfo;

    /**
     * Replaced only when "channel_list" is an array. An empty array yields an empty list, but
     * toJson2 omits an empty list, so it comes back absent.
     */
    public ArrayList<ChannelItem> channelList;

    /**
     * Replaced only when "title_rich" is an array. An empty array yields null here, because
     * TitleRich.fromJsonArray returns null for length 0.
     */
    public ArrayList<TitleRich> titleRich;

    /**
     * Always reassigned on parse. A missing "info" object sets it to null, and toJson2 then drops
     * the key.
     */
    public InfoItem info;

    /**
     * Replaced only when "extra_data" is an object; otherwise the previous value stays.
     */
    public ExtraData extraData;

    public FeedTextAction desc;

    public FeedInteractionInfo bar;

    /**
     * Replaced only when "operate" is an object. Its button cmd can also become this item's cmd
     * during parsing.
     */
    public Operate operate;

    /**
     * Always reassigned on parse, and null when "user_info" is missing.
     */
    public UserInfo userInfo;

    public String prefetch = "";

    public String prefetchImage = "";

    public String prefetchHtml = "";

    /**
     * Kept as the raw parsed JSONArray with no conversion. It is null when "prefetch_video" is
     * missing or not an array, and toJson2 writes it only when non-null.
     */
    public JSONArray prefetchVideo;

    /**
     * Read with an explicit fallback of 0 when "prefetch_upload" is missing.
     */
    public int prefetchUpload;

    /**
     * Always reassigned on parse. TtsInfo.fromJson returns null for a missing "tts" object.
     */
    public TtsInfo tts;

    public TitleLink titleLink;

    /**
     * Has no field default, so it is null until parsed. Parsing uses an explicit "" fallback.
     */
    public String lpRealUrl;

    /**
     * Created with capacity 1 and touched by neither fillFromJson nor toJson2, so tag names
     * survive neither a parse nor a JSON round trip.
     */
    public ArrayList<String> tagNames = new ArrayList<String>(1);

    public String prefetchJson = "";
    public String prefetchIframe = "";

    /**
     * Raw JSONArray, the same as prefetchVideo: null when absent, and written back only when
     * non-null.
     */
    public JSONArray prefetch6sVideo;

    /**
     * Converts the FeedItemData entity to a JSONObject.
     */
    public JSONObject toJson2() {
        // The hook gets the first say; a non-null result is cast to JSONObject and returned
        // without building anything.
        InterceptResult interceptResult = $ic != null ? $ic.invokeV(11227, this) : null;

        if (interceptResult != null) {
            return (JSONObject) interceptResult.objValue;
        } else {
            // A new object is built on every call, so callers may change the result freely.
            JSONObject json = new JSONObject();

            // One try block covers every put. If one throws, the remaining keys are skipped, and
            // the partly filled object is still returned below.
            try {
                // Android's JSONObject.put removes the key when the value is null. Fields that are
                // still null, such as tag on an unparsed item, are therefore simply absent from
                // the output.
                json.put("tag", this.tag);
                json.put("tag_has_border", this.tagHasBorder);
                json.put("tag_text_size", this.tagTextSize);
                json.put("tag_color", this.tagColor);
                json.put("tag_border_color", this.tagBorderColor);
                json.put("tag_skin_color", this.tagSkinColor);
                json.put("tag_skin_border_color", this.tagSkinBorderColor);
                json.put("icon", this.icon);
                json.put("cmd", this.cmd);
                json.put("source", this.source);
                json.put("comment_num", this.commentNum);
                json.put("feed_floor_type", this.feedFloorType);
                json.put("title", this.title);
                json.put("title_tts", this.titleTts);
                // Both expire values are written as longs. Writing expire keeps the relative
                // value, but the reader ignores it once expire_time is present.
                json.put("expire", this.expire);
                json.put("mode", this.mode);
                // Writes the absolute time fixed at parse time. When this JSON is read back,
                // expire_time is 0 or more, so the recomputation is skipped. Example: parsed with
                // expire 600 at 1,000,000 s gives 1,000,600, and a reload much later still expires
                // at 1,000,600.
                json.put("expire_time", this.expireTime);
                json.put("relative_pos", this.relativePos);
                json.put("reason", this.reason);
                if (this.extraInfo != null) {
                    json.put("extra_info", ExtraInfo.toJson(this.extraInfo));
                }

                // Shared holder for the two list conversions below; it is reset to null between
                // them.
                JSONArray array = null;
                // Empty lists are skipped as well as null ones. A round trip therefore turns an
                // empty channel list into a missing "channel_list" key.
                if (this.channelList != null && this.channelList.size() > 0) {
                    array = ChannelItem.toJsonArray(this.channelList);
                    if (array != null) {
                        json.put("channel_list", array);
                    }
                }

                // Same rule for title_rich. On the way back, TitleRich.fromJsonArray would turn an
                // empty array into null anyway.
                array = null;
                if (this.titleRich != null && this.titleRich.size() > 0) {
                    array = TitleRich.toJsonArray(this.titleRich);
                    if (array != null) {
                        json.put("title_rich", array);
                    }
                }

                // Written without a null check. InfoItem.toJson(null) returns null, and the null
                // put leaves "info" out.
                json.put("info", InfoItem.toJson(this.info));
                json.put("prefetch", this.prefetch);
                json.put("prefetch_image", this.prefetchImage);
                if (this.extraData != null) {
                    json.put("extra_data", ExtraData.toJson(this.extraData));
                }

                if (this.desc != null) {
                    json.put("desc", FeedTextAction.toJson(this.desc));
                }

                if (this.bar != null) {
                    json.put("bar", FeedInteractionInfo.toJson(this.bar));
                }

                if (this.operate != null) {
                    json.put("operate", Operate.toJson(this.operate));
                }

                if (this.userInfo != null) {
                    json.put("user_info", UserInfo.toJson(this.userInfo));
                }

                // prefetch_html and prefetch_json are plain strings; they are written even when
                // empty.
                json.put("prefetch_html", this.prefetchHtml);
                json.put("prefetch_json", this.prefetchJson);
                if (this.prefetchVideo != null) {
                    json.put("prefetch_video", this.prefetchVideo);
                }

                json.put("prefetch_upload", this.prefetchUpload);
                // Like info, this is written unconditionally. A null tts produces a null value, so
                // the key is dropped.
                json.put("tts", TtsInfo.toJson(this.tts));
                if (titleLink != null) {
                    json.put("title_link", TitleLink.toJson(titleLink));
                }
                json.put("lp_real_url", lpRealUrl);
                json.put("prefetch_iframe", prefetchIframe);
                if (prefetch6sVideo != null) {
                    json.put("prefetch_6s_video", prefetch6sVideo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached after a swallowed exception too, so callers may receive an object that is
            // missing later keys.
            return json;
        }
    }

    /**
     * Fills this item from the feed JSON and returns it; null for a null json. This base reads the
     * common fields; each kind of item adds its own.
     */
    public FeedItemData createFromJson(JSONObject json) {
        // A null json returns null without touching this item. Otherwise this same instance is
        // filled and returned, not a new object.
        if (json == null) {
            return null;
        }
        // Passing this as the target means an override of fillFromJson in a subclass takes effect
        // here through dynamic dispatch.
        fillFromJson(json, this);
        return this;
    }

    /** Whether the item holds what its template needs; kinds with required fields check them. */
    public boolean isValid() {
        // Base default: every item counts as valid unless a subclass narrows it.
        return true;
    }

    /**
     * Fill the JSON data into the FeedItemData entity.
     */
    public void fillFromJson(JSONObject json, FeedItemData item) {
        // Unlike the other hooked methods, there is no return value here. A non-null hook result
        // only skips the body, leaving item as the hook left it.
        InterceptResult interceptResult = $ic != null ? $ic.invokeLL(11226, this, json, item) : null;

        // Every write goes to the item parameter, not to this, so one instance can fill another.
        if (interceptResult == null) {
            // optString yields "" for missing keys, so these string fields are non-null after
            // parsing.
            item.tag = json.optString("tag");
            item.tagHasBorder = json.optString("tag_has_border");
            item.tagTextSize = json.optString("tag_text_size");
            item.tagColor = json.optString("tag_color");
            item.tagBorderColor = json.optString("tag_border_color");
            item.tagSkinColor = json.optString("tag_skin_color");
            item.tagSkinBorderColor = json.optString("tag_skin_border_color");
            item.icon = json.optString("icon");
            item.cmd = json.optString("cmd");
            item.source = json.optString("source");
            item.commentNum = json.optString("comment_num");
            item.feedFloorType = json.optString("feed_floor_type");
            item.title = json.optString("title");
            item.titleTts = json.optString("title_tts");
            // Missing expire and expire_time both give -1, the unset marker that the derivation
            // below checks.
            item.expire = json.optLong("expire", -1);
            item.mode = json.optString("mode");
            item.expireTime = json.optLong("expire_time", -1);
            item.relativePos = json.optInt("relative_pos");
            item.reason = json.optString("reason");
            // Derive the absolute expire time (seconds) from the relative expire value
            if (item.expire > 0 && item.expireTime < 0) {
                // Derivation example: expire 600, no expire_time, and a clock of 1,000,000,000 ms.
                // The integer division drops milliseconds, giving 1,000,000 + 600 = 1,000,600. An
                // expire_time of 0 or more wins over this, and an expire of 0 or less leaves
                // expireTime as read.
                item.expireTime = System.currentTimeMillis() / 1000 + item.expire;
            }

            // Only a present array replaces channelList. If the key is absent, a value from an
            // earlier fill stays in place.
            JSONArray array = json.optJSONArray("channel_list");
            if (array != null) {
                item.channelList = ChannelItem.fromJsonArray(array);
            }

            JSONObject obj = json.optJSONObject("extra_info");
            if (obj != null) {
                item.extraInfo = ExtraInfo.fromJson(obj);
            }

            array = json.optJSONArray("title_rich");
            if (array != null) {
                item.titleRich = TitleRich.fromJsonArray(array);
            }

            obj = json.optJSONObject("info");
            // Always assigned. InfoItem.fromJson(null) returns null, so a missing "info" clears
            // any earlier value.
            item.info = InfoItem.fromJson(obj);
            item.prefetch = json.optString("prefetch");
            item.prefetchImage = json.optString("prefetch_image");
            obj = json.optJSONObject("extra_data");
            if (obj != null) {
                item.extraData = ExtraData.fromJson(obj);
            }

            // Must stay after the "cmd" read above, because the fallback below checks the cmd that
            // was just parsed from this JSON.
            obj = json.optJSONObject("operate");
            if (obj != null) {
                item.operate = Operate.fromJson(obj);
                // An item with no cmd of its own borrows the operate button's cmd. Example: "cmd"
                // missing and operate {"button":{"cmd":"x"}} gives item.cmd "x". If the item has
                // its own cmd, that cmd wins.
                if (TextUtils.isEmpty(item.cmd)) {
                    String buttonCmd = null;
                    if (item.operate != null && item.operate.button != null) {
                        buttonCmd = item.operate.button.cmd;
                    }

                    // The button cmd comes from optString, so it is non-null whenever a button
                    // object exists. An empty button cmd just leaves cmd empty.
                    if (buttonCmd != null) {
                        item.cmd = buttonCmd;
                    }
                }
            }

            obj = json.optJSONObject("desc");
            item.desc = FeedTextAction.fromJson(obj);
            obj = json.optJSONObject("bar");
            item.bar = FeedInteractionInfo.parse(obj);

            item.prefetchHtml = json.optString("prefetch_html");
            // Always assigned; UserInfo.fromJson returns null when "user_info" is missing.
            obj = json.optJSONObject("user_info");
            item.userInfo = UserInfo.fromJson(obj);
            item.prefetchJson = json.optString("prefetch_json");
            // Stored as the raw array without copying or conversion, and null when absent.
            item.prefetchVideo = json.optJSONArray("prefetch_video");
            item.prefetchUpload = json.optInt("prefetch_upload", 0);
            obj = json.optJSONObject("tts");
            item.tts = TtsInfo.fromJson(obj);

            obj = json.optJSONObject("title_link");
            // Always assigned; TitleLink.fromJson returns null when "title_link" is missing.
            item.titleLink = TitleLink.fromJson(obj);
            // The explicit "" fallback makes a missing key give an empty string, matching the
            // other optString reads.
            item.lpRealUrl = json.optString("lp_real_url", "");
            item.prefetchIframe = json.optString("prefetch_iframe");
            // Raw array, the same as prefetch_video: null when missing.
            item.prefetch6sVideo = json.optJSONArray("prefetch_6s_video");
        }
    }

    /**
     * Returns the tag names.
     */
    public ArrayList<String> getTagNames() {
        // The hook may supply a different list; otherwise the field is returned.
        InterceptResult interceptResult = $ic != null ? $ic.invokeV(11228, this) : null;

        if (interceptResult != null) {
            return (ArrayList) interceptResult.objValue;
        }
        // Returns the live field, so additions by the caller change this item's tag names
        // directly.
        return this.tagNames;
    }

    /**
     * The UserInfo class contains the user information attached to the node.
     */
    public static final class UserInfo {
        /**
         * Each nested class has its own hook, separate from the outer $ic, and consulted the same
         * way.
         */
        public static Interceptable $ic;
        public String photo;
        public UserName userName;
        public UserDesc userDesc;
        public String cmd;

        /**
         * Converts a UserInfo object to the JSON object.
         */
        public static JSONObject toJson(UserInfo userInfo) {
            // A null input gives null. Otherwise photo and cmd are always put (and dropped when
            // null), while name and desc are nested only when set.
            InterceptResult interceptResult = $ic != null ? $ic.invokeL(11223, null, userInfo) : null;

            if (interceptResult != null) {
                return (JSONObject) interceptResult.objValue;
            } else {
                // json stays null unless every put succeeds. An exception therefore yields null,
                // not a partial object.
                JSONObject json = null;
                if (userInfo != null) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("photo", userInfo.photo);
                        if (userInfo.userName != null) {
                            obj.put("name", UserName.toJson(userInfo.userName));
                        }

                        if (userInfo.userDesc != null) {
                            obj.put("desc", UserDesc.toJson(userInfo.userDesc));
                        }

                        obj.put("cmd", userInfo.cmd);
                        json = obj;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                return json;
            }
        }

        /**
         * Converts a JSON object to the UserInfo object.
         */
        public static UserInfo fromJson(JSONObject json) {
            // A null json gives null. The nested name and desc objects go through their own
            // fromJson, which return null when those keys are missing.
            InterceptResult interceptResult = $ic != null ? $ic.invokeL(11224, null, json) : null;

            if (interceptResult != null) {
                return (UserInfo) interceptResult.objValue;
            } else {
                UserInfo userInfo = null;
                if (json != null) {
                    userInfo = new UserInfo();
                    userInfo.photo = json.optString("photo");
                    userInfo.userName = UserName.fromJson(json.optJSONObject("name"));
                    userInfo.userDesc = UserDesc.fromJson(json.optJSONObject("desc"));
                    userInfo.cmd = json.optString("cmd");
                }

                return userInfo;
            }
        }

        /**
         * Text plus tag pair stored under user_info's "desc" key.
         */
        public static final class UserDesc {
            public static Interceptable $ic;
            public String text;
            public String tag;

            /**
             * A null input gives null. An exception also gives null, because json is assigned only
             * after both puts succeed.
             */
            public static JSONObject toJson(UserDesc userDesc) {
                InterceptResult interceptResult = $ic != null ? $ic.invokeL(11217, null, userDesc) : null;

                if (interceptResult != null) {
                    return (JSONObject) interceptResult.objValue;
                } else {
                    JSONObject json = null;
                    if (userDesc != null) {
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("text", userDesc.text);
                            obj.put("tag", userDesc.tag);
                            json = obj;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return json;
                }
            }

            /**
             * A null json gives null; missing "text" or "tag" give "".
             */
            public static UserDesc fromJson(JSONObject json) {
                InterceptResult interceptResult = $ic != null ? $ic.invokeL(11218, null, json) : null;

                if (interceptResult != null) {
                    return (UserDesc) interceptResult.objValue;
                } else {
                    UserDesc userDesc = null;
                    if (json != null) {
                        userDesc = new UserDesc();
                        userDesc.text = json.optString("text");
                        userDesc.tag = json.optString("tag");
                    }
                    return userDesc;
                }
            }
        }

        /**
         * A single text value stored under user_info's "name" key.
         */
        public static final class UserName {
            public static Interceptable $ic;
            public String text;

            /**
             * A null input gives null; otherwise the result is {"text": ...}, or {} when text is
             * null.
             */
            public static JSONObject toJson(UserName userName) {
                InterceptResult interceptResult = $ic != null ? $ic.invokeL(11220, null, userName) : null;

                if (interceptResult != null) {
                    return (JSONObject) interceptResult.objValue;
                } else {
                    JSONObject json = null;
                    if (userName != null) {
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("text", userName.text);
                            json = obj;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return json;
                }
            }

            /**
             * A null json gives null; a missing "text" gives "".
             */
            public static UserName fromJson(JSONObject json) {
                InterceptResult interceptResult = $ic != null ? $ic.invokeL(11221, null, json) : null;

                if (interceptResult != null) {
                    return (UserName) interceptResult.objValue;
                } else {
                    UserName userName = null;
                    if (json != null) {
                        userName = new UserName();
                        userName.text = json.optString("text");
                    }
                    return userName;
                }
            }
        }
    }

    /**
     * The Operate class contains the operation information of the node.
     */
    public static class Operate {
        /**
         * Operation block with a type string, an optional desc and an optional button. It is not
         * final, unlike most sibling classes.
         */
        public static Interceptable $ic;
        public String type;
        public OperateButton button;
        public OperateDesc desc;

        /**
         * Converts a Operate object to the JSON object.
         */
        public static JSONObject toJson(Operate operate) {
            // desc and button are written inline here, because OperateDesc and OperateButton have
            // no converters of their own. On an exception, the partly filled object is returned.
            InterceptResult interceptResult = $ic != null ? $ic.invokeL(11199, null, operate) : null;

            if (interceptResult != null) {
                return (JSONObject) interceptResult.objValue;
            } else {
                JSONObject json = null;
                // A null input gives null with no object built.
                if (operate == null) {
                    json = null;
                } else {
                    json = new JSONObject();
                    try {
                        json.put("type", operate.type);
                        // desc becomes {"text": ...}, the shape fromJson reads back.
                        if (operate.desc != null) {
                            JSONObject descObj = new JSONObject();
                            descObj.put("text", operate.desc.text);
                            json.put("desc", descObj);
                        }

                        // The button becomes {"text","cmd"}. Both keys are written, so a round
                        // trip keeps the cmd that fillFromJson may borrow.
                        if (operate.button != null) {
                            JSONObject buttonObj = new JSONObject();
                            buttonObj.put("text", operate.button.text);
                            buttonObj.put("cmd", operate.button.cmd);
                            json.put("button", buttonObj);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                return json;
            }
        }

        /**
         * Constructs and returns a Operate object from JSON object.
         */
        public static Operate fromJson(JSONObject json) {
            // A null json gives null. type is always set, while desc and button are created only
            // when their keys hold objects.
            InterceptResult interceptResult = $ic != null ? $ic.invokeL(11200, null, json) : null;

            if (interceptResult != null) {
                return (Operate) interceptResult.objValue;
            } else {
                Operate operate;
                if (json == null) {
                    operate = null;
                } else {
                    operate = new Operate();
                    operate.type = json.optString("type");
                    // A missing or non-object "desc" leaves operate.desc null.
                    JSONObject descObj = json.optJSONObject("desc");
                    if (descObj != null) {
                        operate.desc = new OperateDesc();
                        operate.desc.text = descObj.optString("text");
                    }

                    // A missing "button" leaves button null. In that case fillFromJson has no
                    // button cmd to fall back to.
                    JSONObject buttonObj = json.optJSONObject("button");
                    if (buttonObj != null) {
                        operate.button = new OperateButton();
                        operate.button.cmd = buttonObj.optString("cmd");
                        operate.button.text = buttonObj.optString("text");
                    }
                }

                return operate;
            }
        }

        /**
         * Plain holder filled and written only by Operate's converters.
         */
        public static class OperateDesc {
            public static Interceptable $ic;
            public String text;
        }

        /**
         * Plain holder. Its cmd is the fallback fillFromJson uses when the item's own cmd is
         * empty.
         */
        public static class OperateButton {
            public static Interceptable $ic;
            public String text;
            public String cmd;
        }
    }

    /**
     * Download information of an ad.
     */
    public static final class AdDownload {
        /**
         * Filled only by ExtraData.fromJson from "ad_download" and written back by
         * ExtraData.toJson. packageName maps to the key "pkgname".
         */
        public static Interceptable $ic;
        public String downloadUrl;
        public String packageName;
        /**
         * Built with a reference back to its owning AdDownload. Its own toJson output is nested
         * under "extra".
         */
        public AdDownloadExtra extra;
    }

    /**
     * This class contains the extra information of the node.
     */
    public static final class ExtraData {
        /**
         * Ad data: a list of monitor URL pairs and optional download details. Both parts are
         * optional.
         */
        public static Interceptable $ic;
        public ArrayList<AdMonitor> monitorList;
        public AdDownload adDownload;

        /**
         * Converts a ExtraData object to the JSON object.
         */
        public static JSONObject toJson(ExtraData extraData) {
            // Unlike most sibling toJson methods, an exception here returns null for the whole
            // object rather than a partial one.
            InterceptResult interceptResult = $ic != null ? $ic.invokeL(11194, null, extraData) : null;

            if (interceptResult != null) {
                return (JSONObject) interceptResult.objValue;
            } else {
                JSONObject json;
                int count;
                if (extraData == null) {
                    json = null;
                } else {
                    JSONObject downloadObj;
                    try {
                        json = new JSONObject();
                        // A null list counts as 0, so the loop is skipped.
                        count = extraData.monitorList == null ? 0 : extraData.monitorList.size();
                        // The array is built before the count is checked. It is attached only when
                        // count > 0, so an empty list gives no "ad_monitor_url" key.
                        JSONArray monitorArray = new JSONArray();

                        // Each AdMonitor becomes {"click_url","show_url"}. Its reported flag is
                        // not written, so it does not survive a round trip.
                        for (int i = 0; i < count; ++i) {
                            AdMonitor monitor = extraData.monitorList.get(i);
                            downloadObj = new JSONObject();
                            downloadObj.put("click_url", monitor.clickUrl);
                            downloadObj.put("show_url", monitor.showUrl);
                            monitorArray.put(downloadObj);
                        }

                        if (count > 0) {
                            json.put("ad_monitor_url", monitorArray);
                        }

                        if (extraData.adDownload != null) {
                            downloadObj = new JSONObject();
                            downloadObj.put("pkgname", extraData.adDownload.packageName);
                            downloadObj.put("download_url", extraData.adDownload.downloadUrl);
                            // extra is omitted when null; otherwise its own toJson result is
                            // nested.
                            if (extraData.adDownload.extra != null) {
                                JSONObject extraObj = extraData.adDownload.extra.toJson();
                                downloadObj.put("extra", extraObj);
                            }

                            json.put("ad_download", downloadObj);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Discards everything built so far, so the caller sees no extra_data at
                        // all.
                        json = null;
                    }
                }
                return json;
            }
        }

        /**
         * Constructs and returns a ExtraData object from JSON object.
         */
        public static ExtraData fromJson(JSONObject json) {
            // A null json gives null. Any other object gives an ExtraData, even one with neither
            // list nor download.
            InterceptResult interceptResult = $ic != null ? $ic.invokeL(11195, null, json) : null;

            if (interceptResult != null) {
                return (ExtraData) interceptResult.objValue;
            } else {
                ExtraData extraData = null;
                if (json != null) {
                    extraData = new ExtraData();
                    JSONArray arr = json.optJSONArray("ad_monitor_url");
                    // A missing or empty array leaves monitorList null. Example: [] gives null,
                    // and two elements give a list of two in array order.
                    if (arr != null && arr.length() > 0) {
                        ArrayList<AdMonitor> monitorList = new ArrayList<AdMonitor>(arr.length());

                        for (int i = 0; i < arr.length(); ++i) {
                            JSONObject obj = arr.optJSONObject(i);
                            AdMonitor monitor = new AdMonitor();
                            // Each element is read as an object with click_url and show_url. A
                            // missing URL key gives "".
                            monitor.clickUrl = obj.optString("click_url");
                            monitor.showUrl = obj.optString("show_url");
                            monitorList.add(monitor);
                        }

                        extraData.monitorList = monitorList;
                    }

                    // json is reused to point at the nested ad_download object; the outer object
                    // is not needed after this.
                    json = json.optJSONObject("ad_download");
                    if (json != null) {
                        extraData.adDownload = new AdDownload();
                        extraData.adDownload.packageName = json.optString("pkgname");
                        extraData.adDownload.downloadUrl = json.optString("download_url");
                        JSONObject extraJson = json.optJSONObject("extra");
                        // extraJson is null when there is no "extra" object. Whatever
                        // AdDownloadExtra.fromJson returns for it is stored as extra.
                        extraData.adDownload.extra = new AdDownloadExtra(extraData.adDownload).fromJson(extraJson);
                    }
                }

                return extraData;
            }
        }
    }

    /**
     * This class contains the click and show monitor URLs of the node.
     */
    public static final class AdMonitor {
        /**
         * Monitor URL pair. reported starts false on every parsed monitor and is never serialized,
         * so it exists only in memory.
         */
        public static Interceptable $ic;
        public boolean reported = false;
        public String clickUrl;
        public String showUrl;
    }

    /**
     * Represents the information of channel tag.
     */
    public static final class ChannelItem {
        /**
         * One channel label: a name, two colors and a cmd, all strings.
         */
        public static Interceptable $ic;
        public String name;
        public String color;
        public String skinColor;
        public String cmd;

        /**
         * Converts a ChannelItem object to the JSON object.
         */
        public static JSONObject toJson(ChannelItem channel) {
            // A null input gives null. On an exception, the partly filled object is still
            // returned.
            InterceptResult interceptResult = $ic != null ? $ic.invokeL(11186, null, channel) : null;

            if (interceptResult != null) {
                return (JSONObject) interceptResult.objValue;
            } else {
                JSONObject json;
                if (channel == null) {
                    json = null;
                } else {
                    json = new JSONObject();
                    try {
                        json.put("name", channel.name);
                        json.put("color", channel.color);
                        json.put("skin_color", channel.skinColor);
                        json.put("cmd", channel.cmd);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                return json;
            }
        }

        /**
         * Constructs and returns a ChannelItem object from JSON object.
         */
        public static ChannelItem fromJson(JSONObject json) {
            // A null json gives null; missing keys give "".
            InterceptResult interceptResult = $ic != null ? $ic.invokeL(11187, null, json) : null;

            if (interceptResult != null) {
                return (ChannelItem) interceptResult.objValue;
            } else {
                ChannelItem channel = null;
                if (json != null) {
                    channel = new ChannelItem();
                    channel.name = json.optString("name");
                    channel.color = json.optString("color");
                    channel.skinColor = json.optString("skin_color");
                    channel.cmd = json.optString("cmd");
                }

                return channel;
            }
        }

        /**
         * Converts a list of ChannelItem objects to the JSON array.
         */
        public static JSONArray toJsonArray(ArrayList<FeedItemData.ChannelItem> list) {
            // A null list gives null. Otherwise the result holds each item's JSON in order, with
            // null entries skipped. Example: [a, null, b] gives an array of 2.
            InterceptResult interceptResult = $ic != null ? $ic.invokeL(11189, null, list) : null;

            if (interceptResult != null) {
                return (JSONArray) interceptResult.objValue;
            } else {
                JSONArray array = null;
                if (list != null) {
                    JSONObject obj = null;
                    list.size();
                    array = new JSONArray();

                    // toJson(null) returns null, and that check below is what drops null entries.
                    for (FeedItemData.ChannelItem item : list) {
                        obj = toJson(item);
                        if (obj != null) {
                            array.put(obj);
                        }
                    }
                }
                return array;
            }
        }

        /**
         * Constructs and returns a list of ChannelItem objects from JSON array.
         */
        public static ArrayList<FeedItemData.ChannelItem> fromJsonArray(JSONArray array) {
            // A null array gives null. An empty array gives an empty list, unlike
            // TitleRich.fromJsonArray, which returns null. Non-object elements are skipped:
            // [{...}, "x", {...}] gives 2 channels.
            InterceptResult interceptResult = $ic != null ? $ic.invokeL(11188, null, array) : null;
            if (interceptResult != null) {
                return (ArrayList) interceptResult.objValue;
            } else {
                ArrayList<FeedItemData.ChannelItem> list = null;
                if (array != null) {
                    int len = array.length();
                    // Capacity follows the array length, even when some elements are later
                    // skipped.
                    list = new ArrayList<FeedItemData.ChannelItem>(len);

                    for (int i = 0; i < len; i++) {
                        JSONObject json = array.optJSONObject(i);
                        if (json != null) {
                            FeedItemData.ChannelItem channel = fromJson(json);
                            if (channel != null) {
                                list.add(channel);
                            }
                        }
                    }
                }

                return list;
            }
        }
    }

    /**
     * Represents the extra information of the node.
     */
    public static final class ExtraInfo {
        /**
         * Refresh bookkeeping. All five values, including the count and the time, are kept as
         * strings.
         */
        public static Interceptable $ic;
        public String refreshCount;
        public String floor;
        public String refreshTime;
        public String extraParams;
        public String refreshState;

        /**
         * Converts a ExtraInfo object to the JSON object.
         */
        public static JSONObject toJson(ExtraInfo extraInfo) {
            // A null input gives null. On an exception, the partly filled object is returned.
            InterceptResult interceptResult = $ic != null ? $ic.invokeL(11191, null, extraInfo) : null;

            if (interceptResult != null) {
                return (JSONObject) interceptResult.objValue;
            } else {
                JSONObject json;
                if (extraInfo == null) {
                    json = null;
                } else {
                    json = new JSONObject();

                    try {
                        json.put("refresh_count", extraInfo.refreshCount);
                        json.put("floor", extraInfo.floor);
                        json.put("refresh_time", extraInfo.refreshTime);
                        // This key is camelCase, unlike its neighbours, and fromJson reads the
                        // same spelling, so the two must change together.
                        json.put("extraParams", extraInfo.extraParams);
                        json.put("refresh_state", extraInfo.refreshState);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                return json;
            }
        }

        /**
         * Constructs and returns a ExtraInfo object from JSON object.
         */
        public static ExtraInfo fromJson(JSONObject json) {
            // A null json gives null; missing keys give "".
            InterceptResult interceptResult = $ic != null ? $ic.invokeL(11192, null, json) : null;

            if (interceptResult != null) {
                return (ExtraInfo) interceptResult.objValue;
            } else {
                ExtraInfo extraInfo = null;

                if (json != null) {
                    extraInfo = new ExtraInfo();
                    extraInfo.refreshCount = json.optString("refresh_count");
                    extraInfo.floor = json.optString("floor");
                    extraInfo.refreshTime = json.optString("refresh_time");
                    extraInfo.extraParams = json.optString("extraParams");
                    extraInfo.refreshState = json.optString("refresh_state");
                }
                return extraInfo;
            }
        }
    }

    /**
     * Represents a styled segment of the title.
     */
    public static final class TitleRich {
        /**
         * One styled title segment. Styling values such as size and bold are kept as strings,
         * exactly as received.
         */
        public static Interceptable $ic;
        /**
         * Set to true by the constructor and never read from or written to JSON, so every parsed
         * segment starts visible.
         */
        public boolean visible;
        public String text;
        public String size;
        public String color;
        public String colorSkin;
        public String bold;
        public String image;
        /** Whether the segment's size follows the feed's font size setting. */
        public boolean useFeedFontSize;

        /**
         * Needed because a plain field default would leave visible false. Both fromJson and
         * callers get a visible segment.
         */
        public TitleRich() {
            this.visible = true;
        }

        /**
         * A null input gives null. visible and useFeedFontSize are not written, so a round trip
         * resets them to true and false.
         */
        public static JSONObject toJson(TitleRich titleRich) {
            InterceptResult interceptResult = $ic != null ? $ic.invokeL(11203, null, titleRich) : null;

            if (interceptResult != null) {
                return (JSONObject) interceptResult.objValue;
            } else {
                JSONObject json;
                if (titleRich == null) {
                    json = null;
                } else {
                    json = new JSONObject();
                    try {
                        json.put("text", titleRich.text);
                        json.put("size", titleRich.size);
                        json.put("color", titleRich.color);
                        json.put("color_skin", titleRich.colorSkin);
                        json.put("bold", titleRich.bold);
                        json.put("image", titleRich.image);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return json;
            }
        }

        /**
         * A null json gives null. Segments built here get visible true from the constructor and
         * useFeedFontSize false.
         */
        public static TitleRich fromJson(JSONObject json) {
            InterceptResult interceptResult = $ic != null ? $ic.invokeL(11204, null, json) : null;

            if (interceptResult != null) {
                return (TitleRich) interceptResult.objValue;
            } else {
                TitleRich titleRich = null;
                if (json != null) {
                    titleRich = new TitleRich();
                    titleRich.text = json.optString("text");
                    titleRich.size = json.optString("size");
                    titleRich.color = json.optString("color");
                    titleRich.colorSkin = json.optString("color_skin");
                    titleRich.bold = json.optString("bold");
                    titleRich.image = json.optString("image");
                }
                return titleRich;
            }
        }

        /**
         * A null list gives null. An empty list gives an empty array, which toJson2 never asks
         * for, because it checks the size first.
         */
        public static JSONArray toJsonArray(ArrayList<FeedItemData.TitleRich> list) {
            InterceptResult interceptResult = $ic != null ? $ic.invokeL(11206, null, list) : null;

            if (interceptResult != null) {
                return (JSONArray) interceptResult.objValue;
            } else {
                JSONArray array = null;
                if (list != null) {
                    array = new JSONArray();
                    for (FeedItemData.TitleRich item : list) {
                        JSONObject itemJson = toJson(item);
                        if (itemJson != null) {
                            array.put(itemJson);
                        }
                    }
                }

                return array;
            }
        }

        /**
         * A null or empty array gives null, not an empty list. Callers must therefore handle a
         * null titleRich even when the key was present.
         */
        public static ArrayList<FeedItemData.TitleRich> fromJsonArray(JSONArray array) {
            InterceptResult interceptResult = $ic != null ? $ic.invokeL(11205, null, array) : null;

            if (interceptResult != null) {
                return (ArrayList) interceptResult.objValue;
            } else {
                ArrayList<FeedItemData.TitleRich> list = null;
                // Length 0 is filtered here, so the list is created only when there is something
                // to read.
                if (array != null && array.length() != 0) {
                    int len = array.length();
                    list = new ArrayList<FeedItemData.TitleRich>(len);

                    for (int i = 0; i < len; i++) {
                        JSONObject json = array.optJSONObject(i);
                        if (json != null) {
                            FeedItemData.TitleRich model = fromJson(json);
                            if (model != null) {
                                list.add(model);
                            }
                        }
                    }
                }

                return list;
            }
        }
    }

    /**
     * Represents the Info information of feed.
     */
    public static final class InfoItem {
        /**
         * Info row with type, third_id, text, cmd, tag and an optional button. All scalar values
         * are strings.
         */
        public static Interceptable $ic;
        public String type;
        public String thirdId;
        public String text;
        public String textSkin;
        public String cmd;
        public String tag;
        public InfoButton button;

        /**
         * Converts a InfoItem object to the JSON object.
         */
        public static JSONObject toJson(InfoItem infoItem) {
            // A null input gives null. On an exception, the partly filled object is returned.
            InterceptResult interceptResult = $ic != null ? $ic.invokeL(11183, null, infoItem) : null;

            if (interceptResult != null) {
                return (JSONObject) interceptResult.objValue;
            } else {
                JSONObject json;
                if (infoItem == null) {
                    json = null;
                } else {
                    json = new JSONObject();
                    try {
                        json.put("type", infoItem.type);
                        json.put("third_id", infoItem.thirdId);
                        json.put("text", infoItem.text);
                        json.put("text_skin", infoItem.textSkin);
                        json.put("cmd", infoItem.cmd);
                        json.put("tag", infoItem.tag);
                        // Always put. A null button gives a null value, so the "button" key is
                        // dropped.
                        json.put("button", InfoButton.toJson(infoItem.button));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                return json;
            }
        }

        /**
         * Constructs and returns a InfoItem object from JSON object.
         */
        public static InfoItem fromJson(JSONObject json) {
            // A null json gives null. The button is always assigned, and it is null when "button"
            // is missing.
            InterceptResult interceptResult = $ic != null ? $ic.invokeL(11184, null, json) : null;

            if (interceptResult != null) {
                return (InfoItem) interceptResult.objValue;
            } else {
                InfoItem infoItem = null;
                if (json != null) {
                    infoItem = new InfoItem();
                    infoItem.type = json.optString("type");
                    infoItem.thirdId = json.optString("third_id");
                    infoItem.text = json.optString("text");
                    infoItem.textSkin = json.optString("text_skin");
                    infoItem.cmd = json.optString("cmd");
                    infoItem.tag = json.optString("tag");
                    // json is reused to point at the nested button object; the outer object is not
                    // read after this.
                    json = json.optJSONObject("button");
                    infoItem.button = InfoButton.fromJson(json);
                }

                return infoItem;

            }
        }

        /**
         * Button holding a state string and its text variants, which are stored under "data".
         */
        public static final class InfoButton {
            public static Interceptable $ic;
            public String state;
            public ArrayList<ButtonText> items;
            /**
             * Not in JSON, so it is false after every parse.
             */
            public boolean stateFlag;

            /**
             * Converts a InfoButton object to the JSON object.
             */
            public static JSONObject toJson(InfoButton infoButton) {
                // A null input gives null. On an exception, the object is returned with whatever
                // was put before it.
                InterceptResult interceptResult = $ic != null ? $ic.invokeL(11180, null, infoButton) : null;

                if (interceptResult != null) {
                    return (JSONObject) interceptResult.objValue;
                } else {
                    JSONObject json;
                    if (infoButton == null) {
                        json = null;
                    } else {
                        json = new JSONObject();
                        try {
                            json.put("state", infoButton.state);
                            // "data" is written only for a non-empty list, matching fromJson,
                            // which leaves items null for an empty array.
                            if (infoButton.items != null && infoButton.items.size() > 0) {
                                JSONArray array = new JSONArray();

                                for (ButtonText buttondata : infoButton.items) {
                                    JSONObject itemJson = ButtonText.toJson(buttondata);
                                    if (itemJson != null) {
                                        array.put(itemJson);
                                    }
                                }

                                json.put("data", array);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    return json;
                }
            }

            /**
             * Constructs and returns a InfoButton object from JSON object.
             */
            public static InfoButton fromJson(JSONObject json) {
                // A null json gives null. state is always read, while items is set only for a
                // non-empty "data" array.
                InterceptResult interceptResult = $ic != null ? $ic.invokeL(11181, null, json) : null;

                if (interceptResult != null) {
                    return (InfoButton) interceptResult.objValue;
                } else {
                    InfoButton infoButton = null;
                    if (json != null) {
                        infoButton = new InfoButton();
                        infoButton.state = json.optString("state");
                        // items stays null when "data" is missing, not an array, or empty.
                        JSONArray array = json.optJSONArray("data");
                        if (array != null) {
                            if (array.length() > 0) {
                                int len = array.length();
                                ArrayList<ButtonText> items = new ArrayList<ButtonText>(len);

                                for (int i = 0; i < len; ++i) {
                                    // The loop reuses json for each element, and non-object
                                    // elements are skipped. Example: [{…}, 3] gives one item.
                                    json = array.optJSONObject(i);
                                    if (json != null) {
                                        ButtonText textModel = ButtonText.fromJson(json);
                                        if (textModel != null) {
                                            items.add(textModel);
                                        }
                                    }
                                }
                                infoButton.items = items;
                            }
                        }
                    }

                    return infoButton;
                }
            }

            /**
             * Styled button text. Every value, including the three background colors, is kept as a
             * string.
             */
            public static final class ButtonText {
                public static Interceptable $ic;
                public String text;
                public String size;
                public String color;
                public String colorSkin;
                public String bold;
                public String api;
                public String bgColor;
                public String bgColorSkin;
                public String bgColorTapped;

                /**
                 * A null input gives null. On an exception, the partly filled object is returned.
                 */
                public static JSONObject toJson(ButtonText buttonText) {
                    InterceptResult interceptResult = $ic != null ? $ic.invokeL(11177, null, buttonText) : null;

                    if (interceptResult != null) {
                        return (JSONObject) interceptResult.objValue;
                    } else {
                        JSONObject json;
                        if (buttonText == null) {
                            json = null;
                        } else {
                            json = new JSONObject();
                            try {
                                json.put("text", buttonText.text);
                                json.put("size", buttonText.size);
                                json.put("color", buttonText.color);
                                json.put("color_skin", buttonText.colorSkin);
                                json.put("bold", buttonText.bold);
                                json.put("api", buttonText.api);
                                json.put("bgcolor", buttonText.bgColor);
                                json.put("bgcolor_skin", buttonText.bgColorSkin);
                                // The key is spelled "bgcolortaped" in both directions, so it must
                                // match fromJson.
                                json.put("bgcolortaped", buttonText.bgColorTapped);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        return json;
                    }
                }

                /**
                 * A null json gives null; each of the nine keys gives "" when missing.
                 */
                public static ButtonText fromJson(JSONObject json) {
                    InterceptResult interceptResult = $ic != null ? $ic.invokeL(11178, null, json) : null;
                    if (interceptResult != null) {
                        return (ButtonText) interceptResult.objValue;
                    } else {
                        ButtonText buttonText = null;
                        if (json != null) {
                            buttonText = new ButtonText();
                            buttonText.text = json.optString("text");
                            buttonText.size = json.optString("size");
                            buttonText.color = json.optString("color");
                            buttonText.colorSkin = json.optString("color_skin");
                            buttonText.bold = json.optString("bold");
                            buttonText.api = json.optString("api");
                            buttonText.bgColor = json.optString("bgcolor");
                            buttonText.bgColorSkin = json.optString("bgcolor_skin");
                            buttonText.bgColorTapped = json.optString("bgcolortaped");
                        }

                        return buttonText;
                    }
                }
            }
        }
    }

    /**
     * Represents the text-to-speech wordings of feed.
     */
    public static final class TtsInfo {
        /**
         * Text-to-speech wordings stored as a list of strings. In JSON each string is wrapped in
         * an object.
         */
        public static Interceptable $ic;

        /**
         * Not in JSON, so it is false after every parse.
         */
        public boolean wordingFlag;
        public ArrayList<String> wordings;

        /**
         * Each string becomes {"text": s}. Example: ["a","b"] gives
         * {"wording":[{"text":"a"},{"text":"b"}]}. A null or empty list gives {}.
         */
        public static JSONObject toJson(FeedItemData.TtsInfo tts) {
            InterceptResult interceptResult = $ic != null ? $ic.invokeL(11214, null, tts) : null;

            if (interceptResult != null) {
                return (JSONObject) interceptResult.objValue;
            } else {
                JSONObject json;
                if (tts == null) {
                    json = null;
                } else {
                    try {
                        json = new JSONObject();
                        // No "wording" key is written for an empty list, so fromJson leaves
                        // wordings null on the way back.
                        if (tts.wordings != null && tts.wordings.size() > 0) {
                            JSONArray array = new JSONArray();

                            for (String s : tts.wordings) {
                                JSONObject wordingJson = new JSONObject();
                                wordingJson.put("text", s);
                                array.put(wordingJson);
                            }

                            json.put("wording", array);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // An exception discards the whole object, so toJson2 then drops "tts".
                        json = null;
                    }
                }

                return json;
            }
        }

        /**
         * The inverse of toJson. Non-object elements are skipped: [{"text":"a"}, 5] gives ["a"]. A
         * missing or empty "wording" leaves wordings null.
         */
        public static FeedItemData.TtsInfo fromJson(JSONObject json) {
            InterceptResult interceptResult = $ic != null ? $ic.invokeL(11215, null, json) : null;

            if (interceptResult != null) {
                return (FeedItemData.TtsInfo) interceptResult.objValue;
            } else {
                FeedItemData.TtsInfo tts;
                if (json == null) {
                    tts = null;
                } else {
                    tts = new FeedItemData.TtsInfo();
                    JSONArray array = json.optJSONArray("wording");
                    if (array != null && array.length() > 0) {
                        int len = array.length();
                        ArrayList<String> wordings = new ArrayList<String>(len);
                        for (int i = 0; i < len; i++) {
                            JSONObject wordingJson = array.optJSONObject(i);
                            if (wordingJson != null) {
                                wordings.add(wordingJson.optString("text"));
                            }
                        }
                        tts.wordings = wordings;
                    }
                }
                return tts;
            }
        }
    }

    /**
     * Represents the link attached to the title.
     */
    public static final class TitleLink {
        /**
         * Wrapper around one optional FullTextTag, stored under "fulltext_tag".
         */
        public static Interceptable $ic;

        public FeedItemData.TitleLink.FullTextTag fullTextTag;

        /**
         * A null input gives null. Otherwise the result is an object that is empty when
         * fullTextTag is null.
         */
        public static JSONObject toJson(FeedItemData.TitleLink tl) {
            InterceptResult interceptResult = $ic != null ? $ic.invokeL(11211, null, tl) : null;

            if (interceptResult != null) {
                return (JSONObject) interceptResult.objValue;
            } else {
                JSONObject json = null;
                if (tl != null) {
                    try {
                        JSONObject obj = new JSONObject();
                        if (tl.fullTextTag != null) {
                            obj.put("fulltext_tag", FeedItemData.TitleLink.FullTextTag.toJson(tl.fullTextTag));
                        }
                        json = obj;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                return json;
            }
        }

        /**
         * Any non-null json gives a TitleLink, even without "fulltext_tag"; fullTextTag is then
         * null.
         */
        public static FeedItemData.TitleLink fromJson(JSONObject json) {
            InterceptResult interceptResult = $ic != null ? $ic.invokeL(11212, null, json) : null;

            if (interceptResult != null) {
                return (FeedItemData.TitleLink) interceptResult.objValue;
            } else {
                FeedItemData.TitleLink tl;
                if (json == null) {
                    tl = null;
                } else {
                    tl = new FeedItemData.TitleLink();
                    // json is reused to point at the nested tag; FullTextTag.fromJson returns null
                    // when it is missing.
                    json = json.optJSONObject("fulltext_tag");
                    tl.fullTextTag = FeedItemData.TitleLink.FullTextTag.fromJson(json);
                }

                return tl;
            }
        }

        /**
         * Title text, cmd and title color for the full-text link, all kept as strings.
         */
        public static final class FullTextTag {
            public static Interceptable $ic;
            public String title;
            public String cmd;
            public String titleColor;

            /**
             * A null input gives null. An exception also gives null, because json is assigned only
             * after all three puts.
             */
            public static JSONObject toJson(FeedItemData.TitleLink.FullTextTag ftt) {
                InterceptResult interceptResult = $ic != null ? $ic.invokeL(11208, null, ftt) : null;

                if (interceptResult != null) {
                    return (JSONObject) interceptResult.objValue;
                } else {
                    JSONObject json = null;

                    if (ftt != null) {
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("title", ftt.title);
                            obj.put("cmd", ftt.cmd);
                            obj.put("title_color", ftt.titleColor);
                            json = obj;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    return json;
                }
            }

            /**
             * A null json gives null; missing keys give "".
             */
            public static FeedItemData.TitleLink.FullTextTag fromJson(JSONObject json) {
                InterceptResult interceptResult = $ic != null ? $ic.invokeL(11209, null, json) : null;

                if (interceptResult != null) {
                    return (FeedItemData.TitleLink.FullTextTag) interceptResult.objValue;
                } else {
                    FeedItemData.TitleLink.FullTextTag ftt;
                    if (json == null) {
                        ftt = null;
                    } else {
                        ftt = new FeedItemData.TitleLink.FullTextTag();
                        ftt.title = json.optString("title");
                        ftt.cmd = json.optString("cmd");
                        ftt.titleColor = json.optString("title_color");
                    }
                    return ftt;
                }
            }
        }
    }
}
