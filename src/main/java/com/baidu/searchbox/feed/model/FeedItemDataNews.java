/*
 * Reads and writes a news feed item. parseJson fills the base fields through fillFromJson, then
 * sets title, duration, type, images, banner, image alignment and video info; toJson starts from
 * toJson2 and writes those keys back. Images come either from a single "image" key or from an
 * "items" array, but on output only lists of exactly one or exactly three images are written, and
 * banner, image_align and videoInfo are written only when at least one image exists. Video info
 * comes from "videoInfo" or, failing that, from the "params" query parameter of cmd. Banner and
 * Image carry their own JSON helpers, and Image is also Parcelable.
 */
package com.baidu.searchbox.feed.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * News feed item: title, zero or more images, an optional banner and optional video info, all on
 * top of the base FeedItemData fields.
 */
public class FeedItemDataNews extends FeedItemData {
    /**
     * When set, the methods below first offer their call to this interceptor; a non-null result
     * replaces the method's own work, or, for the void methods, skips it.
     */
    public static Interceptable $ic;
    public String title;
    public String duration;
    public String videoInfo;
    /**
     * Replaced by a new list on every parseJson, so parsing again does not pile up entries; null
     * until the first parse.
     */
    public List<FeedItemDataNews.Image> images;
    /**
     * Stays null when the JSON has no "banner" key or when its button text is empty.
     */
    public Banner banner;
    /**
     * 图片对齐方式
     */
    public String imageAlign;
    public String type;
    /**
     * Only gates the Log.d calls made while parsing.
     */
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;

    public FeedItemDataNews() {
    }

    /**
     * Parses at once; a null object leaves every field at its default.
     */
    public FeedItemDataNews(JSONObject jsonObject) {
        this.parseJson(jsonObject);
    }

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10823, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        // Base fields come first from toJson2, then this class adds its keys to the same object; a
        // null title, duration or type removes that key, because JSONObject.put with null drops
        // the mapping.
        JSONObject json = super.toJson2();

        try {
            json.put("title", this.title);
            json.put("duration", this.duration);
            json.put("type", this.type);
            if (this.images != null && !this.images.isEmpty()) {
                // One image is written as the plain "image" string that parseJson checks first;
                // three are written as an "items" array of {"image": url} objects; any other
                // count, such as 2 or 4, writes neither key, so those images are not kept through
                // a round trip.
                if (this.images.size() == 1) {
                    json.put("image", this.images.get(0).image);
                } else if (this.images.size() == 3) {
                    JSONArray array = new JSONArray();
                    Iterator iterator = this.images.iterator();
                    while(iterator.hasNext()) {
                        Image image = (Image)iterator.next();
                        array.put(Image.imageToJson(image));
                    }
                    json.put("items", array);
                }

                if (banner != null) {
                    json.put("banner", Banner.bannerToJson(banner));
                }

                if (!TextUtils.isEmpty(this.imageAlign)) {
                    json.put("image_align", this.imageAlign);
                }

                if (!TextUtils.isEmpty(videoInfo)) {
                    json.put("videoInfo", videoInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Fills this instance in place and returns it; a null json returns null and leaves the object
     * untouched.
     */
    public FeedItemData createFromJson(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10822, this, json);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        if (json == null) {
            return null;
        }
        parseJson(json);
        return this;
    }

    private void parseJson(JSONObject jsonObject) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(10815, this, jsonObject) != null) {
            return;
        }
        if (jsonObject != null) {
            try {
                super.fillFromJson(jsonObject, this);
                this.title = jsonObject.optString("title");
                this.duration = jsonObject.optString("duration");
                this.type = jsonObject.optString("type");
                JSONObject itemObject = null;
                this.images = new ArrayList();
                // "image" wins over "items": for {"image":"a","items":[...]} the list holds just
                // "a".
                if (jsonObject.has("image")) {
                    FeedItemDataNews.Image image = new FeedItemDataNews.Image();
                    image.image = jsonObject.optString("image");
                    this.images.add(image);
                } else {
                    if (jsonObject.has("items")) {
                        JSONArray itemArray = jsonObject.optJSONArray("items");
                        int j = itemArray == null ? 0 : itemArray.length();
                        if (j > 0) {
                            for (int i = 0; i < j; i++) {
                                // getJSONObject throws on an element that is not an object; the
                                // catch then ends the parse, keeping the images read so far and
                                // skipping banner, image_align and videoInfo.
                                itemObject = itemArray.getJSONObject(i);
                                FeedItemDataNews.Image itemImage = new FeedItemDataNews.Image();
                                itemImage.image = itemObject.optString("image");
                                this.images.add(itemImage);
                            }

                        }
                    }
                }

                if (jsonObject.has("banner")) {
                    if (DEBUG) {
                        Log.d("FeedItemDataNews", "parseJson");
                    }
                    // Also throws when "banner" is not an object, which ends the parse through the
                    // catch below.
                    this.banner = Banner.parseBanner(jsonObject.getJSONObject("banner"));
                } else
                    this.banner = null;
                // Missing alignment becomes "", which toJson then skips.
                this.imageAlign = jsonObject.optString("image_align");

                if (jsonObject.has("videoInfo")) {
                    videoInfo = jsonObject.optString("videoInfo");
                } else if (DispatchStatus.AbUtils.isUnitedScheme(cmd)) {
                    Uri uri = Uri.parse(cmd);

                    Map<String, String> map = DispatchStatus.AbUtils.parseParams(uri);
                    String params = map.get("params");
                    if (!TextUtils.isEmpty(params)) {
                        // params must be JSON text; a parse error lands in the catch. When no
                        // video info is found anywhere, videoInfo keeps its earlier value.
                        JSONObject jso = new JSONObject(params);
                        if (jso.has("videoInfo")) {
                            videoInfo = jso.optString("videoInfo");
                        }
                    }
                }


            } catch (JSONException e) {
                // Fields assigned before the failure keep their new values; the rest keep their
                // old ones.
                e.printStackTrace();
                return;
            }
        }
    }

    public boolean hasThreeImages() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10819, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // True for three or more images, while toJson writes the "items" array only for exactly
        // three.
        return this.images != null && this.images.size() >= 3;
    }

