/*
 * Defines the favorite record carried through sync as plain string fields plus a nested Feature
 * holding source, tag and duration. Factory methods build instances from a stored JSON entity, a
 * loose JSON object, a bare key, an image or a link, and toJsonString produces the entity form
 * that fromJson reads back, with key and ownerKey passed separately because they are not in that
 * JSON. Parcel support writes and reads the fields in one fixed order, with Feature nested as its
 * own Parcelable. The template ids "sound" and "video" alone enable duration handling. Every
 * method except isInvalid and the constructors first asks its class's static $ic hook and uses the
 * hook's result when it is non-null.
 */
package com.baidu.searchbox.sync.business.favor.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.sync.util.SyncLog;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class FavorModel implements Parcelable {

    /**
     * JSON conversion reads or writes duration only when the template id is "sound" or "video";
     * for any other template it is left out of the JSON or stays null.
     */
    public static class Feature implements Parcelable {
        public static Interceptable $ic;
        public String source;
        public String tag;
        public String duration;

        public Feature() {

        }

        /**
         * Reads source, tag and duration in the same order writeToParcel writes them, so any
         * reordering must change both methods.
         */
        public Feature(Parcel in) {
            source = in.readString();
            tag = in.readString();
            duration = in.readString();
        }

        /**
         * Returns 0, meaning no file descriptors, unless the hook supplies an int.
         */
        @Override
        public int describeContents() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(50590, this);
                if (result != null) {
                    return result.intValue;
                }
            }
            return 0;
        }

        /**
         * A non-null hook result skips all three writes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeLI(50593, this, dest, flags) != null) {
                return;
            }
            dest.writeString(source);
            dest.writeString(tag);
            dest.writeString(duration);
        }

        /**
         * Parcel finds this creator through Feature's class loader when FavorModel reads its
         * nested feature.
         */
        public static final Creator<Feature> CREATOR = new FeatureCreator();

        /**
         * Copies field by field; a null argument gives null.
         */
        public static Feature copy(final Feature expect) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(50588, null, expect);
                if (result != null) {
                    return (Feature) result.objValue;
                }
            }
            if (expect == null) {
                return null;
            }
            Feature feature = new Feature();
            feature.source = expect.source;
            feature.tag = expect.tag;
            feature.duration = expect.duration;
            return feature;
        }

        /**
         * Null or empty text gives null, and so does text that fails to parse, after the stack
         * trace is logged through SyncLog.
         */
        public static Feature fromJson(final String assign, final String templateId) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeLL(50591, null, assign, templateId);
                if (result != null) {
                    return (Feature) result.objValue;
                }
            }
            Feature feature = null;
            if (!TextUtils.isEmpty(assign)) {
                try {
                    feature = fromJsonObject(new JSONObject(assign), templateId);
                } catch (JSONException e) {
                    SyncLog.error(FavorModel.class.getSimpleName(),
                            Log.getStackTraceString(e));
                }
            }
            return feature;
        }

        /**
         * Absent source or tag become empty strings because optString returns "" for missing keys.
         * Example: {"source":"a","duration":"30"} with templateId "video" gives duration "30",
         * while with "simple" duration stays null.
         */
        public static Feature fromJsonObject(final JSONObject feature, final String templateId) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeLL(50592, null, feature, templateId);
                if (result != null) {
                    return (Feature) result.objValue;
                }
            }
            if (feature == null) {
                return null;
            }
            Feature result = new Feature();
            result.source = feature.optString("source");
            result.tag = feature.optString("tag");
            if ("sound".equals(templateId) || "video".equals(templateId)) {
                result.duration = feature.optString("duration");
            }
            return result;
        }

        /**
         * A null feature gives null. Null fields are dropped because JSONObject.put removes the
         * key for a null value. On JSONException the error is logged and the object built so far
         * is returned.
         */
        public static JSONObject toJsonObject(final Feature expect, final String templateId) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeLL(50589, null, expect, templateId);
                if (result != null) {
                    return (JSONObject) result.objValue;
                }
            }
            JSONObject jsonObject = null;
            if (expect != null) {
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("source", expect.source);
                    jsonObject.put("tag", expect.tag);
                    if ("sound".equals(templateId) || "video".equals(templateId)) {
                        jsonObject.put("duration", expect.duration);
                    }
                } catch (JSONException e) {
                    SyncLog.error(FavorModel.class.getSimpleName(), Log.getStackTraceString(e));
                }
            }
            return jsonObject;
        }
    }

    /**
     * Static hook checked at the top of each FavorModel method except isInvalid; while it is null,
     * every method runs its own body.
     */
    public static Interceptable $ic;
    public static final Creator<FavorModel> CREATOR = new FavorModelCreator();

    /**
     * Identity of the favorite: an empty key makes the model invalid (see isInvalid), and a
     * "file:" prefix makes it local (see isLocal).
     */
    public String key;
    public String ownerKey;
    public String status;
    public String dataType;
    public String parentId;
    public String visible;
    public String enabled;

    public String templateId;
    public String title;
    public String summary;

    public String openType;
    public String url;
    public String command;

    public String image;
    public Feature feature;
    public String createTime;
    public String modifyTime;
    public String timestamp;
    /**
     * fromJsonObject sets this to 1, while fromKey and create set it to 0; copy and the parcel
     * carry it over.
     */
    public int syncFlag;
    /**
     * Held only in memory: the parcel, the JSON and copy all leave it out, so every new instance
     * starts with false.
     */
    public boolean selected;

    public FavorModel() {

    }

    /**
     * Reads exactly what writeToParcel writes: strings up to openType, then the nested Feature,
     * more strings, and finally syncFlag as the only int. The two methods must be changed
     * together.
     */
    public FavorModel(Parcel in) {
        key = in.readString();
        ownerKey = in.readString();
        templateId = in.readString();
        status = in.readString();
        title = in.readString();
        summary = in.readString();
        image = in.readString();
        url = in.readString();
        command = in.readString();
        openType = in.readString();
        // A feature that was written as null reads back as null.
        feature = in.readParcelable(Feature.class.getClassLoader());
        dataType = in.readString();
        parentId = in.readString();
        visible = in.readString();
        enabled = in.readString();
        createTime = in.readString();
        modifyTime = in.readString();
        timestamp = in.readString();
        syncFlag = in.readInt();
    }

    /**
     * Returns 0, meaning no file descriptors, unless the hook supplies an int.
     */
    @Override
    public int describeContents() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(50604, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return 0;
    }

    /**
     * A non-null hook result skips every write. flags are passed on to the nested Feature.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(50607, this, dest, flags) != null) {
            return;
        }
        dest.writeString(key);
        dest.writeString(ownerKey);
        dest.writeString(templateId);
        dest.writeString(status);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(image);
        dest.writeString(url);
        dest.writeString(command);
        dest.writeString(openType);
        dest.writeParcelable(feature, flags);
        dest.writeString(dataType);
        dest.writeString(parentId);
        dest.writeString(visible);
        dest.writeString(enabled);
        dest.writeString(createTime);
        dest.writeString(modifyTime);
        dest.writeString(timestamp);
        dest.writeInt(syncFlag);
    }

    /**
     * Gives the new model its own Feature through Feature.copy instead of sharing the same
     * instance.
     */
    public FavorModel copy() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(50600, this);
            if (result != null) {
                return (FavorModel) result.objValue;
            }
        }
        FavorModel instance = new FavorModel();
        instance.key = key;
        instance.ownerKey = ownerKey;
        instance.templateId = templateId;
        instance.title = title;
        instance.summary = summary;
        instance.image = image;
        instance.url = url;
        instance.command = command;
        instance.openType = openType;
        instance.dataType = dataType;
        instance.parentId = parentId;
        instance.feature = FavorModel.Feature.copy(feature);
        instance.status = status;
        instance.enabled = enabled;
        instance.visible = visible;
        instance.createTime = createTime;
        instance.modifyTime = modifyTime;
        instance.timestamp = timestamp;
        instance.syncFlag = syncFlag;
        return instance;
    }

    /**
     * Builds the entity JSON that fromJson parses, using short keys such as tplid, img, mtime,
     * ctime and enable. key and ownerKey are left out, since fromJson receives them as arguments.
     * Null fields are dropped by put. feature is added only when present, with duration only for
     * sound or video templates. Returns null if a JSONException is caught.
     */
    public String toJsonString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(50601, this);
            if (interceptResult != null) {
                return (String) interceptResult.objValue;
            }
        }
        String result = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tplid", templateId);
            jsonObject.put("opentype", openType);
            jsonObject.put("title", title);
            jsonObject.put("url", url);
            jsonObject.put("img", image);
            jsonObject.put("mtime", modifyTime);
            jsonObject.put("ctime", createTime);
            jsonObject.put("visible", visible);
            jsonObject.put("enable", enabled);
            jsonObject.put("datatype", dataType);
            jsonObject.put("parent", parentId);
            if (feature != null) {
                jsonObject.put("feature", Feature.toJsonObject(feature, templateId));
            }
            result = jsonObject.toString();
        } catch (JSONException e) {
            SyncLog.error("FavorModel", " exception ", e);
        }
        return result;
    }

    /**
     * Null or empty entity gives null. Otherwise key and ownerKey are set before parsing, so text
     * that fails to parse still returns a model holding just those two, and the error is logged.
     * Absent keys default to "simple" for tplid, "1" for opentype, visible, enable and datatype,
     * and "" for the other strings.
     */
    public static FavorModel fromJson(String entity, String key, String ownerKey) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(50599, null, entity, key, ownerKey);
            if (result != null) {
                return (FavorModel) result.objValue;
            }
        }
        FavorModel dataItem = null;
        if (!TextUtils.isEmpty(entity)) {
            dataItem = new FavorModel();
            dataItem.key = key;
            dataItem.ownerKey = ownerKey;
            try {
                JSONObject jsonObject = new JSONObject(entity);
                dataItem.templateId = jsonObject.optString("tplid", "simple");
                dataItem.openType = jsonObject.optString("opentype", "1");
                dataItem.title = jsonObject.optString("title");
                dataItem.url = jsonObject.optString("url");
                dataItem.command = jsonObject.optString("command");
                dataItem.image = jsonObject.optString("img");
                // One clock reading serves as the fallback for both mtime and ctime and is always
                // stored as timestamp. Example: {"mtime":"100"} read at clock 500 gives modifyTime
                // "100", createTime "500" and timestamp "500".
                String currentTimeMillis = String.valueOf(System.currentTimeMillis());
                dataItem.modifyTime = jsonObject.optString("mtime", currentTimeMillis);
                dataItem.createTime = jsonObject.optString("ctime", currentTimeMillis);
                dataItem.timestamp = currentTimeMillis;
                dataItem.visible = jsonObject.optString("visible", "1");
                dataItem.enabled = jsonObject.optString("enable", "1");
                dataItem.dataType = jsonObject.optString("datatype", "1");
                dataItem.parentId = jsonObject.optString("parent");
                // Feature is parsed with the already defaulted templateId, so an entity without
                // tplid counts as "simple" and any duration is skipped. A missing feature object
                // gives a null feature.
                dataItem.feature = Feature.fromJsonObject(jsonObject.optJSONObject("feature"), dataItem.templateId);
            } catch (JSONException e) {
                SyncLog.error("FavorModel", "exception", e);
            }
        }
        return dataItem;
    }

    /**
     * Builds a new, not yet synced entry (status "add", syncFlag 1, dataType "1") from a JSON
     * object whose keys differ from the entity form: ukey and cmd are used, and source, tag and
     * duration sit at top level instead of inside feature. The create, modify and timestamp values
     * share one clock reading. Null input gives null.
     */
    public static FavorModel fromJsonObject(final JSONObject model) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(50603, null, model);
            if (result != null) {
                return (FavorModel) result.objValue;
            }
        }
        if (model == null) {
            return null;
        }
        FavorModel favorModel = new FavorModel();
        favorModel.url = model.optString("url", "");
        favorModel.title = model.optString("title", "");
        favorModel.templateId = model.optString("tplid", "");
        favorModel.key = model.optString("ukey", "");
        favorModel.image = model.optString("img", "");
        favorModel.command = model.optString("cmd", "");
        favorModel.createTime = String.valueOf(System.currentTimeMillis());
        favorModel.timestamp = favorModel.createTime;
        favorModel.syncFlag = 1;
        favorModel.modifyTime = favorModel.createTime;
        favorModel.dataType = "1";
        favorModel.status = "add";
        Feature feature = new Feature();
        feature.source = model.optString("source", "");
        feature.tag = model.optString("tag", "");
        // Checks the tplid read from the object, before the fallback below resets templateId to
        // "simple".
        if ("video".equals(favorModel.templateId) || "sound".equals(favorModel.templateId)) {
            feature.duration = model.optString("duration");
        }
        favorModel.feature = feature;
        // Without a unique key, fall back to the link url as key
        if (TextUtils.isEmpty(favorModel.key)) {
            // Example: {"linkUrl":"u"} with no ukey gives key "u", url "u" and templateId
            // "simple". If neither ukey nor linkUrl is present, the key ends up empty, which
            // isInvalid reports.
            favorModel.url = model.optString("linkUrl", "");
            favorModel.templateId = "simple";
            favorModel.key = favorModel.url;
        }
        return favorModel;
    }

    /**
     * Builds an entry from a key alone. The key doubles as title, dataType is "2" where the other
     * factories use "1", syncFlag is 0, visible and enabled are "1", and all three times share one
     * clock reading. url, templateId and feature stay null. A null or empty key gives null.
     */
    public static FavorModel fromKey(final String key) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(50598, null, key);
            if (result != null) {
                return (FavorModel) result.objValue;
            }
        }
        FavorModel favorModel = null;
        if (!TextUtils.isEmpty(key)) {
            favorModel = new FavorModel();
            favorModel.key = key;
            favorModel.title = key;
            favorModel.status = "add";
            favorModel.dataType = "2";
            final String currentTime = String.valueOf(System.currentTimeMillis());
            favorModel.createTime = currentTime;
            favorModel.modifyTime = currentTime;
            favorModel.timestamp = currentTime;
            favorModel.syncFlag = 0;
            favorModel.visible = "1";
            favorModel.enabled = "1";
        }
        return favorModel;
    }

    /**
     * Needs a non-empty key plus a non-empty img or filePath, otherwise it returns null. The call
     * goes through create, where img lands in url and filePath in command. A non-empty fileName
     * then switches templateId from "simple" to "image" and stores fileName in image. Example: key
     * "k", img "", filePath "/p" and fileName "" give url "", command "/p" and templateId
     * "simple".
     */
    public static FavorModel fromImage(String key, String title, String img, String filePath, String parentId, String fileName) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(50605, null, new Object[]{key, title, img, filePath, parentId, fileName});
            if (result != null) {
                return (FavorModel) result.objValue;
            }
        }
        FavorModel favorModel = null;
        if (!TextUtils.isEmpty(key) && (!TextUtils.isEmpty(img) || !TextUtils.isEmpty(filePath))) {
            favorModel = create(key, title, img, filePath, parentId);
            if (!TextUtils.isEmpty(fileName)) {
                favorModel.templateId = "image";
                favorModel.image = fileName;
            }
        }
        return favorModel;
    }

    /**
     * An empty linkUrl gives null. Otherwise the link serves as both key and url, and imgUrl ends
     * up in command through create's parameter order. Because linkUrl is non-empty, create's check
     * is met.
     */
    public static FavorModel createWithTitle(final String title, final String linkUrl, final String imgUrl, final String parentId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(50597, null, new Object[]{title, linkUrl, imgUrl, parentId});
            if (result != null) {
                return (FavorModel) result.objValue;
            }
        }
        if (TextUtils.isEmpty(linkUrl)) {
            return null;
        }
        FavorModel dataValue = create(linkUrl, title, linkUrl, imgUrl, parentId);
        return dataValue;
    }

    /**
     * Shared builder for new local entries. It needs a non-empty linkUrl and at least one of
     * htmlUrl or imgUrl, otherwise it returns null. It sets key from linkUrl, url from htmlUrl,
     * command from imgUrl, templateId "simple", status "add", dataType "1", syncFlag 0, and
     * visible and enabled "1". The three times share one millisecond clock reading.
     */
    public static FavorModel create(final String linkUrl, final String title, final String htmlUrl, final String imgUrl, final String parentId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(50606, null, new Object[]{linkUrl, title, htmlUrl, imgUrl, parentId});
            if (result != null) {
                return (FavorModel) result.objValue;
            }
        }
        FavorModel favorModel = null;
        if (!TextUtils.isEmpty(linkUrl) && (!TextUtils.isEmpty(htmlUrl) || !TextUtils.isEmpty(imgUrl))) {
            favorModel = new FavorModel();
            favorModel.key = linkUrl;
            favorModel.title = title;
            favorModel.status = "add";
            favorModel.dataType = "1";
            favorModel.parentId = parentId;
            favorModel.url = htmlUrl;
            favorModel.command = imgUrl;
            favorModel.templateId = "simple";
            final String currentTime = String.valueOf(System.currentTimeMillis());
            favorModel.createTime = currentTime;
            favorModel.modifyTime = currentTime;
            favorModel.timestamp = currentTime;
            favorModel.syncFlag = 0;
            favorModel.visible = "1";
            favorModel.enabled = "1";
        }
        return favorModel;
    }

    /** A model without a key cannot be stored (the favor database skips it). */
    public boolean isInvalid() {
        return TextUtils.isEmpty(key);
    }

    public boolean isLocal() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(50602, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return TextUtils.isEmpty(key) || key.startsWith("file:");
    }
}
