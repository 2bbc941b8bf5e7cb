/*
 * Turns the body of a history-recommend reply into a StringListMessage of recommended words. The
 * stream is read to text and parsed as an ApiResponse. Only error code 0 with a
 * "suggest"/"history" navigation and a non-empty dataset gives a message; any other case gives
 * null. From each dataset object it takes up to two trimmed, non-empty entries of its "recommend"
 * array, keeping dataset order.
 */
package com.baidu.searchbox.frame.data;

import android.text.TextUtils;

import com.baidu.searchbox.frame.proto.SearchFrameProto;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络历史推荐response解析类
 */
public class RecommendResponseParser implements ResponseParser {
    public static Interceptable $ic;

    @Override
    public Object parse(Object response) {
        // The response must be an InputStream; any other type throws ClassCastException here.
        InputStream is = (InputStream) response;
        return parseStream(is);
    }

    public SearchFrameProto.StringListMessage parseStream(InputStream res) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(17985, this, res);
            if (result != null) {
                return (SearchFrameProto.StringListMessage) result.objValue;
            }
        }
        SearchFrameProto.StringListMessage recommendMsg = null;
        String resString = null;
        if (res != null) {
            // 提取字符串
            resString = Utility.streamToString(res);
        }
        // 解析字符串为响应对象
        ApiResponse response = ApiResponse.parse(resString);
        if (null != response) {
            // 错误码为0表示返回数据正确
            if (response.getErrorCode() == 0) {
                // 检查历史推荐navigation是否正确
                NavigationResponse navHistory = response.getNavigation("suggest", "history");
                if (null != navHistory) {
                    // 检查句子列表是否正确
                    List<JSONObject> navObjectList = navHistory.getDataset();
                    if (null != navObjectList && navObjectList.size() != 0) {
                        SearchFrameProto.StringListMessage.Builder wordsBuilder = SearchFrameProto.StringListMessage.newBuilder();
                        int numOfHistory = navObjectList.size();
                        for (int i = 0; i < numOfHistory; i++) {
                            JSONObject navObject = navObjectList.get(i);
                            // Objects without a "recommend" array add nothing, so a message with
                            // zero words can still be built and returned.
                            JSONArray recommendArray = navObject.optJSONArray("recommend");
                            if (null != recommendArray) {
                                int recCount = 0;
                                // 每条历史最多取两个推荐词
                                for (int j = 0; j < recommendArray.length() && recCount < 2; j++) {
                                    String recommend = recommendArray.optString(j);
                                    if (null != recommend) {
                                        recommend = recommend.trim();
                                    }
                                    if (!TextUtils.isEmpty(recommend)) {
                                        wordsBuilder.addString(recommend);
                                        recCount++;
                                    }
                                }
                            }
                        }
                        recommendMsg = wordsBuilder.build();
                    }
                }
            }
        }

        // A null here reaches RecommendResponseCallback, where saveRecommend writes nothing.
        return recommendMsg;
    }
}
