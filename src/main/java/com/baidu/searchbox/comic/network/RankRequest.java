/*
 * Fetches a comic ranking list and returns up to ten entries, each with an ID, title and cover.
 * parseRanks takes the "rank" object from the response and reads its "rank" array in order. It
 * keeps only entries whose title and cover are both non-empty, and stops as soon as ten have been
 * kept. The request carries no parameters.
 */
package com.baidu.searchbox.comic.network;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankRequest extends ComicRequest<List<RankRequest.RankItem>> {

    public RankRequest(Context context) {
        super(context);
    }

    @Override
    public void execute(RequestCallback callback) {
        super.execute(callback);
    }

    @Override
    protected List<RankItem> parseBody(String body) {
        return parseRanks(body);
    }

    protected List<RankItem> parseRanks(String body) {
        // Null when there is no "rank" object or when parsing throws before the list is created;
        // an empty list when the array has no usable entries.
        List<RankItem> rankList = null;

        try {
            JSONObject jsonObject = parseObject(body, "rank");
            // at most this many items with a title and cover are kept
            int rankMode = 10;
            if (null != jsonObject) {
                // getJSONArray throws rather than returning null when the key is missing, so that
                // case lands in the catch and the method returns null.
                JSONArray jsonArray = jsonObject.getJSONArray("rank");
                if (null != jsonArray) {
                    rankList = new ArrayList<RankItem>();
                    int rankNum = 0;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String itemId = jsonObject1.optString("id");
                        String title = jsonObject1.optString("title");
                        String cover = jsonObject1.optString("cover");
                        // Entries lacking a title or a cover are skipped without being counted; an
                        // empty id is allowed.
                        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(cover)) {
                            RankItem rankItem = new RankItem(itemId, title, cover);
                            rankList.add(rankItem);
                            rankNum++;
                            // Example: with 15 entries where the 3rd has no cover, the method
                            // returns after the 11th entry with 10 items.
                            if (rankNum == rankMode) {
                                return rankList;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // If a later array element is not an object, the exception leaves the loop and the
            // partly filled list built so far is returned.
            e.printStackTrace();
        }

        return rankList;
    }

    @Override
    public String getServerUrl() {
        return AppConfig.Comic.getRankUrl();
    }

    @Override
    protected String buildParams() {
        return "";
    }

    /**
     * Value holder for one ranking entry; the getters return the public fields as set at
     * construction.
     */
    public static class RankItem {
        public String title;
        public String cover;
        public String itemId;

        public RankItem(String itemId, String title, String cover) {
            this.itemId = itemId;
            this.title = title;
            this.cover = cover;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getItemId() {
            return itemId;
        }
    }
}
