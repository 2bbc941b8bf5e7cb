/*
 * Turns a JSON album description into a PictureAlbumData, or returns null when the input is empty,
 * fails JSON parsing, or yields no pictures. Shared fields (title, type, source, myhead, index,
 * slog) and an optional position rectangle are read first. The type value then picks the branch:
 * "1" builds ShareInfo entries from img_items objects, and "0" collects a url string array. A
 * JSONException is printed and gives null, while other exceptions, such as a non-numeric index,
 * leave the method.
 */
package com.baidu.searchbox.discovery.picture.utils;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PictureAlbumParser {
    /**
     * Static hook checked at the top of the methods that use it; when it is set and returns a
     * non-null result, that result replaces the method's own work.
     */
    public static Interceptable $ic;

    public static PictureAlbumData parseAlbum(String str) {
        String title;
        String type;
        int i;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(5542, null, str);
            if (invokeL != null) {
                return (PictureAlbumData) invokeL.objValue;
            }
        }
        // Null or empty input returns null before any JSON parsing.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        ArrayList positions = new ArrayList();
        List<ShareInfo> images = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.has("title")) {
                title = jSONObject.getString("title");
            } else {
                title = "";
            }
            if (jSONObject.has("type")) {
                type = jSONObject.getString("type");
            } else {
                type = "";
            }
            // A missing source becomes "unknown", which never equals "discovery", so the type "0"
            // branch then takes its second builder.
            String string = jSONObject.has("source") ? jSONObject.getString("source") : "unknown";
            // optString does not throw when myhead is absent, unlike the getString calls guarded
            // by has().
            String optString = jSONObject.optString("myhead");
            if (jSONObject.has("index")) {
                // index arrives as a string and is parsed; a non-numeric value throws
                // NumberFormatException, which is not caught in this method.
                i = Integer.parseInt(jSONObject.getString("index"));
            } else {
                i = 0;
            }
            String slog = jSONObject.has("slog") ? jSONObject.getString("slog") : "";
            if (jSONObject.has("position")) {
                JSONObject positionJson = jSONObject.getJSONObject("position");
                if (positionJson != null) {
                    String topText = positionJson.optString("top");
                    String leftText = positionJson.optString("left");
                    String rightText = positionJson.optString("right");
                    String bottomText = positionJson.optString("bottom");
                    // All four sides must be present and non-empty, otherwise no position is kept.
                    if (TextUtils.isEmpty(topText) || TextUtils.isEmpty(leftText) || TextUtils.isEmpty(rightText) || TextUtils.isEmpty(bottomText)) {
                        positions.clear();
                    } else {
                        int top = 0;
                        int left = 0;
                        int right = 0;
                        int bottom = 0;
                        boolean parsed = false;
                        try {
                            top = Integer.valueOf(topText);
                            left = Integer.valueOf(leftText);
                            right = Integer.valueOf(rightText);
                            bottom = Integer.valueOf(bottomText);
                            parsed = true;
                        } catch (NumberFormatException e) {
                            positions.clear();
                        } catch (Throwable th) {
                            // keep the values read so far, then rethrow
                            if (top == 0 && left == 0 && right == 0) {
                                positions.clear();
                            } else {
                                positions.clear();
                                positions.add(Integer.valueOf(top));
                                positions.add(Integer.valueOf(left));
                                positions.add(Integer.valueOf(right));
                                positions.add(Integer.valueOf(0));
                            }
                            throw th;
                        }
                        positions.clear();
                        // The list is filled only after all four sides parse, and an all-zero
                        // rectangle counts as no position: top/left/right/bottom of
                        // "0","0","0","0" leaves it empty, while "10","0","0","0" gives [10, 0, 0,
                        // 0].
                        if (parsed && !(top == 0 && left == 0 && right == 0 && bottom == 0)) {
                            positions.add(Integer.valueOf(top));
                            positions.add(Integer.valueOf(left));
                            positions.add(Integer.valueOf(right));
                            positions.add(Integer.valueOf(bottom));
                        }
                    }
                }
            } else {
                positions.clear();
            }
            // Callers therefore receive either an empty list or exactly four entries in top, left,
            // right, bottom order.
            if (positions.size() != 4) {
                positions.clear();
            }
            if (TextUtils.equals(type, "1")) {
                if (jSONObject.has("img_items")) {
                    JSONArray jSONArray = jSONObject.getJSONArray("img_items");
                    if (jSONArray == null) {
                        return null;
                    }
                    for (int itemIndex = 0; itemIndex < jSONArray.length(); itemIndex++) {
                        JSONObject item = jSONArray.getJSONObject(itemIndex);
                        if (item != null) {
                            // A missing desc or url becomes empty and a missing referer becomes
                            // null; every item gets the album title.
                            String desc = item.has("desc") ? item.getString("desc") : "";
                            images.add(new ShareInfo(item.has("url") ? item.getString("url") : "", item.has("referer") ? item.getString("referer") : null, title, desc));
                        }
                    }
                }
                // This branch attaches no positions and hides descriptions; with no items it falls
                // through to the null return.
                if (images.size() > 0) {
                    return new PictureAlbumData().setImages(images).setShowDesc(false).setSource(string).setHead(optString).setIndex(i).setSlog(slog);
                }
            } else if (TextUtils.equals(type, "0") && jSONObject.has("url")) {
                JSONArray urlArray = jSONObject.getJSONArray("url");
                if (urlArray == null) {
                    return null;
                }
                for (int urlIndex = 0; urlIndex < urlArray.length(); urlIndex++) {
                    urls.add(urlArray.getString(urlIndex));
                }
                if (urls.size() > 0) {
                    // The "discovery" source skips setShowDesc(false) and slog, leaving those at
                    // PictureAlbumData's own defaults.
                    if (TextUtils.equals(string, "discovery")) {
                        return new PictureAlbumData().setSource(string).setHead(optString).setUrls(urls).setIndex(i).setPositions(positions);
                    }
                    return new PictureAlbumData().setSource(string).setHead(optString).setShowDesc(false).setUrls(urls).setIndex(i).setSlog(slog).setPositions(positions);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
