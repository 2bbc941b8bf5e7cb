/*
 * Holds one top-level group of the personal center: a category key, a title, the items drawn in
 * its row, optional sub-groups, a view type and an expanded flag. PersonalGroupAdapter reads these
 * when binding a row and when searching by key, and clears expanded through collapseAllGroups.
 * Every accessor first consults the static $ic hook and, when it gives a non-null result, returns
 * the hook's value or skips the write; otherwise it reads or writes the field directly.
 */
package com.baidu.searchbox.personalcenter;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class PersonalGroupInfo {
    public static Interceptable $ic;
    /**
     * The adapter caches this group's grid adapter under this key and looks up its click listener
     * by it, and getItemsByCategory matches against it.
     */
    public int mCategory; //类型
    /**
     * getTitle and setTitle read and write this field.
     */
    public String mTag; //标题

    public List<ItemInfo> itemList;//二级列表
    /**
     * The adapter shows its more area only when this list is non-empty and the group has at least
     * 12 items; findItemByKey also searches these sub-groups' items.
     */
    public List<CategoryInfo> subGroups;//其他

    //1 无分组列表样式 ；其他值为带GridView的分组样式
    public int viewType;

    /**
     * Starts as true, so a new group's items are appended as expanded until collapseAllGroups
     * clears the flag.
     */
    public boolean expanded = true;

    /**
     * The value is returned raw; the adapter maps 1 to its single-column layout and every other
     * value to the grid.
     */
    public int getViewType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(34074, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return viewType;
    }

    public void setViewType(int viewType) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(34082, this, viewType) != null) {
            return;
        }
        this.viewType = viewType;
    }

    public boolean isExpanded() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(34075, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(34081, this, expanded) != null) {
            return;
        }
        this.expanded = expanded;
    }

    public String getTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(34080, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mTag;
    }

    public void setTitle(String tag) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(34085, this, tag) != null) {
            return;
        }
        mTag = tag;
    }

    public int getCategory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(34079, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return mCategory;
    }

    public void setCategory(int category) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(34083, this, category) != null) {
            return;
        }
        mCategory = category;
    }

    /**
     * Without the hook, this returns the stored list itself, so changes made through it show up in
     * this group.
     */
    @SuppressWarnings("unchecked")
    public List<ItemInfo> getItemList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(34076, this);
            if (result != null) {
                return (List<ItemInfo>) result.objValue;
            }
        }
        return itemList;
    }

    public void setItemList(List<ItemInfo> items) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(34084, this, items) != null) {
            return;
        }
        itemList = items;
    }

    public void setSubGroups(List<CategoryInfo> subGroups) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(34078, this, subGroups) != null) {
            return;
        }
        this.subGroups = subGroups;
    }

    @SuppressWarnings("unchecked")
    public List<CategoryInfo> getSubGroups() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(34077, this);
            if (result != null) {
                return (List<CategoryInfo>) result.objValue;
            }
        }
        return subGroups;
    }
}
