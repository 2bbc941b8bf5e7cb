/*
 * Synchronises the bookshelf with the server. The constructor takes the shelf items, buildPostData
 * turns them into one JSON body sent as the "data" parameter, and parseResult (reached through
 * parse, since getResponseParser returns this object) builds a BookListResponse. A null or empty
 * item list asks for the whole shelf to be cleared, and the preset flag asks for recommended
 * books, which are read from a separate part of the response JSON. ShelfItem holds each book's
 * gid, update time and raw progress string, from which getProgress extracts a number.
 */
package com.baidu.searchbox.story.task;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.story.data.BookListResponse;
import com.baidu.searchbox.story.data.OnlineBookInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncShelfTask extends NovelBaseTask<BookListResponse> implements ResultParser{
    public final List<ShelfItem> shelfItems;
    /**
     * Set only by the two-argument constructor; when true the request body carries "need_preset":
     * true.
     */
    public boolean needPreset = false;

    @Override
    public Object parse(ApiResponse response, NavigationResponse content) {
        return parseResult(response, content);
    }

    public SyncShelfTask(List<ShelfItem> items) {
        super("syncshelf");
        shelfItems = items;
    }

    public SyncShelfTask(List<ShelfItem> items, boolean preset) {
        this(items);
        needPreset = preset;
    }

    public BookListResponse parseResult(ApiResponse response, NavigationResponse content) {
        BookListResponse result = null;

        if (response == null || content == null) {
            return null;
        }
        
        result = new BookListResponse();
        List<OnlineBookInfo> recommendBooks = new ArrayList<OnlineBookInfo>();
        // Preset books come from the raw response JSON at novel.syncshelf.preset, not from the
        // dataset; recommendBooks stays unset when that path is missing.
        if (response.getResponseJson() != null) {
            JSONObject novelJson = response.getResponseJson().optJSONObject("novel");
            if (novelJson != null) {
                JSONObject syncshelfJson = novelJson.optJSONObject("syncshelf");
                if (syncshelfJson != null) {
                    JSONArray jsonArray = syncshelfJson.optJSONArray("preset");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                // An entry that is not a JSONObject throws ClassCastException
                                // here; it is logged and skipped like any other failure, so one
                                // bad entry does not stop the rest.
                                OnlineBookInfo book = OnlineBookInfo.parseFromJson((JSONObject) jsonArray.get(i));
                                if (book != null) {
                                    recommendBooks.add(book);
                                }
                            } catch (Exception e) {
                                NovelLog.i(e);
                            }
                        }
                        result.recommendBooks = recommendBooks;
                    }
                }
            }
        }

        List<JSONObject> dataset = content.getDataset();
        if (dataset != null) {
            List<OnlineBookInfo> results = new ArrayList<OnlineBookInfo>();
            for (JSONObject item : dataset) {
                OnlineBookInfo info = OnlineBookInfo.parseFromJson(item);
                if (info != null) {
                    if (DEBUG) {
                        Log.d("NovelFollowTask", info.toString());
                    }
                    // Every book from one reply gets the same response timestamp.
                    info.setResponseTime(response.getTimestamp());
                    results.add(info);
                }
            }
            result.books = results;
            result.response = content.getLink();
            result.resultCode = content.getSignIn();
        } else {
            // Without a dataset the whole result is dropped, including any preset books already
            // parsed.
            result = null;
        }

        return result;
    }

    private String buildPostData() {
        String result = "";
        try {
            JSONObject postDataJson = new JSONObject();
            // A null or empty list sends only "delall": 1 (plus need_preset if set), with no gids
            // or progress.
            if (shelfItems == null || shelfItems.isEmpty()) {
                //clear
                postDataJson.put("delall", 1);
            } else {
                StringBuilder dellist = new StringBuilder();
                JSONObject updatelist = new JSONObject();
                for (ShelfItem item : shelfItems) {
                    String gid = item.getGid();
                    // Items with an empty gid are left out of both gids and progress.
                    if (!TextUtils.isEmpty(gid)) {
                        dellist.append(gid);
                        dellist.append('_');
                        JSONArray timesarray = new JSONArray();
                        timesarray.put(item.getUpdateTime());
                        timesarray.put(item.getProgress());
                        // Each gid maps to [updateTime, parsed progress], for example "12": ["t1",
                        // "15"] for progress "ch:15_3".
                        updatelist.put(gid, timesarray);
                    }

                }
                // Drops the trailing separator, so gids "12" and "34" become "12_34"; when no item
                // has a gid the string stays empty and progress is {}.
                if (dellist.length() > 0) {
                    dellist.deleteCharAt(dellist.length() -1);
                }
                postDataJson.put("gids", dellist.toString());
                postDataJson.put("progress", updatelist);
            }

            if (needPreset) {
                postDataJson.put("need_preset", true);
            }
            result = postDataJson.toString();
        } catch (JSONException e) {
            // After a JSON error the result is still the empty string, so "data" is sent empty.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected List<ParamPair<?>> buildParams() {
        List<ParamPair<?>> params = new ArrayList<ParamPair<?>>(1);
        params.add(new ParamPair<String>("data", buildPostData()));
        return params;
    }

    @Override
    protected ResultParser<BookListResponse> getResponseParser() {
        return this;
    }
    
    public static class ShelfItem {
        public String mGid = "";
        public String updateTime = "";
        public String progress = "";

        public String getGid() {
            return mGid;
        }

        public void setGid(String gid) {
            this.mGid = gid;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String time) {
            updateTime = time;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        // Returns the number between ':' and '_' in the progress string, or "0" if there is none.
        public String getProgress(){
            String result;
            if (TextUtils.isEmpty(progress)) {
                result = "0";
            } else {
                // For "ch:15_3" start is 3 and end is 5, giving "15"; with no ':' start is 0, and
                // with '_' before ':' start exceeds end, so both give "0".
                int start = progress.indexOf(":") + 1;
                int end = progress.indexOf("_");
                if (start > 0 && end >= 0 && start <= end) {
                    result = progress.substring(start, end);
                    try {
                        // Only checks that the text parses as an int, so ":abc_" and ":_" both
                        // fall back to "0"; on success the substring itself is returned.
                        Integer.parseInt(result);
                    } catch (NumberFormatException e) {
                        result = "0";
                    }
                } else {
                    result = "0";
                }
            }
            return result;
        }
    }
}
