/*
 * Holds one feed entry: server fields such as id, layout, dedup and feedback info, TTS flags and
 * timestamps, a parsed FeedItemData payload, and client state such as read, exposed, clicked and
 * dirty flags. fromJson picks a FeedItemParser by the "layout" value to build the payload.
 * toJsonCore writes the base keys, and toJsonFull adds the extra keys that fromJson also reads.
 * The accessors read mostly from itemData and return "", 0 or null when it is absent. Most methods
 * first ask the static $ic hook and return its result unchanged when it is non-null.
 */
package com.baidu.searchbox.feed.model;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.feed.FeedLayout;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.parser.FeedItemParser;
import com.baidu.searchbox.feed.parser.FeedParserFactory;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedBaseModel {
    public static Interceptable $ic;

    public String id;

    /**
     * Layout name from the "layout" key; it selects the parser in fromJson and is compared in
     * isAutoMute and collectImageUrls.
     */
    public String templateId;

    public String adExt;
    public String duplicated;

    /**
     * Parsed from the "dup" object and written back only when non-null.
     */
    public FeedDup duplicateInfo;

    public String canRemove;

    /**
     * Built by the layout's parser; stays null when no parser matches the layout.
     */
    public FeedItemData itemData;

    public ActionListInfo feedback;

    public int position;

    public String timestamp;

    public String dataSign;
    /**
     * 是否已经阅读
     */
    public boolean isRead = false;

    public int displayCount = 0;

    /**
     * Kept as text; only the exact value "1" enables TTS in isTtsEnabled.
     */
    public String isTts = "0";

    public String isTtsBody = "0";

    public String sourceTag;

    public String sourceType = "feed";

    /**
     * 推荐类型
     */
    public int recType;

    /**
     * 频道ID
     */
    public String channelId;

    public boolean isChecked;

    public boolean isExposed = false;

    public boolean isClicked = false;

    public ArrayList<FeedModelPosition> positions;

    public FeedBaseModel parent;

    public boolean isLocal;

    public boolean hasMore;

    public String keepStayTime;

    /** When the item was first seen on screen, in milliseconds since the epoch, as text. */
    public String extra;

    /**
     * Returns true as soon as any feedback action has actionId "dislike"; a null feedback, or a
     * null or empty action list, gives false.
     */
    public boolean hasDislike() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11132, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (feedback == null){
            return false;
        }
        List<ActionInfo> actionInfos = feedback.actions;
        if (actionInfos == null || actionInfos.isEmpty()) {
            return false;
        }
        for (ActionInfo actionInfo : actionInfos){
            if ("dislike".equals(actionInfo.actionId)){
                return true;
            }
        }
        return false;
    }

    public boolean isTtsEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11133, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // TextUtils.isEmpty also covers null, so null, "", "0" or any value other than "1" gives
        // false.
        return !TextUtils.isEmpty(isTts) ? "1".equals(isTts) : false;
    }


    public boolean hasTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11134, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Checks itemData, titleLink and fullTextTag in turn, so a missing object at any level
        // returns false instead of throwing.
        return itemData != null && itemData.titleLink != null && itemData.titleLink.fullTextTag != null && !TextUtils.isEmpty(itemData.titleLink.fullTextTag.title);
    }

    public boolean hasElements() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11135, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return itemData != null && itemData.titleRich != null && itemData.titleRich.size() > 0;
    }

    /**
     * With no itemData returns ""; with no rich elements returns itemData.title, which may itself
     * be null; otherwise joins the text of each element that has no image. Example: elements {text
     * "Hi"}, {image "a.png", text "x"}, {text " all"} give "Hi all".
     */
    public String getText() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11136, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        if (itemData == null) {
            return "";
        } else if (!hasElements()){
            return itemData.title;
        } else {
            StringBuilder builder = new StringBuilder();
            for (FeedItemData.TitleRich titleRich : itemData.titleRich) {
                // Elements that carry an image are skipped entirely, even if they also carry text.
                if (TextUtils.isEmpty(titleRich.image)) {
                    if (!TextUtils.isEmpty(titleRich.text)) {
                        builder.append(titleRich.text);
                    }
                }
            }
            return builder.toString();
        }
    }

    public String getSourceName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11137, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Returns itemData.prefetch, or "" when there is no itemData.
        return itemData != null ? itemData.prefetch : "";
    }

    public String getUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11138, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return itemData != null ? itemData.prefetchImage : "";
    }

    public String getCoverUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11139, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return itemData != null ? itemData.prefetchJson : "";
    }

    /**
     * Pairs an integer position with the model it refers to; a plain holder with no behavior.
     */
    public static class FeedModelPosition {
        public static Interceptable $ic;
        public int position;
        public FeedBaseModel model;

        public FeedModelPosition(int position, FeedBaseModel model) {
            this.position = position;
            this.model = model;
        }
    }

    /**
     * Backing flag for isDirty; within this class only setDirty writes it.
     */
    public boolean mIsDirty;

    public boolean isDirty() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11152, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return mIsDirty;
    }

    public void setDirty(boolean value) {
        Interceptable interceptable = $ic;
        // A non-null hook result means the hook handled the call, so the flag stays unchanged.
        if (interceptable == null || interceptable.invokeZ(11149, this, value) == null) {
            mIsDirty = value;
        }
    }

    /**
     * A null model yields an empty object, not null. org.json's put with a null value removes the
     * key, so null string fields are absent from the output.
     */
    public static JSONObject toJsonCore(FeedBaseModel model) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11150, null, model);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        if (model == null) {
            return new JSONObject();
        }

        JSONObject json = new JSONObject();
        try {
            json.put("id", model.id);
            json.put("layout", model.templateId);
            json.put("duplicated", model.duplicated);
            if (model.duplicateInfo != null){
                json.put("dup", model.duplicateInfo.toJson());
            }
            json.put("can_remove", model.canRemove);
            // Feedback goes through the static ActionListInfo.toJson, which receives the field
            // even when it is null.
            json.put("feedback", ActionListInfo.toJson(model.feedback));
            json.put("istts", model.isTts);
            json.put("isttsbody", model.isTtsBody);
            json.put("ts", model.timestamp);
            json.put("datasign", model.dataSign);
            if (model.itemData != null) {
                // Uses toJson2 for the payload; toJsonFull later replaces this "data" entry.
                json.put("data", model.itemData.toJson2());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static FeedBaseModel fromJson(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11148, null, json);
            if (result != null) {
                return (FeedBaseModel) result.objValue;
            }
        }
        // Missing string keys become "" through optString, istts and isttsbody fall back to "0",
        // rec_type to 0 and is_read to false.
        if (json == null){
            return null;
        }
        FeedBaseModel model = new FeedBaseModel();
        model.id = json.optString("id");
        model.templateId = json.optString("layout");
        model.duplicated = json.optString("duplicated");
        JSONObject dup = json.optJSONObject("dup");
        if (dup != null){
            model.duplicateInfo = new FeedDup().fromJson(dup);
        }
        model.canRemove = json.optString("can_remove");
        model.feedback = ActionListInfo.parse(json.optJSONObject("feedback"));
        model.isTts = json.optString("istts", "0");
        model.isTtsBody = json.optString("isttsbody", "0");
        model.timestamp = json.optString("ts");
        model.dataSign = json.optString("datasign");
        model.adExt = json.optString("ad_ext");
        model.recType = json.optInt("rec_type");
        model.isRead = json.optBoolean("is_read");
        JSONObject dataJson = json.optJSONObject("data");

        // An unknown layout gives no parser, which leaves itemData null while the other fields
        // stay set; dataJson may be null and is passed to the parser unchanged.
        FeedItemParser parser = FeedParserFactory.getParser(model.templateId);
        if (parser != null) {
            model.itemData = parser.parseModel(dataJson);
        }

        return model;
    }

    /**
     * Builds on toJsonCore, adds ad_ext, rec_type and is_read, which fromJson also reads, and
     * overwrites "data" with itemData.toJson(). Those three fields therefore survive a round trip
     * through fromJson.
     */
    public static JSONObject toJsonFull(FeedBaseModel model) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11151, null, model);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        if (model == null) {
            return new JSONObject();
        }

        JSONObject json = toJsonCore(model);
        try {
            json.put("ad_ext", model.adExt);
            json.put("rec_type", model.recType);
            json.put("is_read", model.isRead);
            if (model.itemData != null) {
                json.put("data", model.itemData.toJson());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public boolean isAutoMute() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11146, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Calls equals on the constant's name, so a null templateId gives false instead of
        // throwing.
        return FeedLayout.MUTE_AUTO_VIDEO.getName().equals(templateId);
    }

    public JSONArray getImages() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11143, this);
            if (result != null) {
                return (JSONArray) result.objValue;
            }
        }
        return itemData != null ? itemData.prefetchVideo : null;
    }

    public String getSource() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11140, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return itemData != null ? itemData.prefetchIframe : "";
    }

    public String getAuthor() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11144, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return itemData != null ? itemData.prefetchHtml : "";
    }

    public String getSummary() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11142, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Returns lpRealUrl only when it is non-empty; null and "" both become "".
        return itemData != null && !TextUtils.isEmpty(itemData.lpRealUrl) ? itemData.lpRealUrl : "";
    }

    public int getCommentCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11141, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Gives 0 when there is no itemData.
        return itemData != null ? itemData.prefetchUpload : 0;
    }

    public JSONArray getTags() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11145, this);
            if (result != null) {
                return (JSONArray) result.objValue;
            }
        }
        return itemData != null ? itemData.prefetch6sVideo : null;
    }

    @SuppressWarnings("unchecked")
    public ArrayList<String> collectImageUrls() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11147, this);
            if (result != null) {
                return (ArrayList<String>) result.objValue;
            }
        }
        ArrayList<String> tags = null;
        // Returns null both when itemData is missing and for layouts that FeedUtil reports as
        // ignored.
        if (itemData != null && !FeedUtil.isIgnoredLayoutName(templateId)) {
            tags = itemData.getTagNames();
        }

        // Logging happens only in global debug mode and does not change the returned list.
        if (FeedState.GLOBAL_DEBUG) {
            if (tags != null && tags.size() > 0) {
                for (String s : tags) {
                    Log.d("FeedBaseModel", "collectImageUrls: template id:" + templateId + ", url: " + s);
                }
            } else {
                Log.d("FeedBaseModel", "collectImageUrls: template id:" + templateId + ", NO IMAGE");
            }
        }

        // May be null.
        return tags;
    }


}
