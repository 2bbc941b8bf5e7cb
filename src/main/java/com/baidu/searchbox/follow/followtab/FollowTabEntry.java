/*
 * Plain record for one follow tab entry, holding id, title, subtitle, logo and category strings,
 * each with a getter and setter. FollowTabListAdapter.getItem returns its rows as this type. Every
 * accessor first passes the call to $ic. If that is set and returns non-null, a setter skips its
 * write and a getter returns the result's object value instead of the field.
 */
package com.baidu.searchbox.follow.followtab;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FollowTabEntry {
    public static Interceptable $ic;
    /**
     * All fields start null. With no constructor, callers fill them through the setters or
     * directly.
     */
    public String category;
    public String id;
    public String logo;
    public String subtitle;
    /**
     * The fields are public, so direct writes bypass the $ic check that the setters apply.
     */
    public String title;

    public void setId(String str) {
        Interceptable interceptable = $ic;
        // A non-null result from $ic means the call was handled there, and the field keeps its old
        // value.
        if (interceptable == null || interceptable.invokeL(17431, this, str) == null) {
            this.id = str;
        }
    }

    public String getId() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Falls back to the stored field only when $ic is unset or returns null.
        return (interceptable == null || (invokeV = interceptable.invokeV(17426, this)) == null) ? this.id : (String) invokeV.objValue;
    }

    public void setSubtitle(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17424, this, str) == null) {
            this.subtitle = str;
        }
    }

    public String getSubtitle() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(17429, this)) == null) ? this.subtitle : (String) invokeV.objValue;
    }

    public void setLogo(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17432, this, str) == null) {
            this.logo = str;
        }
    }

    public String getLogo() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(17427, this)) == null) ? this.logo : (String) invokeV.objValue;
    }

    public void setTitle(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17433, this, str) == null) {
            this.title = str;
        }
    }

    public String getTitle() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(17428, this)) == null) ? this.title : (String) invokeV.objValue;
    }

    public void setCategory(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17430, this, str) == null) {
            this.category = str;
        }
    }

    public String getCategory() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(17425, this)) == null) ? this.category : (String) invokeV.objValue;
    }
}
