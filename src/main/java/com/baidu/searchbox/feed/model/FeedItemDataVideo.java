/*
 * News item that also carries a video description under "videoInfo", parsed into videoInfo2 and
 * written back through DownloadAdItemData.VideoEntity. isValid needs at least one image and a
 * non-empty title. Each method returns the non-null result of the static $ic interceptor instead
 * of running its own body.
 */
package com.baidu.searchbox.feed.model;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedItemDataVideo extends FeedItemDataNews {
    public static Interceptable $ic;

    public DownloadAdItemData.VideoEntity videoInfo2;

    @Override
    public FeedItemData createFromJson(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11297, this, json);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        if (json == null) {
            return null;
        }

        // News fields are parsed first, and videoInfo2 is overwritten on every call; optJSONObject
        // gives null when the key is missing or does not hold an object.
        super.createFromJson(json);

        videoInfo2 = DownloadAdItemData.VideoEntity.parse(json.optJSONObject("videoInfo"));

        return this;
    }

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11298, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        JSONObject json = super.toJson();

        try {
            // The key is written only for a non-null entity, so an item without video info
            // serializes like a plain news item.
            if (videoInfo2 != null) {
                json.put("videoInfo", DownloadAdItemData.VideoEntity.toJson(videoInfo2));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public boolean isValid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11296, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Both checks use inherited news fields: an item with a title but an empty image list is
        // invalid.
        return images != null
                && images.size() > 0
                && !TextUtils.isEmpty(title);
    }
}
