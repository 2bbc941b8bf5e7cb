/*
 * Sends a purchase request for one chapter of a book to the "buy" endpoint. buildParams packs the
 * book id, chapter id, source, type, chapter info and auto-buy value into one JSON "data"
 * parameter, adding the fixed flags isajax and format. getResponseParser returns this object, so
 * the reply's top-level data becomes a BuyResultInfo through parseResult.
 */
package com.baidu.searchbox.story.task;

import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.story.data.BuyResultInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyTask extends NovelBaseTask<BuyResultInfo> implements ResultParser {
    public static Interceptable $ic;
    /**
     * Sent unchanged as the "autobuy" key; the code applies no range check to it.
     */
    public int autoBuy;
    public long bookId;
    public String chapterId;
    public String chapterInfo;
    public String mSource;
    public String mType;

    @Override
    public Object parse(ApiResponse apiResponse, NavigationResponse navigationResponse) {
        return parseResult(apiResponse, navigationResponse);
    }

    /**
     * Every value is stored as given. Nothing is validated until buildPostData serializes the
     * fields when the task runs.
     */
    public BuyTask(long bookId, String chapterId, String source, String type, String chapterInfo, int autoBuy) {
        super("buy");
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.mSource = source;
        this.mType = type;
        this.chapterInfo = chapterInfo;
        this.autoBuy = autoBuy;
    }

    @Override
    protected List<ParamPair<?>> buildParams() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(48621, this)) != null) {
            return (List) invokeV.objValue;
        }
        List<ParamPair<?>> params = new ArrayList<>(1);
        params.add(new ParamPair("data", buildPostData()));
        return params;
    }

    @Override
    protected ResultParser<BuyResultInfo> getResponseParser() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(48618, this)) != null) {
            return (ResultParser) invokeV.objValue;
        }
        return this;
    }

    /**
     * A null response yields null. Otherwise BuyResultInfo.fromJson decides how empty data is
     * handled.
     */
    public BuyResultInfo parseResult(ApiResponse response, NavigationResponse navigationResponse) {
        Interceptable interceptable = $ic;
        InterceptResult invokeLL;
        // When the static $ic hook is set and returns a non-null result, that object is returned
        // instead of parsing.
        if (interceptable != null && (invokeLL = interceptable.invokeLL(48620, this, response, navigationResponse)) != null) {
            return (BuyResultInfo) invokeLL.objValue;
        }
        if (response == null) {
            return null;
        }
        // navigationResponse is not read here; only the response's data feeds the result.
        return BuyResultInfo.fromJson(response.getData());
    }

    private String buildPostData() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(48617, this)) != null) {
            return (String) invokeV.objValue;
        }
        // Example: bookId 123, chapterId "c9" and autoBuy 1 give gid 123, cid "c9", isajax 1,
        // autobuy 1 and format "json", plus source, type and chapter_info. Any null string field
        // drops its key, since org.json's put removes null values.
        JSONObject obj = new JSONObject();
        try {
            // gid goes in as a JSON number, not a string, because bookId is a long.
            obj.put("gid", this.bookId);
            obj.put("cid", this.chapterId);
            obj.put("source", this.mSource);
            obj.put("isajax", 1);
            obj.put("type", this.mType);
            obj.put("chapter_info", this.chapterInfo);
            obj.put("autobuy", this.autoBuy);
            obj.put("format", "json");
        } catch (JSONException e) {
            // A failed put leaves a partial object, which is still returned and sent.
            e.printStackTrace();
        }
        return obj.toString();
    }
}
