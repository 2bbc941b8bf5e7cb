/*
 * Turns the response body text into a PictureResult. parse reads errno and timestamp at the top
 * level and takes everything else from the object at data.203: nid, the author block, the items
 * array, feedback, status and like. parseAuthor fills one PictureInfo, and parseItem fills one
 * PictureDetail for each array entry, in array order. Null or empty text gives null instead of a
 * result.
 */
package com.baidu.searchbox.lockscreen.pictures.data;

import android.text.TextUtils;

import com.baidu.searchbox.lockscreen.pictures.model.PictureDetail;
import com.baidu.searchbox.lockscreen.pictures.model.PictureInfo;
import com.baidu.searchbox.lockscreen.pictures.model.PictureResult;
import com.baidu.searchbox.util.JsonUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PictureParser {
    public static Interceptable $ic;

    public static PictureResult parse(String content) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(29898, null, content)) != null) {
            return (PictureResult) invokeL.objValue;
        }
        PictureResult result = null;
        if (!TextUtils.isEmpty(content)) {
            result = new PictureResult();
            JSONObject respBody = JsonUtils.parseJSONObject(content);
            // optInt and optLong fall back to 0 when the key is missing. A body without errno
            // therefore counts as success in PictureResponseHandler.
            result.setError(respBody.optInt("errno"));
            result.setTimeStamp(respBody.optLong("timestamp"));
            JSONObject data203 = respBody.optJSONObject("data").optJSONObject("203");
            result.setNid(data203.optString("nid"));
            PictureInfo info = new PictureInfo();
            parseAuthor(info, data203.optJSONObject("author"));
            result.setInfo(info);
            JSONArray itemArray = data203.optJSONArray("items");
            int length = itemArray.length();
            List<PictureDetail> itemList = new ArrayList<>();
            // Each array slot adds a PictureDetail, even when the slot is not an object and
            // parseItem leaves it unfilled. The list length therefore always equals the array
            // length.
            for (int i = 0; i < length; i++) {
                PictureDetail detail = new PictureDetail();
                parseItem(detail, itemArray.optJSONObject(i));
                itemList.add(detail);
            }
            result.setItems(itemList);
            JSONObject feedback = data203.optJSONObject("feedback");
            // The feedback object is kept as its JSON text in lastKey; without it, lastKey stays
            // unset.
            if (feedback != null) {
                result.setLastKey(feedback.toString());
            }
            result.setStatus(data203.optString("status"));
            // The like field of the response is stored as the summary.
            result.setSummary(data203.optString("like"));
        }
        return result;
    }

    /**
     * Copies icon, cmd (into extra), name and source onto info. A null author leaves info
     * untouched, and a missing key becomes an empty string through optString.
     */
    private static void parseAuthor(PictureInfo info, JSONObject author) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(29896, null, info, author) == null) {
            if (author != null) {
                info.setIcon(author.optString("icon"));
                info.setExtra(author.optString("cmd"));
                info.setName(author.optString("name"));
                info.setSource(author.optString("source"));
            }
        }
    }

    /**
     * Fills desc, title and image from one array entry. A null entry leaves the detail untouched,
     * and a missing key becomes an empty string.
     */
    private static void parseItem(PictureDetail item, JSONObject itemObject) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(29897, null, item, itemObject) == null) {
            if (itemObject != null) {
                item.setDesc(itemObject.optString("desc"));
                item.setTitle(itemObject.optString("title"));
                item.setImage(itemObject.optString("image"));
            }
        }
    }
}
