/*
 * Builds and sends the picture request. request resolves the configured lock-screen pictures URL
 * and packs nid and context into a JSON object with buildParams. It sends that object as text
 * under the single form parameter data. PictureResponseParser turns the body into a PictureResult,
 * and PictureResponseHandler, wrapped in a NetTaskResult, passes that result to the caller's
 * callback. The async flag chooses between executeAsync and send.
 */
package com.baidu.searchbox.lockscreen.pictures.data;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.lockscreen.pictures.model.PictureResult;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PictureNetwork {
    public static Interceptable $ic;
    /**
     * Read by PictureResponseParser, where it only decides whether a parse failure is logged; the
     * null result is the same either way.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * Shared log tag, also used by PictureResponseHandler for its trace lines.
     */
    public static final String TAG = PictureNetwork.class.getName();

    public static void request(Context context, boolean async, String nid, String pageContext, PictureLoader.ResultCallback<PictureResult> callback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(29901, null, new Object[]{context, Boolean.valueOf(async), nid, pageContext, callback}) == null) {
            // The URL goes through UrlProcessor first, and the processed string is both logged and
            // requested.
            String url = UrlProcessor.getInstance(context).processUrl(AppConfig.getLockScreenPicturesUrl());
            Log.d(TAG, url);
            RequestInfo info = new RequestInfo(url, (byte) 2);
            Requester requester = new Requester<>(context);
            requester.setSkipResponse(true);
            List<ParamPair<?>> paramPairs = new LinkedList<>();
            paramPairs.add(new ParamPair<>("nid", nid));
            paramPairs.add(new ParamPair<>("context", pageContext));
            // For nid "42" and context "abc" the object is {"nid":"42","context":"abc"}. A null
            // nid or context is left out, because JSONObject.put with a null value removes the
            // key.
            JSONObject json = buildParams(paramPairs);
            // the request parameters are sent as one JSON string under "data"
            List<ParamPair<String>> parameters = new LinkedList<>();
            parameters.add(new ParamPair<>("data", json.toString()));
            PictureResponseParser responseParser = new PictureResponseParser();
            PictureResponseHandler responseHandler = new PictureResponseHandler(callback);
            NetTaskResult ntr = new NetTaskResult<>(info, responseHandler);
            // The flag only picks the Requester call; the parser, handler and callback are the
            // same on both paths.
            if (async) {
                requester.executeAsync(info, parameters, responseParser, ntr);
            } else {
                requester.send(info, parameters, responseParser, ntr);
            }
        }
    }

    /**
     * Copies each pair into a new JSONObject in list order, so a later pair with the same name
     * overwrites an earlier one. A pair that put rejects, such as one with a null name or a
     * non-finite number, has its stack trace printed and is skipped, and the remaining pairs still
     * go in.
     */
    public static JSONObject buildParams(List<ParamPair<?>> paramPairs) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(29902, null, paramPairs)) != null) {
            return (JSONObject) invokeL.objValue;
        }
        JSONObject params = new JSONObject();
        for (ParamPair<?> paramPair : paramPairs) {
            try {
                params.put(paramPair.getName(), paramPair.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return params;
    }
}
