/*
 * Holds one personal-center category: an integer category code, a tag that doubles as its title, a
 * list of ItemInfo entries, a position and an expanded flag that starts false. Each accessor first
 * asks the static $ic hook. When the hook is set and returns a non-null result, a getter returns
 * that result and a setter returns without writing its field. Otherwise the field is read or
 * written directly. The accessors have no other logic, so an object with no hook behaves like
 * plain fields.
 */
package com.baidu.searchbox.personalcenter;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class CategoryInfo {
    /**
     * Shared by all instances; while it is null, every accessor falls straight through to its
     * field.
     */
    public static Interceptable $ic;
    public boolean expanded = false;
    public List<ItemInfo> itemList;
    public int mCategory;
    /**
     * Read and written through getTitle and setTitle; no separate title field exists.
     */
    public String mTag;
    public int position;

    public void setPosition(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(33458, this, position) != null) {
            return;
        }
        this.position = position;
    }

    public String getTitle() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV = interceptable != null ? interceptable.invokeV(33457, this) : null;
        return invokeV != null ? (String) invokeV.objValue : this.mTag;
    }

    public void setTitle(String title) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(33461, this, title) != null) {
            return;
        }
        this.mTag = title;
    }

    public int getCategory() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV = interceptable != null ? interceptable.invokeV(33456, this) : null;
        return invokeV != null ? invokeV.intValue : this.mCategory;
    }

    public void setCategory(int category) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(33459, this, category) != null) {
            return;
        }
        this.mCategory = category;
    }

    public List<ItemInfo> getItemList() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV = interceptable != null ? interceptable.invokeV(33455, this) : null;
        return invokeV != null ? (List) invokeV.objValue : this.itemList;
    }

    public void setItemList(List<ItemInfo> list) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(33460, this, list) != null) {
            return;
        }
        this.itemList = list;
    }
}
