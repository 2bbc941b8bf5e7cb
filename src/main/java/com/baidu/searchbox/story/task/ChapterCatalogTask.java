/*
 * Fetches a book's chapter catalog from the "chapter" endpoint. The caller may set a last chapter
 * id and a fromAction before the task runs; buildPostData reads them only when run builds the
 * parameters, and leaves out any empty value. The reply's first navigation dataset entry becomes a
 * CatalogResult through parseResult, which getResponseParser supplies by returning this object.
 */
package com.baidu.searchbox.story.task;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.story.data.CatalogResult;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChapterCatalogTask extends NovelBaseTask<CatalogResult> implements ResultParser {
    public static Interceptable $ic;
    /**
     * bookId and cpSource are fixed at construction and always go into the request, as "gid" and
     * "cpsrc".
     */
    public final long bookId;
    public final String cpSource;
    /**
     * Stays null unless set, and a null or empty value leaves "fromaction" out of the request.
     */
    public String fromAction = null;
    /**
     * When null or empty, no "cid" key is sent.
     */
    public String mLastCid;

    @Override
    public Object parse(ApiResponse apiResponse, NavigationResponse navigationResponse) {
        return parseResult(apiResponse, navigationResponse);
    }

    public ChapterCatalogTask(long bookId, String cpSource) {
        super("chapter");
        this.bookId = bookId;
        this.cpSource = cpSource;
    }

    /**
     * Takes effect only if called before the task runs, because buildParams reads the field at run
     * time.
     */
    public void setLastCid(String lastCid) {
        Interceptable interceptable = $ic;
        // The assignment happens only when the $ic hook is unset or returns null.
        if (interceptable == null || interceptable.invokeL(48629, this, lastCid) == null) {
            this.mLastCid = lastCid;
        }
    }

    public void setFromAction(String fromAction) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48624, this, fromAction) == null) {
            this.fromAction = fromAction;
        }
    }

    public CatalogResult parseResult(ApiResponse response, NavigationResponse navigationResponse) {
        Interceptable interceptable = $ic;
        List<JSONObject> datas;
        InterceptResult invokeLL;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(48628, this, response, navigationResponse)) != null) {
            return (CatalogResult) invokeLL.objValue;
        }
        // Null is returned for a missing response, missing navigation section, or null or empty
        // dataset; otherwise only the first entry is used.
        if (response == null || navigationResponse == null || (datas = navigationResponse.getDataset()) == null || datas.size() <= 0) {
            return null;
        }
        return CatalogResult.fromJson(datas.get(0));
    }

    private String buildPostData() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(48625, this)) != null) {
            return (String) invokeV.objValue;
        }
        // Example: bookId 42, cpSource "x", lastCid "c7" and no fromAction give gid 42, cpsrc "x"
        // and cid "c7", with no fromaction key. Unlike the buy tasks, no "format" key is added.
        JSONObject obj = new JSONObject();
        try {
            obj.put("gid", this.bookId);
            obj.put("cpsrc", this.cpSource);
            // TextUtils.isEmpty treats null and "" the same, so both leave the key out.
            if (!TextUtils.isEmpty(this.mLastCid)) {
                obj.put("cid", this.mLastCid);
            }
            if (!TextUtils.isEmpty(this.fromAction)) {
                obj.put("fromaction", this.fromAction);
            }
            if (DEBUG && !TextUtils.isEmpty("")) {
                obj.put("abc", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // In debug builds the full request body is logged under the tag NovelCatalogTask.
        if (DEBUG) {
            Log.d("NovelCatalogTask", "post data: " + obj.toString());
        }
        return obj.toString();
    }

    @Override
    protected List<ParamPair<?>> buildParams() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(48630, this)) != null) {
            return (List) invokeV.objValue;
        }
        List<ParamPair<?>> params = new ArrayList<>(1);
        params.add(new ParamPair("data", buildPostData()));
        return params;
    }

    @Override
    protected ResultParser<CatalogResult> getResponseParser() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(48626, this)) != null) {
            return (ResultParser) invokeV.objValue;
        }
        return this;
    }
}
