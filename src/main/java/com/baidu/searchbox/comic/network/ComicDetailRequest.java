/*
 * Loads a comic's detail and chapter list, identified by comicId and optionally narrowed to
 * specific chapter IDs. buildParams serialises both into a JSON object, with "gid" and, when IDs
 * are present, "cids". parseDetail reads the comic object from the response into a new
 * ComicChapterManager and appends the chapters found under chapter.dataset.items. Both inputs are
 * public fields read by buildParams, so changing them changes the parameters that method produces.
 */
package com.baidu.searchbox.comic.network;

import android.content.Context;

import com.baidu.searchbox.comic.model.ComicChapterManager;
import com.baidu.searchbox.config.AppConfig;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComicDetailRequest extends ComicRequest<ComicChapterManager> {

    public String comicId;
    /**
     * When this is null or empty, no "cids" key is sent.
     */
    public List<String> chapterIds;

    public ComicDetailRequest(String comicId, List<String> chapterIds, Context context) {
        super(context);
        this.comicId = comicId;
        this.chapterIds = chapterIds;
    }

    @Override
    public void execute(RequestCallback callback) {
        super.execute(callback);
    }

    @Override
    protected ComicChapterManager parseBody(String body) {
        return parseDetail(body);
    }

    protected ComicChapterManager parseDetail(String body) {
        JSONObject comicObject = parseComicObject(body);

        // Null is returned when parseComicObject yields no object.
        ComicChapterManager comicDetail = null;
        if (null != comicObject) {
            comicDetail = new ComicChapterManager();

            comicDetail.comicId = comicObject.optString("bid");
            // The defaults apply only when a key is absent: status falls back to "0", while bid,
            // lastTime and save_content fall back to an empty string.
            comicDetail.mStatus = comicObject.optString("status", "0");
            comicDetail.lastUpdateTime = comicObject.optString("lastTime");
            comicDetail.saveContent = comicObject.optString("save_content");
            // A flag is true only for the exact string "1"; any other value, such as "true", gives
            // false.
            comicDetail.setLoggedIn("1".equals(comicObject.optString("is_login")));
            comicDetail.setPurchased("1".equals(comicObject.optString("autopay_status", "0")));
            // Integer.valueOf throws NumberFormatException on a non-numeric string such as "" or
            // "1.5", and nothing here catches it. The same applies to recharge_beans below.
            comicDetail.setTotalChapters(Integer.valueOf(comicObject.optString("price", "0")));
            comicDetail.bookPayType = comicObject.optString("book_pay_type", "0");
            comicDetail.latestChapter = comicObject.optString("chapter_num", "");
            comicDetail.setPendingIndex(Integer.valueOf(comicObject.optString("recharge_beans", "0")));


            // Each level is checked for null. A response without chapter, without dataset, or with
            // an empty items array still yields a detail, just with no chapters added.
            if (null != comicObject.optJSONObject("chapter")) {
                JSONObject chapters = comicObject.optJSONObject("chapter")
                        .optJSONObject("dataset");
                if (null != chapters) {
                    JSONArray chapterList = chapters.optJSONArray("items");
                    if (null != chapterList && chapterList.length() > 0) {
                        comicDetail.addChapters(ComicChapterManager.parseChapters(chapterList));
                    }
                }
            }
        }

        return comicDetail;
    }

    @Override
    public String getServerUrl() {
        return AppConfig.Comic.getComicDetailUrl();
    }

    @Override
    public String buildParams() {
        // Stays null if a JSONException is thrown while building.
        String result = null;

        try {
            JSONObject jsonParam = new JSONObject();
            if (null != chapterIds && chapterIds.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < chapterIds.size(); i++) {
                    // put(i, ...) fills the indices in order, so the array mirrors chapterIds. For
                    // ["a","b"] the body becomes {"cids":["a","b"],"gid":comicId}.
                    jsonArray.put(i, chapterIds.get(i));
                }
                jsonParam.put("cids", jsonArray);
            }
            // With org.json, putting a null comicId removes the key, so "gid" is then absent from
            // the body.
            jsonParam.put("gid", comicId);

            result = jsonParam.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

}
