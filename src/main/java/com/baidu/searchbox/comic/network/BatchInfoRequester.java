/*
 * Asks the server for info on several comics in one request. The comic ids of the given chapter
 * managers are joined into a single "gids" parameter and sent to the batch-info URL. The response
 * body is parsed into a ComicList.
 */
package com.baidu.searchbox.comic.network;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.comic.model.ComicChapterManager;
import com.baidu.searchbox.config.url.ComicUrlProvider;

import java.util.List;

import org.json.JSONObject;

public class BatchInfoRequester extends ComicRequest {

    private List<ComicChapterManager> comicBooks;

    public BatchInfoRequester(List<ComicChapterManager> books, Context context) {
        super(context);
        comicBooks = books;
    }

    @Override
    public void execute(final RequestCallback callback) {
        super.execute(callback);
    }

    @Override
    protected Object parseBody(String rawData) {
        return parseComicResponse(rawData);
    }

    protected ComicList parseComicResponse(final String json) {
        JSONObject comicInfo = parseComicObject(json);
        // An empty body gives null. Otherwise ComicList.fromJson gets whatever parseComicObject
        // produced.
        if (!TextUtils.isEmpty(json)) {
            return ComicList.fromJson(comicInfo);
        }
        return null;
    }

    @Override
    public String getServerUrl() {
        return ComicUrlProvider.getBatchInfoUrl();
    }

    @Override
    public String buildParams() {
        return buildJson("gids", joinGids());
    }

    /**
     * Joins comic ids with underscores; for example, ids 12 and 34 give "12_34". A null or empty
     * list gives "".
     */
    private String joinGids() {
        StringBuilder idsBuilder = new StringBuilder();
        if (comicBooks !=null && comicBooks.size() > 0){
            for (ComicChapterManager manager : comicBooks) {
                idsBuilder.append(manager.comicId + "_");
            }
            // Each id was appended with a trailing underscore, so the last one is removed.
            idsBuilder.deleteCharAt(idsBuilder.length() - 1);
        }
        return idsBuilder.toString();
    }
}
