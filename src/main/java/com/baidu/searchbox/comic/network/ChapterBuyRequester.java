/*
 * Requests one chapter of a comic from the chapter-buy URL and parses the reply into a
 * ComicChapter. buildParams sends the comic gid, the chapter as "gid|chapterId" and the read mode.
 * parseBuyInfo reads errno, passes any non-zero code to handleError, and on "0" walks
 * data.comic.content.dataset to fill a ComicChapterBuilder seeded with the constructor's chapter
 * info.
 */
package com.baidu.searchbox.comic.network;

import android.content.Context;

import com.baidu.searchbox.comic.model.ComicChapter;
import com.baidu.searchbox.comic.model.ComicChapterInfo;
import com.baidu.searchbox.config.url.ComicUrlProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class ChapterBuyRequester extends ComicRequest {
    private String gid;
    private ComicChapterInfo chapter;
    private String readMode;


    public ChapterBuyRequester(Context context, String gid,
                               ComicChapterInfo chapter2, String readMode) {
        super(context);
        this.gid = gid;
        this.chapter = chapter2;
        this.readMode = readMode;
    }

    @Override
    public void execute(final RequestCallback callback) {
        super.execute(callback);
    }

    @Override
    protected Object parseBody(String rawData) {
        return parseBuyInfo(rawData);
    }

    protected ComicChapter parseBuyInfo(final String json) {
        try {
            JSONObject chapterData = new JSONObject(json);
            // A missing errno becomes "-1234", so it never equals "0" and goes to handleError.
            String errno = chapterData.optString("errno", "-1234");
            if (errno.equals("0")) {

                ComicChapter.ComicChapterBuilder builder = new ComicChapter.ComicChapterBuilder();

                JSONObject data = chapterData.optJSONObject("data");
                // data.getString throws JSONException when "islogined" is absent, and the method
                // then returns null.
                if (data != null) {
                    // The base info comes from the ComicChapterInfo passed to the constructor, not
                    // from the response.
                    builder.setInfo(chapter)
                            .setPrefetched("1".equals(data.getString("islogined")));

                    JSONObject comic = data.optJSONObject("comic");
                    if (comic != null) {
                        JSONObject contentObject = comic.optJSONObject("content");
                        if (contentObject != null) {
                            JSONObject dataSet = contentObject.optJSONObject("dataset");
                            if (dataSet != null) {

                                // Each integer is parsed from a dataset string, with "0" used for
                                // missing keys except status_code. A missing status_code gives "",
                                // and Integer.valueOf then throws NumberFormatException, which
                                // ends in null.
                                builder.setFree(Integer.valueOf(dataSet.optString("is_first_autopay", "0")))
                                        .setLocked(Integer.valueOf(dataSet.optString("has_autopay", "0")))
                                        .setPageIndex(Integer.valueOf(dataSet.optString("expire_time", "0")))
                                        .setStatusCode(Integer.valueOf(dataSet.optString("status_code")))
                                        .parsePages(dataSet.optJSONArray("list"));
                                // This is the only non-null return. A missing data, comic, content
                                // or dataset object falls through to null.
                                return builder.build();
                            }
                        }
                    }
                }
            } else {
                handleError(errno);
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public String getServerUrl() {
        return ComicUrlProvider.getChapterBuyUrl();
    }

    @Override
    protected String buildParams() {
        // For gid "g1" and chapter id "c9" the cid sent is "g1|c9".
        return buildJson("gid", gid,
                "cid", gid + "|" + chapter.getChapterId(),
                "readmode", readMode);
    }

}
