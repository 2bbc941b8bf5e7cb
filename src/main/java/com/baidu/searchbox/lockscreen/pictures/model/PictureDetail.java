/*
 * Holds one picture entry made of a title, a description and an image string, each read and
 * written through accessors. Every accessor first consults the static hook; a non-null hook result
 * replaces the getter's value or skips the setter's assignment.
 */
package com.baidu.searchbox.lockscreen.pictures.model;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 图片数据
 */
public class PictureDetail {

    /**
     * Shared by all instances, so setting it affects every accessor of every entry.
     */
    public static Interceptable $ic;

    public String mTitle;

    public String mDesc;

    public String image;

    public String getTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29869, this);
            if (result != null) {
                // The hook's objValue is cast to String, so it must hold a String or null.
                return (String) result.objValue;
            }
        }
        return mTitle;
    }

    public void setTitle(String title) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29872, this, title) != null) {
            return;
        }
        // The value is stored as given, with no check for null or empty strings.
        mTitle = title;
    }

    public String getDesc() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29868, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mDesc;
    }

    public void setDesc(String desc) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29870, this, desc) != null) {
            return;
        }
        mDesc = desc;
    }

    public String getImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29867, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return image;
    }

    public void setImage(String image) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29871, this, image) != null) {
            return;
        }
        // The parameter shadows the field, so the explicit this is needed for the assignment.
        this.image = image;
    }
}
