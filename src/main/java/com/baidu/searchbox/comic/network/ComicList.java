/*
 * Builds a list of comics from a JSON object that holds a detail URL and a "dataset" array,
 * parsing each array element with ComicChapterManager.parseComicInfo.
 */
package com.baidu.searchbox.comic.network;

import com.baidu.searchbox.comic.model.ComicChapterManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComicList {

    public List<ComicChapterManager> comics;
    public String detailUrl;

    public static ComicList fromJson(JSONObject jsonObject) {
        ComicList comicList = null;

        if (jsonObject != null) {
            try {
                comicList = new ComicList();
                // The object is created before this getString, so a missing detailUrl still
                // returns a ComicList, with both fields null.
                comicList.detailUrl = jsonObject.getString("detailUrl");

                JSONArray jsonArray = jsonObject.getJSONArray("dataset");
                // An empty dataset leaves comics as null rather than an empty list.
                if (null != jsonArray && jsonArray.length() > 0) {
                    comicList.comics = parseComics(jsonArray);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return comicList;
    }

    /**
     * jsonArray must not be null. Entries that are not JSON objects are skipped. The returned list
     * is never null and is empty when no entry is an object.
     */
    public static List<ComicChapterManager> parseComics(JSONArray jsonArray) {
        int length = jsonArray.length();
        List<ComicChapterManager> comicList = new ArrayList<ComicChapterManager>();

        for (int i = 0; i < length; i++) {
            JSONObject jsonComic = jsonArray.optJSONObject(i);
            if (null != jsonComic) {
                ComicChapterManager comic = new ComicChapterManager();
                comic.parseComicInfo(jsonComic);
                comicList.add(comic);
            }
        }

        return comicList;
    }

}
