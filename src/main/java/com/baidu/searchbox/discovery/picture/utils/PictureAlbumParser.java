/*
 * Turns a JSON album description into a PictureAlbumData, or null when it cannot. It reads title,
 * type, source (defaulting to "unknown"), myhead, index, slog and an optional position rectangle.
 * Type "1" builds ShareInfo entries from img_items, each sharing the album title. Type "0" builds
 * a list of URL strings from the url array. Empty input, a JSONException, any other type value, or
 * an empty result list all lead to null.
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
    public static Interceptable $ic;

    public static PictureAlbumData parseAlbum(String str) {
        String str2;
        String str3;
        int i;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(5542, null, str);
            if (invokeL != null) {
                return (PictureAlbumData) invokeL.objValue;
            }
        }
        // Null or empty input returns null before any JSON is parsed.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // Collects the position rectangle as top, left, right, bottom; by the end of the block it
        // holds exactly four values or none.
        ArrayList arrayList = new ArrayList();
        List<ShareInfo> arrayList2 = new ArrayList<>();
        List<String> arrayList3 = new ArrayList<>();
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.has("title")) {
                str2 = jSONObject.getString("title");
            } else {
                str2 = "";
            }
            if (jSONObject.has("type")) {
                str3 = jSONObject.getString("type");
            } else {
                str3 = "";
            }
            String string = jSONObject.has("source") ? jSONObject.getString("source") : "unknown";
            // optString yields an empty string, not null, when myhead is missing.
            String optString = jSONObject.optString("myhead");
            if (jSONObject.has("index")) {
                i = Integer.parseInt(jSONObject.getString("index"));
            } else {
                i = 0;
            }
            String string2 = jSONObject.has("slog") ? jSONObject.getString("slog") : "";
            if (jSONObject.has("position")) {
                JSONObject jSONObject2 = jSONObject.getJSONObject("position");
                if (jSONObject2 != null) {
                    String optString2 = jSONObject2.optString("top");
                    String optString3 = jSONObject2.optString("left");
                    String optString4 = jSONObject2.optString("right");
                    String optString5 = jSONObject2.optString("bottom");
                    // If any of the four sides is missing or empty, no positions are kept at all.
                    if (TextUtils.isEmpty(optString2) || TextUtils.isEmpty(optString3) || TextUtils.isEmpty(optString4) || TextUtils.isEmpty(optString5)) {
                        arrayList.clear();
                    } else {
                        int i2 = 0;
                        int i3 = 0;
                        int i4 = 0;
                        int i5 = 0;
                        boolean parsed = false;
                        try {
                            i2 = Integer.valueOf(optString2);
                            i3 = Integer.valueOf(optString3);
                            i4 = Integer.valueOf(optString4);
                            i5 = Integer.valueOf(optString5);
                            parsed = true;
                        } catch (NumberFormatException e) {
                            arrayList.clear();
                        } catch (Throwable th) {
                            // keep the values read so far, then rethrow
                            if (i2 == 0 && i3 == 0 && i4 == 0) {
                                arrayList.clear();
                            } else {
                                arrayList.clear();
                                arrayList.add(Integer.valueOf(i2));
                                arrayList.add(Integer.valueOf(i3));
                                arrayList.add(Integer.valueOf(i4));
                                arrayList.add(Integer.valueOf(0));
                            }
                            throw th;
                        }
                        // The list is rebuilt from scratch, and only after all four sides parsed
                        // and at least one is non-zero; for example "10","20","300","400" gives
                        // [10, 20, 300, 400], while four "0" values give an empty list.
                        arrayList.clear();
                        if (parsed && !(i2 == 0 && i3 == 0 && i4 == 0 && i5 == 0)) {
                            arrayList.add(Integer.valueOf(i2));
                            arrayList.add(Integer.valueOf(i3));
                            arrayList.add(Integer.valueOf(i4));
                            arrayList.add(Integer.valueOf(i5));
                        }
                    }
                }
            } else {
                arrayList.clear();
            }
            // Guards the rule that positions are either all four sides or empty.
            if (arrayList.size() != 4) {
                arrayList.clear();
            }
            if (TextUtils.equals(str3, "1")) {
                if (jSONObject.has("img_items")) {
                    JSONArray jSONArray = jSONObject.getJSONArray("img_items");
                    if (jSONArray == null) {
                        return null;
                    }
                    for (int i6 = 0; i6 < jSONArray.length(); i6++) {
                        JSONObject jSONObject3 = jSONArray.getJSONObject(i6);
                        if (jSONObject3 != null) {
                            // A missing desc becomes an empty string, a missing url an empty
                            // string and a missing referer null, and every entry carries the album
                            // title.
                            String string3 = jSONObject3.has("desc") ? jSONObject3.getString("desc") : "";
                            arrayList2.add(new ShareInfo(jSONObject3.has("url") ? jSONObject3.getString("url") : "", jSONObject3.has("referer") ? jSONObject3.getString("referer") : null, str2, string3));
                        }
                    }
                }
                // An img_items array that is missing or has no usable objects falls through to
                // null.
                if (arrayList2.size() > 0) {
                    // setShowDesc(false) clears bit 8, so these albums end with flags 7; positions
                    // are not set on this path.
                    return new PictureAlbumData().setImages(arrayList2).setShowDesc(false).setSource(string).setHead(optString).setIndex(i).setSlog(string2);
                }
            } else if (TextUtils.equals(str3, "0") && jSONObject.has("url")) {
                JSONArray jSONArray2 = jSONObject.getJSONArray("url");
                if (jSONArray2 == null) {
                    return null;
                }
                for (int i6 = 0; i6 < jSONArray2.length(); i6++) {
                    // getString throws JSONException for a null element, which ends parsing with a
                    // null result.
                    arrayList3.add(jSONArray2.getString(i6));
                }
                if (arrayList3.size() > 0) {
                    // Albums from "discovery" keep descriptions shown and leave slog at its
                    // default empty string; every other source hides descriptions and carries
                    // slog.
                    if (TextUtils.equals(string, "discovery")) {
                        return new PictureAlbumData().setSource(string).setHead(optString).setUrls(arrayList3).setIndex(i).setPositions(arrayList);
                    }
                    return new PictureAlbumData().setSource(string).setHead(optString).setShowDesc(false).setUrls(arrayList3).setIndex(i).setSlog(string2).setPositions(arrayList);
                }
            }
        } catch (JSONException e4) {
            // A parse error is only printed, and control falls through to return null.
            e4.printStackTrace();
        }
        return null;
    }
}
