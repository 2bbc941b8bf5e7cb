/*
 * Turns a network response stream into an AlbumResponse. parse reads the stream into a string, and
 * parseAlbum checks the API error code and takes the first dataset entry of the publicsrv/beauty
 * navigation. It copies that entry's id, index, hasmore flag, sign and items into the response.
 * Each non-null item becomes a PictureInfo built from its resid, title, img and size fields;
 * parseDetail adds its detail images as tags, and the tag count sets a valid flag. An exception
 * while reading the album discards the whole response and yields null.
 */
package com.baidu.searchbox.discovery.picture.utils;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.picture.proto.PictureProtos.PictureInfo;
import com.baidu.searchbox.discovery.picture.proto.PictureProtos.PictureListResponse;

import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.CommandParser.FunctionCodeSource;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.util.Utility;

import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AlbumParser implements ResponseParser {

    /**
     * Result of one album request; parseAlbum fills every field through the static setters below
     * and always marks it as coming from the network.
     */
    public static class AlbumResponse implements FunctionCodeSource {
        public boolean fromNetwork;
        public boolean hasMore;
        public int index;
        public String mId;
        public PictureListResponse pictureSet;
        /**
         * Holds the whole response string passed to parseAlbum, not just the album entry.
         */
        public String rawJson;
        public String sign;

        /**
         * Each static setter writes one field and returns the value written, so a call can also be
         * used as an expression.
         */
        public static int setIndex(AlbumResponse response, int index) {
            response.index = index;
            return index;
        }

        public static PictureListResponse setPictureSet(AlbumResponse response, PictureListResponse pictureSet) {
            response.pictureSet = pictureSet;
            return pictureSet;
        }

        public static String setId(AlbumResponse response, String mId) {
            response.mId = mId;
            return mId;
        }

        public static boolean setHasMore(AlbumResponse response, boolean hasMore) {
            response.hasMore = hasMore;
            return hasMore;
        }

        public static String setSign(AlbumResponse response, String sign) {
            response.sign = sign;
            return sign;
        }

        public static boolean setFromNetwork(AlbumResponse response, boolean fromNetwork) {
            response.fromNetwork = fromNetwork;
            return fromNetwork;
        }

        public static String setRawJson(AlbumResponse response, String rawJson) {
            response.rawJson = rawJson;
            return rawJson;
        }

        /**
         * Returns null rather than an empty list when no picture set has been stored.
         */
        public List<PictureInfo> getPictures() {
            if (this.pictureSet != null) {
                return this.pictureSet.getPicturesList();
            }
            return null;
        }

        public PictureListResponse getPictureSet() {
            return this.pictureSet;
        }

        public String getSign() {
            return this.sign;
        }

        public boolean isFromNetwork() {
            return this.fromNetwork;
        }

        public boolean hasMore() {
            return this.hasMore;
        }

        public int getIndex() {
            return this.index;
        }
    }

    /**
     * The cast expects an InputStream; any other non-null type throws ClassCastException.
     */
    @Override
    public Object parse(Object data) {
        return parseStream((InputStream) data);
    }

    /**
     * A null stream yields null without reading anything.
     */
    public AlbumResponse parseStream(InputStream data) {
        return data != null ? parseAlbum(Utility.streamToString(data)) : null;
    }

    /**
     * Null or empty text gives 0, and text that Integer.parseInt rejects, such as "12px", is
     * logged and also gives 0; parseAlbum treats 0 as "leave the size unset".
     */
    private static int parseInt(String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                return Integer.parseInt(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Each non-null entry of the optional "detail" array that has an "img" key adds that string as
     * a tag; entries without it are skipped. Exceptions are only logged, so tags added before a
     * malformed entry stay on the builder.
     */
    private static void parseDetail(JSONObject item, PictureInfo.Builder builder) {
        try {
            JSONArray items = null;
            if (item.has("detail")) {
                items = item.getJSONArray("detail");
            }
            if (items != null) {
                int count = items.length();
                for (int i = 0; i < count; i++) {
                    if (!items.isNull(i)) {
                        JSONObject t = items.getJSONObject(i);
                        if (t.has("img")) {
                            builder.addTags(t.getString("img"));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Returns null when the text is empty, the error code is non-zero, the navigation or its
     * dataset is missing or empty, or the album has no "items" array; only the first dataset entry
     * is read.
     */
    private static AlbumResponse parseAlbum(String data) {
        AlbumResponse response = null;
        if (!TextUtils.isEmpty(data)) {
            ApiResponse apiResponse = ApiResponse.parse(data);
            if (apiResponse != null && apiResponse.getErrorCode() == 0) {
                NavigationResponse navi = apiResponse.getNavigation("publicsrv", "beauty");
                if (navi != null) {
                    List<JSONObject> tmp = navi.getDataset();
                    if (!(tmp == null || tmp.size() == 0)) {
                        JSONObject album = tmp.get(0);
                        try {
                            // Album defaults when a key is absent: id "0", index 0, more pages
                            // assumed (1), empty sign.
                            String id = "0";
                            if (album.has("id")) {
                                id = album.getString("id");
                            }
                            int index = 0;
                            if (album.has("index")) {
                                index = album.getInt("index");
                            }
                            // Only a value of exactly 1 means more pages; for example "hasmore": 2
                            // becomes false at the setHasMore calls.
                            int more = 1;
                            if (album.has("hasmore")) {
                                more = album.getInt("hasmore");
                            }
                            String sign = "";
                            if (album.has("sign")) {
                                sign = album.getString("sign");
                            }
                            JSONArray items = null;
                            if (album.has("items")) {
                                items = album.getJSONArray("items");
                            }
                            if (items != null) {
                                PictureListResponse.Builder picturesBuilder = PictureListResponse.newBuilder();
                                // The response object is created only once an items array exists,
                                // so an album without items returns null.
                                response = new AlbumResponse();
                                AlbumResponse.setId(response, id);
                                AlbumResponse.setIndex(response, index);
                                AlbumResponse.setHasMore(response, more == 1);
                                AlbumResponse.setSign(response, sign);
                                AlbumResponse.setFromNetwork(response, true);
                                AlbumResponse.setRawJson(response, data);
                                // The same hasMore value is kept both on the AlbumResponse and on
                                // the PictureListResponse.
                                picturesBuilder.setHasMore(more == 1);
                                int count = items.length();
                                for (int i = 0; i < count; i++) {
                                    if (!items.isNull(i)) {
                                        JSONObject item = items.getJSONObject(i);
                                        // Item defaults when a key is absent: url "0", 320 by 240
                                        // pixels, empty title and thumbnail.
                                        String url = "0";
                                        int width = 320;
                                        int height = 240;
                                        String title = "";
                                        if (item.has("resid")) {
                                            url = item.getString("resid");
                                        }
                                        if (item.has("title")) {
                                            title = item.getString("title");
                                        }
                                        String t = "";
                                        if (item.has("img")) {
                                            t = item.getString("img");
                                        }
                                        // A present but unparsable width gives 0 and replaces the
                                        // 320 default, so the check at setWidth below then leaves
                                        // the width unset on the builder; height works the same
                                        // way.
                                        if (item.has("width")) {
                                            width = parseInt(item.getString("width"));
                                        }
                                        if (item.has("height")) {
                                            height = parseInt(item.getString("height"));
                                        }
                                        PictureInfo.Builder infoBuilder = PictureInfo.newBuilder();
                                        infoBuilder.setUrl(url);
                                        infoBuilder.setTitle(title);
                                        infoBuilder.setThumbUrl(t == null ? "" : t);
                                        if (width != 0) {
                                            infoBuilder.setWidth(width);
                                        }
                                        if (height != 0) {
                                            infoBuilder.setHeight(height);
                                        }
                                        // For example, a detail array with three img entries gives
                                        // three tags and valid true, while a single entry gives
                                        // valid false; pictures marked invalid are still added to
                                        // the list.
                                        parseDetail(item, infoBuilder);
                                        // A picture needs more than one detail image to be shown.
                                        if (infoBuilder.getTagsCount() <= 1) {
                                            infoBuilder.setValid(false);
                                        } else {
                                            infoBuilder.setValid(true);
                                        }
                                        picturesBuilder.addPictures(infoBuilder.build());
                                    }
                                }
                                AlbumResponse.setPictureSet(response, picturesBuilder.build());
                            }
                        } catch (Exception e) {
                            // An exception partway through the item loop also drops the pictures
                            // already built, because the response is reset to null.
                            e.printStackTrace();
                            response = null;
                        }
                    }
                }
            }
        }
        return response;
    }
}
