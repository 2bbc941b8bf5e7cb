/*
 * Asks the "buyresult" endpoint for the outcome of an order, using the order id and source from
 * the constructor. buildParams sends them as a JSON string in one "data" parameter.
 * getResponseParser returns this object, so NovelBaseTask's response handler ends in parseResult,
 * which builds a BuyResult from the reply's data.
 */
package com.baidu.searchbox.story.task;

import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.story.data.BuyResult;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyResultTask extends NovelBaseTask<BuyResult> implements ResultParser {
    public static Interceptable $ic;
    public String mSource;
    public String mOrderId;

    @Override
    public Object parse(ApiResponse apiResponse, NavigationResponse navigationResponse) {
        return parseResult(apiResponse, navigationResponse);
    }

    /**
     * The constructor takes the order id first and the source second, the reverse of the field
     * order.
     */
    public BuyResultTask(String orderId, String source) {
        super("buyresult");
        this.mSource = source;
        this.mOrderId = orderId;
    }

    @Override
    protected List<ParamPair<?>> buildParams() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        // When the static $ic hook is set and returns a non-null result, it replaces the parameter
        // list built below.
        if (interceptable != null && (invokeV = interceptable.invokeV(48593, this)) != null) {
            return (List) invokeV.objValue;
        }
        List<ParamPair<?>> params = new ArrayList<>(1);
        params.add(new ParamPair("data", buildPostData()));
        return params;
    }

    @Override
    protected ResultParser<BuyResult> getResponseParser() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(48590, this)) != null) {
            return (ResultParser) invokeV.objValue;
        }
        return this;
    }

    /**
     * Unlike the catalog and ad tasks, this reads the top-level data of the response and ignores
     * navigationResponse. Only a null response short-circuits to null.
     */
    public BuyResult parseResult(ApiResponse response, NavigationResponse navigationResponse) {
        Interceptable interceptable = $ic;
        InterceptResult invokeLL;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(48592, this, response, navigationResponse)) != null) {
            return (BuyResult) invokeLL.objValue;
        }
        if (response == null) {
            return null;
        }
        // Whatever getData returns is passed unchecked to BuyResult.fromJson.
        return BuyResult.fromJson(response.getData());
    }

    private String buildPostData() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(48589, this)) != null) {
            return (String) invokeV.objValue;
        }
        // For orderId "A1" and source "s", the body has orderid "A1", source "s" and format
        // "json". A null field is dropped from the object, because org.json's put removes a key
        // whose value is null.
        JSONObject obj = new JSONObject();
        try {
            obj.put("orderid", this.mOrderId);
            obj.put("source", this.mSource);
            obj.put("format", "json");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
