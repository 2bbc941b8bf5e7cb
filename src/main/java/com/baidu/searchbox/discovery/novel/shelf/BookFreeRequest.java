/*
 * Builds a "bookfree" network task that asks for one book's free status and turns the reply into a
 * BookFreeInfo. The request carries a single "data" pair whose value is a JSON string holding the
 * gid. The same object also acts as its own response parser.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.story.task.NovelBaseTask;
import com.baidu.searchbox.story.task.ResultParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BookFreeRequest extends NovelBaseTask<BookFreeInfo> implements ResultParser{
    public String mGid;

    public BookFreeRequest(String gid){
        super("bookfree");
        this.mGid = gid;
    }

    @Override
    protected List<ParamPair<?>> buildParams() {
        List<ParamPair<?>> params = new ArrayList<ParamPair<?>>(1);
        params.add(new ParamPair<String>("data", buildRequestBody()));
        return params;
    }

    @Override
    protected ResultParser<BookFreeInfo> getResponseParser() {
        // Returning this routes the reply to the parse method below.
        return this;
    }

    @Override
    public BookFreeInfo parse(ApiResponse resp, NavigationResponse nav) {
        // A null response gives null instead of throwing; otherwise the data part goes to
        // BookFreeInfo.parse.
        return resp==null ? null : BookFreeInfo.parse(resp.getData());
    }

    private String buildRequestBody(){
        JSONObject params = new JSONObject();
        try{
            // For gid "123" the body is {"gid":"123"}; with org.json a null gid removes the key,
            // giving {}.
            params.put("gid",mGid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }
}
