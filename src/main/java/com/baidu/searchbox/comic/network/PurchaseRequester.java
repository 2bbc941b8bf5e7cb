/*
 * Sends a purchase order for a comic (one chapter, several chapters or the whole book) and reports
 * the server's status. The constructor maps chapter indexes to chapter ids through the
 * ComicChapterManager. It also keeps the type's wire string and an autobuy flag of 1 or 0.
 * buildParams puts these and the comic id into a JSON payload. parsePurchaseResult reads the
 * status from the "buy" object.
 */
package com.baidu.searchbox.comic.network;

import android.content.Context;

import com.baidu.searchbox.comic.model.ComicChapterManager;
import com.baidu.searchbox.config.url.ComicUrlProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 漫画购买接口
 */
public class PurchaseRequester extends ComicRequest {
    private ComicChapterManager comicBook;

    private String purchaseType;
    private int autoBuy;
    private JSONArray chapterIds;

    /**
     * toString gives the lowercase value sent as the "type" field.
     */
    public enum PurchaseType {
        CHAPTER("chapter"),
        CHAPTERS("chapters"),
        BOOK("book");

        private String value;

        PurchaseType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public PurchaseRequester(Context context, ComicChapterManager book, PurchaseType purchaseType,
                             int[] indexes, boolean isAutoBuy) {
        super(context);

        this.comicBook = book;
        this.purchaseType = purchaseType.toString();
        // With null indexes chapterIds stays null, and org.json's put with a null value leaves
        // "cids" out of the payload.
        if (indexes != null) {
            this.chapterIds = new JSONArray();
            for (int i = 0; i < indexes.length; i++) {
                try {
                    // Position i of the array holds the id of the chapter at indexes[i].
                    chapterIds.put(i, comicBook.getChapterByIndex(indexes[i]).getChapterId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        this.autoBuy = isAutoBuy ? 1 : 0;
    }

    @Override
    public void execute(final RequestCallback callback) {
        super.execute(callback);
    }

    @Override
    protected Object parseBody(String rawData) {
        return parsePurchaseResult(rawData);
    }

    protected PurchaseResult parsePurchaseResult(String json) {
        PurchaseResult result = new PurchaseResult();

        JSONObject buyData = parseObject(json, "buy");
        if (buyData != null) {
            // A "buy" object without status counts as "1". With no "buy" object, status stays
            // null.
            result.status = buyData.optString("status", "1");
        }

        return result;
    }

    @Override
    public String getServerUrl() {
        return ComicUrlProvider.getPurchaseUrl();
    }

    @Override
    protected String buildParams() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("type", purchaseType);
            payload.put("gid", comicBook.comicId);
            payload.put("cids", chapterIds);
            payload.put("autobuy", autoBuy);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return payload.toString();
    }

    public static class PurchaseResult {
        public String status;

        /**
         * Only the exact string "0" counts as success, so a null status is a failure.
         */
        public boolean isSuccess() {
            return "0".equals(status);
        }

    }
}
