/*
 * Data holder for one selectable interest: an id, a logo URI string, a title and a selected flag.
 * FollowInterestAdapter binds the logo and title into a row and picks the row's look from the
 * flag. ItemClickListener flips the flag and adds or removes the id in the adapter's selected
 * list. Each accessor first offers the call to $ic, and a non-null result replaces the plain field
 * read or write.
 */
package com.baidu.searchbox.follow.followtab;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FollowInterestItem {
    public static Interceptable $ic;
    /**
     * The key added to and removed from the adapter's selected id list, matched by equals.
     */
    public String id;
    /**
     * Passed to setImageURI as the row image.
     */
    public String logo;
    public String title;
    /**
     * Starts unselected. Setting it true before binding makes getView draw the selected look
     * immediately.
     */
    public boolean selected = false;

    public void setId(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17485, this, str) == null) {
            this.id = str;
        }
    }

    public String getId() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(17482, this)) == null) ? this.id : (String) invokeV.objValue;
    }

    public void setLogo(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17486, this, str) == null) {
            this.logo = str;
        }
    }

    public String getLogo() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(17483, this)) == null) ? this.logo : (String) invokeV.objValue;
    }

    public void setTitle(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17487, this, str) == null) {
            this.title = str;
        }
    }

    public String getTitle() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(17484, this)) == null) ? this.title : (String) invokeV.objValue;
    }

    public void setSelected(boolean z) {
        Interceptable interceptable = $ic;
        // The boolean setter goes through invokeZ rather than invokeL.
        if (interceptable == null || interceptable.invokeZ(17481, this, z) == null) {
            this.selected = z;
        }
    }

    public boolean isSelected() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(17480, this)) == null) ? this.selected : invokeV.booleanValue;
    }
}
