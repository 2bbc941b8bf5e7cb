/*
 * Wraps a JSON array as a suggestion item whose texts are read by position.
 */
package com.baidu.searchbox.discovery.novel.frame;

import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonSuggestionItem extends SuggestionItem {

    public static Interceptable $ic;
    public JSONArray jsonArray;

    public JsonSuggestionItem(JSONArray array) throws JSONException {
        // Keeps a reference to the caller's array, so later changes to that array show up in
        // getText.
        this.jsonArray = array;
    }

    public String getText(int index) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        // An index at or past the end yields an empty string, and a negative one also does through
        // optString; non-string entries come back in their string form.
        return (interceptable == null || (invokeI = interceptable.invokeI(48617, this, index)) == null) ? index >= this.jsonArray.length() ? "" : this.jsonArray.optString(index) : (String) invokeI.objValue;
    }
}
