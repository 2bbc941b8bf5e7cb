/*
 * Requests ad data from the "ad" endpoint of the novel service, sending the caller's string as the
 * single "data" parameter. NovelBaseTask calls buildParams to build the request and
 * getResponseParser, which returns this object. When the reply arrives, parseResult turns the
 * first entry of the navigation dataset into an AdInfo.
 */
package com.baidu.searchbox.story.task;

import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.story.data.AdInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdTask extends NovelBaseTask<AdInfo> implements ResultParser {
    public static Interceptable $ic;
    public String mData;

    /**
     * Bridges the raw ResultParser interface to the typed parseResult, so NovelBaseTask gets an
     * AdInfo back.
     */
    @Override
    public Object parse(ApiResponse apiResponse, NavigationResponse navigationResponse) {
        return parseResult(apiResponse, navigationResponse);
    }

    public AdTask(String data) {
        super("ad");
        // A null argument becomes the empty string, so the "data" parameter always carries a
        // non-null value.
        this.mData = data == null ? "" : data;
    }

    public AdInfo parseResult(ApiResponse response, NavigationResponse navigationResponse) {
        Interceptable interceptable = $ic;
        List<JSONObject> datas;
        InterceptResult invokeLL;
        // When the static $ic hook is set and returns a non-null result, that result replaces the
        // normal parse.
        if (interceptable != null && (invokeLL = interceptable.invokeLL(48600, this, response, navigationResponse)) != null) {
            return (AdInfo) invokeLL.objValue;
        }
        // A missing response, missing navigation section, or null or empty dataset all give null.
        // Only the first dataset entry is read, and any others are ignored.
        if (response == null || navigationResponse == null || (datas = navigationResponse.getDataset()) == null || datas.size() <= 0) {
            return null;
        }
        return AdInfo.fromJson(datas.get(0));
    }

    @Override
    protected List<ParamPair<?>> buildParams() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(48601, this)) != null) {
            return (List) invokeV.objValue;
        }
        List<ParamPair<?>> params = new ArrayList<>(1);
        params.add(new ParamPair("data", this.mData));
        return params;
    }

    @Override
    protected ResultParser<AdInfo> getResponseParser() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(48596, this)) != null) {
            return (ResultParser) invokeV.objValue;
        }
        return this;
    }
}
