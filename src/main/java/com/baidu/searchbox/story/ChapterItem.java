/*
 * Holds one chapter's id, index, title and three integer states, which start as empty strings or
 * 0. Every accessor first offers the call to $ic. When $ic is set and returns a non-null result,
 * that result replaces the field read, or the setter does nothing.
 */
package com.baidu.searchbox.story;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ChapterItem {
    public static Interceptable $ic;
    /**
     * The id and title start as "" rather than null, so a fresh item's title can be trimmed and
     * compared, as ChapterList.findPositionByTitle does.
     */
    public String mId = "";
    /**
     * The index is the key that ChapterList.findPositionByIndex searches on. That method returns a
     * list position, which is tracked separately from this value.
     */
    public int mIndex = 0;
    public String mTitle = "";
    /**
     * The pay, download and lock states are plain integers that this class stores but does not
     * interpret.
     */
    public int payState = 0;
    public int downloadState = 0;
    public int lockState = 0;

    public String getId() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(48995, this)) == null) ? this.mId : (String) invokeV.objValue;
    }

    public String getTitle() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(48997, this)) == null) ? this.mTitle : (String) invokeV.objValue;
    }

    public int getIndex() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(48996, this)) == null) ? this.mIndex : invokeV.intValue;
    }

    public void setId(String id) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(49001, this, id) == null) {
            this.mId = id;
        }
    }

    public void setIndex(int index) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(49002, this, index) == null) {
            this.mIndex = index;
        }
    }

    public void setTitle(String title) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(49003, this, title) == null) {
            this.mTitle = title;
        }
    }

    public void setPayState(int payState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(48998, this, payState) == null) {
            this.payState = payState;
        }
    }

    /**
     * The download state has a setter but no getter in this class; it can still be read directly
     * because the field is public.
     */
    public void setDownloadState(int downloadState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(48999, this, downloadState) == null) {
            this.downloadState = downloadState;
        }
    }

    public int getPayState() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(48993, this)) == null) ? this.payState : invokeV.intValue;
    }

    public void setLockState(int lockState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(49000, this, lockState) == null) {
            this.lockState = lockState;
        }
    }

    public int getLockState() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(48994, this)) == null) ? this.lockState : invokeV.intValue;
    }

    @Override
    public String toString() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // An item converts to its title alone, so a new item prints as an empty string.
        return (interceptable == null || (invokeV = interceptable.invokeV(49004, this)) == null) ? this.mTitle : (String) invokeV.objValue;
    }
}
