/*
 * Converts a GIF feed card between its JSON form and its fields. The JSON constructor runs
 * parseFields, which lets the base class fill the shared fields and then reads share_url,
 * comment_cmd and the gifimageurls array into GifImage entries. toJson starts from the base class
 * output and writes the same keys back. hasValidImage decides whether the card can be shown from
 * the first image's URLs and aspect ratio, and getTagNames fills the inherited tag list with the
 * image URLs once. Each method first offers its call to the static $ic hook and returns any
 * non-null result from it instead of running its own body.
 */
package com.baidu.searchbox.feed.model;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedItemDataGif extends FeedItemData {
    public static Interceptable $ic;
    /**
     * Stays null when gifimageurls is absent or empty. After parsing it can still be an empty list
     * if no entry was a JSON object.
     */
    public List<GifImage> gifImages;
    public String shareUrl;
    public String commentCmd;

    public FeedItemDataGif() {
        super();
    }

    /**
     * Builds the instance directly from JSON. A null argument leaves every field unset.
     */
    public FeedItemDataGif(JSONObject json) {
        parseFields(json);
    }

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11273, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        // Base fields come first, so the keys below are added to that same object.
        JSONObject json = super.toJson2();
        try {
            // JSONObject.put with a null value removes the key, so null fields are left out of the
            // output rather than written as null.
            json.put("share_url", shareUrl);
            json.put("comment_cmd", commentCmd);
            // A null or empty list writes no gifimageurls key at all, which matches parseFields
            // ignoring an empty array.
            if (gifImages != null && gifImages.size() > 0) {
                JSONArray imageArray = serializeImages(gifImages);
                if (imageArray != null) {
                    json.put("gifimageurls", imageArray);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public FeedItemData createFromJson(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11271, this, json);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        // Returns a fresh instance instead of filling this one. Null input gives null.
        return json == null ? null : new FeedItemDataGif(json);
    }

    private void parseFields(JSONObject json) {
        Interceptable interceptable = $ic;
        // A non-null hook result means the body is skipped entirely.
        if (interceptable != null && interceptable.invokeL(11267, this, json) != null) {
            return;
        }
        if (json != null) {
            super.fillFromJson(json, this);
            // optString returns an empty string for a missing key, so these fields end up empty,
            // not null, whenever json is non-null.
            shareUrl = json.optString("share_url");
            commentCmd = json.optString("comment_cmd");
            JSONArray imageArray = json.optJSONArray("gifimageurls");
            if (imageArray != null && imageArray.length() > 0) {
                gifImages = parseImages(imageArray);
            }
        }
    }

    private JSONArray serializeImages(List<GifImage> images) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11269, this, images);
            if (result != null) {
                return (JSONArray) result.objValue;
            }
        }
        // Null comes back only for a null list. A list whose entries all serialize to null gives
        // an empty array.
        JSONArray array = null;
        if (images != null) {
            array = new JSONArray();
            for (GifImage image : images) {
                JSONObject jsonImage = GifImage.toJsonObject(image);
                if (jsonImage != null) {
                    array.put(jsonImage);
                }
            }
        }
        return array;
    }

    @SuppressWarnings("unchecked")
    private ArrayList<GifImage> parseImages(JSONArray imageArray) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11272, this, imageArray);
            if (result != null) {
                return (ArrayList<GifImage>) result.objValue;
            }
        }
        ArrayList<GifImage> images = null;

        if (imageArray != null && imageArray.length() != 0) {
            int size = imageArray.length();
            images = new ArrayList<GifImage>(size);
            for (int i = 0; i < size; i++) {
                // optJSONObject returns null for entries that are not objects, so strings or
                // numbers in the array are skipped instead of failing the parse.
                JSONObject jsonItem = imageArray.optJSONObject(i);
                if (jsonItem != null) {
                    GifImage image = GifImage.fromJsonObject(jsonItem);
                    if (image != null) {
                        images.add(image);
                    }
                }
            }
        }

        return images;
    }

    public static boolean hasValidImage(FeedItemDataGif item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11268, null, item);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Only the first image is checked; the rest of the list does not affect the result.
        boolean isValid = false;
        if (item.gifImages != null && item.gifImages.size() > 0) {
            GifImage image = item.gifImages.get(0);
            // Both URLs must be non-empty and both sizes non-zero before the ratio is taken, which
            // keeps the division off a zero height. Multiplying by 1.0 forces floating-point
            // division: 400x300 gives 1.33 and passes, while 300x400 gives 0.75 and fails. With
            // integer division, 300/400 would have become 0.
            isValid = !TextUtils.isEmpty(image.imageUrl)
                    && !TextUtils.isEmpty(image.gifUrl)
                    && image.imageWidth != 0
                    && image.imageHeight != 0
                    && (image.imageWidth * 1.0 / image.imageHeight) >= 0.8
                    && (image.imageWidth * 1.0 / image.imageHeight) <= 4.5;
        }
        return isValid;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ArrayList<String> getTagNames() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11270, this);
            if (result != null) {
                return (ArrayList<String>) result.objValue;
            }
        }
        // The list is filled only while it exists and is still empty, so repeated calls add
        // nothing more. For two images with both URLs set, the order is image, GIF, image, GIF.
        if (tagNames != null && tagNames.size() == 0 && gifImages != null && gifImages.size() > 0) {
            for (GifImage im : gifImages) {
                if (!TextUtils.isEmpty(im.imageUrl)) {
                    tagNames.add(im.imageUrl);
                }
                if (!TextUtils.isEmpty(im.gifUrl)) {
                    tagNames.add(im.gifUrl);
                }
            }
        }
        return tagNames;
    }

    /**
     * One GIF entry: a still image URL, the animated URL, and the pixel size used by the ratio
     * check.
     */
    public static class GifImage {
        public static Interceptable $ic;
        public String imageUrl;
        public String gifUrl;
        public int imageWidth;
        public int imageHeight;

        public static JSONObject toJsonObject(GifImage obj) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(11262, null, obj);
                if (result != null) {
                    return (JSONObject) result.objValue;
                }
            }
            JSONObject json = null;
            if (obj != null) {
                json = new JSONObject();
                try {
                    json.put("url", obj.imageUrl);
                    json.put("gifsrc", obj.gifUrl);
                    // Sizes are written as strings, so 400 becomes "400". fromJsonObject reads
                    // them back through optString and parseIntOrZero, so the round trip keeps the
                    // number.
                    json.put("width", "" + obj.imageWidth);
                    json.put("height", "" + obj.imageHeight);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return json;
        }

        public static GifImage fromJsonObject(JSONObject json) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(11263, null, json);
                if (result != null) {
                    return (GifImage) result.objValue;
                }
            }
            GifImage image = null;
            if (json != null) {
                image = new GifImage();
                image.imageUrl = json.optString("url");
                image.gifUrl = json.optString("gifsrc");
                // optString also turns a numeric JSON value into text, so both "width": 400 and
                // "width": "400" parse to 400.
                image.imageWidth = parseIntOrZero(json.optString("width"));
                image.imageHeight = parseIntOrZero(json.optString("height"));
            }
            return image;
        }

        private static int parseIntOrZero(String text) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(11264, null, text);
                if (result != null) {
                    return result.intValue;
                }
            }
            // Empty, missing or non-numeric text such as "12px" leaves 0, and hasValidImage then
            // rejects the image.
            int i = 0;
            if (!TextUtils.isEmpty(text)) {
                try {
                    i = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            return i;
        }
    }

}
