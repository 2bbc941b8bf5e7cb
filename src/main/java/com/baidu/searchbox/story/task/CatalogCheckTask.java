/*
 * Sends a catalog check request for one book and turns the reply into a CatalogResult. buildParams
 * wraps a JSON object as the single "data" parameter; it holds the book id, the content source
 * and, when set, the chapter ids joined by commas. getResponseParser returns the task itself, so
 * the reply comes back through parse, which reads only the first dataset entry. Chapter ids are
 * only included if setChapterIds is called before the params are built.
 */
package com.baidu.searchbox.story.task;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.story.data.CatalogResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>小说目录检测Task
 */
public class CatalogCheckTask extends NovelBaseTask<CatalogResult> implements ResultParser {
    public final String bookId;

    /**
     * Optional; when null, the "cidlist" key is left out of the post data entirely.
     */
    public List<String> chapterIds;
    public final String cpSource;

    public void setChapterIds(List<String> chapterIds) {
        this.chapterIds = chapterIds;
    }

    public CatalogCheckTask(String bookId, String cpSource) {
        super("checkchapter");
        this.bookId = bookId;
        this.cpSource = cpSource;
    }

    /**
     * Returns null when either response is null or the dataset list is null or empty; otherwise
     * only the first entry is parsed and later entries are ignored.
     */
    public CatalogResult parseCheckResult(ApiResponse httpResponse, NavigationResponse response) {
        CatalogResult catalog = null;
        if (httpResponse != null && response != null) {
            List<JSONObject> datasets = response.getDataset();
            if (datasets != null && datasets.size() > 0) {
                JSONObject object = datasets.get(0);
                catalog = CatalogResult.fromJson(object);
            }
        }
        return catalog;
    }

    @Override
    public Object parse(ApiResponse httpResponse, NavigationResponse response) {
        return parseCheckResult(httpResponse, response);
    }

    @Override
    protected ResultParser<CatalogResult> getResponseParser() {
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
            object.put("gid", bookId);
            object.put("cpsrc", cpSource);
            if (chapterIds != null) {
                StringBuffer buffer = new StringBuffer();
                int length = chapterIds.size();
                // Ids are joined with commas and no trailing separator, e.g. ["7","9","12"] gives
                // "7,9,12"; an empty list yields "" and a single id yields just that id.
                for (int index = 0; index < length - 1; index++) {
                    buffer.append(chapterIds.get(index)).append(",");
                }
                if (length > 0) {
                    buffer.append(chapterIds.get(length - 1));
                }
                object.put("cidlist", buffer.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            Log.d("NovelCheckCatalogTask", "post data: " + object.toString());
        }
        return object.toString();
    }
}