    public boolean hasImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10820, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return this.images != null && this.images.size() >= 1;
    }

    @Override
    public ArrayList<String> getTagNames() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10821, this);
            if (result != null) {
                return (ArrayList) result.objValue;
            }
        }
        // Fills the inherited tag list lazily, and only when it exists, is empty and there are
        // images; later calls return the same filled list. A null tagNames is returned as null.
        if (this.tagNames != null && this.tagNames.size() == 0 && this.images != null && this.images.size() > 0) {
            Iterator iterator = this.images.iterator();

            while(iterator.hasNext()) {
                FeedItemDataNews.Image image = (FeedItemDataNews.Image)iterator.next();
                if (!TextUtils.isEmpty(image.image)) {
                    this.tagNames.add(image.image);
                }
            }
        }

        return this.tagNames;
    }

    /**
     * Wraps the text of a banner button, stored as {"button": {"text": ...}}.
     */
    public static class Banner {
        public static Interceptable $ic;
        public String text;

        public Banner() {
        }

        public static JSONObject bannerToJson(FeedItemDataNews.Banner banner) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10810, null, banner);
                if (result != null) {
                    return (JSONObject) result.objValue;
                }
            }
            JSONObject json = null;
            // Returns null for a null banner, an empty text, or a failed put.
            if (banner != null && !TextUtils.isEmpty(banner.text)) {
                json = new JSONObject();

                try {
                    json.put("button", (new JSONObject()).put("text", banner.text));
                } catch (JSONException e) {
                    e.printStackTrace();
                    json = null;
                }
            }

            return json;
        }

        public static FeedItemDataNews.Banner parseBanner(JSONObject json) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10811, null, json);
                if (result != null) {
                    return (FeedItemDataNews.Banner) result.objValue;
                }
            }
            Banner banner = null;
            if (json != null) {
                try {
                    if (json.has("button")) {
                        JSONObject button = json.getJSONObject("button");
                        // A banner is created only when the button has non-empty text; otherwise
                        // null is returned, which parseJson stores as "no banner".
                        if (button != null && button.has("text") && !TextUtils.isEmpty(button.getString("text"))) {
                            banner = new Banner();
                            banner.text = button.getString("text");
                            if (DEBUG) {
                                Log.d("FeedItemDataNews", "parseFromJSON  " + banner.text);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return banner;
        }
    }

    public static class Image implements Parcelable {
        public static Interceptable $ic;
        /**
         * Parcelable creator that the platform uses to rebuild an Image from a Parcel.
         */
        public static final Creator<FeedItemDataNews.Image> CREATOR = new FeedItemDataImageCreator();
        public String image;

        public Image() {
        }

        public Image(Parcel parcel) {
            this.readFromParcel(parcel);
        }

        public void readFromParcel(Parcel parcel) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeL(10807, this, parcel) != null) {
                return;
            }
            // The parcel holds only the image string, so this read must stay in step with
            // writeToParcel.
            this.image = parcel.readString();
        }

        @Override
        public int describeContents() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(10806, this);
                if (result != null) {
                    return result.intValue;
                }
            }
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeLI(10808, this, parcel, flags) != null) {
                return;
            }
            parcel.writeString(this.image);
        }

        public static JSONObject imageToJson(FeedItemDataNews.Image image) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(10805, null, image);
                if (result != null) {
                    return (JSONObject) result.objValue;
                }
            }
            // A null image gives null; otherwise {"image": url}, and a null url leaves the key
            // out.
            JSONObject json = null;
            if (image != null) {
                json = new JSONObject();

                try {
                    json.put("image", image.image);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return json;
            } else {
                return json;
            }
        }
    }

}
