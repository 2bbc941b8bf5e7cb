/*
 * Mutable holder for the fields of a search request: query text, type, page index, source, scene
 * and extra JSON. Values are set through setters and read back from the public fields. Each setter
 * first offers the call to the static $ic hook. It assigns the field only when no hook is set or
 * the hook returns null, so an active hook can leave a field unchanged.
 */
package com.baidu.searchbox.search;

import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class SearchParams {
    public static Interceptable $ic;
    /**
     * Null until setExtraData is called. The setter also accepts null.
     */
    public JSONObject extraData;
    /**
     * Starts at 0. setPageIndex does no range check, so a negative index is stored as given.
     */
    public int pageIndex;
    public String scene;
    public String source;
    public String mQuery;
    /**
     * Starts at 0 until setType runs.
     */
    public int mType;

    public void setType(int type) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(43507, this, type) == null) {
            this.mType = type;
        }
    }

    public void setExtraData(JSONObject extraData) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(43502, this, extraData) == null) {
            this.extraData = extraData;
        }
    }

    public void setQuery(String query) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(43506, this, query) == null) {
            this.mQuery = query;
        }
    }

    public void setPageIndex(int pageIndex) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(43503, this, pageIndex) == null) {
            this.pageIndex = pageIndex;
        }
    }

    public void setSource(String source) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(43504, this, source) == null) {
            this.source = source;
        }
    }

    public void setScene(String scene) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(43505, this, scene) == null) {
            this.scene = scene;
        }
    }
}
