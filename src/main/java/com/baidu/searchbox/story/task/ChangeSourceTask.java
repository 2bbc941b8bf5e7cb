/*
 * Fetches the list of alternative sources for a book and parses the reply. buildParams sends one
 * parameter, data, whose value is a JSON object with gid, title and ctsrc taken from the
 * constructor arguments. getResponseParser returns the task itself, so parse handles the response.
 * parse reads the first dataset object, stores its complexlink in a field as a side effect, and
 * turns each object in sourceslist into a StoryChapterSourceInfo. getComplexLink therefore returns
 * null until parse has handled a non-empty dataset.
 */
package com.baidu.searchbox.story.task;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.story.data.StoryChapterSourceInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小说换源的任务
 */
public class ChangeSourceTask extends NovelBaseTask<List<StoryChapterSourceInfo>>
        implements ResultParser {


    public final long gid;

    public final String mTitle;

    /**
     * Not final because parse fills it; optString makes it empty text when the reply has no
     * complexlink.
     */
    public String complexLink;

    public final String ctSrc;

    public ChangeSourceTask(long gid, String title, String supportSrc) {
        super("changesrc");
        this.gid = gid;
        this.mTitle = title;
        this.ctSrc = supportSrc;
    }

    /**
     * 从后台拿到最新的可切换源列表
     *
     * @return 返回一个可切换源的列表
     */
    public List<StoryChapterSourceInfo> parse(
            ApiResponse response, NavigationResponse responseBody) {
        // Stays null when either argument is null, the dataset is null or empty, or "sourceslist"
        // is absent. It is an empty list
        // when the array exists but no entry parses.
        List<StoryChapterSourceInfo> sourceInfoList = null;
        if ((response != null) && (responseBody != null) && (responseBody.getDataset() != null)
                && !responseBody.getDataset().isEmpty()) {
            JSONObject jsonObject = responseBody.getDataset().get(0);
            complexLink = jsonObject.optString("complexlink");

            List<JSONObject> sources = null;
            JSONArray sourcesarray = jsonObject.optJSONArray("sourceslist");
            if (sourcesarray != null) {
                sources = new ArrayList<JSONObject>();
                for (int i = 0, len = sourcesarray.length(); i < len; ++i) {
                    // Entries that are not JSON objects are skipped instead of failing the whole
                    // list.
                    JSONObject item = sourcesarray.optJSONObject(i);
                    if (item != null) {
                        sources.add(item);
                    }
                }
            }
            if (sources != null) {
                sourceInfoList = new ArrayList<StoryChapterSourceInfo>();
                for (JSONObject dataJson : sources) {
                    StoryChapterSourceInfo info =
                            StoryChapterSourceInfo.parseChapterSourceInfo(dataJson);
                    // Entries for which parseChapterSourceInfo returns null are dropped without
                    // logging, so the result can hold fewer items than sourceslist.
                    if (info != null) {
                        if (DEBUG) {
                            Log.d("NovelSourceListTask", info.toString());
                        }
                        sourceInfoList.add(info);
                    }
                }
            }
        }

        return sourceInfoList;
    }

    private String buildPostData() {
        JSONObject postData = new JSONObject();
        // A JSONException from the puts is caught and printed, and whatever was added before it is
        // still sent.
        try {
            postData.put("gid", gid);
            postData.put("title", mTitle);
            postData.put("ctsrc", ctSrc);
        } catch (JSONException e) {
            // shouldn't happen
            e.printStackTrace();
        }
        if (DEBUG) {
            Log.d("NovelSourceListTask", "post data: " + postData.toString());
        }
        return postData.toString();
    }

    /**
     * the params used to get the resource list from the network
     *
     * @return list
     */
    @Override
    protected List<ParamPair<?>> buildParams() {
        // Sized for the single data parameter.
        List<ParamPair<?>> paramsList = new ArrayList<ParamPair<?>>(1);

        paramsList.add(new ParamPair<String>("data", buildPostData()));
        return paramsList;
    }

    @Override
    protected ResultParser<List<StoryChapterSourceInfo>> getResponseParser() {
        return this;
    }

    public String getComplexLink() {
        return complexLink;
    }
}
