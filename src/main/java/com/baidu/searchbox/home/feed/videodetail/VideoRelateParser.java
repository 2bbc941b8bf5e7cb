/*
 * Parses a related-video JSON response into a VideoDetailModel, setting its errno, timestamp, end
 * flag and a list of items waiting to be shown. Only data["186"].relate is read. Each list entry
 * is parsed by FeedModelGroupParser and checked by FeedAdValidator. It is kept only when valid and
 * when containsId finds no entry with the same id in model.relateList. Rejected ad items send a
 * discard log, and rejected entries with feedFloorType "2" send a show log.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.text.TextUtils;

import com.baidu.searchbox.feed.model.ActionListInfo;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.searchbox.feed.parser.FeedAdValidator;
import com.baidu.searchbox.feed.parser.FeedModelGroupParser;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoRelateParser {
    public static Interceptable $ic;

    /**
     * Returns null only for a null jsonStr; otherwise it returns the given model, or a new one
     * when model is null, even for malformed JSON, where fields set before the exception stay set.
     */
    protected VideoDetailModel parseResponse(String jsonStr, VideoDetailModel model) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(21495, this, jsonStr, model)) != null) {
            return (VideoDetailModel) invokeLL.objValue;
        } else if (jsonStr == null) {
            return null;
        } else {
            if (model == null) {
                model = new VideoDetailModel();
            }
            try {
                JSONObject jsonTop = new JSONObject(jsonStr);
                model.errno = jsonTop.optString("errno");
                model.timestamp = jsonTop.optString("timestamp");
                JSONObject data = jsonTop.optJSONObject("data");
                if (data != null) {
                    JSONObject rawRelateObj = data.optJSONObject("186");
                    if (rawRelateObj != null) {
                        JSONObject relateObj = rawRelateObj.optJSONObject("relate");
                        if (relateObj != null) {
                            // When isEnd is missing it defaults to true, so an absent flag means
                            // the end.
                            model.relateEnd = relateObj.optBoolean("isEnd", true);
                            JSONArray listArray2 = relateObj.optJSONArray("list");
                            if (listArray2 != null) {
                                // An existing pendingItems list is appended to rather than
                                // replaced, so repeated calls on one model accumulate items.
                                if (model.pendingItems == null) {
                                    model.pendingItems = new ArrayList<>();
                                }
                                int size = listArray2.length();
                                for (int i = 0; i < size; i++) {
                                    // A non-object entry makes getJSONObject throw, which stops
                                    // the loop and keeps the items added before it.
                                    FeedBaseModel info = new FeedModelGroupParser().parseItem(listArray2.getJSONObject(i));
                                    int validate = FeedAdValidator.getInstance().validateItem(info);
                                    // A result of 0 is the accepted case; any other value is the
                                    // code passed to sendDiscardLog.
                                    if (validate == 0) {
                                        info.sourceType = "video_landing";
                                        if (info.feedback == null) {
                                            info.feedback = new ActionListInfo();
                                        }
                                        // Only relateList is checked, so duplicates within
                                        // pendingItems itself are still added.
                                        if (!containsId(model.relateList, info)) {
                                            model.pendingItems.add(info);
                                        }
                                    } else {
                                        if (FeedAdValidator.isAdItem(info)) {
                                            ADRequester.sendDiscardLog(info, validate);
                                        }
                                        // info may be null after a failed parse, hence the null
                                        // checks; floor type "2" sends a show log even though the
                                        // item was rejected.
                                        if (info != null && info.itemData != null && "2".equals(info.itemData.feedFloorType)) {
                                            ADRequester.DaLogBuilder showLogBuilder = new ADRequester.DaLogBuilder();
                                            showLogBuilder.setActionType(ADRequester.ActionType.SHOW);
                                            showLogBuilder.setPageType(ADRequester.PageType.DA_PAGE_VIDEO_LANDING);
                                            if (info.itemData.extraInfo != null && !TextUtils.isEmpty(info.itemData.extraInfo.extraParams)) {
                                                showLogBuilder.setExtraParam(info.itemData.extraInfo.extraParams);
                                            }
                                            ADRequester.sendDaLog(showLogBuilder);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return model;
        }
    }

    /**
     * Returns true when any non-null entry has a non-empty id equal to info.id, and false for a
     * null list or info. With ids ["a", ""], info.id "a" gives true, while "" gives false because
     * empty ids are skipped.
     */
    private boolean containsId(ArrayList<FeedBaseModel> relates, FeedBaseModel info) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(21496, this, relates, info)) != null) {
            return invokeLL.booleanValue;
        }
        if (relates == null || info == null) {
            return false;
        }
        Iterator<FeedBaseModel> it = relates.iterator();
        while (it.hasNext()) {
            FeedBaseModel model = it.next();
            if (model != null && !TextUtils.isEmpty(model.id) && model.id.equals(info.id)) {
                return true;
            }
        }
        return false;
    }
}
