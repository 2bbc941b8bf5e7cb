/*
 * Requests one chapter's content for a book and parses the reply into a ChapterInfo. The
 * constructor fixes the book id, content source, chapter id and direction flag. The optional
 * from-action, read-mode and auto-buy setters must be called before buildParams, since
 * buildPostData reads those fields only at that point. When direction is true, dir "1" is sent and
 * parseChapter also reads a catalog from the "novel"/"chapter" response of the same ApiResponse
 * and attaches it to the chapter. getResponseParser returns the task itself, so parsing flows
 * through parse.
 */
package com.baidu.searchbox.story.task;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.discovery.novel.view.pay.NovelPayManager;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.story.data.CatalogResult;
import com.baidu.searchbox.story.data.ChapterInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>小说章节内容加载Task
 */
public class ChapterTask extends NovelBaseTask<ChapterInfo> implements ResultParser {
    /**
     * A null value means "fromaction" is not sent.
     */
    public String fromAction = null;
    /**
     * -1 marks the mode as unset; only values of zero or more are sent as "readmode".
     */
    public int readMode = -1;
    public String autoBuy;

    public final long gid;
    public final String cid;
    public final String contentSource;
    /**
     * Sent as dir "1" when true and "0" when false; it also decides whether parseChapter reads the
     * extra catalog.
     */
    public final boolean direction;

    public ChapterTask(long gid, String contentSource, String cid, boolean direction) {
        super("content");
        this.gid = gid;
        this.cid = cid;
        this.contentSource = contentSource;
        this.direction = direction;
    }

    public void setFromAction(String fromAction) {
        this.fromAction = fromAction;
    }

    public void setAutoBuy(String autoBuy) {
        this.autoBuy = autoBuy;
    }

    public void setReadMode(int readMode) {
        this.readMode = readMode;
    }

    /**
     * Returns null if either response is null or the dataset list is null or empty. The catalog
     * step is skipped without error when the second response or its dataset is missing.
     */
    public ChapterInfo parseChapter(ApiResponse httpResponse, NavigationResponse response) {
        ChapterInfo chapter = null;
        if (httpResponse != null && response != null) {
            List<JSONObject> datasets = response.getDataset();
            if (datasets != null && datasets.size() > 0) {
                JSONObject object = datasets.get(0);
                chapter = ChapterInfo.parseChapterInfo(object);
                // With "dir" set, the catalog comes back in the novel/chapter response as well
                if (direction) {
                    // The parameter variable is reused for the second response, so the original
                    // NavigationResponse is no longer reachable after this point.
                    response = httpResponse.getResponse("novel", "chapter");
                    if (response != null) {
                        datasets = response.getDataset();
                        if (datasets != null && datasets.size() > 0) {
                            object = datasets.get(0);
                            CatalogResult catalog = CatalogResult.fromJson(object);
                            chapter.setChapterContent(catalog);
                        }
                    }
                }
            }
        }
        return chapter;
    }

    @Override
    public Object parse(ApiResponse httpResponse, NavigationResponse response) {
        return parseChapter(httpResponse, response);
    }

    @Override
    protected ResultParser<ChapterInfo> getResponseParser() {
        return this;
    }

    @Override
    protected List<ParamPair<?>> buildParams() {
        List<ParamPair<?>> params = new ArrayList<ParamPair<?>>(1);
        params.add(new ParamPair<String>("data", buildPostData()));
        return params;
    }

    private String buildPostData() {
        JSONObject object = new JSONObject();
        try {
            object.put("gid", gid);
            object.put("ctsrc", contentSource);
            // A null chapter id is sent as an empty string rather than left out.
            object.put("cid", (cid == null) ? "" : cid);
            String dir = direction ? "1" : "0";
            object.put("dir", dir);
            if (fromAction != null) {
                object.put("fromaction", fromAction);
            }
            if (readMode >= 0) {
                object.put("readmode", readMode);
            }
            // Both null and empty strings are skipped here, unlike fromAction, where only null is
            // skipped.
            if (!TextUtils.isEmpty(autoBuy)) {
                object.put("autobuy", autoBuy);
            }
            // Always sent, with the value NovelPayManager returns for this chapter id.
            object.put("need_buy_info", NovelPayManager.getInstance().getInt(cid));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            Log.d("NovelChapterTask", "post data: " + object.toString());
        }
        return object.toString();
    }
}
