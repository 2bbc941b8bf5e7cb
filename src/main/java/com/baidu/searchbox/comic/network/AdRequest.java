/*
 * Requests ad data for the comic feature and maps each ad JSON entry onto a ComicBookInfo. The
 * request body sends a fixed landscape and device type plus the device's Android ID, and the
 * server URL comes from AppConfig.Comic. parseBody hands the response to parseAd, which walks the
 * "ad" array and builds one ComicBookInfo per entry. A missing required field or any JSONException
 * stops parsing, and the method returns whatever was built before that point.
 */
package com.baidu.searchbox.comic.network;

import android.content.Context;
import android.provider.Settings;

import com.baidu.searchbox.comic.model.ComicBookInfo;
import com.baidu.searchbox.config.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdRequest extends ComicRequest<ComicBookInfo> {

    /**
     * Kept so that getAndroidId can reach a ContentResolver when the parameters are built.
     */
    public Context mContext;

    public AdRequest(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void execute(RequestCallback callback) {
        super.execute(callback);
    }

    @Override
    protected ComicBookInfo parseBody(String body) {
        return parseAd(body);
    }

    protected ComicBookInfo parseAd(String body) {
        // Stays null when the "ad" array is absent or empty, or when the first entry fails to
        // parse.
        ComicBookInfo comicBookInfo = null;
        JSONArray jsonArray = parseArray(body, "ad");

        if (null != jsonArray) {
            try {
                // Each pass replaces comicBookInfo, so with two ads the returned object holds the
                // second one's fields.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("material_meta");
                    ComicBookInfo.ComicBookInfoBuilder comicBookInfoBuilder = new ComicBookInfo.ComicBookInfoBuilder();
                    // adslot_id, material_meta, click_url, image_srcs and win_notice_urls are read
                    // with the get methods and throw when missing, which ends the loop through the
                    // catch. ad_key and ad_type fall back to an empty string.
                    comicBookInfoBuilder.setBookId(jsonObject.getString("adslot_id"));
                    comicBookInfoBuilder.setChapterId(jsonObject.optString("ad_key"));
                    comicBookInfoBuilder.setTitle(jsonObject.optString("ad_type"));
                    comicBookInfoBuilder.setCoverUrl(jsonObject1.getString("click_url"));
                    JSONArray jsonCategories = jsonObject1.getJSONArray("image_srcs");
                    // The array is sized up front so that the loop fills every slot. An empty
                    // image_srcs leaves the setter uncalled, and the same holds for
                    // win_notice_urls below.
                    String[] categories = new String[jsonCategories.length()];
                    for (int j = 0; j < jsonCategories.length(); j++) {
                        categories[j] = jsonCategories.getString(j);
                        comicBookInfoBuilder.setCategories(categories);
                    }
                    JSONArray jsonAuthors = jsonObject1.getJSONArray("win_notice_urls");
                    String[] authors = new String[jsonAuthors.length()];
                    for (int k = 0; k < jsonAuthors.length(); k++) {
                        authors[k] = jsonAuthors.getString(k);
                        comicBookInfoBuilder.setAuthors(authors);
                    }
                    comicBookInfo = comicBookInfoBuilder.build();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return comicBookInfo;
    }

    @Override
    public String getServerUrl() {
        return AppConfig.Comic.getAdUrl();
    }

    @Override
    protected String buildParams() {
        return buildJson("landscape", "0", "device_type", "1", "android_id", getAndroidId());
    }

    private String getAndroidId() {
        String result = Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null lookup becomes an empty string, so the android_id parameter is never null.
        return result == null ? "" : result;
    }
}
