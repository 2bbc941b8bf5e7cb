/*
 * A news item model that adds a title, a duration and a list of images to the base item, and
 * converts itself to and from JSON. fromJson goes through parseJson, which fills this same
 * instance via fillFields and returns it, so parsing mutates the receiver rather than building a
 * new object. toJson starts from the base JSON and adds the news fields. The nested Image type
 * carries a single URL and is parcelable through ImageCreator.
 */
package com.baidu.searchbox.lockscreen.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.baidu.searchbox.lockscreen.LockScreenGlobals;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LockScreenItemDataNews extends LockScreenItemData {
    // Titan hotfix hook; a non-null result replaces the method's own work.
    public static Interceptable $ic;
    public static final boolean DEBUG = LockScreenGlobals.GLOBAL_DEBUG;

    /**
     * This field hides the inherited title. Code that reads title through a LockScreenItemData
     * reference sees the base field, while code using this class sees this one. fillFields sets
     * both from the same key.
     */
    public String title;
    public String duration;
    public List<Image> images;

    @Override
    public LockScreenItemData fromJson(JSONObject json) {
        // This method checks no hook itself, but the hook in parseJson still applies.
        return parseJson(json);
    }

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29555, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        JSONObject json = super.toBaseJson();
        try {
            // Overwrites the "title" value that toBaseJson wrote from the inherited field with
            // this class's own title.
            json.put("title", title);
            json.put("duration", duration);
            json.put("type", type);
            // Only a list of exactly one image is written, as a single "image" string. A list of
            // two or more writes no image key at all, so such images do not survive a round trip.
            if (images != null && !images.isEmpty() && images.size() == 1) {
                json.put("image", images.get(0).imageUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    // Fills this instance from the JSON and returns it, or null for null input.
    public LockScreenItemData parseJson(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(29554, this, json);
            if (result != null) {
                return (LockScreenItemData) result.objValue;
            }
        }
        LockScreenItemData lockScreenItemData = null;
        if (json != null) {
            fillFields(json);
            lockScreenItemData = this;
        }
        return lockScreenItemData;
    }

    private void fillFields(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29549, this, json) != null) {
            return;
        }
        if (DEBUG) {
            // Logs the whole incoming JSON, and only when DEBUG is set.
            Log.d("LockScreenItemDataNews", "parseJson:" + json);
        }
        if (json != null) {
            // The base copy runs first and fills the inherited title. The next line then sets the
            // hiding title from the same key.
            super.copyFromJson(json, this);
            title = json.optString("title");
            duration = json.optString("duration");
            type = json.optString("type");
            // images is always replaced by a fresh list. It stays empty unless the JSON has an
            // "image" key, so at most one image is parsed, and hasImages is false for JSON without
            // that key.
            images = new ArrayList<Image>();
            if (json.has("image")) {
                Image image = new Image();
                image.imageUrl = json.optString("image");
                images.add(image);
            }
        }
    }

    public boolean hasImages() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29552, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // False both before any parse, when images is still null, and after parsing JSON with no
        // "image" key.
        return images != null && images.size() >= 1;
    }

    /**
     * Parcelable holder for one image URL.
     */
    public static class Image implements Parcelable {
        // Titan hotfix hook; a non-null result replaces the method's own work.
        public static Interceptable $ic;

        public Image() {
        }

        @Override
        public int describeContents() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(29544, this);
                if (result != null) {
                    return result.intValue;
                }
            }
            return 0;
        }

        public void readFromParcel(Parcel source) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeL(29545, this, source) != null) {
                return;
            }
            // Reads the single string that writeToParcel writes. The two methods must stay in step
            // if fields are added.
            imageUrl = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeLI(29546, this, dest, flags) != null) {
                return;
            }
            dest.writeString(imageUrl);
        }

        public Image(Parcel source) {
            readFromParcel(source);
        }

        /**
         * Android's parceling looks up this public static CREATOR field to rebuild Images, and
         * ImageCreator calls the Image(Parcel) constructor to do it.
         */
        public static final Creator<Image> CREATOR = new ImageCreator();
        public String imageUrl;
    }
}
